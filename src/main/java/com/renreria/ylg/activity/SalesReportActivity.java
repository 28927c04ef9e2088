/*
 * Shows a sales report summary for the stored user and links to two list screens. onCreate binds
 * the views, wires click handling, then starts one POST request. Its success callback checks the
 * error code, decrypts and parses the payload into mData, and setData copies four values into text
 * views. The views must be bound before setListeners and setData run, since both dereference the
 * injected fields.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.SalesReportInfoBean;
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

public class SalesReportActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.ll_sales_report)
    LinearLayout llSalesReport;
    @InjectView(R.id.ll_drug_flow)
    LinearLayout llDrugFlow;
    @InjectView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @InjectView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.tv_total_count)
    TextView tvTotalCount;
    @InjectView(R.id.tv_hospital_count)
    TextView tvHospitalCount;
    private Context mContext;
    /**
     * Summary parsed from the last successful response; it stays null until then and is read only
     * by setData.
     */
    private SalesReportInfoBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        // Binding has to follow setContentView, because the lookups need the inflated layout. It
        // has to precede setListeners, which would otherwise call methods on null fields.
        ButterKnife.inject(this);
        mContext = this;
        setListeners();
        getData();
    }

    private void getData() {

        try {
            JSONObject jsonObject = new JSONObject();
            // The only request parameter is the stored user id; NoHttpUtil.encryptPostRequest
            // wraps this body before it is sent.
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            String url = "http://api.service.example/sales/report/index";
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, url);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("销售报表汇总信息", response.get().toString());
                    // A string error value of "0" marks success. The payload then comes as the iv
                    // and xy values, which are 3DES-CBC decoded and stripped of unicode escapes
                    // before Gson reads the result.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String json = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        json = TextUtil.decodeUnicode(json);
                        Log.i("销售报表汇总信息", json);
                        // Gson returns null for an empty payload, so setData runs only with a
                        // parsed bean.
                        mData = BaseUtil.getGson().fromJson(json, SalesReportInfoBean.class);
                        if (mData != null) {
                            setData();
                        }
                    } else {
                        // Any other error code shows the server message as a short toast, after
                        // its unicode escapes are decoded.
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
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

    private void setData() {
        // String.valueOf turns each value into text before display; a bare int passed to setText
        // would be read as a resource id.
        tvOrderNumber.setText(String.valueOf(mData.getGoods_total_number()));
        tvOrderPrice.setText(String.valueOf(mData.getGoods_total_price()));
        tvTotalCount.setText(String.valueOf(mData.getSales_total_number()));
        tvHospitalCount.setText(String.valueOf(mData.getTotal_hospital()));
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        llSalesReport.setOnClickListener(this);
        llDrugFlow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the back icon closes this screen, and each of the two rows opens
        // its list screen with no extras.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_sales_report:
                Intent intent = new Intent(mContext, SalesReportListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_drug_flow:
                Intent intent1 = new Intent(mContext, DrugFlowListActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
