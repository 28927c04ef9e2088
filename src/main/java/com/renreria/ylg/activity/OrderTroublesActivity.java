/*
 * Lists a company's problem orders in a ListView and lets the back icon close the screen. onCreate
 * reads company_id from the intent, binds views, builds the adapter and then requests the first
 * page. Each request is a JSON body with user_id, company_id and page, sent as an encrypted POST.
 * A success callback checks for error code "0", decrypts and unescapes the payload, parses it with
 * Gson into mData and hands the items to the adapter. getListData, loadMore and refreshData share
 * currentPage, adapter and mData, and the adapter must exist before any response arrives.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.OrderTroublesListAdapter;
import com.renreria.ylg.bean.OrderTroublesListBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe: 问题订单
 */
public class OrderTroublesActivity extends AppCompatActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Starts empty and is handed to the adapter at construction; later rows arrive through
     * adapter.setDataList.
     */
    private List<OrderTroublesListBean.ItemsBean> dataList = new ArrayList<>();
    private OrderTroublesListAdapter adapter;
    private Context mContext;
    private String company_id;
    /**
     * Set from getCount() of the response parsed in getListData.
     */
    private int pageCount;//总页数
    private Handler mHandler = new Handler();
    /**
     * One-based number of the last page loaded: loadMore asks for currentPage + 1 and refreshData
     * sets it back to 1; for example, two successful loadMore calls move it from 1 to 3.
     */
    private int currentPage = 1;
    /**
     * Holds the most recent parsed response; every successful callback overwrites it.
     */
    private OrderTroublesListBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_troubles);
        // Must follow setContentView so that the injector finds iv_goback and lv_listview in the
        // inflated layout.
        ButterKnife.inject(this);
        mContext = this;
        // If the extra is absent this is null, and JSONObject.put with a null value leaves
        // company_id out of the request body.
        company_id = getIntent().getStringExtra("company_id");


        setListeners();
        initRefreshLayout();
        initListView();

        // Runs after initListView because the success callback calls adapter.setDataList.
        getListData();
    }

    /**
     * 获取数据
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("company_id", company_id);
            // Sends currentPage unchanged, which is 1 on first load.
            jsonObject.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic-app.example/sales/company/questionOrderList");
            // The last flag is true here and false in loadMore and refreshData.
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("问题订单列表", response.get().toString());
                    // Putting the constant first means a null error code goes to the else branch
                    // instead of throwing.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        // Decrypts the response's xy field with the value from getIv, then turns
                        // Unicode escapes back into characters to get JSON text.
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("问题订单列表", data);
                        //解析
                        mData = BaseUtil.getGson().fromJson(data, OrderTroublesListBean.class);
                        // Gson returns null for null or empty input, so nothing is updated in that
                        // case.
                        if (mData != null) {
                            pageCount = mData.getCount();
                            // Replaces the adapter's rows with this page; currentPage stays as it
                            // was.
                            adapter.setDataList(mData.getItems());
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
            // The request is only sent if every put succeeds; a JSONException here means no call
            // is made.
            e.printStackTrace();
        }
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("company_id", company_id);
            // Asks for the next page without touching currentPage, so a failed load asks for the
            // same page again next time.
            jsonObject.put("page", currentPage + 1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic-app.example/sales/company/questionOrderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("问题订单列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("问题订单列表", data);
                        //解析
                        mData = BaseUtil.getGson().fromJson(data, OrderTroublesListBean.class);
                        if (mData != null) {
                            // Takes the rows the adapter holds, appends the new page and passes
                            // the list back through setDataList so the view redraws.
                            List<OrderTroublesListBean.ItemsBean> dataList = adapter.getDataList();
                            dataList.addAll(mData.getItems());
                            adapter.setDataList(dataList);
                            // Advances only after a successful append; for example, with
                            // currentPage 2 this request fetched page 3 and currentPage becomes 3.
                            currentPage++;
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("company_id", company_id);
            // Asks for the first page and replaces all rows with it.
            jsonObject.put("page", 1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic-app.example/sales/company/questionOrderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("问题订单列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("问题订单列表", data);
                        //解析
                        mData = BaseUtil.getGson().fromJson(data, OrderTroublesListBean.class);
                        if (mData != null) {
                            // Replaces all rows, dropping any pages appended by loadMore.
                            adapter.setDataList(mData.getItems());
                            // Resetting makes the next loadMore ask for page 2.
                            currentPage = 1;
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {

    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // The adapter starts over the empty dataList until the first response arrives.
        adapter = new OrderTroublesListAdapter(dataList, mContext);
        lvListview.setAdapter(adapter);
        // Passes the list and the placeholder text for when it has no rows.
        ViewUtils.setEmptyView(lvListview, "暂无数据", mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                // The back icon closes this screen.
                finish();
                break;
        }
    }
}
