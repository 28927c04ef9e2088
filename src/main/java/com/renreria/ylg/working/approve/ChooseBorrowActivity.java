/*
 * Lets the user choose loans to offset against an amount passed in as "total_money", and returns
 * the choice to the screen that opened it. onCreate reads the intent extras, including a
 * relation_data JSON of already-linked ids, and initData fetches one unpaged list of loans (type
 * "2") for ChooseBorrowAdapter. The adapter calls setCount whenever a checkbox changes; setCount
 * stores the sum and shows it in red when it exceeds money. Confirm returns the checked ids and
 * amounts plus the formatted total as JSON under "jsjsonString" with code 1000. It does this only
 * while total is at most money; otherwise it shows a toast.
 */
package com.renreria.ylg.working.approve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.ToastUtil;
import com.renreria.ylg.working.adapter.ChooseBorrowAdapter;
import com.renreria.ylg.working.bean.ApproveBean;
import com.renreria.ylg.working.bean.ChooseBorrowBean;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//选择关联借款
public class ChooseBorrowActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_goback;
    private ApproveBean approveBean;
    private RecyclerView rv_borrow;
    private ChooseBorrowAdapter chooseBorrowAdapter;
    private TextView btn_confirm;
    private ChooseBorrowBean chooseBorrowBean;
    private List<ApproveBean.DataBean.ItemsBean> list;
    private List<String> checkId = new ArrayList<>();
    private String proposer_user_id;
    private String data;
    private List<ChooseBorrowBean.DataBean> dataBeans = new ArrayList<>();
    private List<String> relation = new ArrayList<>();
    private String work_type;
    private String work_id;
    private double money;
    private TextView tv_choose;
    private TextView tv_residue;
    /**
     * Reference to this activity handed to the adapter so its checkbox listener can call setCount.
     */
    private ChooseBorrowActivity chooseBorrowActivity;
    /**
     * Stays 0 until a checkbox changes. Rows pre-checked from relation add to it only when they
     * are bound, because the sum is computed in the checkbox listener.
     */
    private double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow);
        chooseBorrowActivity = this;
        proposer_user_id = getIntent().getStringExtra("proposer_user_id");
        data = getIntent().getStringExtra("relation_data");
        work_type = getIntent().getStringExtra("work_type");
        work_id = getIntent().getStringExtra("work_id");

        try {
            if (data != null) {
                JSONObject jo = new JSONObject(data);
                // Example: {"relation_data":[3,5]} gives ["3","5"], which setDatas then compares
                // with each loan's work application id.
                for (int i = 0; i < jo.getJSONArray("relation_data").length(); i++) {
                    relation.add(jo.getJSONArray("relation_data").get(i).toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        initData();
    }

    /**
     * Two fixed decimals and no forced leading zero: 1234.5 becomes "1234.50", 0.5 becomes ".50",
     * and 0 becomes ".00".
     */
    DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Called by the adapter after each checkbox change. Example with money 500: a total of 520
     * turns the label #E85F5F, while exactly 500 keeps #333333, because the test is strictly
     * greater.
     */
    public void setCount(double total) {
        this.total = total;
        if (total > money) {
            tv_choose.setTextColor(Color.parseColor("#E85F5F"));

        } else {
            tv_choose.setTextColor(Color.parseColor("#333333"));
        }
        // Zero is written out as "0" because df would show it as ".00".
        if (total == 0) {
            tv_choose.setText("已选抵扣金额（元）：0");
        } else {
            tv_choose.setText("已选抵扣金额（元）：" + df.format(total));
        }
    }

    private void initData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/correlationApplication/seller/applicationList", RequestMethod.POST);
        if (work_id != null) {
            request.add("work_id", work_id);
        }
        if (work_type != null) {
            request.add("work_type", work_type);

        }
        // No page parameter is sent, so all loans come from this single request.
        request.add("user_id", SPUtil.getUserId(this))
                .add("api_token", SPUtil.getBase(this).getApi_token())
                .add("proposer_user_id", proposer_user_id)
                .add("type", "2");
        CallServer.getRequestInstance().add(this, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("相关联的借款", response.get().toString());
                CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                // "200" loads the list and "1013" forces a new login; any other status leaves the
                // list empty.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    approveBean = JSON.parseObject(response.get().toString(), ApproveBean.class);
                    if (approveBean.getData().getItems() != null) {
                        chooseBorrowAdapter.setDatas(approveBean.getData().getItems(), relation);
                    }

                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);


                    BaseUtil.LogOut(getApplicationContext());
                    App.exitApp();
                    ChooseBorrowActivity.this.finish();
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "账号在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    private void initView() {
        String total_money = getIntent().getStringExtra("total_money");
        // The literal text "null" counts as no limit and sets money to 0; any other value must
        // parse as a double.
        if (!getIntent().getStringExtra("total_money").equals("null")) {

            money = Double.parseDouble(getIntent().getStringExtra("total_money"));
        } else {
            money = 0;
        }
        iv_goback = findViewById(R.id.iv_goback);
        rv_borrow = findViewById(R.id.rv_borrow);
        tv_choose = findViewById(R.id.tv_choose);
        tv_residue = findViewById(R.id.tv_residue);
        tv_choose.setText("已选抵扣金额（元）：0");
        // The same zero special case as setCount, so the label reads "0" rather than ".00".
        if (money == 0) {

            tv_residue.setText("可选金额（元）：0");
        } else {
            tv_residue.setText("可选金额（元）：" + df.format(money));
        }
        btn_confirm = findViewById(R.id.btn_confirm);
        rv_borrow.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the limit and this activity, so check changes reach setCount.
        chooseBorrowAdapter = new ChooseBorrowAdapter(this, money, chooseBorrowActivity);
        rv_borrow.setAdapter(chooseBorrowAdapter);
        iv_goback.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_confirm:
                // The sum must not exceed the limit. With money 0, only an empty selection (total
                // 0) can be confirmed.
                if (total <= money) {
                    list = chooseBorrowAdapter.getData();

                    if (list == null) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            ChooseBorrowBean.DataBean aDataBean = new ChooseBorrowBean.DataBean();
                            aDataBean.setApplication_id(list.get(i).getWork_application_id());
                            // The amount is copied as the item's original string, not reformatted.
                            aDataBean.setMoney(list.get(i).getTotal_money());
                            dataBeans.add(aDataBean);
                        }
                    }
                    chooseBorrowBean = new ChooseBorrowBean();
                    chooseBorrowBean.setType("2");
                    // The total goes through df, so 150.5 is written as "150.50" and a zero total
                    // as ".00".
                    chooseBorrowBean.setTotal_money(String.valueOf(df.format(total)));
                    chooseBorrowBean.setData(dataBeans);
                    Gson gson = new Gson();
                    String jsJsonString = gson.toJson(chooseBorrowBean);
                    Intent intent = getIntent();
                    intent.putExtra("jsjsonString", jsJsonString);
                    // Code 1000 together with "jsjsonString" on the reused launching intent is how
                    // the caller receives the selection.
                    setResult(1000, intent);
                    LogUtils.loge(",", jsJsonString);
                    finish();
                } else {
                    ToastUtil.showToast("选择借款总金额不得大于抵扣总金额");
                }
                break;
        }
    }
}
