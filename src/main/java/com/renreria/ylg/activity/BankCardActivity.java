package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.BankCardListAdapter;
import com.renreria.ylg.bean.BankCardBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡列表
 */
public class BankCardActivity extends Activity implements View.OnClickListener,BankCardListAdapter.SlelectCard {

    private static final int CARD_SELECT_RESULT = 101;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.ll_add_card)
    Button llAddCard;
    @InjectView(R.id.has_card)
    TextView isHasCard;
    private Context mContext;
    private BankCardListAdapter adapter;
    private BankCardBean mData;
    private List<BankCardBean.DataBean> empty = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.inject(this);
        mContext = this;
        isHasCard.setVisibility(View.GONE);
        setListeners();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getListData();
    }

    //获取银行卡列表，发起网络请求
    private void getListData() {
        try {
            Request<JSONObject> jsonTokenRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/userBankcard/list", RequestMethod.POST);
            jsonTokenRequest.add("user_id",SPUtil.getBase(mContext).getUser_id());
            jsonTokenRequest.add("api_token",SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, jsonTokenRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("银行卡列表",response.get().toString());
                    CommenJson commenJson= JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), BankCardBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    }else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))){
                        //列表为空
                        adapter.setDataList(empty);
                        isHasCard.setVisibility(View.VISIBLE);
                        //列表为空时设置结果,通知上一页面刷新数据
                        Intent intent = new Intent();
                        intent.putExtra("shuaxin","shuaxin");
                        BankCardActivity.this.setResult(1002, intent);
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //列表绑定数据
    private void setListView(){
        adapter.setDataList(mData.getData());
        ViewUtils.fixListViewHeight(lvListview);
    }

    //listview初始化
    private void initListView(){
        adapter = new BankCardListAdapter(empty,mContext,this);
        lvListview.setAdapter(adapter);
        ViewUtils.fixListViewHeight(lvListview);
        lvListview.setFocusable(false);
        //如果没有数据
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    //删除弹窗
    private void deleteDialog(final int position) {
        new AlertDialog.Builder(mContext).setTitle("删除").setMessage("确认删除银行卡吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCard(adapter.getDataList().get(position).getUser_bankcard_id()+"");
                        }
                    }
                ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
                ).setCancelable(true).create().show();
    }

    //银行卡删除
    private void deleteCard(String user_bankcard_id) {
        //删除银行卡，请求网络，重新请求列表。
        try {
            Request<JSONObject> jsonTokenRequest = NoHttp.createJsonObjectRequest("https://api.service.example/v1/userBankcard/delete", RequestMethod.POST);
            jsonTokenRequest.add("user_id", SPUtil.getUserId(mContext));
            jsonTokenRequest.add("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonTokenRequest.add("user_bankcard_id", user_bankcard_id);
            CallServer.getRequestInstance().add(mContext, 0, jsonTokenRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    try {
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        Log.i("删除银行卡", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))){
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            getListData();
                        }else {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
        llAddCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_add_card:
                Intent intent = new Intent(mContext,AddBankCardActivity.class);
                startActivityForResult(intent,1001);
                break;
        }
    }

    @Override
    public void selectCard(String deleteOrSelect, final int position) {
        if ("1".equals(deleteOrSelect)){
            //删除
            deleteDialog(position);
        }else{
            select(position);
        }
    }

    //选择银行卡,返回结果并关闭页面
    public void select(int position) {
        Intent intent = new Intent();
        intent.putExtra("choose_card",adapter.getDataList().get(position));
        setResult(CARD_SELECT_RESULT, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001==requestCode){
            //从添加银行卡回来
            isHasCard.setVisibility(View.GONE);
        }
    }
}
