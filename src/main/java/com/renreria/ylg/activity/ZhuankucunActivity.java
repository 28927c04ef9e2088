/*
 * Lets the user hand stock to a seller they pick ("transfer") or take a seller's unused stock back
 * ("recover"). onCreate chooses the mode from the intent. In transfer mode the list is built right
 * away from the passed ZhuanhuoBean. In recover mode the list stays empty until a seller is picked
 * and setComeBack loads that seller's stock. The seller controls fetch the seller list once in
 * getsellers, cache it and open a bottom wheel picker; a pick fills the seller fields. The +/-
 * listener keeps each row's goods_add between 0 and goods_num. submit posts the nonzero quantities
 * and finishes with RESULT_OK when the server answers code "200".
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ZhuanhuoAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.XiashuBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.StockBean;
import com.renreria.ylg.bean.nwbean.StorkBackBean;
import com.renreria.ylg.goods_list.ZhuanhuoBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NumberButton;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转库存
 */
public class ZhuankucunActivity extends BaseActivity {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.im_xiaoyuandian)
    ImageView imXiaoyuandian;
    @InjectView(R.id.textView7)
    TextView textView7;
    @InjectView(R.id.lv_zhuanghuo)
    ListView lvZhuanghuo;
    @InjectView(R.id.bt_zhuanhuo)
    Button btZhuanhuo;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.saler_phone)
    TextView salerPhone;
    @InjectView(R.id.transfer_library)
    TextView transferLibrary;
    @InjectView(R.id.transfer_library2)
    ImageView trasfer2;
    @InjectView(R.id.user_headimg)
    ImageView userHeadImage;
    @InjectView(R.id.no_back)
    View noBack;//只能转货 没有回收
    @InjectView(R.id.transfer_move)
    View transferMove;
    @InjectView(R.id.isback_ormove)
    TextView orBackMove;
    /**
     * Display strings "name-phone" for the wheel picker, in the same order as xiashuList, so a
     * picker position indexes both lists.
     */
    private ArrayList<String> xiashu = new ArrayList<>();
    private ArrayList<XiashuBean.DataBean.SellersBean> xiashuList;
    /**
     * The seller chosen in the picker. It stays null until a pick is made, and submit and
     * setComeBack read its seller id.
     */
    private XiashuBean.DataBean.SellersBean dabean;
    private ZhuanhuoAdapter listAdapter;
    private String[] array;
    /**
     * Whole parsed seller-list response. It is non-null only after a successful load, and the
     * click handler uses that to decide between fetching the list and opening the picker.
     */
    private StockBean xiashubean;
    private ArrayList<ZhuanhuoBean.DataBean> zhuanhuodataList;
    private List<ZhuanhuoBean.DataBean> zhuanhuodataBeen = new ArrayList<>();
    /**
     * Rows shown in the list. Each row's goods_add holds the chosen quantity as a string, and
     * goods_num is its upper bound.
     */
    private ZhuanhuoBean mData;
    private List<String> strings;
    private List<String> strings1;
    private Map<String, String> goods;
    private Map<String, String> goodsParams;

    private Map<String, Map> good11;
    private TextView tvCount;
    private TextView tvMedicineCount;

    private NumberButton NbNumber;
    private boolean setState = false;
    private Context mContext;
    /**
     * Set only when a seller is picked. The submit button treats an empty value as "no seller
     * chosen yet".
     */
    private String name;
    private JSONArray result;
    private String jsonString;
    private List<String> strGoods1;
    private String strGoods;
    /**
     * Scratch value shared by the add and subtract branches of the row listener.
     */
    private int num;

    /**
     * Registered on the adapter in initListView and removed in onDestroy. Both callbacks only call
     * the default implementation.
     */
    private DataSetObserver sumObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();

        }
    };
    /**
     * Either "transfer" or "recover". It selects the submit endpoint and is sent as the "type" of
     * the seller-list request.
     */
    private String sendType;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_zhuankucun);
        ButterKnife.inject(this);
        // Only transfer mode reads this extra right away, through initListView. In recover mode
        // mData is replaced later by setComeBack.
        mData = (ZhuanhuoBean) getIntent().getSerializableExtra("zhuanhuo");
        String type = getIntent().getStringExtra("TYPES");
        mContext = ZhuankucunActivity.this;
        // Any non-null TYPES extra selects recover mode; its content is not read. In that mode no
        // adapter is set here, so the list stays empty until a seller is picked.
        if (type != null) {
            sendType = "recover";
            noBack.setVisibility(View.GONE);
            transferMove.setVisibility(View.GONE);
        } else {
            initListView();
            sendType = "transfer";
            noBack.setVisibility(View.GONE);
            transferMove.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        // The same stock list goes to the constructor and to setDataList. The adapter and the row
        // listener therefore work on the rows held in mData.
        listAdapter = new ZhuanhuoAdapter(mData.getData().getStock(), mContext);
        listAdapter.registerDataSetObserver(sumObserver);
        listAdapter.setDataList(mData.getData().getStock());
        lvZhuanghuo.setAdapter(listAdapter);
        // One listener serves both the add and subtract buttons and tells them apart by view id.
        listAdapter.setOnAddNum(listener);
        listAdapter.setOnSubNum(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers recover mode when no seller was ever picked, because no adapter
        // was created then.
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(sumObserver);
    }

    private void setBottomPickerView() {
        //对其实例化，调用方法，传入数据集
        WheelPickerViewUtil.alertBottomWheelOption(mContext, xiashu, new WheelPickerViewUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {
                //当你选中后把当前选项的值赋值给你对应的控件就ok
                dabean = xiashuList.get(postion);
                // For a seller named A with phone 123, tvName shows "A-123", and name below copies
                // that text.
                tvName.setText(dabean.getSeller_name() + "-" + dabean.getSeller_phone());
                salerPhone.setText(dabean.getSeller_phone());
                transferLibrary.setText(dabean.getSeller_name());
                name = tvName.getText().toString();
                ((RequestBuilder) Glide.with(mContext).load(xiashubean.getData().get(postion).getSeller_head_img()).error(R.drawable.img_head)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadImage);
                // In recover mode every pick reloads the list with the chosen seller's unused
                // stock.
                if ("recover".equals(sendType)) {
                    setComeBack();
                }
            }
        });
    }


    /**
     * The three seller controls behave the same way. The first tap loads the seller list, and
     * getsellers opens the picker itself on success. Later taps reuse the cached list.
     */
    @OnClick({R.id.iv_goback, R.id.ll_xuanzeren, R.id.bt_zhuanhuo, R.id.transfer_library, R.id.transfer_library2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.transfer_library://转让人员选择下拉框
                if (xiashubean == null) {
                    getsellers();
                } else {
                    setBottomPickerView();
                }
                break;
            case R.id.ll_xuanzeren://转让人员选择下拉框
                if (xiashubean == null) {
                    getsellers();
                } else {
                    setBottomPickerView();
                }
                break;
            case R.id.transfer_library2://转让人员选择下拉框
                if (xiashubean == null) {
                    getsellers();
                } else {
                    setBottomPickerView();
                }
                break;
            case R.id.bt_zhuanhuo:

                // An empty name means no pick has been made, so dabean is still null. Stopping
                // here keeps the dialog text and submit from using it.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "请选择转货人员", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);//提示是否转库存
                    alertBuilder.setTitle("转让库存").setMessage("点击确定，转让库存，是否确定转让库存给" + dabean.getSeller_name());
                    // 确定按钮
                    alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }


                    });
                    // The neutral button has no listener, so pressing it only dismisses the dialog
                    // without submitting.
                    alertBuilder.setNeutralButton("取消", null);
                    alertDialog = alertBuilder.show();
                }

                break;


        }
    }


    /**
     * Rebuilds the request parameters from the current rows on each submit. Rows whose goods_add
     * is null or "0" are left out. For example, rows with goods_id 7 at "3" and goods_id 9 at "0"
     * give only goods[7]=3.
     */
    private void goods() {
        goodsParams = new HashMap<>();
        for (ZhuanhuoBean.DataBean.StockBean zhuanhuodata : mData.getData().getStock()) {
            String ss = zhuanhuodata.goods_add;
            String s = zhuanhuodata.getGoods_id();

            if (!"0".equals(ss) && !(ss == null)) {
                goodsParams.put("goods[" + s + "]", ss);
            }
        }

    }

    private void submit() {
        // goods() must run first because the request below reads goodsParams.
        goods();
        // Recover mode takes the goods back from the seller; transfer mode hands them over.
        Request<JSONObject> getStockGoodsRequest = NoHttp.createJsonObjectRequest("recover".equals(sendType) ? "https://api.clinic.example/v1/stock/seller/recover" : "https://api.clinic.example/v1/stock/seller/transfer", RequestMethod.POST);
        // goodsParams is cast through the raw Map type so that it fits add(Map<String, Object>).
        // Each "goods[id]" key is then sent as its own form field.
        getStockGoodsRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("seller_id", dabean.getSeller_id())
                .add((Map<String, Object>) (Map) goodsParams)
                .add("api_token", SPUtil.getBase(mContext).getApi_token());
        Log.d("sunyc", "seller_id:" + dabean.getSeller_id());

        CallServer.getRequestInstance().add(mContext, 0, getStockGoodsRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                String fo = response.get().toString();
                Log.i("转库存", fo);

                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);

                try {
                    Log.i("response成功", response.get().toString());
                    String getCode = BaseJsonUtil.getErrorSimple(response);
                    // Only code "200" counts as success. The result RESULT_OK and finish return to
                    // the caller, while any other code shows the server message and keeps the
                    // screen open.
                    if ("200".equals(getCode)) {
                        Toast.makeText(mContext, "转出成功", Toast.LENGTH_SHORT).show();
                        ZhuankucunActivity.this.setResult(Activity.RESULT_OK);
                        ZhuankucunActivity.this.finish();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures reach this empty callback, so the screen stays as it was.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);


    }

    /**
     * Sends sendType as "type", so the sellers offered depend on the current mode.
     */
    private void getsellers() {
        Request<JSONObject> getStockGoodsRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/stock/seller/getSeller", RequestMethod.POST);
        getStockGoodsRequest.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", sendType);
        CallServer.getRequestInstance().add(mContext, 0, getStockGoodsRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {

                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    String responseText = response.get().toString();
                    Log.i("获取该销售经理的下属:", responseText);
                    // Kept only once the list has loaded. Once set, later taps skip this request
                    // and open the picker directly.
                    StockBean bean = JSON.parseObject(responseText, StockBean.class);

                    Log.i("response列表", response.get().toString());
                    if ("200".equals(bean.getCode())) {
                        //解析下属列表
                        String json = BaseJsonUtil.getJsonAryStr1(responseText);
                        Log.i("json", json);


                        ArrayList<XiashuBean.DataBean.SellersBean> jobBeanList = BaseUtil.getGson().fromJson(json,
                                new TypeToken<List<XiashuBean.DataBean.SellersBean>>() {
                                }.getType());
                        xiashuList = jobBeanList;
                        Log.i("jobBeanList", xiashuList.toString());
                        // The list is cleared first so that a repeated load does not append
                        // duplicate picker entries.
                        xiashu.clear();
                        for (int i = 0; i < xiashuList.size(); i++) {
                            xiashu.add(xiashuList.get(i).getSeller_name() + "-" + xiashuList.get(i).getSeller_phone());
                        }
                        Log.i("joblist", xiashu.toString());
                        // Set only after the picker data is built. If any step above throws,
                        // xiashubean stays null and the next tap retries the request.
                        xiashubean = bean;
                        setBottomPickerView();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Loads the unused stock of the picked seller, dabean, and rebuilds the list from it. It is
     * called only from the picker in recover mode.
     */
    private void setComeBack() {
        Request<JSONObject> getStockGoodsRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/stock/seller/getSellerUnuseStock", RequestMethod.POST);
        getStockGoodsRequest.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("seller_id", dabean.getSeller_id());
        CallServer.getRequestInstance().add(mContext, 0, getStockGoodsRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {

                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    String responseText = response.get().toString();
                    Log.i("获取该销售的商品:", responseText);
                    StorkBackBean stockBean = JSON.parseObject(responseText, StorkBackBean.class);

                    Log.i("response回收：", response.get().toString()+stockBean.toString());
                    // On success the screen switches to its take-back form: the list panel shows,
                    // the label changes and the list is built from the seller's unused stock, each
                    // row capped at its goods_unused.
                    if ("200".equals(stockBean.getCode())) {
                        sendType = "recover";
                        transferMove.setVisibility(View.VISIBLE);
                        orBackMove.setText("我要收回");
                        // mData is replaced as a whole, so quantities chosen for a previously
                        // picked seller are dropped.
                        mData = new ZhuanhuoBean();
                        mData.setData(new ZhuanhuoBean.DataBean());
                        mData.getData().setStock(new ArrayList<ZhuanhuoBean.DataBean.StockBean>());
                        for (StorkBackBean.DataBean.GoodsBean goodsBean : stockBean.getData().getGoods()) {
                            ZhuanhuoBean.DataBean.StockBean stock = new ZhuanhuoBean.DataBean.StockBean();
                            stock.setGoods_id(goodsBean.getGoods_id());
                            stock.setGoods_name(goodsBean.getGoods_name());
                            stock.setGoods_num(goodsBean.getGoods_unused());
                            mData.getData().getStock().add(stock);
                        }
                        // A new adapter is built over the new rows and replaces the one on the
                        // list.
                        initListView();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Each row button carries its row position as an Integer tag. Clicks whose tag is missing or
     * of another type are ignored.
     */
    protected View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Object item = view.getTag();
            switch (view.getId()) {
                case R.id.shopcar_item_btn_add:
                    if (item != null && (item instanceof Integer)) {
                        int pos = (Integer) item;
                        // A missing goods_add counts as 0. Values are parsed through Double, so a
                        // string like "2.0" gives 2.
                        if (mData.getData().getStock().get(pos).getGoods_add() == null) {
                            num = new Double("0").intValue();
                        } else {
                            num = new Double(mData.getData().getStock().get(pos).getGoods_add()).intValue();
                        }
                        // A row at its cap keeps its value. For example, with goods_num "5",
                        // goods_add "5" stays 5 while "4" becomes 5 and the label reads "共计: 5 盒".
                        if (num == new Double(mData.getData().getStock().get(pos).getGoods_num()).intValue()) {
                            mData.getData().getStock().get(pos).setGoods_add(num + "");
                            mData.getData().getStock().get(pos).setGoods_add2("共计: " + num + " 盒");
                        } else {
                            num = num + 1;
                            mData.getData().getStock().get(pos).setGoods_add(num + "");
                            mData.getData().getStock().get(pos).setGoods_add2("共计: " + num + " 盒");
                        }
                        listAdapter.notifyDataSetChanged();
                    }

                    break;
                case R.id.shopcar_item_btn_sub:
                    if (item != null && (item instanceof Integer)) {
                        int pos = (Integer) item;
                        if (mData.getData().getStock().get(pos).getGoods_add() == null) {
                            num = new Double("0").intValue();
                        } else {
                            num = new Double(mData.getData().getStock().get(pos).getGoods_add()).intValue();
                        }
                        // Subtracting stops at 0. At 0 nothing changes and the list is not
                        // refreshed.
                        if (num > 0) {
                            num = num - 1;
                            mData.getData().getStock().get(pos).setGoods_add(num + "");
                            mData.getData().getStock().get(pos).setGoods_add2("共计: " + num + " 盒");
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };
}
