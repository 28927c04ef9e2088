/*
 * Shows one clinic's certification details and lets the user approve or reject it. onCreate reads
 * hospital_id from the intent and, when it is present, posts it with the stored user id and
 * api_token to the certDetail endpoint. A "200" reply is parsed into data, and setData fills the
 * text views and photo, showing the comment box and both review buttons only while cer_status is
 * "1". Either button opens a confirm dialog whose positive action posts to the cert endpoint with
 * cer_status "0" (approve) or "2" (reject) plus the typed comment, and closes the screen on "200".
 * The field data is shared: the detail reply fills it, the photo tap reads its image URL, and each
 * review reply overwrites it.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.ReviewDetailsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * 终端医院审核详情
 */

public class VerifyTerIngActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.d_terminal_name)
    TextView tvName; //医院名字
    @InjectView(R.id.d_terminal_addres)
    TextView tvAddress; //医院地址
    @InjectView(R.id.d_terminal_phone)
    TextView tvMobile; //手机
    @InjectView(R.id.d_terminal_photo)
    ImageView dPhoto;
    @InjectView(R.id.yes_review)
    Button yesReview;
    @InjectView(R.id.no_review)
    Button noReview;
    @InjectView(R.id.cer_comment_txt)
    EditText cerComment;
    @InjectView(R.id.d_terminal_salesman)
    TextView salerName;
    /**
     * The activity itself, set in onCreate and used for requests, dialogs, Glide and toasts.
     */
    private Context mContext;
    /**
     * Last parsed server reply; null until the detail request succeeds, then replaced by the
     * parsed reply of either review request.
     */
    private ReviewDetailsBean data;
    private String userId;
    /**
     * Id of the clinic under review, taken from the "hospital_id" extra and sent with all three
     * requests here.
     */
    private String hospital_id;

    private String salersId;
    private String salersName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verify_ter_ing);
        // Must follow setContentView so the ids can be found, and must precede inintListener,
        // which calls methods on the injected views.
        ButterKnife.inject(this);

        mContext = this;
        hospital_id = getIntent().getStringExtra("hospital_id");

        // With no id no request is made and data stays null, so the photo tap later does nothing.
        if (!TextUtils.isEmpty(hospital_id)) {
            Log.d("VerifyTerIng", "hospital_id:" + hospital_id);
            getData();
        }
        inintListener();
    }

    /**
     * Posts user_id, api_token and hospital_id to certDetail; the reply arrives in onSucceed,
     * which runs setData only for status "200" with a non-null data part.
     */
    private void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/hospital/seller/certDetail", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("hospital_id", hospital_id);

            // onFailed is empty, so a network failure leaves the screen unfilled and shows no
            // message.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院详情", response.get().toString());
                    // Parsed before the status check so the else branch can toast the server's
                    // message from it.
                    data = JSON.parseObject(response.get().toString(), ReviewDetailsBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院详情", data.toString());
                        // A "200" reply with no data object leaves every view as it was.
                        if (data.getData() != null) {
                            setData();
                            Log.d("VerifyTerIng", "UserID:" + userId + "转：" + data.getData().getHospital_id());
                        }

                    } else {
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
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

    /**
     * Hides the comment box and both buttons first, then shows them only for cer_status "1"; for
     * example, status "2" leaves all three hidden, so only a record in status "1" can be reviewed
     * here.
     */
    private void setData() {
        cerComment.setVisibility(View.GONE);
        yesReview.setVisibility(View.GONE);
        noReview.setVisibility(View.GONE);
        if ("1".equals(data.getData().getCer_status())) {
            cerComment.setVisibility(View.VISIBLE);
            yesReview.setVisibility(View.VISIBLE);
            noReview.setVisibility(View.VISIBLE);
        }
        // Glide loads the image URL into the photo and shows defaultphoto when the load fails.
        Glide.with(mContext)
                .load(data.getData().getImage())
                .error(R.drawable.defaultphoto).into(dPhoto);

        tvName.setText(data.getData().getName());
        tvAddress.setText(data.getData().getAddress());
        tvMobile.setText(data.getData().getPhone());
        salerName.setText(data.getData().getSeller());
    }

    /**
     * Makes this activity the click handler for back, both review buttons and the photo; must run
     * after inject, since the fields are null before it.
     */
    public void inintListener() {
        goBack.setOnClickListener(this);
        noReview.setOnClickListener(this);
        yesReview.setOnClickListener(this);
        dPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; the review buttons only open a confirm dialog, and no request is sent
        // until its positive button is pressed.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.yes_review:
                showWindow();
                break;
            case R.id.no_review:
                showWindowNo();
                break;
            case R.id.d_terminal_photo:
                // data is null until the detail request succeeds, so tapping the photo earlier
                // does nothing.
                if (data == null || data.getData() == null) {
                    break;
                }
                Intent intent = new Intent(mContext, BigImageActivity.class);
                // BigImageActivity receives the same image URL shown here, under the key "imgUrl".
                intent.putExtra("imgUrl", data.getData().getImage());
                startActivity(intent);
                break;
        }
    }

    /**
     * The neutral button only dismisses; the positive button is the sole path to
     * approveHospitalNo.
     */
    public void showWindowNo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("审核诊所")
                .setMessage("不通过审核？")
                .setNeutralButton("取消审核", null)
                .setPositiveButton("审核不通过", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        approveHospitalNo();
                    }
                }).create();
        builder.show();
    }

    public void showWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("审核诊所").setMessage("是否通过审核？").setNeutralButton("取消审核", null).setPositiveButton("审核通过", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                approveHospital();
            }
        }).create();
        builder.show();
    }

    /**
     * 审核不通过接口
     */

    public void approveHospitalNo() {
        // cer_status "2" marks rejection; the comment is sent exactly as typed, an empty string
        // included.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/hospital/seller/cert", RequestMethod.POST);

        request.add("user_id", SPUtil.getBase(mContext).getUser_id());
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("hospital_id", hospital_id);
        request.add("cer_status", "2");
        request.add("cer_comment", cerComment.getText().toString());

        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("终端医院详情22", response.get().toString());
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                data = JSON.parseObject(response.get().toString(), ReviewDetailsBean.class);
                // On "200" the server message is shown and the screen closes; otherwise the
                // message is shown and the screen stays open for another try.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.i("终端医院详情22", data.toString());
                    Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    /**
     * 审核通过接口
     */

    public void approveHospital() {
        // Same request as approveHospitalNo except cer_status "0" and a true last flag passed to
        // CallServer.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/hospital/seller/cert", RequestMethod.POST);

        request.add("user_id", SPUtil.getBase(mContext).getUser_id());
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("hospital_id", hospital_id);
        request.add("cer_status", "0");
        request.add("cer_comment", cerComment.getText().toString());

        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("终端医院详情22", response.get().toString());
                data = JSON.parseObject(response.get().toString(), ReviewDetailsBean.class);
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.i("终端医院详情22", data.toString());
                    // finish only marks the activity to close, so the toast after it still runs,
                    // here taking its message from commenJson.
                    finish();
                    Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }
}
