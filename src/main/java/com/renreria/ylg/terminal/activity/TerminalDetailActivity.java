/*
 * Shows one terminal hospital's details to a sales user and lets permitted users open a transfer
 * screen for it. onCreate binds the views and decides the transfer button's visibility from the
 * cached user, or from a fresh account request when none is cached. It then loads the hospital
 * named by the hospital_id extra. getData posts that id with the stored user_id and api_token,
 * keeps the parsed reply in data and calls setData to fill the views. onClick reads the same data
 * field to open the signed-doctor list or the transfer screen, and a successful transfer result
 * triggers a reload plus a refresh broadcast.
 */
package com.renreria.ylg.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.SettledDoctorActivity;
import com.renreria.ylg.activity.TranseferTakeBackActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.terminal.bean.HospticalDetailBean;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_icon)
    CircleImageView ivIcon;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_level)
    TextView tvLevel;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_doctor_num)
    TextView tvDoctorNum;
    @InjectView(R.id.ll_doctor_list)
    LinearLayout llDoctorList;
    @InjectView(R.id.tv_tab1)
    TextView tvTab1;
    @InjectView(R.id.tv_tab2)
    TextView tvTab2;
    @InjectView(R.id.tv_skill_title)
    TextView tvSkillTitle;
    @InjectView(R.id.tv_skill)
    TextView tvSkill;
    @InjectView(R.id.ll_skill)
    LinearLayout llSkill;
    @InjectView(R.id.tv_introduction_title)
    TextView tvIntroductionTitle;
    @InjectView(R.id.tv_introduction)
    TextView tvIntroduction;
    @InjectView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @InjectView(R.id.transfer_take_back)
    Button mTranserButton;
    @InjectView(R.id.salers_name)
    TextView mSalerName;
    /**
     * Hidden at the same moment the transfer button is made visible, both in onCreate and in
     * getUserInfo.
     */
    @InjectView(R.id.s_hide)
    View heddle;
    private Context mContext;
    /**
     * Taken from the launching intent. When it is empty no detail request is made, and the views
     * keep their layout defaults.
     */
    private String hospital_id;
    /**
     * Holds the last parsed detail reply and stays null until a reply arrives, which is why
     * onClick checks it before building intents.
     */
    private HospticalDetailBean data;
    @InjectView(R.id.tab_line1)
    TextView tvLine1;
    @InjectView(R.id.tab_line2)
    TextView tvLine2;
    /**
     * When true, a click on the transfer button does nothing.
     */
    boolean assign = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_terminal_detail);
        ButterKnife.inject(this);
        App.addActivity(this);
        mContext = this;
        String phone = getIntent().getStringExtra("Phone");
        // SPUtil.getAllData returns the cached user. A framework level type other than "0" reveals
        // the transfer button. With no cache, the button stays hidden until getUserInfo applies
        // the same rule to the server's answer.
        UserBean userBean = SPUtil.getAllData(mContext);
        if (userBean != null) {
            Log.e("sunyc", String.valueOf(userBean.isFramework_level_type()));
            if ("0".equals(userBean.isFramework_level_type())) {
            } else {
                mTranserButton.setVisibility(View.VISIBLE);
                heddle.setVisibility(View.GONE);
            }
        } else {
            getUserInfo();
            mTranserButton.setVisibility(View.GONE);
        }
        hospital_id = getIntent().getStringExtra("hospital_id");
        if (!TextUtils.isEmpty(hospital_id)) {
            getData();
        }
        // Listeners are attached only after injection, because setListeners dereferences the
        // injected views.
        setListeners();
    }

    /**
     * Loads the hospital detail and fills the screen. It is called again from onActivityResult
     * after a transfer, and that call overwrites the values already shown.
     */
    private void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-service.example/v1/hospital/seller/detail", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id()).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("hospital_id", hospital_id);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.e("终端医院详情", response.get().toString());
                    // The field is replaced before the status is checked, so a non-200 reply still
                    // overwrites the detail that onClick later reads.
                    data = JSON.parseObject(response.get().toString(), HospticalDetailBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院详情", data.toString());
                        if (data != null) {
                            setData();
                            Log.d("sunyc", "UserID:" + data.getData().getId() + "转：" + data.getData().getId());
                        }
                    } else {
                        // On a non-200 status, the toast shows the message field of the parsed
                        // reply.
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the parsed detail into the views. The icon falls back to default_icon when Glide
     * cannot load the image.
     */
    private void setData() {

        Glide.with(mContext).load(data.getData().getImage()).error(R.mipmap
                .default_icon).into(ivIcon);
        tvName.setText(data.getData().getName());
        tvLevel.setText("销售：");
        tvAddress.setText(data.getData().getAddress());
        tvMobile.setText(data.getData().getPhone());
        // Seller names are joined with commas and the trailing comma is then cut. Sellers A and B
        // build "A,B," and end as "A,B". An empty list leaves an empty label, and only a null list
        // shows the no-sales text.
        if (data.getData().getSeller() != null) {
            String salesname = "";
            for (int i = 0; i < data.getData().getSeller().size(); i++) {
                salesname += data.getData().getSeller().get(i).getName() + ",";
            }
            // 去掉末尾的逗号
            if (salesname.length() > 0) {
                salesname = salesname.substring(0, salesname.length() - 1);
            }
            mSalerName.setText(salesname);
        } else {
            mSalerName.setText("暂无销售");
        }
        // These three views get fixed text instead of values from the reply.
        tvDoctorNum.setText("1");
        tvSkill.setText("简单介绍点啥");
        tvIntroduction.setText("擅长");
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        llDoctorList.setOnClickListener(this);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        mTranserButton.setOnClickListener(this);
    }

    /**
     * Dispatches clicks from the five views wired in setListeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                this.finish();
                break;
            case R.id.ll_doctor_list:               //已签约医生
                // Without a loaded detail there is no hospital id to pass, so the tap is ignored.
                if (data == null || data.getData() == null) {
                    break;
                }
                Intent intent = new Intent(mContext, SettledDoctorActivity.class);
                intent.putExtra("hospital_id", data.getData().getId());
                startActivity(intent);
                break;
            case R.id.transfer_take_back:
                // The whole detail bean goes into the HOSPITAL extra, so HospticalDetailBean must
                // be Serializable or Parcelable for this putExtra call to compile. Request code
                // 1314 is matched in onActivityResult.
                if (assign || data == null || data.getData() == null) {
                    return;
                } else {
                    Intent intent2 = new Intent(mContext, TranseferTakeBackActivity.class);
                    intent2.putExtra("HOSPITAL", data);
                    startActivityForResult(intent2, 1314);
                }
                break;
            // Tab one shows the skill panel, hides the introduction panel, darkens its own text
            // and moves the highlight colour to the first underline. Tab two mirrors this.
            case R.id.tv_tab1:
                llSkill.setVisibility(View.VISIBLE);
                llIntroduction.setVisibility(View.GONE);
                tvTab1.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvTab1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tvTab2.setTextColor(mContext.getResources().getColor(R.color.textGrey));
                tvLine1.setBackgroundResource(R.color.commone_color);
                tvLine2.setBackgroundResource(R.color.text_line);
                break;
            case R.id.tv_tab2:
                llSkill.setVisibility(View.GONE);
                llIntroduction.setVisibility(View.VISIBLE);
                tvTab2.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvTab1.setTextColor(mContext.getResources().getColor(R.color.textGrey));
                tvTab2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tvLine1.setBackgroundResource(R.color.text_line);
                tvLine2.setBackgroundResource(R.color.commone_color);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a RESULT_OK reply to request 1314 acts. The detail is reloaded, then the same refresh
     * intent is sent both through LocalBroadcastManager and as a system broadcast, so receivers
     * registered either way get it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1314) {
            if (requestCode == 1314 && resultCode == RESULT_OK) {
                getData();
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("data", "refresh");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Fetches the account record when no user is cached, stores the decrypted data and applies the
     * same transfer button rule as onCreate.
     */
    private void getUserInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getBase(mContext).getUser_id());
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            // The user_id and api_token are packed into a JSON object, and
            // NoHttpUtil.encryptPostRequest2 builds the request from it.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest2(jsonObject,
                    "https://api.clinic-service.example/v1/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    JsonBeanSimple jsonBeanSimple = new Gson().fromJson(response.get().toString()
                            , JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // The data field is decrypted with AES256Util and saved under UserData
                        // with commit, which writes synchronously, before it is parsed into a
                        // UserBean.
                        String UerDAE = AES256Util.AESDecode(jsonBeanSimple.getData().toString());
                        SPUtil.getSPUSer(mContext).edit().putString("UserData", UerDAE).commit();
                        UserBean userBean = JSON.parseObject(UerDAE, UserBean.class);
                        if (userBean != null) {
                            if ("0".equals(userBean.isFramework_level_type())) {
                            } else {
                                mTranserButton.setVisibility(View.VISIBLE);
                                heddle.setVisibility(View.GONE);
                            }
                        } else {
                            mTranserButton.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 reply hides the button and shows the server's msg field.
                        mTranserButton.setVisibility(View.GONE);
                        Toast.makeText(mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            // Only a JSONException from building the request body is caught here.
            e.printStackTrace();
        }
    }
}
