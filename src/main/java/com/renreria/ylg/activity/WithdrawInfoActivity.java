/*
 * Shows the details of one withdrawal: bank name, last four card digits, amount, payee, remark,
 * two times and status. onCreate picks the data source from the int extra "from": 11 and 13 take a
 * WithdrawInfoBean passed in the intent, while 12 takes a record_id and fetches the record from
 * the server. The fetch sends user_id and cash_id through NoHttpUtil.encryptPostRequest, and on
 * error code "0" the reply goes through ThreeDESUtil.des3DecodeCBC and TextUtil.decodeUnicode
 * before Gson turns it into the bean. Both paths end in getinfo, which copies the bean's fields
 * into the text views, and tapping the back row closes the screen.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.WithdrawInfoBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 提现记录
 */
public class WithdrawInfoActivity extends Activity {

    /**
     * The activity itself, set in onCreate and used for the request and toasts.
     */
    private Context mContext;
    @InjectView(R.id.ll_cashdetail_goback)
    LinearLayout llCashdetailGoback;
    @InjectView(R.id.tv_bankcard_bankname)
    TextView tvBankcardBankname;
    @InjectView(R.id.textView6)
    TextView textView6;
    @InjectView(R.id.tv_bankcard_lastnumber)
    TextView tvBankcardLastnumber;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_credit)
    TextView tvCredit;
    @InjectView(R.id.tv_name_shoukuan)
    TextView tvNameShoukuan;
    @InjectView(R.id.tv_credit_zhuagntai)
    TextView tvCreditZhuagntai;
    @InjectView(R.id.tv_credit_time)
    TextView tvCreditTime;
    @InjectView(R.id.tv_credit_time1)
    TextView tvCreditTime1;
    @InjectView(R.id.tv_credit_beizhu)
    TextView tvCreditBeizhu;
    private int from;
    private Intent intent;
    private WithdrawInfoBean withdrawInfoBean;
    private String record_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdrawinfo);
        ButterKnife.inject(this);
        mContext = this;
        intent = getIntent();
        from = intent.getIntExtra("from", -1);

        // from defaults to -1 when the extra is absent; any value other than 11, 12 or 13 leaves
        // every view at its layout default.
        switch (from) {
            case 11:
                // The bean must arrive non-null with a card_no of at least four characters, or
                // getinfo throws.
                withdrawInfoBean = (WithdrawInfoBean) getIntent().getSerializableExtra("WithdrawInfoBean");

                getinfo();
                break;
            case 12:
                record_id = getIntent().getStringExtra("record_id");
                // Here getinfo runs later, from the request callback, once the decoded bean is
                // stored.
                getwithdrawInfo(record_id);
                break;
            case 13:
                withdrawInfoBean = (WithdrawInfoBean) getIntent().getSerializableExtra("WithdrawInfoBean");

                getinfo();
                break;
        }
    }

    /**
     * 获取提现详情
     *
     * @param record_id 提现记录 id
     */
    private void getwithdrawInfo(String record_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("cash_id", record_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.clinic.example/sales/account/withdrawInfo");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        // In this reply an error code of "0" means success, unlike the "200" check
                        // on the review screen.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            // BaseJsonUtil.getIv and getXy supply the two arguments to
                            // ThreeDESUtil.des3DecodeCBC, and decodeUnicode is applied to its
                            // output before Gson parses it.
                            String result = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            // Logs only the length of the decoded text, not its content.
                            Log.i("Decode-cash-list", "decoded length: " + result.length());
                            withdrawInfoBean = BaseUtil.getGson().fromJson(result, WithdrawInfoBean.class);
                            getinfo();
                        } else {
                            Toast toast = Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(mContext, "获取提现详情失败", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                // Empty, so a network failure shows nothing and leaves the views unfilled.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the bean into the views, keeping only the last four characters of card_no; for
     * example, "1234567890123456" shows as "3456".
     */
    private void getinfo() {
        tvBankcardBankname.setText(withdrawInfoBean.bank_name);
        String card_no = withdrawInfoBean.card_no;
        // A null card_no, or one shorter than four characters, makes this line throw.
        String last_4 = card_no.substring(card_no.length() - 4);
        tvBankcardLastnumber.setText(last_4);
        tvCredit.setText(withdrawInfoBean.money);
        tvNameShoukuan.setText(withdrawInfoBean.name);
        tvCreditBeizhu.setText(withdrawInfoBean.comment);
        tvCreditTime.setText(withdrawInfoBean.created_at);
        tvCreditTime1.setText(withdrawInfoBean.verified_at);
        tvCreditZhuagntai.setText(withdrawInfoBean.status);
    }

    /**
     * Called through the listener the injector sets on the back row; the id check repeats that
     * binding.
     */
    @OnClick(R.id.ll_cashdetail_goback)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_cashdetail_goback) {
            finish();
        }
    }
}
