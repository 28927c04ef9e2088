package com.renreria.ylg.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signature editor. The me tab opens it from the avatar, with extra "url" = the current head
 * image when there is one; the basic info screen opens it with extra "signature" = the current
 * text. Done sends the text to account/updateSignature and closes the screen on success.
 * A head image editor hosted here (fragment.bengkui.MainFragment) is a fragmentTransfer and reports
 * a picked picture through setSave(true).
 */
public class EditSignatureActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * What this screen tells a hosted fragment.
     */
    public interface fragmentTransfer {
        void isChoose(boolean choose);
    }

    private Context mContext;
    private ImageView ivHead;
    private EditText etSignature;
    /**
     * True once a hosted head image editor holds a picked picture.
     */
    private boolean save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        mContext = this;
        ivHead = findViewById(R.id.iv_head);
        etSignature = findViewById(R.id.et_signature);
        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).error(R.mipmap.default_icon).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_icon);
        }
        String signature = getIntent().getStringExtra("signature");
        if (signature != null) {
            etSignature.setText(signature);
            etSignature.setSelection(signature.length());
        }
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_done:
                updateSignature(etSignature.getText().toString().trim());
                break;
        }
    }

    private void updateSignature(String signature) {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("user_id", SPUtil.getUserId(mContext));
            requestJson.put("signature", signature);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(requestJson, NoHttpUtil.SIGNATURE);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("设置签名", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
