/*
 * Lets the user take back unused stock from one of their sellers. A click on transferView loads
 * the seller list in getsellers, and a bottom wheel picker chooses one seller into dabean.
 * setComeBack then loads that seller's goods into mData and the list. Plus and minus buttons in
 * each row change the goods_add count in mData through listener. The submit button asks for
 * confirmation before submit turns every non-zero count into goods[id] parameters and posts them.
 * Each request goes through CallServer with the stored user id and api_token, and its HttpListener
 * callback updates the shared fields and views.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.StorkBackAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.XiashuBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.StockBean;
import com.renreria.ylg.bean.nwbean.StorkBackBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.WheelPickerViewUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 库存回退多个库存回退
 */
public class StorkBackActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.transfer_view)
    View transferView;//库存回退
    @InjectView(R.id.transfer_library)
    TextView salerName;//下属销售经理姓名
    @InjectView(R.id.saler_phone)
    TextView salerPhone;//下属销售经理电话
    @InjectView(R.id.lv_comeback)
    ListView storkBack;//要回退的库存列表
    @InjectView(R.id.transfer_move)
    View transferHide;//隐藏的库存列表
    @InjectView(R.id.view_hide)
    View viewHide;//隐藏的view
    @InjectView(R.id.user_headimg)
    ImageView userHead;//下属销售经理头像
    @InjectView(R.id.bt_zhuanhuo)
    Button comeBack;//提交要回退的库存
    @InjectView(R.id.iv_goback)
    ImageView goBack;//退出


    /**
     * A new adapter is created in initListView each time a seller's goods load. onDestroy
     * unregisters sumObserver only when an adapter was made.
     */
    private StorkBackAdapter listAdapter;
    private Context mContext;
    /**
     * Replaced on each successful setComeBack. The adapter is given this object's goods list,
     * listener edits items fetched from it, and goods() reads it at submit.
     */
    StorkBackBean mData;//某个下属盒子数量详情
    /**
     * Scratch count shared by both button cases. Each click reloads it from the row's goods_add
     * before changing it.
     */
    private int num;
    AlertDialog alertDialog;
    /**
     * Filled by goods() just before each recover request, with keys of the form
     * "goods[<goods_id>]".
     */
    private Map<String, String> goodsParams;
    /**
     * Rebuilt from each successful seller-list response. The picker position indexes into it, so
     * it must stay in step with xiashu.
     */
    private ArrayList<XiashuBean.DataBean.SellersBean> xiashuList = new ArrayList<>();//(view下面的下属列表)
    /**
     * Also read in setBottomPickerView for the head image, using the same picker position as
     * xiashuList.
     */
    StockBean salers;//下属销售列表bean
    private XiashuBean.DataBean.SellersBean dabean;//选中的下属信息
    /**
     * Picker labels of the form "name-phone", one per entry of xiashuList and in the same order.
     */
    private ArrayList<String> xiashu = new ArrayList<>();
    // 动态view的点击事件监听
    protected View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view carries its row index in the goods list as an Integer tag. Clicks
            // without such a tag are ignored.
            Object tag = v.getTag();
            switch (v.getId()) {
                case R.id.shopcar_item_btn_sub://盒子减1按钮
                    if (tag != null && tag instanceof Integer) {
                        int index = (int) tag;
                        // A null count is read as 0. Non-null counts are parsed as doubles and
                        // then truncated, so "2.0" reads as 2.
                        if(mData.getData().getGoods().get(index).getGoods_add() == null){
                            num =  Double.valueOf("0").intValue();
                        }else {
                            num =  Double.valueOf( mData.getData().getGoods().get(index).getGoods_add()).intValue();
                        }
                        // The count never goes below zero. "3" becomes "2" and goods_add2 becomes
                        // "共计: 2 盒", while 0 stays 0 and the list is not refreshed.
                        if(num > 0){
                            num--;
                            mData.getData().getGoods().get(index).setGoods_add(num + "");
                            mData.getData().getGoods().get(index).setGoods_add2("共计: " + num + " 盒");
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case R.id.shopcar_item_btn_add://盒子加1按钮
                    if (tag != null && tag instanceof Integer) {
                        int index = (int) tag;
                        if(mData.getData().getGoods().get(index).getGoods_add() == null){
                            num =  Double.valueOf("0").intValue();
                        }else {
                            num =  Double.valueOf( mData.getData().getGoods().get(index).getGoods_add()).intValue();
                        }
                        // The count is capped at goods_unused. With goods_add "5" and goods_unused
                        // "5" it stays "5"; with goods_add "2" it becomes "3". The list is
                        // refreshed either way, and goods_add2 is not touched in this case.
                        if(num == Double.valueOf( mData.getData().getGoods().get(index).getGoods_unused()).intValue()){
                            mData.getData().getGoods().get(index).setGoods_add(num + "");
                        }else {
                            num++;
                            mData.getData().getGoods().get(index).setGoods_add(num + "");
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Registered on every new adapter and unregistered in onDestroy. Both callbacks only pass on
     * to DataSetObserver.
     */
    private DataSetObserver sumObserver = new DataSetObserver() {
        public void onChanged() {
            super.onChanged();
        }

        ;

        public void onInvalidated() {
            super.onInvalidated();
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stork_back);
        mContext = StorkBackActivity.this;
        // Must run after setContentView so the layout's ids can be found, and before the lines
        // below touch the fields.
        ButterKnife.inject(this);
        // The placeholder and the goods area both start hidden. The goods area is shown only once
        // a seller's stock loads with code 200.
        viewHide.setVisibility(View.GONE);
        transferHide.setVisibility(View.GONE);
        setListener();
    }

    /**
     * 初始化控件
     */
    public void setListener() {
        transferView.setOnClickListener(this);
        comeBack.setOnClickListener(this);
        goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_view://点击选择下属
                getsellers();
                break;
            case R.id.bt_zhuanhuo://点击回收下属库存
                // Nothing is sent until the user confirms. The positive button calls submit, which
                // also dismisses this dialog through alertDialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("回收库存")
                        .setMessage("点击确定，回收库存");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
                builder.setNeutralButton("取消", null);
                alertDialog = builder.show();

                break;
            case R.id.iv_goback://退出

                finish();
                break;
        }
    }

    /**
     * 填充列表
     */
    private void initListView() {
        // The adapter gets the goods list both in its constructor and through setDataList. One
        // listener serves both add and sub, because it switches on the button id.
        listAdapter = new StorkBackAdapter(mData.getData().getGoods(), mContext);
        Log.e("stockback", mData.getData().getGoods().toString());
        listAdapter.registerDataSetObserver(sumObserver);
        listAdapter.setDataList(mData.getData().getGoods());
        storkBack.setAdapter(listAdapter);
        listAdapter.setOnAddNum(listener);
        listAdapter.setOnSubNum(listener);
    }

    /**
     * 当前用户下属列表
     */
    private void getsellers() {
        // Sends user_id and api_token with type "recover".
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.stockapp.example/v1/stock/seller/getSeller", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", "recover");
        // 把请求加入请求队列
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                // c is parsed only for its message, which is shown when the code is "1099".
                CommenJson c = JSON.parseObject(response.get().toString(),
                        CommenJson.class);

                try {
                    String result = response.get().toString();
                    Log.i("获取该销售经理的下属:", result);
                    salers = JSON.parseObject(result,
                            StockBean.class);
                    Log.i("response列表", response.get().toString());
                    // Only codes "200" and "1099" change the screen, and any other code leaves it
                    // as it was. An exception inside the try is only printed.
                    if ("200".equals(salers.getCode())) {
                        String json = BaseJsonUtil.getJsonAryStr1(result);
                        Log.i("json",json);
                        xiashuList.clear();
                        // xiashuList gets a new list, parsed with Gson from the array string that
                        // BaseJsonUtil.getJsonAryStr1 picks out of the response.
                        xiashuList = BaseUtil.getGson().fromJson(json, new TypeToken<List<XiashuBean.DataBean.SellersBean>>() {
                        }.getType());
                        Log.i("jobBeanList",salers.toString());
                        xiashu.clear();
                        for (int i = 0; i < xiashuList.size(); i++) {
                            xiashu.add(xiashuList.get(i).getSeller_name() + "-" + xiashuList.get(i).getSeller_phone());
                        }
                        Log.i("joblist", xiashu.toString());
                        // An empty list shows a toast and the placeholder view instead of opening
                        // the picker.
                        if(xiashu.size()>0){
                            setBottomPickerView();
                        }else {
                            Toast.makeText(mContext, "当前没有可回收库存", Toast.LENGTH_SHORT).show();
                            viewHide.setVisibility(View.VISIBLE);
                            transferHide.setVisibility(View.GONE);
                        }
                    } else if("1099".equals(salers.getCode())){
                        Toast.makeText(mContext, c.getMessage(), Toast.LENGTH_SHORT).show();
                        viewHide.setVisibility(View.VISIBLE);
                        transferHide.setVisibility(View.GONE);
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
     * 回收库存
     */
    public void submit() {

        // The confirmation dialog is dismissed first, so it closes even when the checks below stop
        // the request.
        alertDialog.dismiss();
        // Returns without sending if no seller has been picked or that seller's stock has not
        // loaded.
        if (dabean == null || mData == null || mData.getData() == null) {
            return;
        }
        // goods() must run first, because the request reads goodsParams and goods() rebuilds it.
        goods();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.stockapp.example/v1/stock/seller/recover", RequestMethod.POST);
        // The double cast lets the String map be passed to add, which takes Map<String, Object>.
        // Each goods[id] entry is added as a parameter.
        request.add("user_id", SPUtil.getUserId(mContext)).add("seller_id", dabean.getSeller_id()).add((Map<String, Object>) (Map) goodsParams).add("api_token", SPUtil.getBase(mContext).getApi_token());
        Log.d("stockback", "seller_id:" + dabean.getSeller_id());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                 Gson gson = new Gson();
                Log.i("回库存",response.get().toString());
                CommenJson c = JSON.parseObject(response.get().toString(),
                        CommenJson.class);
                try {
                    Log.i("response成功", response.get().toString());
                    // Success here is judged from BaseJsonUtil.getErrorSimple, not from c.
                    String r = BaseJsonUtil.getErrorSimple(response);
                    // On "200", RESULT_OK tells the caller to refresh, then the
                    // screen closes. Any other code only shows the server message.
                    if ("200".equals(r)) {
                        Toast.makeText(mContext, c.getMessage(), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);//200刷新
                        finish();
                    } else {
                        Toast.makeText(mContext, c.getMessage(), Toast.LENGTH_SHORT).show();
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
     * 下属列表
     */
    private void setBottomPickerView() {
        // The picker shows xiashu, and the chosen position selects the matching seller in
        // xiashuList.
        WheelPickerViewUtil.alertBottomWheelOption(mContext,xiashu,new WheelPickerViewUtil.OnWheelViewClick(){
            @Override
            public void onClick(View view, int postion) {
                // dabean must be set before setComeBack, because that request sends its seller_id.
                dabean = xiashuList.get(postion);
                salerPhone.setText(dabean.getSeller_phone());
                salerName.setText(dabean.getSeller_name());
// 用Glide加载圆形头像
                Glide.with(mContext).
                        load(salers.getData().get(postion).getSeller_head_img())
                        .error(R.drawable.img_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(userHead);
                // Loading a new seller replaces mData and the list adapter.
                setComeBack();
            }
        });
    }

    /**
     * 获取该销售下库存
     */
    private void setComeBack() {

        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.stockapp.example/v1/stock/seller/getSellerUnuseStock", RequestMethod.POST);
        // seller_id comes from dabean, so this request only makes sense after a picker choice.
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("seller_id",dabean.getSeller_id());
        // 把请求加入请求队列
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                CommenJson c = JSON.parseObject(response.get().toString(),
                        CommenJson.class);

                try {
                    String result = response.get().toString();
                    Log.i("获取该销售的商品:", result);
                    mData = JSON.parseObject(result,
                            StorkBackBean.class);
                    Log.i("response回收：", response.get().toString() + mData.toString());
                    // On "200" the goods area is shown and the list is rebuilt from the new mData.
                    // Any other code only shows the server message and keeps the previous list.
                    if ("200".equals(mData.getCode())) {
                        transferHide.setVisibility(View.VISIBLE);
                        initListView();
                    } else {
                        Toast.makeText(mContext, c.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);
    }

    /**
     * 商品
     */
    private void goods() {
        // A new map is made on each call, so counts from an earlier submit don't carry over.
        goodsParams = new HashMap<>();
        for (StorkBackBean.DataBean.GoodsBean g : mData.getData().getGoods()) {
            String add = g.goods_add;
            String i = g.getGoods_id();
            // Items with no count or a count of "0" are skipped. An item with goods_id "17" and
            // goods_add "3" gives goods[17]=3.
            if("0".equals(add) || add == null){
                continue;
            }else {
                Log.d("stockback", "ID" + i);
                goodsParams.put("goods[" + i + "]", add);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//取消注册
        ButterKnife.reset(mContext);
        if (listAdapter != null) {
            listAdapter.unregisterDataSetObserver(sumObserver);
        }
    }

}
