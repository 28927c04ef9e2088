/*
 * Shows one staff member's profile and activity counts, fetched from the server for the user id
 * passed in the starting intent. onCreate reads the extras, wires click handling through
 * setListener and starts getUserData. The response callback stores the phone number in
 * callPhoneNumber and hands the data to setUserData, which fills the labels and the avatar.
 * onClick sends taps to a stats web page, a work-place screen or a confirm-then-dial dialog; the
 * dialog depends on callPhoneNumber, which only a successful load sets.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.UserCenterBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.GlideRoundTransforms;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.StatusBarUtil;
import com.renreria.ylg.webview.BriefingWebviewActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.back_ioc)
    ImageView goBack;
    @InjectView(R.id.head_pic)
    ImageView headImage;
    @InjectView(R.id.iv_icon)
    ImageView ivIcon;
    @InjectView(R.id.logo_day)
    TextView logoDay;
    @InjectView(R.id.out_work)
    TextView outWork;
    @InjectView(R.id.approval_day)
    TextView approvalDay;
    @InjectView(R.id.department)
    TextView department;
    @InjectView(R.id.office)
    TextView office;
    @InjectView(R.id.work_place)
    TextView workPlace;
    @InjectView(R.id.ll_work_place)
    RelativeLayout llWorkPlace;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.call_phone)
    ImageView callPhone;
    @InjectView(R.id.person_log)
    View personLog;
    @InjectView(R.id.tv_head)
    TextView tvHead;
    @InjectView(R.id.ll_work_log)
    RelativeLayout llWorkLog;
    /**
     * Assigned in onCreate. Every request, intent, toast and dialog below uses it, so none of them
     * may run before that assignment.
     */
    private Context mContext;
    /**
     * Id of the profile being viewed, read from the USER_ID extra. It is sent as see_user_id and
     * forwarded to PersonWorkActivity.
     */
    private String seeId;
    /**
     * Stays null until a response with a user arrives; the dial case tests it with
     * TextUtils.isEmpty.
     */
    private String callPhoneNumber;
    /**
     * title is filled from the extra named ziduan, and ziduan from the extra named framework_id.
     */
    private String title;
    private String ziduan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar setup runs ahead of super.onCreate and works on the window before any layout
        // is attached.
        setStatusBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Must follow setContentView, because injection looks the ids up in the inflated layout.
        // setListener below then dereferences the injected fields, so it must come after this
        // call.
        ButterKnife.inject(this);
        mContext = this;
        seeId = getIntent().getStringExtra("USER_ID");
        title = getIntent().getStringExtra("ziduan");
        ziduan = getIntent().getStringExtra("framework_id");
        setListener();
        // The result arrives later through the listener; until then the views show their layout
        // defaults.
        getUserData();
    }

    public void setListener() {
        goBack.setOnClickListener(this);
        workPlace.setOnClickListener(this);
        callPhone.setOnClickListener(this);
        personLog.setOnClickListener(this);
        llWorkPlace.setOnClickListener(this);
        llWorkLog.setOnClickListener(this);
    }

    /**
     * Posts the stored api_token, the logged-in user id and seeId. The code read by
     * BaseJsonUtil.getErrorSimple picks the branch: 200 renders the profile, 1013 forces a fresh
     * login, and any other code shows the server's message as a toast.
     */
    public void getUserData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.health-app.example/v1/personnelRelation/seller/personalCenter", RequestMethod.POST);
        request.add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("user_id", SPUtil.getUserId(mContext))
                .add("see_user_id", seeId);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("编辑日志222", response.get().toString());
                // Parsed before the code check so that its message is available to the final else
                // branch.
                CommenJson cj = JSON.parseObject(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    UserCenterBean userCenterBean = JSON.parseObject(response.get().toString(), UserCenterBean.class);
                    // Both data and its user must be present. If either is missing, nothing is
                    // stored or shown and the call button stays inert.
                    if (userCenterBean.getData() != null) {
                        if (userCenterBean.getData().getUser() != null) {
                            callPhoneNumber = userCenterBean.getData().getUser().getPhone();
                            setUserData(userCenterBean.getData());
                        }
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    // Order of steps: the login screen is started first, then BaseUtil.LogOut and
                    // App.exitApp run, this activity finishes, and the toast is shown last.
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    UserCenterActivity.this.startActivity(intent2);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, cj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are ignored. The views keep their defaults and callPhoneNumber stays null,
            // so tapping the call button does nothing.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    /**
     * Precondition: getOffice() must be non-null as well as getUser(), since it is dereferenced
     * without a check. The three office counts go to the counter labels, and the user fields go to
     * the department, job, phone and name labels.
     */
    public void setUserData(UserCenterBean.DataBean user) {
        logoDay.setText(user.getOffice().getWork_log_count());
        outWork.setText(user.getOffice().getWork_register_count());
        approvalDay.setText(user.getOffice().getWork_application_count());
        department.setText(user.getUser().getDepartment());
        office.setText(user.getUser().getJob());
        phone.setText(user.getUser().getPhone());
        name.setText(user.getUser().getUser_name());
        // Fallback avatar: last character of the user name, shown when there is no head image
        String pic = user.getUser().getUser_name().substring(user.getUser().getUser_name().length() - 1);
        // For a three-character name this is substring(2), which is its third character alone. The
        // text is set even when an image will later hide it.
        tvHead.setText(pic);
        // An empty image string shows the letter avatar. Any other value hides the letter with
        // INVISIBLE, which keeps its space in the layout, and loads the image into ivIcon.
        if (user.getUser().getUser_head_img().equals("")) {
            tvHead.setVisibility(View.VISIBLE);
        } else {
            tvHead.setVisibility(View.INVISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.placeholder);
            // The loaded bitmap is passed through GlideRoundTransforms with the argument 4; if
            // loading fails, head_depart is shown instead.
            RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
            Glide.with(mContext)
                    .load(user.getUser().getUser_head_img())
                    .error(R.mipmap.head_depart)
                    .apply(mRequestOptions)
                    .into(ivIcon);
        }
    }

    @Override
    public void onClick(View v) {
        // The ids come in pairs with one destination each. person_log and ll_work_log open the
        // same stats page in BriefingWebviewActivity, and work_place and ll_work_place both open
        // PersonWorkActivity for seeId.
        switch (v.getId()) {
            case R.id.back_ioc:
                finish();
                break;
            case R.id.person_log:
                Intent logIntent = new Intent(mContext, BriefingWebviewActivity.class);
                // The JSON string from getWebToken is appended unchanged as the value of the data
                // parameter.
                logIntent.putExtra("url", "https://www.health-app.example/secapp/dist/statsPerson.html?data=" + getWebToken());
                startActivity(logIntent);
                break;
            case R.id.ll_work_log:
                Intent intentWorkLog = new Intent(mContext, BriefingWebviewActivity.class);
                intentWorkLog.putExtra("url", "https://www.health-app.example/secapp/dist/statsPerson.html?data=" + getWebToken());
                startActivity(intentWorkLog);
                break;
            case R.id.work_place:
                Intent workIntent = new Intent(UserCenterActivity.this, PersonWorkActivity.class);
                workIntent.putExtra("USER_ID", seeId);
                // order_id is always the literal isPersonalId on this path.
                workIntent.putExtra("order_id", "isPersonalId");
                startActivity(workIntent);
                break;
            case R.id.ll_work_place:
                Intent llWorkPlace = new Intent(UserCenterActivity.this, PersonWorkActivity.class);
                llWorkPlace.putExtra("USER_ID", seeId);
                llWorkPlace.putExtra("order_id", "isPersonalId");
                startActivity(llWorkPlace);
                break;
            // Asks for confirmation before dialing callPhoneNumber. If the profile has not loaded,
            // there is no number and the tap does nothing.
            case R.id.call_phone:
                if (TextUtils.isEmpty(callPhoneNumber)) {
                    break;
                }
                // Confirming passes the number to BaseUtil.callPhone; cancelling only dismisses
                // the dialog.
                new AlertDialog.Builder(mContext).setTitle("即将拨号")//设置对话框标题
                        .setMessage("拨打电话给:" + callPhoneNumber + "？")//设置显示的内容
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                            BaseUtil.callPhone(callPhoneNumber, mContext);
                            }

                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                }).create().show();//在按键响应事件中显示此对话框
                break;
        }
    }
    /**
     * Builds an object with user_id, api_token, click_type "0" and time_type "0" from the saved
     * session. With no saved base the result is "{}". If a put throws, the object keeps the keys
     * added before it.
     */
    public String getWebToken() {
        JSONObject jo = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                jo.put("user_id", SPUtil.getUserId(mContext));
                jo.put("api_token", SPUtil.getBase(mContext).getApi_token());
                jo.put("click_type", "0");
                jo.put("time_type", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo.toString();
    }
    /**
     * Acts only on API 23 (M) and later. With this class's overrides, isUseFullScreenMode is true,
     * so the bar is made transparent instead of coloured, and setLightStatusBar is called as
     * (this, true, true).
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        // setStatusBar reads this only when full-screen mode is off.
        return R.color.white;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        // Returning true sends setStatusBar down the transparent-bar branch, and the same value is
        // passed on to setLightStatusBar.
        return true;
    }
}
