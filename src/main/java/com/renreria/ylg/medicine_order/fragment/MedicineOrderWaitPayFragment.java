/*
 * Shows a paged list of orders, requested with type 0, in a ListView wrapped by a
 * SmartRefreshLayout. getListData, refreshData and loadMore each post user_id and api_token
 * through CallServer and, on a "200" reply, parse the body into mData. getListData and refreshData
 * replace the adapter's list and set pageCount, while loadMore appends to the list and advances
 * currentPage. Pull-down calls refreshData, pull-up calls loadMore while currentPage is below
 * pageCount, and onResume refreshes too. Tapping a row opens MedicineOrderDetailActivity with that
 * row's order_sn.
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
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MedicineOrderDetailActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.OrdersBean;
import com.renreria.ylg.medicine_order.adapter.WaitPayAdapter;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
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

import org.json.JSONObject;

public class MedicineOrderWaitPayFragment extends Fragment {

    /**
     * Set to the host activity in onCreateView and used as the context for requests, toasts and
     * intents.
     */
    private Context mContext;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private OrdersBean mData;
    /**
     * Given to the adapter at start and again whenever a reply should clear the list; this class
     * never adds to it.
     */
    private List<OrdersBean.DataBean.ItemsBean> empty = new ArrayList<>();
    private WaitPayAdapter adapter;
    /**
     * Last page shown: reset to 1 by refreshData and raised by one after each successful
     * load-more, so the next request asks for currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Set from getTotal() in getListData and refreshData and compared as a page count: with
     * pageCount 3, load-more fetches pages 2 and 3 and then stops.
     */
    private int pageCount = 1;
    /**
     * Used only to delay the no-more-data feedback by 1000 ms.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medicine_order_wait_pay, container, false);
        // Must run before initRefreshLayout and initListView, which read refreshLayout and
        // lvListview.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initRefreshLayout();
        // Creates adapter before any request goes out, since every reply callback uses it.
        initListView();
        // The first load; onResume then sends a second, page-1 request.
        getListData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends no page field, and on success it replaces the list and pageCount but leaves
     * currentPage unchanged.
     */
    private void getListData() {
        Request<JSONObject> request;
        try {
            request = NoHttp.createJsonObjectRequest("https://api.medshop.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", "0");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待付款", response.get().toString());
                    JsonBeanSimple com = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
                    // The code from BaseJsonUtil.getErrorSimple picks the branch: 200 fills the
                    // list, 1099 clears it and 1013 forces a new login; any other code changes
                    // nothing.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        // A null data object leaves pageCount and the list as they were.
                        if (mData.getData() != null) {
                            pageCount = mData.getData().getTotal();
                            setListView();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        adapter.setDataList(empty);
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Starts LoginActivity from the saved context before logging out and
                        // exiting the app; the host activity is finished only while the fragment
                        // is still attached, because getActivity() returns null otherwise.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (MedicineOrderWaitPayFragment.this.getActivity() != null) {
                            MedicineOrderWaitPayFragment.this.getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            // Any exception while building or queuing the request is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Gives the adapter the items of the last parsed mData, replacing what it showed; both callers
     * check mData.getData() for null first.
     */
    private void setListView() {
        adapter.notifyDataSetChanged();
        adapter.setDataList(mData.getData().getItems());
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(mContext);
        // The header also shows when the last refresh happened.
        header.setEnableLastTime(true);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                // Uses the values at the moment of the pull; a load-more still in flight does not
                // count, since currentPage rises only when its reply arrives.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // finishLoadMore runs after 1000 ms rather than at once, so the footer stays
                    // in its loading state for a second before the toast appears.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Unlike getListData, it also resets currentPage and closes the pull-down header on both
     * success and failure.
     */
    private void refreshData() {
        Request<JSONObject> request;
        try {
            request = NoHttp.createJsonObjectRequest("https://api.medshop.example/v1/order/seller/list", RequestMethod.POST);
            // Asks for page 1 explicitly, and takes pageCount from the reply as well.
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", "0").add("page", "1");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待付款", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        // currentPage is reset only inside this check, so a 200 reply without data
                        // leaves paging where it was.
                        if (mData != null && mData.getData() != null) {
                            pageCount = mData.getData().getTotal();
                            setListView();
                            currentPage = 1;
                        }
                    } else {
                        adapter.setDataList(empty);
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Null once onDestroyView has reset the views, for example when the reply
                    // arrives after the view is gone.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page currentPage + 1; for example, with currentPage 2 it sends page 3 and, on
     * success, appends that page's items and sets currentPage to 3.
     */
    private void loadMore() {
        Request<JSONObject> request;
        try {
            request = NoHttp.createJsonObjectRequest("https://api.medshop.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getBase(mContext).getApi_token()).add("type", "0").add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待付款", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            // Copies whatever list the adapter holds, appends to the copy, then
                            // hands the copy back.
                            List<OrdersBean.DataBean.ItemsBean> list = new ArrayList<>(adapter.getDataList());
                            list.addAll(mData.getData().getItems());
                            adapter.setDataList(list);
                            // Raised only after the items were appended, so a failed reply or one
                            // without data makes the next pull ask for the same page again.
                            currentPage++;
                        }
                    } else {
                        // A non-200 reply keeps the rows already shown and only displays the
                        // message.
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Closes the footer even when the request fails, so the pull-up does not stay
                    // in its loading state.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        // Starts the adapter on the shared empty list until the first reply replaces it.
        adapter = new WaitPayAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, MedicineOrderDetailActivity.class);
                    // position indexes adapter.getDataList(), the list the adapter shows; the
                    // surrounding try catches any exception from an out-of-range position or a
                    // null item, so it does not leave the click handler.
                    intent.putExtra("order_sn", adapter.getDataList().get(position).getOrder_sn());
                    Log.d("orderDebug", "订单编号" + adapter.getDataList().get(position).getOrder_sn());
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
        // Nulls lvListview and refreshLayout; reply callbacks that arrive later check
        // refreshLayout for null before using it.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView's getListData, so
        // the list reloads from page 1 each time the fragment comes back.
        refreshData();
    }
}
