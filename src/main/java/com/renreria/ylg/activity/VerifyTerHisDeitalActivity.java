/*
 * Shows one hospital entry with its photo, name, address, phone and salesperson, loaded from the
 * server for the hospital_id extra. onCreate starts getData only when that extra is non-empty. The
 * parsed response is kept in the data field; setData copies it into the views, and onClick reads
 * the same field to open the photo full-size.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.TerminalHistoryBean;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class VerifyTerHisDeitalActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.d_terminal_name)
    TextView tvName;
    @InjectView(R.id.d_terminal_addres)
    TextView tvAddress;
    @InjectView(R.id.d_terminal_phone)
    TextView tvMobile;
    @InjectView(R.id.d_terminal_photo)
    ImageView dPhoto;
    @InjectView(R.id.cer_comment)
    TextView cerComment;
    @InjectView(R.id.d_terminal_salesman)
    TextView salesName;
    private Context mContext;

    private String hospital_id;
    private String userId,salersId,salersName;
    /**
     * Null until a response arrives. It is assigned from every successful HTTP response whatever
     * its code, and is read by setData and the photo click.
     */
    private TerminalHistoryBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verify_ter_his_deital);
        ButterKnife.inject(this);

        mContext = this;
        hospital_id = getIntent().getStringExtra("hospital_id");
        Log.d("devlog", "Hospitcal:" + hospital_id);
        // Without an id no request is made and the views keep their layout defaults, but the click
        // listeners below are still attached.
        if (!TextUtils.isEmpty(hospital_id)) {
            getData();
        }
        goBack.setOnClickListener(this);
        dPhoto.setOnClickListener(this);
    }

    /**
     * Sends the saved user_id and api_token together with hospital_id. The try covers building and
     * queueing the request, for example a null session object returned by SPUtil.getBase.
     */
    private void getData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.health-app.example/v1/hospital/seller/uploadDetail", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("hospital_id", hospital_id);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院详情", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), TerminalHistoryBean.class);
                    // Only code 200 fills the views. For any other code, the code itself becomes
                    // the toast text.
                    if ("200".equals(data.getCode())) {
                        Log.i("终端医院详情", data.toString());
                        if (data != null) {
                            setData();

                        }
                    } else {
                        Toast.makeText(mContext, data.getCode(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        // If the image cannot be loaded, defaultphoto is shown in its place.
        Glide.with(mContext)
                .load(data.getData().getImage())
                .error(R.drawable.defaultphoto)
                .into(dPhoto);
        tvName.setText(data.getData().getName());
        tvAddress.setText(data.getData().getAddress());
        // Concatenating with "" turns getPhone's value into a String, so a numeric phone is shown
        // as text instead of going to the resource-id overload of setText.
        tvMobile.setText("" + data.getData().getPhone());
        salesName.setText(data.getData().getSeller());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
            case R.id.d_terminal_photo:
                // Before any response has arrived there is no image to enlarge, so the tap is
                // ignored.
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(mContext, BigImageActivity.class);
                // BigImageActivity receives, under imgUrl, the same image value that setData
                // loaded.
                intent.putExtra("imgUrl",data.getData().getImage());
                startActivity(intent);
                break;
        }
    }
}
