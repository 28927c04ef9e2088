/*
 * Shows a doctor's header and a priced goods list fetched from a seller price endpoint, and opens
 * an edit popup for one item. onCreate takes the doctor ID from the intent extra "DOCTORID",
 * attaches an adapter over an empty list, then posts user_id, api_token and doctor_id. A reply
 * coded "200" is parsed with fastjson into editPrice, which fills the header and replaces the
 * adapter's data. The adapter's callback then opens singUpSucceedDialog1 for the tapped position.
 * The popup reads its values from editPrice, so it depends on a successful load.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.EditPriceAdapter;
import com.renreria.ylg.adapter.MedicineOrderDetailChangAdapter;
import com.renreria.ylg.bean.nwbean.EditPriceBean;
import com.renreria.ylg.bean.nwbean.PriceBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.view.UiUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EditPriceActivity extends AppCompatActivity{
    private Context mContext;
    @InjectView(R.id.transfer_library)
    TextView doctorName;
    @InjectView(R.id.saler_phone)
    TextView doctorPalce;
    @InjectView(R.id.user_headimg)
    ImageView doctorHead;
    @InjectView(R.id.sub_edit)
    TextView subEdit;
    @InjectView(R.id.edit_lists)
    ListView editList;
    private EditPriceAdapter adapter;
    private EditPriceBean editPrice;
    /**
     * Starting backing list for the adapter; after a load, the adapter gets the parsed goods list
     * through setDataList.
     */
    private List<EditPriceBean.DataBean.GoodsBean> editPriceList = new ArrayList<>();
    private TextView yaopinming;
    private TextView zuidijia;
    private EditText xiugaijia;
    private TextView queding;
    private TextView quxiao;
    List<PriceBean.DataBean.GoodsBean> goodsBean;
    /**
     * Holds the trimmed text of the price input, read when the popup opens and again when confirm
     * is pressed.
     */
    private String xiugai;
    private String doctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_price);
        ButterKnife.inject(this);
        mContext = this;
        //医生ID
        doctorId = getIntent().getStringExtra("DOCTORID");
        //初始化列表
        initList();
        //请求数据
        getrequesteData();

    }

    /**
     * The adapter must exist before getrequesteData runs, because the success callback calls
     * setDataList and setsingUpSucceedDialog on it.
     */
    public void initList() {
        adapter = new EditPriceAdapter(mContext, editPriceList);
        editList.setAdapter(adapter);
    }

    //网络请求
    public void getrequesteData() {
        try {
            // A plain JSON-object POST with form fields taken from the stored base session
            // (user_id, api_token), not an encrypted body like the profile screens.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.example/v1/userPrice/seller/get", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id()).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("doctor_id", doctorId);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("最低价", response.get().toString());
                        // This endpoint signals success with "200", read through getErrorSimple,
                        // not with "0".
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            //正常返回数据
                            editPrice = JSON.parseObject(response.get().toString(), EditPriceBean.class);
                            //设置头
                            setHead();
                            for (EditPriceBean.DataBean.GoodsBean priceBean : editPrice.getData().getGoods()) {
                                String goods_price = priceBean.getGoods_price();
                                String goods_id = priceBean.getGoods_id();
                            }
                            if (editPrice.getData() != null) {
                                adapter.setDataList(editPrice.getData().getGoods());
                                // The adapter calls back with a list position. pos indexes
                                // editPrice's goods list, which is the same list passed to
                                // setDataList, so the popup shows the tapped row.
                                adapter.setsingUpSucceedDialog(new MedicineOrderDetailChangAdapter.singUpSucceedDialog() {
                                    @Override
                                    public void singUpSucceedDialog(int pos) {
                                        singUpSucceedDialog1(pos);
                                    }
                                });
                            }

                        } else {
                            // Codes other than "200" only show the decoded message; the list keeps
                            // its previous data.
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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


    //头布局
    public void setHead() {
        // Fills the header from editPrice's data. Glide crops the head image to a circle and shows
        // img_head if loading fails.
        doctorName.setText(editPrice.getData().getDoctor_name());
        doctorPalce.setText(editPrice.getData().getDoctor_hospital());
        Glide.with(mContext).load(editPrice.getData().getDoctor_head_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.img_head).into(doctorHead);
    }

    /**
     * Builds a full-screen PopupWindow from chang_pay_dialog for the goods item at pos. It shows
     * the item name, a minimum-price line such as "(不得低于12.5元)" for goods_price "12.5", and a hint
     * with goods_user_price. The popup is focusable so the EditText can take input, and outside
     * touches do not close it, leaving confirm and cancel as the buttons that dismiss it.
     */
    private void singUpSucceedDialog1(int pos) {
        final PopupWindow pop = new PopupWindow(mContext);
        View view = UiUtils.inflate(mContext, R.layout.chang_pay_dialog);
        yaopinming = (TextView) view.findViewById(R.id.tv_yaopinming);
        zuidijia = (TextView) view.findViewById(R.id.tv_zuidijia);
        xiugaijia = (EditText) view.findViewById(R.id.ed_xiugaijia);
        //返回
        quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        //提交
        queding = (TextView) view.findViewById(R.id.tv_queding);

//设置药品名

        yaopinming.setText(editPrice.getData().getGoods().get(pos).getGoods_name().toString().trim());
//设置最低价格
        zuidijia.setText("(不得低于" + editPrice.getData().getGoods().get(pos).getGoods_price().toString().trim() + "元)");
//设置原价
        xiugai = xiugaijia.getText().toString().trim();
        // The hint shows the current user price while the field stays empty, for example "原价: 20
        // 元" when goods_user_price is 20.
        xiugaijia.setHint("原价: " + editPrice.getData().getGoods().get(pos).getGoods_user_price() + " 元");
        TextUtil.setPricePoint(xiugaijia);
        //弹窗
        pop.setContentView(view);
        // Matching the parent in both directions makes the translucent background cover the whole
        // screen behind the dialog.
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //获取焦点
        pop.setFocusable(true);
        //设置触摸
        pop.setTouchable(true);
        //再外点击不消失
        pop.setOutsideTouchable(false);
        //设置背景
        pop.setBackgroundDrawable(new ColorDrawable(0x99000000));
        View rootview = UiUtils.inflate(mContext, R.layout.activity_changpay);
        pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        // Confirm re-reads the input into xiugai and then dismisses the popup; an exception from
        // dismiss is only printed.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiugai = xiugaijia.getText().toString().trim();

                try {
                    pop.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //取消
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without reading the input.
                pop.dismiss();
            }
        });

    }
}
