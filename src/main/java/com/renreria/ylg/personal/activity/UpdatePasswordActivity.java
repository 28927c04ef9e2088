/*
 * Lets a logged-in user change their password. onCreate binds the views and wires the back icon
 * and submit button to onClick, which reads the three fields through initInput, checks them and
 * only then calls updatePassword. updatePassword posts the user ID, API token and both passwords
 * as an encrypted request, then acts on the server's code in its callback. Both a success and code
 * 1013 send the user to LoginActivity. updatePassword sends the values captured by the last
 * initInput call, so initInput must run first.
 */
package com.renreria.ylg.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.et_old_password)
    EditText etOldPassword;
    @InjectView(R.id.et_new_password)
    EditText etNewPassword;
    @InjectView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @InjectView(R.id.btn_update_password)
    Button btnUpdatePassword;
    private Context mContext;
    private String new_password,old_password,confirm_password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_update_password);
        // Injection must follow setContentView because it looks the views up in the layout just
        // set. setListeners relies on the fields being filled, so it comes after.
        ButterKnife.inject(this);
        mContext=this;
        setListeners();
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        btnUpdatePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_update_password:
                initInput();
                // Only the new and old passwords are checked for emptiness. An empty confirmation
                // with a non-empty new password falls through to the mismatch branch instead.
                if (TextUtils.isEmpty(new_password)||TextUtils.isEmpty(old_password)){
                    Toast.makeText(mContext, "请将内容填写完整", Toast.LENGTH_SHORT).show();
                }else if (!confirm_password.equals(new_password)){
                    Toast.makeText(mContext, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                }else {
                    updatePassword();
                }
                break;
        }
    }

    private void initInput() {
        // Values are trimmed, so surrounding spaces are not part of what is sent, and a field
        // holding only spaces counts as empty.
        new_password = etNewPassword.getText().toString().trim();
        old_password = etOldPassword.getText().toString().trim();
        confirm_password = etConfirmNewPassword.getText().toString().trim();
    }

    private void updatePassword() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The user ID and token come from stored preferences through SPUtil and travel in the
            // same body as both passwords.
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
            jsonObject.put("new_password",new_password);
            jsonObject.put("old_password",old_password);
            final Request<JSONObject> request = NoHttpUtil.encryptPostRequest2(jsonObject, "https://api.service.example/v1/account/updatePassword");
            // The request is queued with what = 0, and the listener below handles the reply.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("修改密码",response.get().toString());
                    JsonBeanSimple jsonBeanSimple = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    // BaseJsonUtil extracts the code from the response. On 200 the server's
                    // message is shown and logOut sends the user to sign in again. Any code other
                    // than 200 or 1013 only shows the server's message.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Toast.makeText(mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                        logOut();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // On code 1013, LoginActivity is started first. Then BaseUtil.LogOut and
                        // App.exitApp are called and this screen is finished, and only after that
                        // is the toast shown.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            // If building the JSON throws, the exception is only printed, no request is queued and
            // the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Calls BaseUtil.LogOut, finishes this screen and opens LoginActivity. Calling startActivity
     * after finish still launches the new screen.
     */
    private void logOut(){
        BaseUtil.LogOut(mContext);
        finish();
        startActivity(new Intent(mContext,LoginActivity.class));
    }

}
