/*
 * Shows an order's goods next to the seller's own stock and lets the seller pay for the order by
 * face-to-face handover or by courier. onCreate binds the views, fills the names and coin amounts
 * from the order passed in the launching Intent, attaches an empty adapter and listeners, then
 * asks the server for the seller's stock. The stock callback builds one row per ordered item,
 * grows the list to its full height and disables the confirm button if any item is short. The
 * toggle sets type1, which picks the confirmation dialog and is sent as is_delivered when the pay
 * request is posted. On success the medicine order screen opens and this one closes.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.PaymentOrderAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.PayDataBean;
import com.renreria.ylg.bean.PaymentBean;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ScanScrollView;
import com.renreria.ylg.view.ToggleButton;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentActivity extends Activity implements View.OnClickListener {


    /**
     * These fields are not private because the injector class assigns them directly. Each id must
     * match the one used in PaymentActivity$$ViewInjector.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview1)
    ListView lvListview1;

    @InjectView(R.id.bt_querenzhifu)
    Button btQuerenzhifu;
    @InjectView(R.id.mToggleButton01)
    ToggleButton mToggleButton01;
    @InjectView(R.id.scroll)
    ScanScrollView scroll;
    @InjectView(R.id.tv_shequbi_couunt)
    TextView tvShequbiCouunt;
    @InjectView(R.id.tv_shequbi_count1)
    TextView tvShequbiCount1;
    @InjectView(R.id.tv_shequbi_yuan1)
    TextView tvShequbiYuan1;
    @InjectView(R.id.ll_lll)
    LinearLayout llLll;
    @InjectView(R.id.tv_jizi_name)
    TextView tvJiziName;
    @InjectView(R.id.textView4)
    TextView textView4;
    @InjectView(R.id.tv_maijia_name)
    TextView tvMaijiaName;
    private PaymentBean data;
    private Context mContext;
    /**
     * Delivery mode: 0 (the default, courier) or 1 (face-to-face), written only by the toggle.
     * onClick picks the dialog from it, and submit sends it as is_delivered.
     */
    private int type1;
    private PaymentOrderAdapter listAdapter;
    /**
     * The order taken from the Intent extra "NAME_BUYER". initListView dereferences it with no
     * null check, so every caller must supply it.
     */
    private OrderDeatialListBean listBean;
    private String MaijiaName;

    /**
     * Rows shown by listAdapter. The list is empty until the stock reply arrives, then one
     * PayDataBean is appended per ordered item.
     */
    private ArrayList<PayDataBean> payDataBeen = new ArrayList<PayDataBean>();

    boolean isCanPlay = true;
    /**
     * The ordered goods, set in initListView. Both the stock callback and submit iterate this
     * list, so initListView must run before either.
     */
    private List<OrderDeatialListBean.DataBean.GoodsBean> items;
    /**
     * Per-item scratch values written inside the stock loop. allCount holds the stock string for
     * the current goods id.
     */
    private String allCount;
    private String goods_number;
    /**
     * Stock minus ordered count for the current item; a negative value disables payment.
     */
    private int shengyu;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_payment);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout.
        ButterKnife.inject(this);
        mContext = this;

        // Order matters: initListView sets items and listAdapter, and the stock callback started
        // by getrequestData relies on both.
        initListView();
        setListeners();
        getrequestData();
    }



    private void initListView() {

        // The seller's own name comes from stored user data; the buyer's name comes from the
        // order.
        UserBean allData = SPUtil.getAllData(App.app);
        tvJiziName.setText(allData.getName());
        Intent intent = getIntent();
        listBean = (OrderDeatialListBean) intent.getSerializableExtra("NAME_BUYER");
        MaijiaName = listBean.getData().getBuyer_name();
        tvMaijiaName.setText(MaijiaName);

        // Both branches show the use_coin string unchanged in all three labels, the last one
        // prefixed with the yuan sign; for example, "12.50" is shown as ￥12.50.
        if ("0.00".equals(listBean.getData().getUse_coin())) {
            llLll.setVisibility(View.VISIBLE);
            tvShequbiCouunt.setText(listBean.getData().getUse_coin());
            tvShequbiCount1.setText(listBean.getData().getUse_coin());
            tvShequbiYuan1.setText("￥"+listBean.getData().getUse_coin());

        } else {
            llLll.setVisibility(View.VISIBLE);
            tvShequbiCouunt.setText(listBean.getData().getUse_coin());
            tvShequbiCount1.setText(listBean.getData().getUse_coin());
            tvShequbiYuan1.setText("￥"+listBean.getData().getUse_coin());

        }
        items = listBean.getData().getGoods();

        // The adapter starts over the empty payDataBeen. Rows appear only after the stock callback
        // fills the list and calls notifyDataSetChanged.
        listAdapter = new PaymentOrderAdapter(payDataBeen, mContext);
        lvListview1.setAdapter(listAdapter);
        scroll.smoothScrollTo(0, 0);

    }

    /**
     * Sets a ListView's layout height to the total height of its rows plus the dividers between
     * them, so the list needs no scrolling of its own. It returns quietly on a null list or
     * adapter. Each row is built through getView and measured with unspecified specs. Example:
     * three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        btQuerenzhifu.setOnClickListener(this);



        // The toggle is the only writer of type1. On selects face-to-face payment (1) and off
        // selects courier delivery (0); each is announced with a toast.
        mToggleButton01.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on)
            {
                if (on) {
                    //开启当面付款
                    Toast.makeText(mContext, "开启当面代付", Toast.LENGTH_SHORT).show();
                    type1 = 1;

                } else {
                    type1 = 0;
                    //开启快递运输
                    Toast.makeText(mContext, "开启快递运输", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.bt_querenzhifu:
                // type1 only ever holds 0 or 1, so one of the two dialogs always opens.
                if (type1 == 1) {
                    AlertDialogClinicGoback();
                } else if (type1 == 0) {
                    AlertDialogClinicGoback1();
                }
                break;
        }
    }

    /**
     * Courier confirmation. It is non-cancelable, calls submit only on the positive button, and
     * declining just dismisses it, leaving the page unchanged.
     */
    private void AlertDialogClinicGoback1() {
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setTitle("是否通过快递邮寄药品")
                .setMessage("  支付后,公司会负责发货")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        submit();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Face-to-face confirmation. Its message tells the seller they must hand the goods over
     * themselves.
     */
    private void AlertDialogClinicGoback() {
        new AlertDialog.Builder(mContext).setCancelable(false)
                .setTitle("是否当面付?")
                .setMessage("    支付后,需要您当面将药品给用户,公司不负责发货")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        submit();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts the pay request for this order with the user id, the order number, type1 as
     * is_delivered and the stored API token, then handles the reply.
     */
    private void submit() {
        String json = "{";
        // Builds a JSON-style object mapping goods id to ordered count; for example, ids 7 and 9
        // with counts 2 and 1 give {"7":"2","9":"1"}.
        for (OrderDeatialListBean.DataBean.GoodsBean con : items) {
            String goods_number1 = con.getGoods_num();
            //拼接json
            json = json + "\"" + con.getGoods_id() + "\":\"" + goods_number1 + "\"" + ",";
        }
        // Cutting at the last comma drops the trailing separator. This needs at least one item:
        // with none, lastIndexOf returns -1 and substring throws.
        String goods_result = json.substring(0, json.lastIndexOf(",")) + "}";

        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.app-host.example/v1/stock/seller/payOrder", RequestMethod.POST);
        jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("order_sn", listBean.getData().getOrder_sn())
                .add("is_delivered", type1)
                .add("api_token", SPUtil.getBase(mContext).getApi_token());
        String str = String.valueOf(jsonObjectRequest.getParamKeyValues().getValue("goods", 0));
        Log.i("STR:",str);
        Log.i("result登录1、:", SPUtil.getUserId(mContext));
        Log.i("result登录11:", listBean.getData().getOrder_sn());
        Log.i("result登录111:", String.valueOf(type1));
        Log.i("result登录1111:", goods_result);

        Log.i("jsonObject:", String.valueOf(jsonObjectRequest));




        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {

                Log.i("搞什么啊:", response.get().toString());
                CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                try {
                    // Success is decided by the status string from BaseJsonUtil, not by the parsed
                    // CommenJson. CommenJson only supplies the message shown otherwise.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Toast.makeText(mContext, "订单代付成功", Toast.LENGTH_SHORT).show();
                        // Opens MedicineOrderActivity with the extra "medicine" set to 1, then
                        // finishes, so Back does not return to the paid order.
                        Intent intent1 = new Intent(mContext, MedicineOrderActivity.class);
                        intent1.putExtra("medicine", 1);
                        startActivity(intent1);
                        finish();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // A failure is only logged: the seller sees no message, and the confirm button
                // keeps its current state.
                Log.i("result登录111QQQQQ:", response.toString());

            }

        }, false, false);

    }

    /**
     * Requests the seller's stock and turns the reply into one row per ordered item, comparing
     * stock with the ordered count.
     */
    private void getrequestData() {
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.app-host.example/v1/stock/seller/getUserStock", RequestMethod.POST);
        jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("type", "order ")

        ;
        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {


                try {

                    String result = response.get().toString();
                    Log.i("result111111:", result);
                    JSONObject json = new JSONObject(result);
                    // Expects a reply shaped {data:{stock:{goodsId: count, ...}}}. A missing key
                    // throws a JSONException, caught below, and then no rows are added.
                    JSONObject data = json.getJSONObject("data");
                    JSONObject stock = data.getJSONObject("stock");


                    // Copies the stock keys into a map, used only to test membership per goods id.
                    Map<String, Object> map = new HashMap<String, Object>();
                    for (Iterator it = stock.keys(); it.hasNext(); ) {
                        String key = "" + it.next();
                        map.put(key, stock.get(key));
                        Log.d("sunyc", "KEY::" + key);
                    }



                    for (OrderDeatialListBean.DataBean.GoodsBean next : items) {
                        PayDataBean payDataBean;
                        // Example: stock "5" for an item ordered 3 gives shengyu 2. An id absent
                        // from stock counts as "0", so ordering 3 gives -3.
                        if (map.containsKey(next.getGoods_id())) {
                            //商品内库存
                            allCount = stock.getString(next.getGoods_id());

                            shengyu = Integer.parseInt(allCount) - Integer.parseInt(next.getGoods_num());

                        } else {
                            //库存设为0
                            allCount = "0";
                            shengyu = Integer.parseInt(allCount) - Integer.parseInt(next.getGoods_num());
                        }

                        payDataBean = new PayDataBean(
                                next.getGoods_name(), next.getGoods_pic(), allCount, next.getGoods_num(), shengyu
                        );
                        payDataBeen.add(payDataBean);
                        // One short item disables the button. Nothing in this class enables it
                        // again, so a single shortage blocks payment for the whole order.
                        if (shengyu < 0) {
                            //库存不足时禁用确认支付按钮
                            btQuerenzhifu.setBackgroundResource(R.drawable.button_red_normal_no_click);
                            btQuerenzhifu.setClickable(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse error, in the JSON or a non-numeric count, stops the loop and keeps
                    // the rows added so far. The refresh below still runs.
                    e.printStackTrace();

                }
                // Refresh first and then resize, because the height pass measures rows from the
                // adapter's current data.
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(lvListview1);
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {


            }

        }, false, true);
    }
}
