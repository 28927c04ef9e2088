/*
 * Shows the seller's orders, requested with type "1", in a pull-to-refresh list loaded page by
 * page from the order list endpoint over POST. onCreateView binds the views, sets up the refresh
 * layout and the adapter, then runs getListData. onResume runs refreshData, so the first time the
 * fragment is shown page 1 is requested twice. getListData, refreshData and loadMore share mData,
 * currentPage and pageCount: the first two replace the adapter list, while loadMore appends the
 * next page. Tapping a row opens the detail screen for that row's order_sn.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MedicineOrderDetailActivity1;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.OrdersBean;
import com.renreria.ylg.medicine_order.adapter.WaitShipAdapter;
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

/**
 * 医药系统的待发货
 */
public class MedicineOrderWaitShipFragment extends Fragment {

    /**
     * These fields are filled by the injector's inject and set to null by reset in onDestroyView,
     * so the callbacks test zanwu and refreshLayout for null before using them.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.zanwu)
    TextView zanwu;
    private Context mContext;
    private WaitShipAdapter adapter;
    /**
     * Holds the most recent parsed response from any of the three fetches, and setListView reads
     * its items.
     */
    private OrdersBean mData;
    /**
     * Last page merged into the list. A refresh sets it to 1, and each successful loadMore adds 1.
     */
    private int currentPage = 1;
    /**
     * Taken from getTotal() and compared with currentPage. Example: a total of 3 allows load-more
     * from pages 1 and 2, which request pages 2 and 3. At page 3 only the no-more-data toast
     * appears.
     */
    private int pageCount = 1;
    /**
     * Used only to close the load-more footer after a delay.
     */
    private Handler mHandler = new Handler();

    /**
     * Starting list for the adapter, handed over again on code 1099. loadMore copies before
     * appending, so this class never adds to it.
     */
    private List<OrdersBean.DataBean.ItemsBean> empty = new ArrayList<OrdersBean.DataBean.ItemsBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medicine_order_wait_ship, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        // Both setup calls run before getListData because every success branch uses the adapter.
        initRefreshLayout();
        initListView();
        getListData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * First load, sent without a page parameter. Code 200 replaces the list. Code 1099 empties the
     * list and shows the label. Code 1013 sends the user to login. Any other code only shows the
     * label.
     */
    private void getListData() {
        try {
            // If SPUtil.getBase returns null, getApi_token throws and the catch below prints the
            // error, so no request is sent.
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/order/seller/list", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "1");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-未发货", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // Only code 200 fills the list, and pageCount is taken from the response.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            setListView();
                            pageCount = mData.getData().getTotal();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getError(response))) {
                        adapter.setDataList(empty);
                        if (zanwu != null) {
                            zanwu.setVisibility(View.VISIBLE);
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Opens the login screen, logs out through BaseUtil, calls App.exitApp and
                        // finishes the host activity. The toast then uses mContext, which still
                        // refers to that activity.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else if (zanwu != null) {
                        zanwu.setVisibility(View.VISIBLE);
                    }
                }

                // On failure the list, the label and pageCount keep their previous values.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the adapter's data with the items of mData. Callers must first check that mData and
     * getData() are not null.
     */
    private void setListView() {
        adapter.setDataList(mData.getData().getItems());
    }

    private void initRefreshLayout() {
        // The header shows the time of the last refresh.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1, and that result replaces the whole list.
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Load-more runs only while currentPage < pageCount. pageCount is set from
                // getTotal() of the first load in getListData and of each refresh.
                // Otherwise the footer is closed after 1000 ms with a no-more-data toast.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // Inside run, refreshLayout is the callback's final parameter, not the field.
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
     * Runs on pull-to-refresh and on every onResume. Only code 200 changes state: pageCount, the
     * list, currentPage and the label. Both callbacks end with finishRefresh so the header stops
     * spinning.
     */
    private void refreshData() {
        //下拉刷新就是重新加载
        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/order/seller/list", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "1")
                    .add("page", "1");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-未发货", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            pageCount = mData.getData().getTotal();
                            setListView();
                            // The reset makes the next loadMore ask for page 2 again instead of
                            // continuing from the old position.
                            currentPage = 1;
                            if (zanwu != null) {
                                // A successful refresh hides the empty label even if the returned
                                // item list is empty.
                                zanwu.setVisibility(View.GONE);
                            }
                        }
                    }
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
     * Requests page currentPage + 1. Example: with currentPage 2 it sends page 3, and on code 200
     * the list grows and currentPage becomes 3.
     */
    private void loadMore() {
        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/order/seller/list", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "1")
                    .add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-未发货", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    // This success check uses getError, not getErrorSimple as refreshData does.
                    if ("200".equals(BaseJsonUtil.getError(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            // Appends the new page to a copy of the adapter's current list instead
                            // of replacing it, then hands the copy over so the adapter redraws.
                            List<OrdersBean.DataBean.ItemsBean> list1 = new ArrayList<>(adapter.getDataList());
                            list1.addAll(mData.getData().getItems());
                            adapter.setDataList(list1);
                            // currentPage only advances after the items are appended, so after a
                            // failed or rejected page the next load-more asks for the same page
                            // again.
                            currentPage = currentPage + 1;
                        }
                    } else {
                        // Shows the server's message, taken from the CommenJson parsed above.
                        Toast.makeText(mContext, json.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (refreshLayout != null) {
                        // Closing the footer on both success and rejection stops the footer's
                        // loading state.
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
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
        // The adapter is created once here. Later fetches only swap its data through setDataList.
        adapter = new WaitShipAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, MedicineOrderDetailActivity1.class);
                    // position indexes the adapter's current list. Any exception while reading the
                    // row or starting the activity is printed and the tap is ignored.
                    intent.putExtra("order_sn", adapter.getDataList().get(position).getOrder_sn());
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
        // Nulls the three injected view fields, so callbacks that finish later find them null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, for example after returning from the
        // detail screen. This refreshes order states and resets paging to page 1.
        refreshData();
    }
}
