/*
 * Lets the signed-in user register a bank card. On creation it binds the widgets, fetches the
 * account info to prefill the holder's name, and wires the back and save buttons. Save reads the
 * fields, validates them, then posts the card number and bank account name with the stored user id
 * and token. A response code of "200" closes the screen with result 1001, and any other code shows
 * the server's message. Both requests read the user id and token from SPUtil.getBase, so they
 * assume a stored login.
 */
package com.renreria.ylg.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.SplitEditText;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by initInput from etAddbankcardKaihuhangname and sent as bank_account; checkInfo
     * requires it to be non-empty.
     */
    private String bank_account;

    @InjectView(R.id.btn_save)
    Button btnSave;
    /**
     * Set by initInput with all spaces removed, so only the digits typed are validated and sent.
     */
    private String card_no;
    private String card_type;

    @InjectView(R.id.et_addbankcard_kaihuhangname)
    EditText etAddbankcardKaihuhangname;

    @InjectView(R.id.et_card_number)
    SplitEditText etCardNumber;

    @InjectView(R.id.et_certificate_number)
    EditText etCertificateNumber;

    @InjectView(R.id.et_name)
    TextView etName;

    @InjectView(R.id.et_phone_number)
    EditText etPhoneNumber;

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;

    @InjectView(R.id.ll_cardtype)
    LinearLayout llCardtype;

    @InjectView(R.id.ll_certificatetype)
    LinearLayout llCertificatetype;
    private Context mContext;
    private String mobile;
    private String name;
    private String paper;
    private String paper_type;

    @InjectView(R.id.tv_card_type)
    TextView tvCardType;

    @InjectView(R.id.tv_certificate_type)
    TextView tvCertificateType;
    String[] IDCARD = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_bank_card);
        // setContentView must run before ButterKnife.inject, which looks the views up in that
        // layout; getUserInfo and setListeners come after because they use the injected fields and
        // mContext.
        ButterKnife.inject(this);
        this.mContext = this;
        getUserInfo();
        setListeners();
    }

    private void setListeners() {
        this.ivGoback.setOnClickListener(this);
        this.btnSave.setOnClickListener(this);
    }

    /**
     * Stops at the first failing rule with a toast: card number, card type, name and bank account
     * must all be non-empty (mobile is not among them), and only then is the length rule applied.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(this.card_no) || TextUtils.isEmpty(this.card_type) || TextUtils.isEmpty(this.name) || TextUtils.isEmpty(this.bank_account)) {
            Toast.makeText(this.mContext, "请将内容填写完整", Toast.LENGTH_SHORT).show();
            return false;
        } else if (this.card_no.length() <= 15 || this.card_no.length() >= 20) {
            // card numbers must have 16 to 19 digits
            Toast.makeText(this.mContext, "银行卡号格式不正确", Toast.LENGTH_SHORT).show();
            // Example: a 15-character number gives 15 <= 15 and a 20-character one gives 20 >= 20,
            // so both end up here.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the current widget text into the fields that checkInfo and addCard read, so it must
     * run right before them on each save.
     */
    private void initInput() {
        Arrays.asList(this.IDCARD);
        // Example: "1234 5678 9012 3456" becomes "1234567890123456", 16 characters, which passes
        // the length check.
        this.card_no = this.etCardNumber.getText().toString().trim().replace(" ", "");
        this.card_type = this.tvCardType.getText().toString().trim();
        this.mobile = this.etPhoneNumber.getText().toString().trim();
        // Reads the text getUserInfo sets on success; unless something else fills etName, a failed
        // fetch leaves name empty and checkInfo rejects the save.
        this.name = this.etName.getText().toString().trim();
        this.bank_account = this.etAddbankcardKaihuhangname.getText().toString().trim();
    }

    /**
     * Sends the card as plain parameters on a POST rather than through
     * NoHttpUtil.encryptPostRequest2; errors while building the request are only printed.
     */
    private void addCard() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/userBankcard/add", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(this.mContext).getUser_id()).add("api_token", SPUtil.getBase(this.mContext).getApi_token()).add("card_no", this.card_no).add("bank_account", this.bank_account);
            CallServer.getRequestInstance().add(this.mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    try {
                        // The body is parsed into CommenJson only for the message shown on
                        // failure; success is decided by BaseJsonUtil.getErrorSimple returning the
                        // string "200".
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        Log.i("添加银行卡", response.get().toString());
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Toast.makeText(AddBankCardActivity.this.mContext, "添加成功", Toast.LENGTH_SHORT).show();
                            // Result code 1001 with an empty Intent tells the caller a card was
                            // added, and the return skips the error toast below.
                            AddBankCardActivity.this.setResult(1001, new Intent());
                            AddBankCardActivity.this.finish();
                            return;
                        }
                        Toast.makeText(AddBankCardActivity.this.mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // A parse failure is only printed, so the user sees no toast in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON body with user id and token is built here and handed with the URL to
     * NoHttpUtil.encryptPostRequest2, which produces the request that is queued.
     */
    private void getUserInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getBase(this.mContext).getUser_id());
            jsonObject.put("api_token", SPUtil.getBase(this.mContext).getApi_token());
            CallServer.getRequestInstance().add(this.mContext, 0, NoHttpUtil.encryptPostRequest2(jsonObject, "https://api.app.example/v1/account/info"), new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    JsonBeanSimple jsonBeanSimple = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // the user data arrives AES-encrypted
                        String userData = AES256Util.AESDecode(jsonBeanSimple.getData().toString());
                        // commit writes the decrypted user JSON synchronously under key UserData
                        // in the SPUtil.getSPUSer preferences before the name is shown.
                        SPUtil.getSPUSer(AddBankCardActivity.this.mContext).edit().putString("UserData", userData).commit();
                        UserBean userBean = JSON.parseObject(userData, UserBean.class);
                        // If the decrypted text parses to null, no name is shown and no toast
                        // appears.
                        if (userBean != null) {
                            AddBankCardActivity.this.etName.setText(userBean.getName());
                            return;
                        }
                        return;
                    }
                    // Any code other than "200" shows the msg field from the response.
                    Toast.makeText(AddBankCardActivity.this.mContext, jsonBeanSimple.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Save re-reads the inputs before validating, so edits made since the last tap are used;
        // back closes the screen without setting a result.
        int id = view.getId();
        if (id == R.id.btn_save) {
            initInput();
            if (checkInfo()) {
                addCard();
            }
        } else if (id == R.id.iv_goback) {
            finish();
        }
    }
}
