/*
 * Shows the staff of one organisation unit as a phone list. onCreate reads the unit (a
 * FrameworkBean under "log_bean") and a department name from the launching intent, binds views,
 * wires clicks and installs an empty SelfManAdapter. Only when a unit was passed does it post the
 * unit's framework_id to the address-book endpoint. getData's callback puts the returned users
 * into that adapter, sends the user back to login on code 1013, and otherwise shows the server
 * message in a toast.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.SelfManAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Phone_self_Activity extends AppCompatActivity implements View.OnClickListener{
    /**
     * This is the unit passed in by the caller, and it is null when the extra is missing. getData
     * dereferences it, so getData runs only after the null check in onCreate.
     */
    private SelfSectorBean.DataBean.FrameworkBean item;
    @InjectView(R.id.go_back)
    ImageView goBack;
    @InjectView(R.id.department)
    TextView department;
    @InjectView(R.id.area)
    TextView area;
    @InjectView(R.id.self_sector_man)
    ListView selfManList;
    @InjectView(R.id.serch_phone)
    ImageView serchPhone;


    private Context mContext;
    /**
     * An empty starting source gives the ListView a non-null list before any response arrives.
     */
    private List<SelfSectorBean.DataBean.UserBean> manEmpty=new ArrayList<>();
    private SelfManAdapter manAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_self_);
        // This must come before setListener and initList, which use the injected views.
        ButterKnife.inject(this);
        mContext = this;
        item = (SelfSectorBean.DataBean.FrameworkBean) getIntent().getSerializableExtra("log_bean");

        String Name = getIntent().getStringExtra("Name");
        // The adapter is created here, before getData, because the network callback calls
        // setUserList on manAdapter.
        setListener();
        initList();
        // An empty or missing name leaves the layout's own department text in place.
        if (!TextUtils.isEmpty(Name)){
            department.setText(Name);
        }
        if (item!=null){
            area.setText(item.getName());
            getData();
        }
    }

    public void setListener(){
        goBack.setOnClickListener(this);
        serchPhone.setOnClickListener(this);
    }

    public void  initList(){
        manAdapter = new SelfManAdapter(mContext, manEmpty);
        selfManList.setAdapter(manAdapter);
    }

    /**
     * Replaces the adapter's data with the users from a successful response.
     */
    public void setUserList(List<SelfSectorBean.DataBean.UserBean> list){
        manAdapter.setDataList(list);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.serch_phone:
                Intent intent=new Intent(mContext, FindPhoneActivity.class);
                startActivity(intent);
                break;
        }

    }


    /******
     * 请求数据
     */
    public void getData(){
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workCopeUser/seller/addressBook",
                RequestMethod.POST);
        // The stored user id, the API token, the unit's framework_id and the fixed status "3" are
        // sent as POST parameters.
        request.add("user_id",SPUtil.getUserId(mContext)).add("api_token",SPUtil.getBase(mContext).getApi_token())
                .add("framework_id",item.getFramework_id()).add("status","3");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("通讯录",response.get().toString());
                // BaseJsonUtil.getErrorSimple reads the server code from the response. "200" is
                // parsed with fastjson, and "1013" forces a fresh login.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))){
                    SelfSectorBean bean = JSON.parseObject(response.get().toString(), SelfSectorBean.class);
                    Log.d("sunyc","mData:"+bean.toString());
                    // A success whose data or user list is null leaves the current list unchanged.
                    if ((bean.getData() != null)&&((bean.getData().getUser() != null))) {
                        setUserList(bean.getData().getUser());
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))){
                    // Opens the login screen, clears the stored login through BaseUtil.LogOut,
                    // calls App.exitApp and finishes this screen. The toast then tells the user
                    // the account was signed in on another device.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response),Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure does nothing, so the list stays as it was.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        },false,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
