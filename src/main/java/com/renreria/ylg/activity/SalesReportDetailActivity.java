/*
 * Shows one sales record in detail. onCreate reads the row chosen on the list screen from the
 * intent extra "sales_report_list_bean" and keeps its goods id, hospital id and sales volume. It
 * then binds the views and sends those values, with the user id, in one POST request. On success
 * the encrypted payload is decoded into mData, and setData fills nine text views. The back button
 * is the only click handled.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.SalesReportDetailBean;
import com.renreria.ylg.bean.SalesReportListBean;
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

public class SalesReportDetailActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_factory)
    TextView tvFactory;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_sales_count)
    TextView tvSalesCount;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_logistics)
    TextView tvLogistics;
    @InjectView(R.id.tv_delegate)
    TextView tvDelegate;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_type)
    TextView tvType;
    private Context mContext;
    /**
     * Row handed in by the caller; its three fields become the request parameters in getData.
     */
    private SalesReportListBean.ItemsBean listBean;
    private String goods_id;
    private String hospital_id;
    private String sales_volume;
    private SalesReportDetailBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_detail);
        ButterKnife.inject(this);
        mContext = this;
        // getSerializableExtra returns null when the key is absent, and the next line would then
        // throw. The cast needs the extra to be a SalesReportListBean.ItemsBean.
        listBean = (SalesReportListBean.ItemsBean) getIntent().getSerializableExtra("sales_report_list_bean");
        goods_id = listBean.getGoods_id();
        hospital_id = listBean.getHospital_id();
        // The volume is sent as text, so a value of 12 becomes "12" in the request body.
        sales_volume = String.valueOf(listBean.getSales_volume());
        setListeners();
        getData();
    }

    private void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // All four values go into one JSON body, which NoHttpUtil.encryptPostRequest wraps
            // before sending.
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("hospital_id", hospital_id);
            jsonObject.put("sales_volume", sales_volume);
            String url = "http://api.service.example/sales/report/salesReportDetail";
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, url);
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // Success is the string error value "0". Then the iv and xy values are
                    // 3DES-CBC decoded, unicode escapes are removed, and Gson reads the result.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String json = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        json = TextUtil.decodeUnicode(json);
                        Log.i("销售报表详情", json);
                        mData = BaseUtil.getGson().fromJson(json, SalesReportDetailBean.class);
                        // Gson yields null for an empty payload, and in that case the views keep
                        // their layout text.
                        if (mData != null) {
                            setData();
                        }
                    } else {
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
        // Getter results go straight to setText, so each view shows exactly what the bean holds.
        tvFactory.setText(mData.getGoods_production());
        tvPrice.setText(mData.getGoods_price());
        tvSalesCount.setText(mData.getSales_volume());
        tvName.setText(mData.getHospital_name());
        tvLogistics.setText(mData.getExpress());
        tvDelegate.setText(mData.getSales_name());
        tvAddress.setText(mData.getAddress());
        tvTitle.setText(mData.getGoods_title());
        tvType.setText(mData.getGoods_title());
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so the switch has one case, which closes the
        // screen.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
