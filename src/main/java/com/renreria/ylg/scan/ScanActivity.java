/*
 * Runs a code scanning screen: the camera view decodes a code, or the user types one into a popup,
 * and getScanData posts it with the stored user ID and token. A success response is parsed into
 * mData, then handleResult builds a JSON payload and opens WebViewActivity on a detail page picked
 * by code length and coin, finishing this screen. On each error path except re-login, recognition
 * is restarted with startSpot so the user can scan again. At startup getMai fetches settings that
 * show or hide the manual-entry layout, and a 1013 status from either request logs the user out.
 */
package com.renreria.ylg.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ScanBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.MaiBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.UiUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码页
 */
public class ScanActivity extends Activity implements QRCodeView.Delegate, View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that.
     */
    @InjectView(R.id.zbarview)
    ZBarView zbarview;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.im_scan)
    ImageView imScan;

    @InjectView(R.id.shouShu)
    View shouShuLayout;

    @InjectView(R.id.tv_scan)
    TextView tvScan;

    @InjectView(R.id.iv_scan_close)
    ImageView ivScanClose;

    /**
     * Set to this in onCreate, and used for requests, toasts and intents.
     */
    private Context mContext;
    /**
     * Built on the first pop() call and reused after that; etScan, tvDiss and tvYes are views
     * inside its content.
     */
    private PopupWindow mPop;
    private EditText etScan;
    private TextView tvDiss;
    private TextView tvYes;
    /**
     * Holds the trimmed text last confirmed in the manual-entry popup.
     */
    private String result;
    /**
     * Holds the last success response from the scan request; handleResult reads only this field,
     * so it must be assigned before that call.
     */
    private ScanBean mData;
    /**
     * Set to "1" when the scanned item has a coin value and "2" otherwise, and sent as the type
     * query parameter.
     */
    private String type;

    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_scan);
        // Injection must come before getMai, whose callback changes shouShuLayout, and before
        // setDelegate, so that decoded results reach onScanQRCodeSuccess.
        ButterKnife.inject(this);
        mContext = this;
        getMai();
        zbarview.setDelegate(this);
        setClickListener();
    }

    public void setClickListener() {
        goBack.setOnClickListener(this);
        imScan.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        ivScanClose.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zbarview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zbarview.startSpot(); // 开始识别
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition is restarted on every resume, including the first one right after onStart,
        // and again when the user comes back to this screen.
        zbarview.startSpot();

        zbarview.showScanRect();
    }

    @Override
    protected void onStop() {
        zbarview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i("ScanActivity", "result:" + result);
        getScanData(result);
        vibrate(); // 震动
    }

    /**
     * Posts user_id, api_token and code to the scan endpoint; exceptions thrown while the request
     * is being built are only printed.
     */
    private void getScanData(String result) {
        try {
            Request<JSONObject> request;
            request = NoHttp.createJsonObjectRequest("https://api.health-app.example/v1/scan/code", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("code", result);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    try {
                        Log.i("扫码结果", response.get().toString());
                        // Parsed before the status check so that its message can be shown in the
                        // generic error branch.
                        CommenJson bean = JSON.parseObject(response.get().toString(), CommenJson.class);

                        // getErrorSimple gives the status as a string: "200" counts as success,
                        // "1013" forces re-login, and any other value shows the server message.
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            mData = JSON.parseObject(response.get().toString(), ScanBean.class);
                            if (mData != null) {
                                Log.e("scan_dbg", "123" + mData.toString());
                                handleResult();
                            }

                        } else {
                            // 1013：账号已在其他设备登录
                            if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                                // Opens login, clears the session and exits the app; recognition
                                // is not restarted, because the screen is finishing.
                                Intent intent2 = new Intent(mContext, LoginActivity.class);
                                startActivity(intent2);
                                BaseUtil.LogOut(mContext);
                                App.exitApp();
                                finish();
                                Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                            } else {
                                // Shows the server message and resumes scanning, so the same or
                                // another code can be tried.
                                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                zbarview.startSpot(); // 开始识别
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        zbarview.startSpot(); // 开始识别
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Network failures resume recognition without any message.
                    zbarview.startSpot(); // 开始识别
                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the item fields of mData into cc, with created_at and order_sn always empty strings,
     * then picks a detail page and leaves.
     */
    private void handleResult() {
        Log.d("scan_dbg", mData.getData().getGoods_price() + "res分：" + mData.getData().toString());
        JSONObject cc = new JSONObject();
        JSONArray re = new JSONArray();
        try {
            cc.put("goods_name", mData.getData().getGoods_name());
            cc.put("production_date", mData.getData().getProduction_date());
            cc.put("created_at", "");
            cc.put("goods_pic", mData.getData().getGoods_pic());
            cc.put("batch_no", mData.getData().getBatch_no());
            cc.put("code", mData.getData().getCode());
            cc.put("order_sn", "");
            cc.put("manufacturer", mData.getData().getManufacturer());
            cc.put("valid_date", mData.getData().getValid_date());
            cc.put("goods_id", mData.getData().getGoods_id());
            cc.put("goods_price", mData.getData().getGoods_price());
            cc.put("effect", mData.getData().getEffect());
            mData.getData().getCoin();
            cc.put("coin", mData.getData().getCoin());
            // Each order item becomes an object with goods_name and goods_num; for example, two
            // items give an array of two objects, and a null list gives an array with a single
            // null entry.
            if (mData.getData().getOrder_goods() != null) {
                for (int j = 0; j < mData.getData().getOrder_goods().size(); j++) {
                    JSONObject order = new JSONObject();
                    order.put("goods_name", mData.getData().getOrder_goods().get(j).getGoods_name());
                    order.put("goods_num", mData.getData().getOrder_goods().get(j).getGoods_num());
                    re.put(order);
                }
            } else {
                re.put(null);
            }
            cc.put("order_goods", re);
            Log.e("scan_dbg", cc.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 码长不为20按药监码处理；否则按coin是否为空选择详情页
        if (mData.getData().getCode().length() != 20) {
            Log.d("scan_dbg", "不等20");
            Toast.makeText(mContext, "药监码", Toast.LENGTH_SHORT).show();
            Intent goodIntent = new Intent(mContext,
                    WebViewActivity.class);
            // Unlike the other two branches, this one sends the item object's toString output
            // instead of cc and adds no type parameter; Uri.encode keeps the JSON as one query
            // value.
            String goodsInfo1 = "https://www.health-app.example/app/dist/scanDetailOther.html?data=" + Uri.encode(mData.getData().toString());
            goodIntent.putExtra("url", goodsInfo1);
            goodIntent.putExtra("HIDE", "hide");
            startActivity(goodIntent);
            // Finishing here means back navigation from the detail page skips the scanner.
            finish();
        } else if (!TextUtils.isEmpty(mData.getData().getCoin())) {
            type = "1";
            Intent inte22nt = new Intent(mContext,
                    WebViewActivity.class);
            String goodsInfo2 = "https://www.health-app.example/app/dist/scanDetail.html?data=" + Uri.encode(cc.toString()) + "&type=" + type;
            Log.e("scan_dbg", "URL2:" + goodsInfo2);
            inte22nt.putExtra("url", goodsInfo2);
            inte22nt.putExtra("HIDE", "hide");
            startActivity(inte22nt);
            finish();
        } else {
            type = "2";
            Intent interno = new Intent(mContext,
                    WebViewActivity.class);
            String goodsInfoNo = "https://www.health-app.example/app/dist/scanDetailOther.html?data=" + Uri.encode(cc.toString()) + "&type=" + type;
            Log.e("scan_dbg", "URL1:" + goodsInfoNo);
            interno.putExtra("url", goodsInfoNo);
            interno.putExtra("HIDE", "hide");
            startActivity(interno);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user sees no message.
        Log.e("ScanActivity", "打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }


    @Override
    public void onClick(View v) {
        // Both manual-entry controls pause recognition before opening the popup; back and close
        // end the screen.
        switch (v.getId()) {
            case R.id.im_scan:
            case R.id.tv_scan:
                zbarview.stopSpot();
                pop();
                break;
            case R.id.iv_goback:
            case R.id.iv_scan_close:
                finish();
                break;
        }

    }

    /**
     * The popup fills the screen and is focusable, so its EditText can receive keyboard input, and
     * outside touches are turned off.
     */
    private void pop() {
        if (mPop == null) {
            mPop = new PopupWindow(mContext);
            View view = UiUtils.inflate(mContext, R.layout.layout_scan);
            mPop.setContentView(view);
            mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPop.setFocusable(true);
            mPop.setTouchable(true);
            mPop.setOutsideTouchable(false);
            // 半透明黑色背景
            ColorDrawable dw = new ColorDrawable(0x99000000);
            mPop.setBackgroundDrawable(dw);
            etScan = (EditText) view.findViewById(R.id.et_scan);
            tvDiss = (TextView) view.findViewById(R.id.tv_diss);
            tvYes = (TextView) view.findViewById(R.id.tv_yes);
            tvDiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling resumes the recognition that onClick paused.
                    zbarview.startSpot();
                    mPop.dismiss();
                }
            });
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming sends the text even when it is empty; recognition stays paused
                    // until the request callback restarts it.
                    result = etScan.getText().toString().trim();
                    getScanData(result);
                    mPop.dismiss();
                }
            });
        }
        // Stops a second tap from showing the popup again while it is already open.
        if (mPop.isShowing()) {
            return;
        }
        // 居中显示。
        View parent = getWindow().getDecorView();
        mPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Requests settings when the screen is created: a scanSwitch of "1" shows the manual-entry
     * layout, any other value hides it, and null data leaves the layout unchanged.
     */
    public void getMai() {
        try {
            com.yanzhenjie.nohttp.rest.Request<JSONObject> request;
            request = NoHttp.createJsonObjectRequest("https://api.health-app.example/v1/getSets", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("scan_dbg", "responsemai" + response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // This local variable shadows the mData field, so the scan result is not
                        // touched.
                        MaiBean mData = JSON.parseObject(response.get().toString(), MaiBean.class);
                        if (mData.getData() != null) {
                            if ("1".equals(mData.getData().getScanSwitch())) {
                                shouShuLayout.setVisibility(View.VISIBLE);
                            } else {
                                shouShuLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent2 = new Intent(mContext, LoginActivity.class);
                        startActivity(intent2);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        finish();
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
