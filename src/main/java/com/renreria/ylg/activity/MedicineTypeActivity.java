package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.MedicineOrderDetailAdapter;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a problem order (the "n种" row of the problem order list), given by the "order_sn"
 * extra: asks sales/company/questionOrderDetail for the order (3DES, success "0", like the problem
 * order list) and lists its goods with their count and price.
 */
public class MedicineTypeActivity extends AppCompatActivity {

    private Context mContext;
    private String orderSn;
    private final List<OrderDeatialListBean.DataBean.GoodsBean> goods = new ArrayList<>();
    private MedicineOrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_type);
        mContext = this;
        orderSn = getIntent().getStringExtra("order_sn");
        ((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + (orderSn == null ? "" : orderSn));
        ListView listView = (ListView) findViewById(R.id.lv_listview);
        adapter = new MedicineOrderDetailAdapter(goods, mContext);
        listView.setAdapter(adapter);
        ViewUtils.setEmptyView(listView, "暂无数据", mContext);
        getData();
    }

    private void getData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("order_sn", orderSn);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, NoHttpUtil.QUESTION_ORDER_DETAIL);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("问题订单详情", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        OrderDeatialListBean.DataBean order = BaseUtil.getGson().fromJson(data, OrderDeatialListBean.DataBean.class);
                        if (order != null && order.getGoods() != null) {
                            goods.clear();
                            goods.addAll(order.getGoods());
                            adapter.notifyDataSetChanged();
                        }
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
