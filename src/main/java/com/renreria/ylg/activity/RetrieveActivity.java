/*
 * Runs the forgot-password flow: the user requests an SMS code for a phone number, then submits
 * that code with a new password typed twice. The phone field's watcher restyles the send-code text
 * once the field holds 11 characters. Tapping send-code validates the number and calls sendSMS,
 * which posts plain form fields and, on status "200", starts a countdown on sendCode. Tapping
 * confirm snapshots every box through initInputData, validates them in order and calls
 * forgetPassword, which posts an encrypted body and, on "200", finishes with SUCCESS. Each request
 * builds its own NoHttp queue and stops it in onFinish, and both handlers treat status "1013" as a
 * forced return to login.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.jstojava.CountDownTimerUtils;
import com.renreria.ylg.view.TimeButton;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.et_retrieve_phonenumber)
    EditText etRetrievePhonenumber;
    @InjectView(R.id.et_retrieve_code)
    EditText etRetrieveCode;
    @InjectView(R.id.et_retrieve_newpassword)
    EditText etRetrieveNewpassword;
    @InjectView(R.id.et_retrieve_confirm)
    EditText etRetrieveConfirm;
    @InjectView(R.id.btn_retrieve)
    Button btnRetrieve;
    @InjectView(R.id.tb_retrieve_sendcode)
    TimeButton tbRetrieveSendcode;
    @InjectView(R.id.send_code)
    TextView sendCode;
    /**
     * Snapshots of the new password, the SMS code, the repeated password and the phone, filled by
     * initInputData; mobile is also set when send_code is tapped.
     */
    private String password;
    private String confirmation;
    private String confirm;
    private String mobile;
    private Context mContext;
    /**
     * Result code handed to the caller when the reset succeeds.
     */
    public static final int SUCCESS = 200;

    /**
     * 给手机号输入框添加文字改变监听器
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only the length decides the style. At exactly 11 characters, sendCode gets the active
        // drawable and baseColor text, so typing the eleventh digit lights it, and deleting a
        // digit or adding a twelfth greys it again. The style does not block taps, because
        // send_code still validates on click.
        @Override
        public void afterTextChanged(Editable s) {
            editStart = etRetrievePhonenumber.getSelectionStart();
            editEnd = etRetrievePhonenumber.getSelectionEnd();
            if (etRetrievePhonenumber.length() == 11) {
                sendCode.setBackgroundResource(R.drawable.btn_send_code);
                sendCode.setTextColor(getResources().getColor(R.color.baseColor));
            } else {
                sendCode.setBackgroundResource(R.drawable.btn_send_code_gray);
                sendCode.setTextColor(getResources().getColor(R.color.baseColor_gray));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_retrieve);
        // Fields stay null until inject runs, so it must come before the watcher and listeners are
        // added below.
        ButterKnife.inject(this);
        mContext = this;
        //给手机号输入框设置监听器
        etRetrievePhonenumber.addTextChangedListener(mTextWatcher);

        //添加控件点击监听器
        setListeners();
    }

    /**
     * 设置点击监听器
     */
    private void setListeners() {
        //点击返回按钮
        ivGoback.setOnClickListener(this);
        tbRetrieveSendcode.setOnClickListener(this);
        btnRetrieve.setOnClickListener(this);
        sendCode.setOnClickListener(this);
    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_goback://点击返回
                finish();
                break;
            case R.id.btn_retrieve://点击确定
                // Reads all four boxes fresh and trimmed on every tap, so validation sees what is
                // on screen now rather than an earlier snapshot.
                initInputData();//初始化输入框数据
                // Checks run in order and stop at the first failure with a toast: phone, then SMS
                // code, then new password, then the repeat. For example, a valid phone with an
                // empty code box shows only the code prompt and sends nothing.
                if (!TextUtil.isMobileNO(mobile)) {//如果手机号不合法则提示
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();

                } else {
                    if (TextUtils.isEmpty(confirmation)) {//如果验证码为空则提示
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();

                    } else {
                        if (TextUtils.isEmpty(password)) {
                            Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                        } else if (confirm.equals(password)) {//如果两次输入的密码相同，则请求重置密码
                            forgetPassword();
                        } else {
                            Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.send_code:
                // Only the phone box is read here. An empty box gets its own prompt before
                // isMobileNO is tried, and only a valid number reaches sendSMS.
                mobile = etRetrievePhonenumber.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtil.isMobileNO(mobile)) {
                    sendSMS();
                } else {
                    Toast.makeText(mContext, "输入的手机号码不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化输入框数据
     */
    private void initInputData() {
        password = etRetrieveNewpassword.getText().toString().trim();//获取输入的密码
        confirmation = etRetrieveCode.getText().toString().trim();//获取验证码
        confirm = etRetrieveConfirm.getText().toString().trim();
        mobile = etRetrievePhonenumber.getText().toString().trim();//获取手机号

    }

    /**
     * 请求重置用户密码
     */
    private void forgetPassword() {

        try {
            // A fresh queue is made for each call; onFinish stops it once the request completes,
            // whichever way it ends.
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            JSONObject params = new JSONObject();
            params.put("phone", mobile);
            params.put("password", password);
            params.put("code", confirmation);
            params.put("client", 3);
            // Phone, new password, SMS code and client are packed as JSON and sent through
            // NoHttpUtil.encryptPostRequest2.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest2
                    (params, "https://api.clinic.example/v1/account/forgetPassword");
            requestQueue.add(0, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("responsefrgetPassword", response.get().toString());
                    Gson gson = new Gson();
                    // The body is parsed into JsonBeanSimple for its msg and data, while the
                    // status comes from BaseJsonUtil.getErrorSimple.
                    JsonBeanSimple jsonBeanSimple = gson.fromJson(response.get().toString(), JsonBeanSimple.class);
                    String error = BaseJsonUtil.getErrorSimple(response);
                    // Status "200" shows the server message, returns SUCCESS with an empty intent
                    // and closes the screen.
                    if ("200".equals(error)) {
                        Log.d("devtrace", AES256Util.AESDecode(jsonBeanSimple.getData().toString()));
                        Toast.makeText(RetrieveActivity.this, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        setResult(SUCCESS, intent);
                        finish();
                    } else if ("1013".equals(error)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status just shows the server message and keeps the form open.
                        Toast.makeText(RetrieveActivity.this, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }

                @Override
                public void onFinish(int what) {
                    requestQueue.stop();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求服务器发送重置密码的验证码
     */
    private void sendSMS() {
        try {
            // Unlike forgetPassword, this is a plain JSON-object POST whose phone, client and type
            // travel as the form fields added below.
            final RequestQueue requestQueue = NoHttp.newRequestQueue();
            JSONObject params = new JSONObject();
            params.put("phone", mobile);
            params.put("client", 3);
            params.put("type", 2);
            Request<JSONObject> request = NoHttp.createJsonObjectRequest
                    ("https://api.clinic.example/v1/sms/send", RequestMethod.POST);
            request.add("phone", mobile);
            request.add("client", 3);
            request.add("type", 2);
            Log.i("response", request.toString());
            requestQueue.add(0, request, new OnResponseListener<JSONObject>() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("response1", response.get().toString());
                    Log.d("devtrace", "不会获取一个null吧" + BaseJsonUtil.getErrorSimple(response));
                    try {
                        JSONObject jsonObject = new JSONObject(response.get().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Gson gson = new Gson();
                    JsonBeanSimple jsonBeanSimple = gson.fromJson(response.get().toString(), JsonBeanSimple.class);
                    String error = BaseJsonUtil.getErrorSimple(response);
                    // Status "200" shows the message and starts a CountDownTimerUtils on sendCode
                    // with a 60 * 1000 = 60000 ms span and a 1000 ms step; a new timer is built on
                    // every success.
                    if ("200".equals(error)) {
                        Log.d("devtrace", "jsonBeanSimple::" + jsonBeanSimple.getMsg());
                        Toast.makeText(RetrieveActivity.this, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(sendCode, (60 * 1000), 1000, mContext);
                        mCountDownTimerUtils.start();
                    } else if ("1013".equals(error)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RetrieveActivity.this, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                    // A failure is only logged; the user sees no message.
                    Log.i("response2", String.valueOf(response.get()));
                }

                @Override
                public void onFinish(int what) {
                    // Runs after either callback, so the per-call queue is stopped in both cases.
                    Log.i("responsew", what + "、");
                    requestQueue.stop();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
