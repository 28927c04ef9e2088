/*
 * Shows one doctor's detail screen: a title taken from the launching intent, a two-page tab pager,
 * and buttons to go back, call the doctor or open the doctor's case screen. onCreate binds the
 * views, wires the listeners and tabs, then sends an encrypted POST for the doctor's details. On
 * success the reply is decrypted into mData, and only then is the current user's account info
 * requested. mData stays null until that first reply arrives, which is why the call dialog checks
 * it. Each time the screen resumes or stops, a separate request resets the unread message count
 * between the user and this doctor.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DoctorDetailAdapter;
import com.renreria.ylg.bean.DoctorDetailBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.CheckPermissionUtil;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 医生详情 【医生资料】 【咨询服务】
 */

public class DoctorDetailActivity extends FragmentActivity implements View.OnClickListener{


    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @InjectView(R.id.ll_phone_call)
    ImageView llPhoneCall;
    @InjectView(R.id.bingli)
    ImageView bingli;
    private Context mContext;
    /**
     * Read from the "doctor_id" extra in onCreate and sent with the detail request, the
     * unread-count reset and the case screen intent. It is null if the extra is absent.
     */
    private String doctor_id;
    /**
     * Null until getData's reply decodes successfully; showPhoneCallDialog reads the phone number
     * from it.
     */
    private DoctorDetailBean mData;
    /**
     * Filled asynchronously by getUserInfo, which runs only after mData has loaded.
     */
    private UserInfoBean userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(),this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏
        setContentView(R.layout.activity_doctor_detail);
        // Must follow setContentView, because the injector looks up the views in the inflated
        // layout.
        ButterKnife.inject(this);
        // Assigned before getData, and before onResume, which runs after onCreate. Both use it as
        // the context for requests and toasts.
        mContext = this;
        String doctor_name = getIntent().getStringExtra("doctor_name");
        doctor_id = getIntent().getStringExtra("doctor_id");
        tvTitle.setText(doctor_name);
        setListeners();
        initTabLayout();
        // Called last, after the tabs exist. Its reply only fills mData, so the screen is usable
        // before it returns.
        getData();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so the reset is sent on every
        // visit and not only the first.
        resetMessageCount();


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the same reset again when the screen leaves the foreground, so the count is reset
        // on both entry and exit.
        resetMessageCount();
    }

    /**
     * Builds {user_id, from_user_id}, has NoHttpUtil wrap it as an encrypted POST, and queues it
     * with what set to 0. A reply whose error is "0" is decrypted from the iv and xy values that
     * BaseJsonUtil extracts, and is only logged.
     */
    private void resetMessageCount(){

        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("from_user_id",doctor_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "https://api.healthapp.example/common/im/resetMsgCount");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        Log.i("未读消息清零", TextUtil.decodeUnicode(content));
                        Log.i("未读消息清零", "1");

                    }


                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);


        } catch (JSONException e) {
            // If building the params fails, no request is queued and the error is only printed.
            e.printStackTrace();
        }

    }
    /**
     * Posts only the stored user id. When the error is "0", the decrypted, unicode-decoded text is
     * parsed by Gson into userInfo; any other reply leaves userInfo as it was.
     */
    private void getUserInfo(){

        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params,"http://testapi.healthapp.example/sales/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        Log.i("用户信息111", (TextUtil.decodeUnicode(content)));
                        Log.i("未读消息清零2", "2");
                        userInfo = BaseUtil.getGson().fromJson(TextUtil.decodeUnicode(content),UserInfoBean.class);

                    }


                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests this doctor's detail for the current user. The call chain is getData, then
     * getUserInfo, so the two requests run one after the other rather than in parallel.
     */
    private void getData(){

        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id",doctor_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.healthapp.example/sales/doctor/detail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("医生详情",response.get().toString());
                    Log.i("未读消息清零3", "3");
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        Log.i("医生详情",(TextUtil.decodeUnicode(content)));
                        mData = BaseUtil.getGson().fromJson(TextUtil.decodeUnicode(content), DoctorDetailBean.class);
                        // The user-info request is sent only when parsing produced a detail
                        // object.
                        if(mData!=null){
                            getUserInfo();
                        }
                    } else {
                        // Any error other than "0" shows the server's msg, unicode-decoded, as a
                        // short toast, and leaves mData unchanged.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //“医生资料”   “咨询服务”
    private void initTabLayout() {

        tlTabLayout.addTab(tlTabLayout.newTab().setText("医生资料"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("咨询服务"));
        // The page count given to the adapter comes from the tabs added just above, so adding or
        // removing a tab there changes it too.
        DoctorDetailAdapter adapter = new DoctorDetailAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());
        vpViewpager.setAdapter(adapter);
        // This listener moves the tab indicator when the user swipes. The tab listener below moves
        // the pager when a tab is tapped, and together they keep both in step.
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));
        tlTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpViewpager.setCurrentItem(tab.getPosition());
                // Position 1 is the second tab added above. Selecting it still switches the page,
                // and it also shows a toast.
                if(tab.getPosition()==1){
                    ToastUtil.showToast("功能开发中...");
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * When CheckPermissionUtil reports no permission, shows a dialog whose positive button opens
     * the general system settings screen. If permission is held, nothing is shown.
     */
    private void checkAudioPermission(){
        if (!CheckPermissionUtil.isHasPermission(mContext)) {//未开启录音权限
            AlertDialog.Builder builder= new AlertDialog.Builder(mContext)
                    .setMessage("请在应用管理中打开录音权限，否则可能导致语音消息功能不可用")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intentPermission = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intentPermission);
                        }
                    }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog permissionDialog = builder.create();
            permissionDialog.show();
        }

    }

    private void setListeners(){
        // Each registered view routes to onClick below, which dispatches on the clicked view's id.
        ivGoback.setOnClickListener(this);
        llPhoneCall.setOnClickListener(this);
        bingli.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_phone_call:
                //拨打电话
                showPhoneCallDialog();
                break;
            case R.id.iv_goback:
                finish();
                break;

            case R.id.bingli:

                // The doctor id is passed under the key "case_info1", not "doctor_id".
                Intent intent = new Intent(mContext,DoctorCaseActivity.class);
                intent.putExtra("case_info1",doctor_id);
                startActivity(intent);

                break;
        }
    }

    /**
     * Both the number shown in the message and the number dialed come from mData. Confirming hands
     * that number to BaseUtil.callPhone, and cancelling only dismisses the dialog.
     */
    private void showPhoneCallDialog(){
        // 医生详情未加载时没有可拨打的号码
        if (mData == null) {
            return;
        }
        AlertDialog.Builder builder= new AlertDialog.Builder(mContext)
                .setTitle("即将拨号")
                .setMessage("拨打电话给:"+mData.getMobile()+"？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseUtil.callPhone(mData.getMobile(),mContext);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog phoneCallDialog = builder.create();
        phoneCallDialog.show();
    }

}
