/*
 * Shows one product's details, chosen by the goods_id extra. onCreate starts the banner with fixed
 * entries. When goods_id is non-empty it then sends two independent requests. The detail request
 * fills title, prices, stock, the HTML description and the banner images through setData. The
 * encrypted totals request fills the hospital and doctor counts through setTotalData. Each
 * response is handled in its own HttpListener, so the two may arrive in either order. A non-empty
 * from_scan extra hides the llFlow layout.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.GoodsDetailBean;
import com.renreria.ylg.bean.GoodsDetailTotalBean;
import com.renreria.ylg.util.BannerImageLoader;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;                             //返回键
    @InjectView(R.id.banner)
    Banner banner;                                  //轮播图
    @InjectView(R.id.tv_title)
    TextView tvTitle;                               //标题
    @InjectView(R.id.tv_price)
    TextView tvPrice;                               //价格
    @InjectView(R.id.tv_old_price)
    TextView tvOldPrice;                            //原价
    @InjectView(R.id.tv_detail)
    TextView tvDetail;                              //详情
    @InjectView(R.id.tv_hospital_count)
    TextView tvHospitalCount;                       //覆盖医院数
    @InjectView(R.id.tv_doctor_count)
    TextView tvDoctorCount;                         //覆盖医生数
    @InjectView(R.id.ll_flow)
    LinearLayout llFlow;                            //流量明细
    @InjectView(R.id.tv_count1)
    TextView tvCount1;                              //库存量
    private Context mContext;
    /**
     * Four identical entries, so the banner can start before setData swaps in the product images.
     */
    private List<String> blank = new ArrayList<>();
    private GoodsDetailBean mData;
    private GoodsDetailTotalBean totalData;
    /**
     * Needed by both requests. When it is missing or empty, neither request is sent and the text
     * views keep their layout content.
     */
    private String goods_id;
    /**
     * Any non-empty value hides llFlow; only emptiness is checked.
     */
    private String from_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.inject(this);
        mContext = this;

        setListeners();
        goods_id = getIntent().getStringExtra("goods_id");
        from_scan = getIntent().getStringExtra("from_scan");
        // Must run before getData, because it sets the image loader that setData's
        // banner.setImages relies on.
        initBanner();

        if (!TextUtils.isEmpty(goods_id)) {
            getData();
            getTotalData();
        }
        if (!TextUtils.isEmpty(from_scan)) {
            llFlow.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    private void getTotalData() {

        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("goods_id", goods_id);
            // Totals go out as a POST of user_id and goods_id, built and encrypted by NoHttpUtil.
            Request<JSONObject> jsonObjectRequest = NoHttpUtil.encryptPostRequest(object,
                    "https://testapi.sample-host.example/sales/goods/totalNumber");

            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商品详情统计数据", response.get().toString());

                    String error = BaseJsonUtil.getError(response);
                    // This endpoint signals success with error "0". Its payload is then passed
                    // with the iv and xy fields to ThreeDESUtil.des3DecodeCBC and
                    // unicode-unescaped before Gson parses it.
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String decrypted = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String strDecode = TextUtil.decodeUnicode(decrypted);

                        Log.i("商品详情统计数据", strDecode);

                        totalData = BaseUtil.getGson().fromJson(strDecode, GoodsDetailTotalBean.class);
                        if (totalData != null) {
                            setTotalData();
                        }

                    } else {
                        // On any other code the server message is unicode-unescaped and toasted,
                        // and the counts stay as they were.
                        String msg = BaseJsonUtil.getMsg(response);
                        String msgDecode = TextUtil.decodeUnicode(msg);
                        Toast.makeText(mContext, msgDecode, Toast.LENGTH_SHORT).show();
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

    private void getData() {

        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("goods_id", goods_id);
            // Unlike the totals call, this request sends user_id, api_token and goods_id as plain
            // request parameters, without encryption.
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest(
                    "https://api.sample-host.example/v1/goods/seller/detail", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("goods_id", goods_id);

            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("商品详情", response.get().toString());

                    String error = BaseJsonUtil.getErrorSimple(response);
                    // Here success is "200", read with getErrorSimple. The whole response is then
                    // parsed by fastjson, not Gson.
                    if ("200".equals(error)) {

                        mData = JSON.parseObject(response.get().toString(), GoodsDetailBean.class);
                        if (mData != null) {
                            setData();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        String msgDecode = TextUtil.decodeUnicode(msg);
                        Toast.makeText(mContext, msgDecode, Toast.LENGTH_SHORT).show();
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


    private void setTotalData() {
        // Appending to a string hands setText text; an int argument would be read as a string
        // resource id.
        tvHospitalCount.setText(totalData.getHospital_count() + "");
        tvDoctorCount.setText(totalData.getDoctor_count() + "");
    }

    private void setData() {

        tvTitle.setText(mData.getData().getName());
        tvPrice.setText(mData.getData().getPrice());
        // The old price gets a ￥ prefix and then TextUtil.addCenterLine; the current price is
        // shown exactly as the server sends it.
        tvOldPrice.setText("￥" + mData.getData().getMarket_price());
        // A stock_num of 12 shows as 库存量12盒.
        tvCount1.setText("库存量" + mData.getData().getStock_num() + "盒");

        TextUtil.addCenterLine(tvOldPrice);
        // The content is HTML, so its tags render as styled text rather than raw markup.
        tvDetail.setText(Html.fromHtml(mData.getData().getContent()));

        // Replaces the initial entries, and start() is called again so the banner shows the new
        // images.
        banner.setImages(mData.getData().getImages());
        banner.start();

    }

    private void initBanner() {

        blank.add("http://winner.com");
        blank.add("http://winner.com");
        blank.add("http://winner.com");
        blank.add("http://winner.com");
        // The loader is set only here, before any images, and stays in use for the images setData
        // supplies.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(blank);
        banner.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes the screen.
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
