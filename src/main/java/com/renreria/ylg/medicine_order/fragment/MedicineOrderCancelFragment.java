/*
 * Shows a paged list of orders in a ListView, filled by POST requests to the order list endpoint
 * that send the stored user id and api token. onCreateView binds the views, sets up the
 * pull-to-refresh layout and the adapter, then fetches the first list; onResume fetches page 1
 * again through refreshData. Pulling down reloads page 1 and replaces the list, while pulling up
 * asks for page currentPage+1 and appends it. The callbacks share currentPage and pageCount, which
 * decide when loading stops. Tapping a row opens the detail screen for that row's order_sn.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.MedicineOrderDetailActivity1;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.OrdersBean;
import com.renreria.ylg.medicine_order.adapter.CancelAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取消列表
 */
public class MedicineOrderCancelFragment extends Fragment {

    /**
     * Filled by the generated injector in onCreateView and set back to null by ButterKnife.reset
     * in onDestroyView.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;

    /**
     * Holds the most recently parsed response from any of the three requests; setListView reads
     * its items, so it must be set before that call.
     */
    private OrdersBean mData;//列表数据

    private CancelAdapter adapter;

    /**
     * Shared list handed to the adapter at setup and again when the server returns code 1099; this
     * class never adds to it.
     */
    private List<OrdersBean.DataBean.ItemsBean> empty = new ArrayList<>();

    /**
     * 1-based index of the last page shown; refreshData resets it to 1 and loadMore raises it by
     * one per successful page.
     */
    private int currentPage = 1; //设置当前页

    /**
     * Upper page bound compared with currentPage in onLoadMore, taken from the response's total
     * field after each first-page load; it starts at 1, so a pull-up before any data arrives goes
     * straight to the no-more-data branch (1 < 1 is false).
     */
    private int pageCount = 1;//总页数

