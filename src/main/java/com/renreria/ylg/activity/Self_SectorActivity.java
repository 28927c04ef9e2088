/*
 * Shows the members and sub-departments of the department passed in as the "log_bean" extra.
 * onCreate binds the views, attaches adapters over empty lists and, only when the extra is
 * present, posts an address-book request and shows the department name. On code "200" the reply
 * fills both lists through setUserList and setDepartList. Code "1013" sends the user back to the
 * login screen, and any other code shows the server message. The pending request is kept in a
 * field so onDestroy can cancel it.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.renreria.ylg.adapter.new_adapter.SelfListAdapter;
import com.renreria.ylg.adapter.new_adapter.SelfManAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.PhoneBookDepart;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
通讯录
 */
public class Self_SectorActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    @InjectView(R.id.self_sector_man)
    ListView selfMan;
    @InjectView(R.id.self_sector_list)
    ListView selfList;
    @InjectView(R.id.go_back)
    ImageView goBack;
    @InjectView(R.id.user_show)
    TextView userShow;
    @InjectView(R.id.department)
    TextView department;
    @InjectView(R.id.serch_phone)
    ImageView serchPhone;

    private SelfListAdapter listAdapter;
    private SelfManAdapter manAdapter;
    private SelfSectorBean selfSectorBean;
    private PhoneBookDepart.DataBean.ItemBean item;
    private Request<JSONObject> addressBookRequest;

    /**
     * Starting contents for the adapters, so both lists exist before any reply arrives;
     * setDataList later swaps in the server data.
     */
    private List<SelfSectorBean.DataBean.FrameworkBean> listEmpty = new ArrayList<>();
    private List<SelfSectorBean.DataBean.UserBean> manEmpty = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(this.getWindow(),this);
        setContentView(R.layout.activity_self__sector);
        mContext = this;
        ButterKnife.inject(this);

        Intent intent = getIntent();
        item = (PhoneBookDepart.DataBean.ItemBean) intent.getSerializableExtra("log_bean");

        setListener();
        // initList must run before getData, because the success handler calls setDataList on these
        // adapters.
        initList();
        if(item != null){
            getData();
            department.setText(item.getName());

        }
    }

    public void setListener(){
        goBack.setOnClickListener(this);
        serchPhone.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressBookRequest != null) {
            addressBookRequest.cancel();
        }
        ButterKnife.reset(this);
    }

    /**
     * Posts the user id, the API token, the department's framework_id and status "3". item must be
     * non-null, which onCreate checks before calling this.
     */
    public void getData(){
        String url = "https://api.app.example/v1/workCopeUser/seller/addressBook";
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        addressBookRequest = request;
        request.add("user_id", SPUtil.getUserId(mContext)).
                add("api_token", SPUtil.getBase(mContext).getApi_token()).
                add("framework_id",item.getFramework_id()).
                add("status","3");
        // 添加到请求队列
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("通讯录", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    selfSectorBean = JSON.parseObject(response.get().toString(), SelfSectorBean.class);
                    Log.d("sector", "mData:" +selfSectorBean.toString());
                    // A null user list leaves the member list unchanged. The second check
                    // overrides the first, so userShow ends up visible only when both framework
                    // and user lists are present; a reply with departments but no users hides it.
                    if(selfSectorBean.getData()!=null){
                        if(selfSectorBean.getData().getUser() != null){
                            setUserList(selfSectorBean.getData().getUser());
                        }
                        if(selfSectorBean.getData().getFramework() != null){
                            setDepartList(selfSectorBean.getData().getFramework());
                            userShow.setVisibility(View.VISIBLE);
                        }else {
                            userShow.setVisibility(View.GONE);
                        }
                        if(selfSectorBean.getData().getFramework() != null&&selfSectorBean.getData().getUser() != null){
                            userShow.setVisibility(View.VISIBLE);
                        }else {
                            userShow.setVisibility(View.GONE);

                        }
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    // Starts LoginActivity, then calls BaseUtil.LogOut and App.exitApp and
                    // finishes this screen; the toast is shown last, using the stored context.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                }else {
                    String msg = BaseJsonUtil.getMessage(response);
                    Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.serch_phone:
                Intent intent = new Intent(mContext, FindPhoneActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void initList(){
        listAdapter = new SelfListAdapter(mContext, listEmpty);
        selfList.setAdapter(listAdapter);
        manAdapter = new SelfManAdapter(mContext, manEmpty);
        selfMan.setAdapter(manAdapter);
    }

    public void setDepartList(List<SelfSectorBean.DataBean.FrameworkBean> framework){
        listAdapter.setDataList(framework);
    }

    public void setUserList(List<SelfSectorBean.DataBean.UserBean> user){
        manAdapter.setDataList(user);
    }
}
