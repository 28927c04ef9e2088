/*
 * Shows the sellers under the current sales manager for one hospital and lets the user pick some
 * before confirming. onCreate reads hospId from the intent, wires the back and confirm buttons,
 * then posts a request whose successful reply fills the list through ChooseSallerAdapter. The
 * adapter calls onSelect when an item is tapped. onSelect rebuilds terminalList from the sellers'
 * selected flags, updates the summary text and stores the list in SPUtil. Confirm finishes with
 * result code 1314 only when terminalList is non-empty, and the adapter's setBackAlf callback dims
 * or restores the window.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.AssignTerminal;
import com.renreria.ylg.adapter.new_adapter.ChooseSallerAdapter;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TakeBackSallerActivity extends AppCompatActivity implements View.OnClickListener, ChooseSallerAdapter.ChooseColleagueCallBack, ChooseSallerAdapter.getWindowBack {
    private Context mContext;
    @InjectView(R.id.goback_iv)
    ImageView goBack;
    @InjectView(R.id.choose_saller)
    ListView chooseSallerList;
    @InjectView(R.id.tv_choose_message)
    TextView tvMessage;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Null until the first onSelect, then rebuilt on each tap to hold copies of the selected
     * sellers.
     */
    List<AssignTerminal.DataBean.SellersBean> terminalList;//被选中的对象
    /**
     * Parsed server reply; onSelect reads sellers from it, so taps change nothing while it is
     * still null.
     */
    private AssignTerminal assignTerminal;
    private String hospId;
    private List<AssignTerminal.DataBean.SellersBean> list;
    private AssignTerminal.DataBean.SellersBean asTerminal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(),this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏模式
        setContentView(R.layout.activity_take_back_saller);
        mContext=this;
        // Must follow setContentView so the views exist to be bound, and must precede setListener,
        // which uses goBack and btnConfirm.
        ButterKnife.inject(this);
        // getStringExtra returns null when the caller passed no hospId.
        hospId = getIntent().getStringExtra("hospId");
        setListener();
        getSallerData();
    }
    public void setListener() {
        goBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }
    //获取该销售经理下的所有销售人员
    public void getSallerData() {
        String url = "https://api.clinic-app.example/v1/hospital/seller/getSeller";
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
        // The request carries the stored api token, the hospital id from the intent and the stored
        // user id.
        request.add("api_token", SPUtil.getBase(mContext).getApi_token()).add("hospital_id",hospId).add("user_id",SPUtil.getUserId(mContext));
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
               CommenJson mCommenJson= JSON.parseObject(response.get().toString(),CommenJson.class);
                try {
                    String responseJson = response.get().toString();
                    Log.i("获取该销售经理的下属:", responseJson);
                    assignTerminal = JSON.parseObject(responseJson, AssignTerminal.class);
                    Log.i("response列表", response.get().toString()+"UserId"+SPUtil.getUserId(mContext));
                    // Only code "200" installs the adapter. onSelect later reads isSelected on
                    // assignTerminal's sellers, so the adapter is expected to set that flag on the
                    // items it was given.
                    if ("200".equals(assignTerminal.getCode())) {
                        chooseSallerList.setAdapter(new ChooseSallerAdapter(assignTerminal.getData().getSellers(),mContext,TakeBackSallerActivity.this,TakeBackSallerActivity.this));
                        list=assignTerminal.getData().getSellers();
                    } else {
                        // Any other code shows the message parsed from the same reply into
                        // CommenJson.
                        Toast.makeText(mContext,mCommenJson.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or setting the adapter is only printed, so the
                    // list keeps its previous state.
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback_iv:
                finish();
                break;
            case R.id.btn_confirm://点击确定，已选择销售人员时返回结果并关闭页面
                Intent mIntent=new Intent();
                // A null list (nothing tapped yet) and an empty one both end in the same prompt to
                // choose a seller.
                if (terminalList!= null) {
                    if (terminalList.size()>0){
                        // Only the result code is set, with no data intent; the chosen sellers are
                        // left in SPUtil by onSelect.
                        setResult(1314);
                        finish();
                    }else {
                        Toast.makeText(mContext,"请选择销售人员",Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(mContext,"请选择销售人员",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onSelect(int position) {//得到点击的item的位置
        // Recreated on every tap, so the result always mirrors the current flags rather than
        // building up across taps.
        terminalList = new ArrayList<>(); //被选中的对象重新初始化创建新对象
        AssignTerminal   assignTerminal1;
        assignTerminal1=new AssignTerminal();
        if (assignTerminal != null) {
            List<AssignTerminal.DataBean.SellersBean> sellers = assignTerminal.getData().getSellers();
            // Each selected seller is copied field by field (id, head image, goods, name) into a
            // new bean, so terminalList does not hold the adapter's own items.
            for (int i = 0; i < sellers.size(); i++) {
                if (sellers.get(i).isSelected()) {
                    AssignTerminal.DataBean.SellersBean bean=new AssignTerminal.DataBean.SellersBean();
                    bean.setSeller_id(sellers.get(i).getSeller_id());
                    bean.setHead_img(sellers.get(i).getHead_img());
                    bean.setGoods(sellers.get(i).getGoods());
                    bean.setSeller_name(sellers.get(i).getSeller_name());
                    terminalList.add(bean);
                } else {
                    // The list starts empty on each call, so this only removes a copy added
                    // earlier in the same pass with a matching id. Walking backwards keeps the
                    // indices valid while removing.
                    for (int j = terminalList.size() - 1; j >= 0; j--) {
                        if (String.valueOf(terminalList.get(j).getSeller_id()).equals(sellers.get(i).getSeller_id())) {
                            terminalList.remove(j);
                        }
                    }
                }
            }
            Log.d("selectlog","返回ed"+terminalList.toString());
            Log.d("selectlog","返回+"+sellers.toString());
        }
        // Example: three selected gives a count message, one shows that seller's name, and none
        // clears the text.
        if (terminalList.size() > 1) {//拼接数据
            tvMessage.setText("已选择" + terminalList.size() + "位销售");
        } else if (terminalList.size() > 0) {
            tvMessage.setText(terminalList.get(0).getSeller_name());
        } else {
            tvMessage.setText("");
        }
        // Saved under the key CHANGLIANG, replacing the previous selection, then read straight
        // back.
        SPUtil.putBean(mContext, "CHANGLIANG", terminalList);
        List<AssignTerminal.DataBean.SellersBean>   assignTerminal2;
        assignTerminal2=(List<AssignTerminal.DataBean.SellersBean>)SPUtil.getBean(mContext, "CHANGLIANG");

    }
    @Override
    public void setBackAlf(String cc) {
        // The adapter passes "2" to dim the window to half opacity; any other value restores full
        // opacity.
        if ("2".equals(cc)){
            backgroundAlpha(0.5f);
        }else {
            backgroundAlpha(1f);
        }
    }
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha applies to the whole activity window and takes effect only once the params are
        // written back with setAttributes.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
