/*
 * Stock-transfer screen: onCreate inflates the layout, binds views, hides noBack and registers the
 * activity as the transfer view's click listener. A tap on that view runs getsellers, which POSTs
 * the user id, token and a fixed type to the server. The reply is parsed into JsonBeanSimple and
 * nothing else is done with it.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

public class TransferStockActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.no_back)
    View noBack;
    @InjectView(R.id.user_headimg)
    ImageView userHead;
    @InjectView(R.id.transfer_stork)
    View transfer;
    @InjectView(R.id.saler_phone)
    TextView salerPhone;
    @InjectView(R.id.transfer_library)
    TextView transferName;



    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_stock);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow setContentView, so the bound ids exist in the inflated layout.
        ButterKnife.inject(this);
        mContext=this;
        noBack.setVisibility(View.GONE);
        // The only click wiring on this screen, since the view injector attaches no listeners.
        transfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only transfer_stork is handled; clicks from any other view fall through the switch.
        switch (v.getId()){
            case  R.id.transfer_stork:
                getsellers();
                break;
        }
    }

    /**
     * Sends user_id, api_token and type "transfer". onSucceed only parses the body into
     * JsonBeanSimple, and onFailed is empty, so neither outcome changes the screen.
     */
    private void getsellers() {

        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-service.example/v1/stock/seller/getSeller",
                RequestMethod.POST);

        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("type", "transfer");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                JsonBeanSimple json = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

        }, false, false);
    }

}