    /**
     * Delays the end of the load-more animation by 1000 ms, both after loadMore replies and in the
     * no-more-pages branch.
     */
    private Handler mHandler = new Handler();//异步刷新

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_medicine_order_cancel, container, false);
        // Must run before initRefreshLayout and initListView, which use the bound refreshLayout
        // and lvListview.
        ButterKnife.inject(this, view);
        // Activity context used for requests, toasts and the detail intent.
        mContext = getActivity();

        initRefreshLayout();

        initListView();//初始化监听事件

        // Runs after initListView so the adapter exists when the response handler calls
        // setDataList.
        getListData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获得列表数据
     */
    private void getListData(){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("user_id",SPUtil.getUserId(mContext));
            jsonObject.put("page",currentPage);
            jsonObject.put("order_status","11");
            Request<JSONObject> jsonRequest  = NoHttp.createJsonObjectRequest("https://api.example/v1/order/seller/list", RequestMethod.POST);
            jsonRequest.add("user_id",SPUtil.getUserId(mContext));
            jsonRequest.add("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonRequest.add("type","3");
            // The reply is handled in the listener: on code 200 the list is replaced and pageCount
            // updated, while currentPage and the refresh layout are left alone.
            CallServer.getRequestInstance().add(mContext, 0,
                    jsonRequest, new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("订单列表-"+"已完成",response.get().toString());
                            CommenJson data = JSON.parseObject(response.get().toString(), CommenJson.class);

                            // Uses BaseJsonUtil.getError, while refreshData and loadMore use
                            // getErrorSimple.
                            if ("200".equals(BaseJsonUtil.getError(response)) ){
                                mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                                if (mData != null && mData.getData() != null) {
                                    setListView();
                                    pageCount = mData.getData().getTotal();
                                }
                            }else if ("1099".equals(BaseJsonUtil.getError(response))){
                                // Code 1099 resets the list to the shared empty list; any other
                                // code leaves the list as it was.
                                adapter.setDataList(empty);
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


    /**
     * 适配列表
     */
    private void setListView(){
        // Replaces the whole adapter list with the current response's items, dropping pages loaded
        // earlier; loadMore does its own append instead.
        adapter.setDataList(mData.getData().getItems());

    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));//加载尾
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();//刷新数据
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Example: with currentPage 2 and pageCount 3 this requests page 3; once
                // currentPage reaches 3, the else branch ends the gesture after 1000 ms and shows
                // a toast.
                if (currentPage < pageCount){
                    loadMore();//加载更多数据
                }else{
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Refers to the listener's final parameter, which shadows the field,
                            // so the call does not depend on the field still being set.
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                        }
                    },1000);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(){
        // Always requests page 1 and, on success with data, replaces the list and sets currentPage
        // back to 1 so later loads continue from page 2.
        try {
            Request<JSONObject> jsonRequest  = NoHttp.createJsonObjectRequest("https://api.example/v1/order/seller/list", RequestMethod.POST);
            jsonRequest.add("user_id",SPUtil.getUserId(mContext));
            jsonRequest.add("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonRequest.add("type","3");
            jsonRequest.add("page",1);
            CallServer.getRequestInstance().add(mContext, 0,
                    jsonRequest, new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("订单列表-"+"已完成",response.get().toString());
                            CommenJson data = JSON.parseObject(response.get().toString(), CommenJson.class);

                            if ("200".equals(BaseJsonUtil.getErrorSimple(response)) ){
                                mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                                if (mData != null && mData.getData() != null) {
                                    setListView();
                                    pageCount = mData.getData().getTotal();
                                    currentPage = 1;//重置当前页数
                                }
                            }else{
                                // Any code other than 200 shows the message read from the
                                // CommenJson parse of the same body.
                                Toast.makeText(mContext,data.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                            // The field is nulled by ButterKnife.reset in onDestroyView, so a
                            // reply that arrives after the view is gone skips finishRefresh.
                            if(refreshLayout != null){
                                refreshLayout.finishRefresh();
                            }
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                            // Ends the refresh animation on network failure too, leaving the list
                            // and the page counters unchanged.
                            if(refreshLayout != null){
                                refreshLayout.finishRefresh();
                            }
                        }
                    }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多
     */
    private void loadMore(){
        try {
            Request<JSONObject> jsonRequest  = NoHttp.createJsonObjectRequest("https://api.example/v1/order/seller/list", RequestMethod.POST);
            jsonRequest.add("user_id",SPUtil.getUserId(mContext));
            jsonRequest.add("api_token",SPUtil.getBase(mContext).getApi_token());
            jsonRequest.add("type","3");
            // Asks for the page after the current one; currentPage only rises in the success
            // branch, so a failed or non-200 reply lets the next pull retry the same page.
            // Example: currentPage 1 sends page 2 and, on success, becomes 2.
            jsonRequest.add("page",currentPage+1);
            CallServer.getRequestInstance().add(mContext, 0,
                    jsonRequest, new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("订单列表-"+"已完成",response.get().toString());
                            CommenJson data = JSON.parseObject(response.get().toString(), CommenJson.class);

                            if ("200".equals(BaseJsonUtil.getErrorSimple(response)) ){
                                mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                                if (mData != null && mData.getData() != null) {
                                    // New items are appended to a copy of the adapter's list, so
                                    // earlier pages stay visible and the empty list stays empty.
                                    List<OrdersBean.DataBean.ItemsBean> list = new ArrayList<>(adapter.getDataList());
                                    list.addAll(mData.getData().getItems());
                                    adapter.setDataList(list);
                                    currentPage++;
                                }
                            }else{
                                Toast.makeText(mContext,data.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                            // Runs after both the 200 and the non-200 outcome, so the footer
                            // closes either way.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Null check as in the refresh callbacks.
                                    if(refreshLayout != null){
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            },1000);
                        }

                        @Override
                        public void onFailed(int what, Response<JSONObject> response) {
                            // Failure closes the footer the same way, with the list and
                            // currentPage unchanged.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(refreshLayout != null){
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            },1000);
                        }
                    }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化listview
     */
    private void initListView(){
        // The adapter starts on the shared empty list, so the view shows nothing until a response
        // arrives.
        adapter = new CancelAdapter(empty,mContext);
        lvListview.setAdapter(adapter);

        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, MedicineOrderDetailActivity1.class);
                    // position indexes the adapter's current list; any exception here, such as an
                    // index past its end, is caught and printed rather than thrown.
                    intent.putExtra("order_sn",adapter.getDataList().get(position).getOrder_sn());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvListview and refreshLayout through the generated reset, which is why the network
        // callbacks check refreshLayout for null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreateView, so the first display sends
        // both getListData's request and a page-1 refresh.
        refreshData();//刷新数据

    }
}
