/*
 * Shows the detail of one drug-flow entry picked on the list screen. onCreate reads the serialized
 * list item, keeps its doctor id, hospital id and drug title, and posts them with the stored user
 * id. On success the response payload is decrypted from its iv and xy fields with des3DecodeCBC
 * and Unicode-unescaped, then parsed by Gson into a DrugFlowDetailBean and written into the text
 * views. The views must be injected before setListeners and setData run, since both use them.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.DrugFlowDetailBean;
import com.renreria.ylg.bean.DrugFlowListBean;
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

public class DrugFlowDetailActivity extends AppCompatActivity implements View.OnClickListener {


    // 标题头
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    // 标题
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    // 药品类型
    @InjectView(R.id.tv_type)
    TextView tvType;
    // 医院
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    // 销售
    @InjectView(R.id.tv_delegate)
    TextView tvDelegate;
    // 地区
    @InjectView(R.id.tv_district)
    TextView tvDistrict;
    // 地址
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    // 所在公司
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    // 医生姓名
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    // 手机号
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    private Context mContext;
    private DrugFlowDetailBean mData;
    /**
     * Row passed in by the list screen; only its three key fields are used, to build the detail
     * request.
     */
    private DrugFlowListBean.ItemsBean listBean;
    /**
     * Copied from listBean in onCreate and sent unchanged as request parameters.
     */
    private String doctor_id;
    private String hospital_id;
    private String goods_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_flow_detail);
        // Must follow setContentView, because the views are looked up in the layout it installs.
        ButterKnife.inject(this);
        mContext = this;
        // Callers must put a DrugFlowListBean.ItemsBean under this key, because the next lines
        // read from it without a null check.
        listBean = (DrugFlowListBean.ItemsBean) getIntent().getSerializableExtra("sales_drug_flow_bean");
        doctor_id = listBean.getDoctor_id();
        hospital_id = listBean.getHospital_id();
        goods_title = listBean.getGoods_title();
        // Runs before getData so the back button works while the request is still pending.
        setListeners();
        getData();
    }

    private void getData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id", doctor_id);
            params.put("hospital_id", hospital_id);
            params.put("goods_title", goods_title);
            // The request is built by NoHttpUtil.encryptPostRequest from the JSON parameters; the
            // reply is read through BaseJsonUtil below.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/flowReportDetail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // An error field of "0" means success; any other code shows the server's
                    // message as a toast and leaves the views empty.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        // The decrypted text is run through decodeUnicode before parsing, so
                        // escaped characters reach Gson as real characters.
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        mData = BaseUtil.getGson().fromJson(message, DrugFlowDetailBean.class);
                        // Gson yields null for empty text, in which case the views keep their
                        // layout defaults.
                        if (mData != null) setData();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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

    /**
     * Fills every detail view from mData; the title view and the type view both receive the drug
     * title.
     */
    private void setData() {
        tvHospitalName.setText(mData.getHospital_name());
        tvDelegate.setText(mData.getSales_name());
        tvDistrict.setText(mData.getDistrict());
        tvAddress.setText(mData.getAddress());
        tvCompany.setText(mData.getCompany_name());
        tvDoctorName.setText(mData.getDoctor_name());
        tvMobile.setText(mData.getDoctor_mobile());
        tvTitle.setText(mData.getGoods_title());
        tvType.setText(mData.getGoods_title());
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    /**
     * Only the back icon is registered, so this switch handles just that id and closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
