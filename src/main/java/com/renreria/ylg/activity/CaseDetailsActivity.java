/*
 * Shows one medical record in a portrait screen. onCreate reads a record id and a doctor id from
 * the launching intent, binds the views, and posts both ids with the stored user id and api token.
 * The JSON reply is parsed into CaseDetailsBean, and its data object is kept in dataBean, which
 * setCaseInfo, the review dialog, getcaseinfo and the image task all read or change. Reply code
 * 200 fills the views and, when the record's status is "2", also shows a dialog with the
 * reviewer's remark. Any other code only shows a toast.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.CaseDetailsBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 病例详情
 */

public class CaseDetailsActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_go_back)
    ImageView ivGoBack;
    @InjectView(R.id.tv_name_a)
    TextView tvNameA;
    @InjectView(R.id.iv_xingbie)
    ImageView ivXingbie;
    @InjectView(R.id.tv_age)
    TextView tvAge;
    @InjectView(R.id.tv_photo_a)
    TextView tvPhotoA;
    @InjectView(R.id.tv_weixin_a)
    TextView tvWeixinA;
    @InjectView(R.id.lla)
    LinearLayout lla;
    @InjectView(R.id.ima)
    ImageView ima;
    @InjectView(R.id.tv_address_a)
    TextView tvAddressA;
    @InjectView(R.id.tv_pre_medication)
    TextView tvPreMedication;
    @InjectView(R.id.tv_history)
    TextView tvHistory;
    @InjectView(R.id.tv_treatment)
    TextView tvTreatment;
    @InjectView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @InjectView(R.id.tv_improvement)
    TextView tvImprovement;
    @InjectView(R.id.tv_contact_name)
    TextView tvContactName;
    @InjectView(R.id.contact_relationship)
    TextView contactRelationship;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_chufang)
    TextView tvChufang;
    @InjectView(R.id.im_zhaopian)
    ImageView imZhaopian;
    /**
     * Set once in onCreate. The request, Glide loads and dialogs use this activity as their
     * context.
     */
    private Context mContext;
    /**
     * Read from the "case_info" extra and sent as record_id. A missing extra leaves it null.
     */
    private String record_id;
    private String doctor_id;
    /**
     * Stays null until a reply has been parsed, so every method that reads its fields depends on
     * getrequestData having succeeded first.
     */
    private CaseDetailsBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        // Fixes the screen to portrait, so turning the device does not recreate the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_case_details);
        // Must follow setContentView, because the injector looks up the views in the layout that
        // call installs.
        ButterKnife.inject(this);
        mContext = this;
        Intent intent = getIntent();
        record_id = intent.getStringExtra("case_info");
        // The doctor id comes from the "case_info1" extra. The ids are read before getrequestData,
        // because the request sends them.
        doctor_id = intent.getStringExtra("case_info1");
        getrequestData();
    }

    private void getrequestData() {
        Request<JSONObject> mRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/medicalRecord/details", RequestMethod.POST);
        mRequest.add("doctor_id", doctor_id)
                .add("user_id", SPUtil.getBase(mContext).getUser_id())
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("record_id", record_id);
        Log.d("devtag", doctor_id + ",doctorId,");
        // The reply arrives through HttpListener. onFailed has an empty body, so a failed request
        // leaves the views as laid out.
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    // This parse is kept only for getMessage, which the final else branch shows as
                    // the toast text.
                    CommenJson json =  JSON.parseObject(response.get().toString(), CommenJson.class);
                    String result = response.get().toString();
                    Log.i("result111111:", String.valueOf(result.length()));
                    // The same JSON text is parsed a second time into the full bean. Any exception
                    // from either parse, or from the code below, is caught and printed, and the
                    // views stay unchanged.
                    CaseDetailsBean caseDetailsBean = JSON.parseObject(result, CaseDetailsBean.class);
                    dataBean = caseDetailsBean.data;
                    Log.i("response列表", String.valueOf(caseDetailsBean.code));
                    // Only code 200 fills the views; any other code shows a message and
                    // leaves the views as laid out.
                    if (caseDetailsBean.code == 200) {
                        if (caseDetailsBean != null) {
                            // The views are filled first, so the review dialog for status "2"
                            // appears over a screen that is already complete.
                            setCaseInfo();
                            if(dataBean.status.equals("2")){
                                AlertDialogClinicGoback();
                            }
                        }
                    } else if (caseDetailsBean.code == 1001) {
                        // Code 1001 gets a fixed toast, and dataBean still holds whatever data the
                        // reply carried.
                        Toast.makeText(mContext, "未登陆账号不为医生", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    @OnClick(R.id.iv_go_back)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_go_back) {
            finish();
        }
    }

    /**
     * Reverses setCaseInfo by copying each view's trimmed text back into dataBean with the same
     * pairing: tvTreatment goes to others and tvChufang goes to treatment. It then reloads the
     * three images. dataBean must already be set.
     */
    public void getcaseinfo() {
        dataBean.name = tvNameA.getText().toString().trim();
        dataBean.age = tvAge.getText().toString().trim();
        dataBean.phone = tvPhotoA.getText().toString().trim();
        dataBean.wechat = tvWeixinA.getText().toString().trim();
        dataBean.address = tvAddressA.getText().toString().trim();
        dataBean.pre_medication = tvPreMedication.getText().toString().trim();
        dataBean.history = tvHistory.getText().toString().trim();
        dataBean.others = tvTreatment.getText().toString().trim();
        dataBean.diagnosis = tvDiagnosis.getText().toString().trim();
        dataBean.treatment = tvChufang.getText().toString().trim();
        dataBean.improvement = tvImprovement.getText().toString().trim();
        dataBean.contact_name = tvContactName.getText().toString().trim();
        dataBean.contact_relationship = contactRelationship.getText().toString().trim();
        dataBean.contact_phone = tvPhone.getText().toString().trim();
        dataBean.good = tvCode.getText().toString().trim();
        Glide.with(mContext).load(dataBean.photo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imZhaopian);
        // The status value selects the badge. "0" shows shenghezhong, "1" shows tongguo, and any
        // other value, for example "2", shows weitongguo.
        Glide.with(mContext).load(dataBean.status.equals("0") ? R.mipmap.shenghezhong : dataBean.status.equals("1") ? R.mipmap.tongguo : R.mipmap.weitongguo).into(ima);
        Glide.with(mContext).load(dataBean.sex.equals("1") ? R.mipmap.nan : R.mipmap.nv).into(ivXingbie);
    }

    private void AlertDialogClinicGoback() {
        AlertDialog.Builder Dialog = new AlertDialog.Builder(mContext);
        // The dialog cannot be cancelled, so the confirm button is the only way to close it.
        Dialog.setCancelable(false);
        Dialog.setTitle("请联系医生,该病例审核失败:");
        // If the remark is empty after trimming, for example "  ", the fixed fallback text is
        // shown instead.
        Dialog.setMessage(dataBean.remark.toString().trim().equals("")?"信息有误,请联系客服":dataBean.remark.toString().trim());
        Dialog.setNegativeButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog.show();
    }

    private void setCaseInfo() {
        // The photo URL is drawn as a circle. If the load fails, paizhao is shown in its place.
        Glide.with(mContext).load(dataBean.photo).error(R.mipmap.paizhao).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imZhaopian);

        Glide.with(mContext).load(dataBean.status.equals("0") ? R.mipmap.shenghezhong : dataBean.status.equals("1") ? R.mipmap.tongguo : R.mipmap.weitongguo).into(ima);
        // A sex value of "1" shows the nan icon. Every other value, including "2", shows nv.
        Glide.with(mContext).load(dataBean.sex.equals("1") ? R.mipmap.nan : R.mipmap.nv).into(ivXingbie);
        tvNameA.setText(dataBean.name);
        tvAge.setText(dataBean.age);
        tvPhotoA.setText(dataBean.phone);
        tvAddressA.setText(dataBean.address);
        tvWeixinA.setText(dataBean.wechat);
        tvPreMedication.setText(dataBean.pre_medication);
        tvHistory.setText(dataBean.history);
        tvTreatment.setText(dataBean.others);
        tvDiagnosis.setText(dataBean.diagnosis);
        tvChufang.setText(dataBean.treatment);
        tvImprovement.setText(dataBean.improvement);
        tvContactName.setText(dataBean.contact_name);
        contactRelationship.setText(dataBean.contact_relationship);
        tvPhone.setText(dataBean.contact_phone);
        tvCode.setText(dataBean.good);
    }

    /**
     * Downloads each given URL to Glide's disk cache on a background thread, then writes the file
     * paths of the first three results back into dataBean on the main thread.
     */
    private class getImageCacheAsyncTask extends AsyncTask<String, Void, List<File>> {
        List<ImageView> viewList = new ArrayList<ImageView>();
        private final Context context;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected List<File> doInBackground(String... params) {
            try {
                List<File> cacheFile = new ArrayList<>();
                for (int i = 0; i < params.length; i++) {
                    Glide.with(context).load(params[i]).diskCacheStrategy(DiskCacheStrategy.ALL);
                    File file = Glide.with(context).load(params[i]).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    cacheFile.add(file);
                }
                return cacheFile;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<File> cacheFile) {
            // A null result means some download failed, so dataBean keeps its earlier values.
            if (cacheFile == null) {
                return;
            }
            // The result list is indexed 0 to 2, so execute must receive at least three URLs, in
            // the order photo, card front, card back. With fewer, get throws
            // IndexOutOfBoundsException.
            dataBean.photo = cacheFile.get(0).getPath();
            dataBean.card_img_front = cacheFile.get(1).getPath();
            dataBean.card_img_back = cacheFile.get(2).getPath();
            for (int i = 0; i < cacheFile.size(); i++) {
                Log.e("path", cacheFile.get(i).getPath());
            }
        }
    }
}
