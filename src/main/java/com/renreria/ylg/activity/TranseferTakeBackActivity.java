/*
 * Shows a hospital's current sellers, lets the user pick new sellers in TakeBackSallerActivity,
 * and posts a transfer of the hospital to them. onCreate reads a HospticalDetailBean from the
 * "HOSPITAL" extra, fills the current-seller list and header, and fetches sellers from the server.
 * The first transfer tap opens the picker with request code 1002. A result of 1314 loads the
 * chosen sellers from SPUtil under "CHANGLIANG" and sets isRennew, so the next tap asks for
 * confirmation and calls transfer. A successful transfer broadcasts a refresh, posts an EventBus
 * event and finishes with RESULT_OK.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.RennewSalerAdapter;
import com.renreria.ylg.adapter.new_adapter.AssignTerminal;
import com.renreria.ylg.adapter.new_adapter.RennowSalerAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.TranserBackBean;
import com.renreria.ylg.bean.XiashuBean;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.MessageEvent;
import com.renreria.ylg.terminal.bean.HospticalDetailBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.WheelPickerViewUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TranseferTakeBackActivity extends FragmentActivity implements View.OnClickListener, RennowSalerAdapter.getWindowBack, RennewSalerAdapter.getWindowBack {

    /**
     * Read from the intent in onCreate; inintView, getsellers, the click handler and transfer all
     * dereference hosp.getData().
     */
    private HospticalDetailBean hosp;
    private String address;
    private String name;
    private XiashuBean xiashubean;
    private String userId;
    ChooseSubmitBean chooseSubmitBean;
    @InjectView(R.id.iv_goback)
    ImageView mIvBack;
    @InjectView(R.id.transfer_saler)
    ImageView salers;
    @InjectView(R.id.sales_name1)
    TextView mSalerName;
    @InjectView(R.id.hospital_name)
    TextView mHosName;
    @InjectView(R.id.hospital_addres)
    TextView mAddres;
    @InjectView(R.id.sales_name2)
    TextView msales_name2;
    @InjectView(R.id.cheak_sales)
    View mCheakSaler;
    @InjectView(R.id.transfer)
    Button mTransfer;
    @InjectView(R.id.hosp_name)
    TextView hospName;
    @InjectView(R.id.iv_icon)
    CircleImageView hospImage;
    @InjectView(R.id.hosp_addres)
    TextView hospAddres;
    @InjectView(R.id.sales_now)
    ListView salesNowList;
    @InjectView(R.id.sales_new)
    ListView salesNewList;
    @InjectView(R.id.new_salerstext)
    View newSalersText;
    @InjectView(R.id.edit_saler)
    View editSaler;
    /**
     * Sellers chosen in the picker, loaded in onActivityResult. The confirm dialog joins their
     * names, and transfer sends each of their ids.
     */
    List<AssignTerminal.DataBean.SellersBean> list;
    Context mContext;
    private String hospitalName;
    private XiashuBean.DataBean.SellersBean dabean;
    private ArrayList<XiashuBean.DataBean.SellersBean> xiashuList = new ArrayList<>();
    private ArrayList<String> xiashu = new ArrayList<>();
    private PopupWindow mPopWindow;
    private TranserBackBean data;
    private String leadUserId;
    private ChooseSubmitSheBean shenpi;
    /**
     * Stays false until a picker result arrives; it decides whether the transfer button opens the
     * picker or asks for confirmation.
     */
    private boolean isRennew =false;
    private LayoutInflater inflater;
    private String hosId;
    /**
     * Set only by getsellers, and only when the server status is "200".
     */
    private AssignTerminal assignTerminal;
    private String salerName;
    private String salerId;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题栏
        NoTitleActivityUtil.titleNobackground(getWindow(),this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_transefer_take_back);
        ButterKnife.inject(this);
        mContext = this;
        App.addActivity(this);
        hosp = (HospticalDetailBean) getIntent().getSerializableExtra("HOSPITAL");
        // The null check guards only the adapter; getsellers and inintView below read hosp without
        // one.
        if (hosp != null) {

            // Passing this gives the adapter the activity as its getWindowBack callback.
            salesNowList.setAdapter(new RennowSalerAdapter(mContext, hosp.getData().getSeller(),this));
        }
       // The new-seller label stays hidden until onActivityResult makes it visible.
       newSalersText.setVisibility(View.GONE);
        inflater = LayoutInflater.from(this);

        getsellers();
        inintView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.addActivity in onCreate, so the app-level list drops this screen once it
        // is destroyed.
        App.removeActivity(this);
    }



    /**
     * Fills the header from hosp. For sellers A and B, the loop builds "A,B," and the substring
     * cuts it to "A,B". With a null or empty seller list, a fixed placeholder text is shown
     * instead. Glide shows default_icon if the hospital image fails to load.
     */
    public void inintView() {
        String sales_name = "";
        if (hosp.getData().getSeller() != null && hosp.getData().getSeller().size() > 0) {

            for (int i = 0; i < hosp.getData().getSeller().size(); i++) {
                sales_name = sales_name + hosp.getData().getSeller().get(i).getName() + ",";
            }
            // The loop has run at least once here, so there is always a trailing comma to cut.
            sales_name = sales_name.substring(0, sales_name.length() - 1);
        } else {
            sales_name = "暂无销售";
        }
        mSalerName.setText(sales_name);
        hospName.setText(hosp.getData().getName());
        hospAddres.setText(hosp.getData().getAddress());

        Glide.with(mContext).load(hosp.getData().getImage()).error(R.mipmap.default_icon).into(hospImage);
    }

    @Override
    @OnClick({R.id.cheak_sales, R.id.transfer, R.id.iv_goback, R.id.transfer_saler, R.id.edit_saler
    })
    public void onClick(View v) {
        // One switch serves all the ids bound for clicks; ids without a case leave the screen
        // unchanged.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;

            case R.id.transfer_saler://点击查看销售
                // Re-runs the same server query as onCreate, replacing assignTerminal on success.
                getsellers();

                break;
            case R.id.edit_saler:
                // Same extras and request code as the first transfer tap, so this also lets the
                // user re-pick sellers after a selection exists.
                Intent intent = new Intent(mContext, TakeBackSallerActivity.class);
                intent.putExtra("choose_submit_bean", 1000);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("hospId",""+hosp.getData().getId());
                startActivityForResult(intent, 1002);

                break;

            case R.id.transfer:

                // isRennew does not change between the two checks, so exactly one of the two
                // branches runs per tap.
                if(!isRennew){
                    Intent intents = new Intent(mContext, TakeBackSallerActivity.class);
                    intents.putExtra("choose_submit_bean", 1000);
                    intents.putExtra("title", getString(R.string.choose_reviewer));
                    intents.putExtra("choose_count", 10001);
                    intents.putExtra("hospId",""+hosp.getData().getId());
                    startActivityForResult(intents, 1002);
                }
                if (isRennew) {
                    String salerNames="";
                    // Confirmation needs at least one chosen seller; an empty or null list
                    // produces a long toast that asks the user to pick sellers.
                    if(list!=null && list.size()>0){
                        for(int i=0;i<list.size();i++){
                            salerNames+=list.get(i).getSeller_name()+",";
                        }
                        salerNames=salerNames.substring(0,salerNames.length()-1);

                        // The neutral button just closes the dialog and the negative button calls
                        // transfer. setCancelable(false) blocks dismissal by Back or by touching
                        // outside the dialog.
                        new android.support.v7.app.AlertDialog.Builder(this)
                                .setTitle("是否转让诊所")
                                .setMessage("   是否把  "+hosp.getData().getName()+" 转让给销售  "+ salerNames)
                                .setNeutralButton("取消", null)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        transfer();

                                    }
                                }).setCancelable(false).create().show();

                    }else {
                        Toast.makeText(TranseferTakeBackActivity.this,"请选择销售人员",Toast.LENGTH_LONG).show();
                    }




            }
                break;

        }
    }
    /**
     * POSTs user_id, api_token and hospital_id, plus one "sellers[]" entry per chosen seller. For
     * example, two sellers add the key twice with their two ids. Exceptions raised while building
     * or queuing the request are only printed.
     */
    public void  transfer(){
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-service.example/v1/hospital/seller/transfer",
                    RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            request.add("hospital_id", hosp.getData().getId());

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    request.add("sellers[]", list.get(i).getSeller_id());
                    Log.d("trace", "sellers" + list.get(i).getSeller_id());
                }
            }

            // 添加到请求队列.

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("转让医院详情2", response.toString());

                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // getErrorSimple gives the status compared with "200"; any other value shows
                    // the message parsed into CommenJson.
                    String error = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(error)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TranseferTakeBackActivity.this).setTitle("转移结果：").setMessage("  转让成功").setCancelable(false).setNegativeButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                // The same refresh intent goes out both through
                                // LocalBroadcastManager and as a global broadcast, and EventBus
                                // gets "refresh_ter". The activity then finishes with RESULT_OK
                                // for its caller.
                                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                                intent.putExtra("data", "refresh");
                                LocalBroadcastManager.getInstance(TranseferTakeBackActivity.this).sendBroadcast(intent);
                                sendBroadcast(intent);
                                EventBus.getDefault().post(new MessageEvent("refresh_ter"));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });
                        builder.create();
                        builder.show();

                    } else {
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_LONG).show();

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


    /**
     * POSTs api_token, hospital_id and user_id. On status "200" the whole body is parsed into
     * assignTerminal; otherwise the server message is shown in a short toast. The CommenJson parse
     * runs outside the try, so only errors after it are caught and printed.
     */
    private void getsellers() {

        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic-service.example/v1/hospital/seller/getSeller",
                RequestMethod.POST);

        request.add("api_token", SPUtil.getBase(mContext).getApi_token());
        request.add("hospital_id", hosp.getData().getId());
        request.add("user_id", SPUtil.getUserId(mContext));
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    String s = response.get().toString();
                    String error = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(error)) {
                        assignTerminal = JSON.parseObject(s, AssignTerminal.class);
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



    /**
     * Opens a bottom wheel listing the xiashu strings. The chosen position indexes xiashuList, so
     * both lists must hold the same sellers in the same order. The pick fills msales_name2, userId
     * and name.
     */
    private void setBottomPickerView() {
        WheelPickerViewUtil.alertBottomWheelOption(mContext, xiashu, new WheelPickerViewUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {
                dabean = xiashuList.get(postion);
                msales_name2.setText(dabean.getSeller_name());
                userId = "" + dabean.getSeller_id();
                name = msales_name2.getText().toString();
            }
        });
    }

    /**
     * Reacts only to request 1002 returning result 1314; any other result leaves list, the button
     * text and isRennew unchanged. It then shows the new-seller label and list, relabels the
     * transfer button, and sets isRennew so the next tap confirms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1002 && resultCode == 1314) {
            list = (List<AssignTerminal.DataBean.SellersBean>) SPUtil.getBean(mContext, "CHANGLIANG");
            Log.d("trace","red"+list.toString());
            newSalersText.setVisibility(View.VISIBLE);
            salesNewList.setAdapter(new RennewSalerAdapter(mContext,list,this));
            mTransfer.setText("确定重新分配诊所");
            isRennew=true;
        }

    }

        // 设置屏幕透明度
        // 0.0-1.0
        public void backgroundAlpha ( float bgAlpha){ //bgAlpha屏幕透明度0.0-1.0 1表示完全不透明
            // Changes the alpha of this activity's window: 0.0 is fully transparent and 1.0 fully
            // opaque.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = bgAlpha;
            getWindow().setAttributes(lp);

        }

    /**
     * Callback from the seller adapters: "2" dims the window to 0.5, and any other value, null
     * included, restores it to 1.
     */
    @Override
    public void setBackAlf(String i) {
        if ("2".equals(i)){
            backgroundAlpha(0.5f);
        }else {
            backgroundAlpha(1f);
        }
    }
}
