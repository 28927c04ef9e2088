package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.application.Constant;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.BankCardBean;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * The withdrawal form, opened from the cash centre with extra "can_cash" = the amount that may be
 * withdrawn. It shows the default card (userBankcard/get); another card is picked in
 * BankCardActivity. An amount within can_cash is sent to withdraw/apply, and on success the
 * screen closes with result 13140, on which the cash centre reloads.
 */
public class ApplyCashActivity extends BaseActivity implements View.OnClickListener {

    private static final int CARD_SELECT = 100;
    /** BankCardActivity's result for a picked card, with the card under "choose_card". */
    private static final int CARD_SELECT_RESULT = 101;
    /** BankCardActivity's result when its list is empty: the shown card is gone. */
    private static final int CARD_LIST_EMPTY = 1002;
    private static final int APPLY_DONE = 13140;

    private Context mContext;
    private TextView tvBankName;
    private TextView tvCardNumber;
    private EditText etMoney;
    private String canCash;
    private BankCardBean.DataBean card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cash);
        mContext = this;
        tvBankName = findViewById(R.id.tv_bank_name);
        tvCardNumber = findViewById(R.id.tv_card_number);
        etMoney = findViewById(R.id.et_money);
        canCash = getIntent().getStringExtra(Constant.EXTRA_CAN_CASH);
        ((TextView) findViewById(R.id.tv_can_cash)).setText(canCash);
        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.ll_choose_card).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        showCard();
        getDefaultCard();
    }

    private void getDefaultCard() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(NoHttpUtil.CARDS_DEFAULT, RequestMethod.POST);
        request.add("user_id", SPUtil.getBase(mContext).getUser_id());
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("默认银行卡", response.get().toString());
                JSONObject data = response.get().optJSONObject("data");
                if ("200".equals(BaseJsonUtil.getErrorSimple(response)) && data != null) {
                    card = JSON.parseObject(data.toString(), BankCardBean.DataBean.class);
                } else {
                    card = null;
                }
                showCard();
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    private void showCard() {
        if (card == null) {
            tvBankName.setText("请选择银行卡");
            tvCardNumber.setText("");
        } else {
            String cardNo = card.getCard_no();
            tvBankName.setText(card.getBank_name());
            tvCardNumber.setText("尾号" + cardNo.substring(Math.max(cardNo.length() - 4, 0)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_choose_card:
                startActivityForResult(new Intent(mContext, BankCardActivity.class), CARD_SELECT);
                break;
            case R.id.btn_apply:
                String money = etMoney.getText().toString().trim();
                double amount;
                try {
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (amount > Double.parseDouble(canCash)) {
                    Toast.makeText(mContext, "提现金额不能大于可提现金额", Toast.LENGTH_SHORT).show();
                } else if (card == null) {
                    Toast.makeText(mContext, "请选择银行卡", Toast.LENGTH_SHORT).show();
                } else {
                    apply(money);
                }
                break;
        }
    }

    private void apply(String money) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(NoHttpUtil.TAK_MONEY, RequestMethod.POST);
        request.add("user_id", SPUtil.getBase(mContext).getUser_id());
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("user_bankcard_id", card.getUser_bankcard_id());
        request.add("money", money);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("提现申请", response.get().toString());
                JsonBeanSimple json = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                Toast.makeText(mContext, json.getMsg(), Toast.LENGTH_SHORT).show();
                if ("200".equals(json.getError())) {
                    setResult(APPLY_DONE);
                    finish();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CARD_SELECT) {
            return;
        }
        if (resultCode == CARD_SELECT_RESULT && data != null) {
            card = (BankCardBean.DataBean) data.getSerializableExtra(Constant.EXTRA_SELECT_CARD);
            showCard();
        } else if (resultCode == CARD_LIST_EMPTY) {
            getDefaultCard();
        }
    }
}
