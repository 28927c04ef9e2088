/*
 * Shows the details of one coin record. The record id comes from the launching Intent and is
 * posted, together with the stored user id and token, to the coin info endpoint. onCreate binds
 * the views and collects time1..time5 into tvTimeList before calling getData, because setData
 * relies on both. The success callback parses the JSON twice, once as CommenJson for its message
 * and once as CoinDetailBean. It then hands the data to setData, which picks what to show from
 * order_sn, type, way and status. The back arrow is the only registered click target, and it
 * finishes the activity.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.CoinDetailBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener, so setListener can pass this and onClick tells sources
 * apart by view id.
 */
public class CoinDetailActivity extends AppCompatActivity implements android.view.View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.type_coin)
    TextView coinType;
    @InjectView(R.id.coin_sum)
    TextView coinSum;
    @InjectView(R.id.bank_money)
    TextView bankMoney;
    @InjectView(R.id.take_user)
    TextView userName;
    @InjectView(R.id.bank_name)
    TextView bankName;
    @InjectView(R.id.bank_time)
    TextView bankTime;
    @InjectView(R.id.coin_remark)
    TextView coinRemark;
    @InjectView(R.id.cash_money_layout)
    View cashLayout;//提现的layout
    @InjectView(R.id.order_layout)
    View orderLayout;//订单详情的layout
    @InjectView(R.id.order_sn)
    TextView orderSn;
    @InjectView(R.id.order_time)
    TextView orderTime;
    @InjectView(R.id.pay_time)
    TextView payTime;
    @InjectView(R.id.product_list)
    TextView productList;
    @InjectView(R.id.end_number)
    TextView endNumber;
    @InjectView(R.id.have_cash_cion)
    TextView haveCashCion;//显示用户提现的状态
    @InjectView(R.id.wait_verify_tv)
    TextView waitVerifyTv;
    @InjectView(R.id.wait_verify_img)
    ImageView waitVerifyImg;
    @InjectView(R.id.wait_verify_line)
    TextView waitVerifyLine;
    @InjectView(R.id.remit_money_tv)
    TextView remitMoneyTv;
    @InjectView(R.id.remit_money_img)
    ImageView remitMoneyImg;
    @InjectView(R.id.remit_money_line)
    TextView remitMoneyLine;
    @InjectView(R.id.wait_bank_tv)
    TextView waitBankTv;
    @InjectView(R.id.wait_bank_img)
    ImageView waitBankImg;
    @InjectView(R.id.cash_success_img)
    ImageView cashSuccessImg;
    @InjectView(R.id.cash_success_tv)
    TextView cashSuccessTv;
    @InjectView(R.id.cash_success_line)
    TextView cashSuccessLine;
    @InjectView(R.id.money_layout)
    View moneyLayout;//显示工资、奖金收入的layout
    @InjectView(R.id.time1)
    TextView time1;
    @InjectView(R.id.time2)
    TextView time2;
    @InjectView(R.id.time3)
    TextView time3;
    @InjectView(R.id.time4)
    TextView time4;
    @InjectView(R.id.time5)
    TextView time5;
    @InjectView(R.id.gong_zi)
    TextView gongZi;
    @InjectView(R.id.shouru)
    TextView shouRu;
    @InjectView(R.id.xiang_mu)
    TextView xiangMu;
    @InjectView(R.id.shang_pin)
    TextView shangPin;
    @InjectView(R.id.time_cancel)
    TextView timeCancel;
    @InjectView(R.id.time_cancel_layout)
    View timeCancelLayout;
    @InjectView(R.id.doctor_name_layout)
    View doctorNameLayout;
    @InjectView(R.id.doctor_name)
    TextView doctorName;
    @InjectView(R.id.wanneng_name)
    TextView wanNengName;
    @InjectView(R.id.medi_code_layout)
    View codeLayout;//药品码layou
    @InjectView(R.id.medicine_name)
    TextView medicineCode;
    @InjectView(R.id.xiadan_time)
    View xiaDanTime;
    @InjectView(R.id.sao_name)
    TextView saoName;
    @InjectView(R.id.sao_layout)
    View saoNameLayou;
    @InjectView(R.id.lose_shenhe1)
    View loseShenHe1;
    @InjectView(R.id.lose_shenhe2)
    View loseShenHe2;
    @InjectView(R.id.lose_shenhe3)
    View loseShenHe3;
    //上下文
    private Context mContext;
    //收益详情的ID
    private String coinId;
    //用户显示操作步骤的时间
    List<TextView> tvTimeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        // Locking portrait keeps the activity from being recreated on rotation, which would
        // otherwise run onCreate and getData again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_coin_detail);
        // Injection must come after setContentView, because the required lookups search the
        // inflated layout. Every field used below depends on it.
        ButterKnife.inject(this);
        // 上下文
        mContext = this;
        // Order matters here. setData writes progress entry i into tvTimeList.get(i), so time1
        // receives the first step.
        tvTimeList.add(time1);
        tvTimeList.add(time2);
        tvTimeList.add(time3);
        tvTimeList.add(time4);
        tvTimeList.add(time5);
        setListener();
        // No check is made on the extra. Whatever value the Intent holds, null included, is what
        // getData posts as coin_id.
        coinId = getIntent().getStringExtra("COIN_ID");
        //拿到收益详情
        getData();
    }

    /**
     * 设置监听器
     */
    public void setListener() {
        // Only the back arrow gets a listener. onClick compares each incoming id against it.
        ivGoback.setOnClickListener(this);
    }

    /**
     * 获得收益详情
     */
    public void getData() {
        try {
            // POST request. user_id and api_token are read from SPUtil's base data on each add,
            // and coin_id comes from the Intent extra.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v2/coin/info", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("coin_id", coinId);
            // Queued with what = 0 and this anonymous listener. setData is reached only through
            // onSucceed.
            CallServer.getRequestInstance().add(mContext, 0, request, new com.renreria.ylg.util.HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    // The body is parsed as CommenJson first, so its message is ready for the
                    // toast if the code check fails.
                    CommenJson bean = JSON.parseObject(response.get().toString(), CommenJson.class);
                    Log.i("收益列表2", response.get().toString());
                    // equals is called on the literal "200", so a null or any other value goes to
                    // the toast branch instead of throwing. Only "200" leads to the full
                    // CoinDetailBean parse.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        CoinDetailBean codeBean = JSON.parseObject(response.get().toString(), CoinDetailBean.class);
                        // A 200 reply without data changes nothing on screen and shows no message.
                        if (codeBean.getData() != null) {
                            setData(codeBean.getData());
                        }
                    } else {
                        Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }

            }, false, true);

        } catch (Exception e) {
            // An exception while building or queuing the request is only printed. The screen keeps
            // the values from the layout.
            e.printStackTrace();
        }
    }

    /**
     * 给界面赋值
     */

    public void setData(CoinDetailBean.DataBean detailBean) {
        //这个type是类型
        String type = detailBean.getType();
        //这个way是具体的操作类型
        String way = detailBean.getWay();
        // status only matters inside the withdrawal branch below, where it selects how far the
        // progress steps are marked.
        String status = detailBean.getStatus();
        // Both views get the unsigned coin value first. Each matched type/way branch below
        // overwrites coinSum with a signed value, or for ways 6 and 7 writes the signed amount to
        // gongZi. A type/way pair that matches no branch keeps the unsigned text.
        coinSum.setText(detailBean.getCoin());
        bankMoney.setText(detailBean.getCoin());
        //判断是提现
        if (TextUtils.isEmpty(detailBean.getOrder_sn())) {
            // An empty or null order_sn sends the record down the bank-card path; otherwise it is
            // treated as an order.
            userName.setText(detailBean.getName());
            String cardNo = detailBean.getCard_no();
            // card_no must be non-null and hold at least four characters, because substring starts
            // at length - 4. For example, a 16-character number gives substring(12), which is its
            // last four digits, and endNumber shows them inside the parentheses.
            String cardEnd = cardNo.substring(cardNo.length() - 4);
            bankName.setText(detailBean.getBank_name());
            endNumber.setText("(尾号" + cardEnd + ")");
            bankTime.setText(detailBean.getTime());
            coinRemark.setText(detailBean.getRemark());
        } else {// 订单详情
            orderTime.setText(detailBean.getOrder_time());
            payTime.setText(detailBean.getTime());
            // Goods are joined into one string with a newline between items and none after the
            // last. For goods A with num 2 and B with num 1, the result is "A   x2\nB   x1".
            String name = "";
            if (detailBean.getGoods() != null) {
                for (int i = 0; i < detailBean.getGoods().size(); i++) {
                    // The single-item case and the last-item case append the same text. Only
                    // earlier items get the trailing "\n".
                    if (detailBean.getGoods().size() == 1) {
                        name = name + detailBean.getGoods().get(i).getName() + "   x" + detailBean.getGoods().get(i).getNum();
                    } else if ((detailBean.getGoods().size() - 1) == i) {
                        name = name + detailBean.getGoods().get(i).getName() + "   x" + detailBean.getGoods().get(i).getNum();
                    } else {
                        name = name + detailBean.getGoods().get(i).getName() + "   x" + detailBean.getGoods().get(i).getNum() + "\n";
                    }
                }
            }
            // When goods is null, the product list is set to an empty string.
            productList.setText(name);
        }

        // The same order_sn test picks the visible card. The way 6 and 7 branches later hide both
        // cards, so this toggle must come before them.
        if (TextUtils.isEmpty(detailBean.getOrder_sn())) {
            orderLayout.setVisibility(View.GONE);//编辑提现的时候，订单请求是隐藏的；
            cashLayout.setVisibility(View.VISIBLE);
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            cashLayout.setVisibility(View.GONE);
        }

        /**
         * 根据接口判断哪里应该显示哪里，
         */
        if (("0".equals(type) && "2".equals(way)) ||( "1".equals(type) && "3".equals(way))) {
            // Two type/way pairs share this branch. Type 1 with way 3 shows the amount with "+",
            // and type 0 with way 2 shows it with "-".
            if ("1".equals(type)) {
                //表示提现失败
                coinType.setText("提现失败");
                coinSum.setText("+" + detailBean.getCoin());
            } else {
                coinType.setText("提现");
                coinSum.setText("-" + detailBean.getCoin());
            }

            // Status 4 marks all four steps (verify, remit, bank, success) with the complete icon,
            // colors the three connecting lines, and greys the headline state.
            if ("4".equals(status)) {//提现成功
                remitMoneyLine.setBackgroundResource(R.color.commone_color);
                waitVerifyLine.setBackgroundResource(R.color.commone_color);
                cashSuccessLine.setBackgroundResource(R.color.commone_color);
                haveCashCion.setText("提现成功");
                haveCashCion.setTextColor(getResources().getColor(R.color.text999));

                waitVerifyImg.setBackgroundResource(R.drawable.complete);
                waitVerifyTv.setText("审核成功");
                waitVerifyTv.setTextColor(getResources().getColor(R.color.commone_color));

                remitMoneyImg.setBackgroundResource(R.drawable.complete);
                remitMoneyTv.setText("汇款成功");
                remitMoneyTv.setTextColor(getResources().getColor(R.color.commone_color));

                waitBankImg.setBackgroundResource(R.drawable.complete);
                waitBankTv.setText("银行处理");
                waitBankTv.setTextColor(getResources().getColor(R.color.commone_color));

                cashSuccessImg.setBackgroundResource(R.drawable.complete);
                cashSuccessTv.setText("到账成功");
                cashSuccessTv.setTextColor(getResources().getColor(R.color.commone_color));
            } else if ("5".equals(status)) {//提现失败
                remitMoneyLine.setBackgroundResource(R.color.commone_color);
                waitVerifyLine.setBackgroundResource(R.color.commone_color);
                haveCashCion.setText("提现失败");
                haveCashCion.setTextColor(getResources().getColor(R.color.red));


                waitVerifyImg.setBackgroundResource(R.drawable.complete);
                waitVerifyTv.setText("审核成功");
                waitVerifyTv.setTextColor(getResources().getColor(R.color.commone_color));

                remitMoneyImg.setBackgroundResource(R.drawable.complete);
                remitMoneyTv.setText("汇款成功");
                remitMoneyTv.setTextColor(getResources().getColor(R.color.commone_color));

                waitBankImg.setBackgroundResource(R.drawable.complete);
                waitBankTv.setText("银行处理");
                waitBankTv.setTextColor(getResources().getColor(R.color.commone_color));

                cashSuccessImg.setVisibility(View.GONE);
                cashSuccessTv.setVisibility(View.GONE);
                cashSuccessLine.setVisibility(View.GONE);
            } else if ("1".equals(status)) {//待汇款
                haveCashCion.setText("待汇款");
                haveCashCion.setTextColor(getResources().getColor(R.color.text999));

                waitVerifyImg.setBackgroundResource(R.drawable.complete);
                waitVerifyTv.setTextColor(getResources().getColor(R.color.commone_color));
                waitVerifyLine.setBackgroundResource(R.color.commone_color);
                remitMoneyImg.setBackgroundResource(R.drawable.complete);
                remitMoneyTv.setText("等待汇款");
                remitMoneyTv.setTextColor(getResources().getColor(R.color.commone_color));
            } else if ("3".equals(status)) {//银行处理中
                waitVerifyLine.setBackgroundResource(R.color.commone_color);
                remitMoneyLine.setBackgroundResource(R.color.commone_color);
                haveCashCion.setText("提现中");
                haveCashCion.setTextColor(getResources().getColor(R.color.text999));

                waitVerifyImg.setBackgroundResource(R.drawable.complete);
                waitVerifyTv.setText("审核成功");
                waitVerifyTv.setTextColor(getResources().getColor(R.color.commone_color));

                remitMoneyImg.setBackgroundResource(R.drawable.complete);
                remitMoneyTv.setText("汇款成功");
                remitMoneyTv.setTextColor(getResources().getColor(R.color.commone_color));

                waitBankImg.setBackgroundResource(R.drawable.complete);
                waitBankTv.setText("银行处理");
                waitBankTv.setTextColor(getResources().getColor(R.color.commone_color));

            } else if ("2".equals(status)) {//审核失败
                haveCashCion.setText("审核失败");
                haveCashCion.setTextColor(getResources().getColor(R.color.red));

                waitVerifyImg.setBackgroundResource(R.drawable.cash_failure);
                waitVerifyTv.setText("审核失败");
                waitVerifyTv.setTextColor(getResources().getColor(R.color.red));

                waitBankImg.setVisibility(View.GONE);
                waitBankTv.setVisibility(View.GONE);

                waitVerifyLine.setVisibility(View.GONE);
                remitMoneyLine.setVisibility(View.GONE);
                remitMoneyImg.setVisibility(View.GONE);
                remitMoneyTv.setVisibility(View.GONE);
                cashSuccessLine.setVisibility(View.GONE);
                cashSuccessTv.setVisibility(View.GONE);
                cashSuccessImg.setVisibility(View.GONE);
                loseShenHe1.setVisibility(View.GONE);
                loseShenHe2.setVisibility(View.GONE);
                loseShenHe3.setVisibility(View.GONE);

            } else {//待审核
                haveCashCion.setText("审核中");
                haveCashCion.setTextColor(getResources().getColor(R.color.text999));

                waitVerifyImg.setBackgroundResource(R.drawable.wait_pay);
                waitVerifyTv.setText("等待审核");
                waitVerifyTv.setTextColor(getResources().getColor(R.color.text999));
            }
        } else if ("0".equals(type) && "1".equals(way)) {//表示购物
            coinType.setText("购物");
            coinSum.setText("-" + detailBean.getCoin());
            if (!TextUtils.isEmpty(detailBean.getOrder_sn())) {
                orderSn.setText(detailBean.getOrder_sn());
            }
        } else if ("1".equals(type) && "1".equals(way)) {//表示扫码
            coinType.setText("扫码");
            //判断是不是万能药品
            if (TextUtils.isEmpty(detailBean.getGoods_code())) {
            }
            coinSum.setText("+" + detailBean.getCoin());
            if (!TextUtils.isEmpty(detailBean.getOrder_sn())) {
                orderSn.setText(detailBean.getOrder_sn());
            }
            // The scan case reuses the time_cancel row: wanNengName relabels it, timeCancel gets
            // the record time, and xiaDanTime is hidden.
            doctorNameLayout.setVisibility(View.VISIBLE);
            timeCancelLayout.setVisibility(View.VISIBLE);
            xiaDanTime.setVisibility(View.GONE);
            doctorName.setText(detailBean.getRelation_name());
            wanNengName.setText("扫码时间");
            timeCancel.setText(detailBean.getTime());
            medicineCode.setText(detailBean.getGoods_code());
            codeLayout.setVisibility(View.VISIBLE);
            saoNameLayou.setVisibility(View.VISIBLE);
            saoName.setText(detailBean.getGoods_name());

        } else if ("1".equals(type) && "5".equals(way)) {//表示取消订单
            // The cancel case shows a "+" amount and fills the time_cancel row with the record
            // time, while its label stays as the layout set it.
            coinType.setText("取消订单");
            if (TextUtils.isEmpty(detailBean.getGoods_code())) {
            }
            if (!TextUtils.isEmpty(detailBean.getOrder_sn())) {
                orderSn.setText(detailBean.getOrder_sn());
            }
            timeCancelLayout.setVisibility(View.VISIBLE);
            timeCancel.setText(detailBean.getTime());
            coinSum.setText("+" + detailBean.getCoin());

        } else if ("1".equals(type) && "2".equals(way)) {//表示订单代付
            // The paid-for-order case shows a "+" amount and the relation name, but not the
            // time_cancel row.
            coinType.setText("订单代付");
            if (!TextUtils.isEmpty(detailBean.getOrder_sn())) {
                orderSn.setText(detailBean.getOrder_sn());
            }
            coinSum.setText("+" + detailBean.getCoin());
            doctorNameLayout.setVisibility(View.VISIBLE);
            doctorName.setText(detailBean.getRelation_name());
        } else  if ("1".equals(type) && "6".equals(way)) {//表示工资收入
            // This overrides the card toggle above, so neither card shows and moneyLayout takes
            // their place. Way 6 and way 7 differ only in the text put into shouRu.
            orderLayout.setVisibility(View.GONE);
            cashLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            gongZi.setText("+"+detailBean.getCoin());
            shouRu.setText("工资收入");
            xiangMu.setText(detailBean.getName());
            shangPin.setText(detailBean.getTime());
        } else if ("1".equals(type) && "7".equals(way)) {//表示工资奖金
            orderLayout.setVisibility(View.GONE);
            cashLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            gongZi.setText("+"+detailBean.getCoin());
            shouRu.setText("奖金");
            xiangMu.setText(detailBean.getName());
            shangPin.setText(detailBean.getTime());
        }
        // 操作步骤条
        if (detailBean.getProgree() != null) {
            // Each progress entry's time goes into the slot with the same index and makes it
            // visible. Slots past the list's length keep their layout visibility. The list may
            // hold at most five entries, because tvTimeList has five slots and get(5) would throw
            // IndexOutOfBoundsException.
            for (int i = 0; i < detailBean.getProgree().size(); i++) {
                tvTimeList.get(i).setText(detailBean.getProgree().get(i).getTime());
                tvTimeList.get(i).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so this check is the sole exit path handled here.
        if (v.getId() == R.id.iv_goback) {
            finish();
        }
    }
}
