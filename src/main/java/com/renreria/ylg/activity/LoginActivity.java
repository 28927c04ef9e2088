/*
 * Drives the phone-and-password login screen: it validates the input, posts the credentials with
 * device and push identifiers, then fetches the user's profile before opening MainActivity. A
 * successful login reply is decrypted and its raw text stored in the UserBaseInfo preferences.
 * That text is read back to get user_id and api_token for the profile request, so the profile is
 * fetched only after a login reply has been saved. The role flags isSaller and isMannger are set
 * from the login reply and passed on through preferences and the MainActivity intent. Views must
 * be injected in onCreate before setListeners, because the listeners attach to the injected
 * fields.
 */
package com.renreria.ylg.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.LoginBean;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.webview.Webview2Activity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for its own views, and onClick chooses the action by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Device id that Login reads; it is filled only when the result for request code 2019 is
     * granted, and otherwise Login falls back to the value SPUtil keeps.
     */
    private String                                IMEI;
    @InjectView(R.id.et_login_phonenumber)        EditText                  etLoginPhonenumber;
    @InjectView(R.id.et_login_password)           EditText                  etLoginPassword;
    @InjectView(R.id.btn_login)                   TextView                  btnLogin;
    @InjectView(R.id.tv_forget_password)          TextView                  tvForgetPassword;
    @InjectView(R.id.agreement_user)              TextView                  agreement;
    @InjectView(R.id.privacy)                     TextView                  privacy;
    /**
     * Starts as true, but onCreate always overwrites it from the launching intent, giving false
     * when the extra is absent.
     */
    private boolean kicked_offline_by_other_client = true; // 被踢下线通知
    private Context mContext;
    private CheckBox cb_login;
    /**
     * Request code used when the password-recovery screen is started from the forget-password
     * link.
     */
    public static final int FINDMIMA = 10000;
    ImageView img;
    TelephonyManager tm;
    /**
     * Set from the login reply: true when is_market is non-zero, so "1" gives true and "0" gives
     * false; it stays false when the field is missing.
     */
    boolean          isSaller  = false;
    /**
     * Follows the same rule as isSaller but is taken from is_lead.
     */
    boolean          isMannger = false;
    @InjectView(R.id.log_img_paret)               View imgParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light-status-bar flag exists only from API 23, hence the version check; the
        // layout-fullscreen flag lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_login);
        // cb_login is looked up by hand rather than injected, and both this lookup and the
        // injection need the layout set on the line above.
        cb_login = (CheckBox) findViewById(R.id.cb_login);
        // Must run before setListeners, which dereferences the injected fields.
        ButterKnife.inject(this);
        // Set before showKickedDialog runs, because that dialog is built from mContext.
        mContext = this;
        kicked_offline_by_other_client = getIntent()
                .getBooleanExtra("KICKED_OFFLINE_BY_OTHER_CLIENT", false);
        if (kicked_offline_by_other_client) {
            showKickedDialog();
        }
        setListeners();
    }

    /**
     * Only informs the user: its single button dismisses the dialog and the screen stays open for
     * a new login.
     */
    private void showKickedDialog() {
        new AlertDialog.Builder(mContext).setTitle("连接异常").setMessage("用户账户在其他设备登录，请及时修改密码，并重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void setListeners() {
        // The four views share this activity as their listener; cb_login gets none, and its state
        // is read only when login is pressed.
        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        privacy.setOnClickListener(this);
        agreement.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A click is handled only when NoDoubleClickUtils.isDoubleClick returns true; any other
        // result drops it before the switch.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
        case R.id.btn_login:
            // Login is attempted only while the agreement checkbox is ticked; otherwise a toast
            // asks the user to accept the privacy terms.
            if (cb_login.isChecked()) {
                CheckLogin();
            } else {
                ToastUtil.showToast("请阅读并同意隐私协议");
            }
            break;
        case R.id.tv_forget_password:
            // The recovery screen is started for a result under FINDMIMA.
            startActivityForResult(new Intent(mContext, RetrieveActivity.class), FINDMIMA);
            break;
        case R.id.privacy://隐私协议
            // Both policy links open the same web view screen with a fixed page address and the
            // HIDE and show_add extras set to hide; only the address differs between them.
            intent = new Intent(mContext, Webview2Activity.class);
            intent.putExtra("url", "https://www.app-host.example/app/dist/powerPolicyAllChange_s.html");
            intent.putExtra("HIDE", "hide");
            intent.putExtra("show_add", "hide");
            startActivity(intent);
            break;
        case R.id.agreement_user://用户服务协议
            intent = new Intent(mContext, Webview2Activity.class);
            intent.putExtra("url", "https://www.app-host.example/app/dist/userServiceAllChange_s.html");
            intent.putExtra("HIDE", "hide");
            intent.putExtra("show_add", "hide");
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    /**
     * Asks for READ_PHONE_STATE through AndPermission under request code 100.
     */
    public void requestLocationPermission() {
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.READ_PHONE_STATE).send();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 2019 are acted on, and grantResults[0] refers to the first
        // permission of that request.
        if (requestCode == 2019) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // IMEI is filled from tm here, and Login uses the stored fallback only when this
                // has left it empty.
                IMEI = tm.getDeviceId();
            } else {
                // A denial offers the system settings screen, and choosing cancel does nothing.
                showNoPermissionDialog();
            }

        }
    }

    public void showNoPermissionDialog() {
        new AlertDialog.Builder(mContext).setTitle("权限被禁止")
                .setMessage("继续进行操作需要读取手机设备号，请在系统应用设置中开启，如果未打开情况下暂不可登录，请谅解")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the general system settings screen, not a page for this app.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }).create().show();
    }

    /**
     * Checks the trimmed input in order: a valid phone number first, then a non-empty password,
     * then its length; only input that passes all three reaches Login.
     */
    private void CheckLogin() {
        // 检查手机号码
        String puserMobile = etLoginPhonenumber.getText().toString().trim();
        // 检查密码
        String userPassword = etLoginPassword.getText().toString().trim();
        if (TextUtil.isMobileNO(puserMobile)) {
            TextUtil.isPasswordViable(userPassword);
            if (TextUtils.isEmpty(userPassword)) {
                Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
            } else if (userPassword.length() >= 6) {
                Login(puserMobile, userPassword);
            } else {
                Toast.makeText(mContext, "请输入6位以上密码", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入有效手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    //登录
    private void Login(final String puserMobile, String userPassword) {
        // Sends the login request and, on a "200" reply, stores the session and chains into
        // getUserInfo. When IMEI is empty it takes the value SPUtil keeps locally; IMEI appears
        // only in the log line below, while the request's device field carries the Android ID.
        if (TextUtils.isEmpty(IMEI))
            IMEI = SPUtil.getLocalIMEI(mContext);
        String androidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The JPush registration id is sent along with the credentials as jpush_registration_id.
        String regId = JPushInterface.getRegistrationID(this);
        Log.e("IMEI + androidId", "IMEI:" + IMEI + "androidId: " + androidid);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", puserMobile);
            jsonObject.put("password", userPassword);
            // client is fixed at 3 for every login made from this screen.
            jsonObject.put("client", 3);
            jsonObject.put("jpush_registration_id", regId);
            jsonObject.put("device", androidid);
            // The request is built by NoHttpUtil.encryptPostRequest2 and queued on the shared
            // CallServer queue with what 0.
            Request<JSONObject> jsonObjectRequest = NoHttpUtil
                    .encryptPostRequest2(jsonObject, "https://api.app-host.example/v1/account/login");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("response", response.get().toString());
                    Log.d("LoginDebug", "不是null吧！！" + BaseJsonUtil.getErrorSimple(response));
                    // Only the result code "200" counts as success; every other code, "1080"
                    // included, shows the server's message.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Resumes JPush delivery once the login has been accepted.
                        JPushInterface.resumePush(mContext);
                        JsonBeanSimple jsonBeanSimple = new Gson()
                                .fromJson(response.get().toString(), JsonBeanSimple.class);
                        // The data field is passed through AES256Util.AESDecode, and the resulting
                        // JSON text is used both for LoginBean parsing and for the stored copy.
                        String DesData = AES256Util.AESDecode(jsonBeanSimple.getData().toString());
                        LoginBean loginBean = JSON.parseObject(DesData, LoginBean.class);
                        if (loginBean.getIs_market() != null) {
                            // Integer.parseInt throws on a non-numeric value, so these flags
                            // depend on the server sending numeric strings.
                            int is_market = Integer.parseInt(loginBean.getIs_market());
                            isSaller = is_market != 0;
                        }
                        if (loginBean.getIs_lead() != null) {
                            int is_lead = Integer.parseInt(loginBean.getIs_lead());
                            isMannger = is_lead != 0;
                        }

                        SharedPreferences baseInfoPreferences = getSharedPreferences("UserBaseInfo", Context.MODE_PRIVATE);
                        // The whole decrypted login JSON is stored under toke_id, and commit
                        // writes it before the Runnable below reads the same text back.
                        baseInfoPreferences.edit().putString("toke_id", DesData).commit();
                        // The phone number, both role flags and, when present, the server's device
                        // value go into the user preferences that SPUtil returns.
                        SharedPreferences sharedPreferences = SPUtil.getSPUSer(LoginActivity.this);
                        //保存电话
                        sharedPreferences.edit().putString("PhoneNumber", puserMobile).commit();
                        sharedPreferences.edit().putBoolean("isSaler", isSaller).commit();
                        sharedPreferences.edit().putBoolean("isMannger", isMannger).commit();
                        if (loginBean != null && !TextUtils.isEmpty(loginBean.getDevice())) {
                            SPUtil.putString(mContext, "imei", loginBean.getDevice());
                            Log.e("设备号：", loginBean.getDevice());
                        }
                        // Rereads the stored login JSON and passes its user_id and api_token to
                        // getUserInfo; if either key is missing, the JSONException is only printed
                        // and the user stays on this screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String info = getSharedPreferences("UserBaseInfo", Context.MODE_PRIVATE).getString("toke_id", "");
                                //info获取本地的用户信息
                                try {
                                    JSONObject jsonObject = new JSONObject(info);
                                    String userId = jsonObject.getString("user_id");
                                    String apiToken = jsonObject.getString("api_token");
                                    getUserInfo(userId, apiToken);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if ("1080".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Toast.makeText(LoginActivity.this, BaseJsonUtil.getMsge(response), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, BaseJsonUtil.getMsge(response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Any transport failure shows a generic hint to check the network.
                    Toast.makeText(LoginActivity.this, "请检查您的网络状态", Toast.LENGTH_SHORT).show();
                }
            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //获取用户信息
    private void getUserInfo(String userId, String apiToken) {
        // Requests the profile using the user_id and api_token from the login reply; on success it
        // stores the profile and opens MainActivity.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("api_token", apiToken);
            Request<JSONObject> jsonObjectRequest = NoHttpUtil
                    .encryptPostRequest2(jsonObject, "https://api.app-host.example/v1/account/info");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    JsonBeanSimple jsonBeanSimple = new Gson()
                            .fromJson(response.get().toString(), JsonBeanSimple.class);
                    // The envelope is parsed with Gson before the code check so that its msg can
                    // be shown when the code is not "200".
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        String DesData = AES256Util.AESDecode(jsonBeanSimple.getData().toString());
                        Log.i("用户信息全部", AES256Util.AESDecode(jsonBeanSimple.getData().toString()));
                        UserBean userBean = JSON.parseObject(DesData, UserBean.class);
                        //在这里将相应字段为null的置为空字符串
                        Map<String, Object> map = JSON.parseObject(DesData, new TypeReference<Map<String, Object>>() {
                        });
                        for (Map.Entry<String, Object> entry : map.entrySet()) {
                            String key = entry.getKey();
                            Object object = entry.getValue();
                            if (object == null) {
                                entry.setValue("");
                            }
                        }
                        com.alibaba.fastjson.JSONObject userJson = JSON.parseObject(JSON.toJSONString(map));
                        SharedPreferences sharedPreferences = SPUtil.getSPUSer(LoginActivity.this);
                        // The normalised profile JSON is stored under UserData in the preferences
                        // that SPUtil returns.
                        sharedPreferences.edit().putString("UserData", userJson.toString()).commit();//保存用户信息
                        SharedPreferences userPreferences = getSharedPreferences("User", Context.MODE_PRIVATE);

                        // UserData is read back from the preferences named User and parsed only so
                        // it can be logged.
                        String temp = userPreferences.getString("UserData", "");
                        UserBean info = JSON.parseObject(temp, UserBean.class);
                        Log.d("LoginDebug", "info:" + info.toString());
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        // MainActivity receives the seller flag from the login step as isSaler,
                        // and finish removes the login screen from the back stack.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("isSaler", isSaller);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        Toast.makeText(mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed profile request leaves the user on the login screen without any
                // message.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts this install's JPush registration id together with the user id and token; the reply is
     * only logged, and neither outcome leads to any further action.
     */
    public void registerJpush(String userId, String apiToken) {
        String regId = JPushInterface.getRegistrationID(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("jpush_registration_id", regId);
            jsonObject.put("api_token", apiToken);
            jsonObject.put("user_id", userId);
            Request<JSONObject> jsonObjectRequest = NoHttpUtil
                    .encryptPostRequest2(jsonObject, "https://api.app-host.example/v1/account/jpushRegistration");
            CallServer.getRequestInstance().add(this, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    LogUtils.e("registerJpush" + response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {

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
}
