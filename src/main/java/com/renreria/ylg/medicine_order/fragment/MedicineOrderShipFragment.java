/*
 * Shows the seller's order list of request type 2 in a pull-to-refresh ListView, and opens an
 * order's detail screen when a row is tapped. All three loaders post to the same endpoint with the
 * user id and api token from SPUtil. getListData runs from onCreateView, refreshData runs on each
 * onResume and pull-down, and loadMore runs on pull-up while currentPage is below pageCount.
 * Successful replies are parsed into mData and pushed into the ShipAdapter. refreshData resets
 * currentPage to 1 and loadMore increments it, so together they drive the paging.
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MedicineOrderDetailActivity1;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.OrdersBean;
import com.renreria.ylg.medicine_order.adapter.ShipAdapter;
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

//订单
public class MedicineOrderShipFragment extends Fragment {

    /**
     * Bound by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, which is why the network callbacks check refreshLayout and zanwu for null.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.znawu)
    TextView zanwu;
    private Context mContext;
    private SweetAlertDialog dialog;
    private ShipAdapter adapter;
    /**
     * Holds the last parsed reply from any of the three loaders; setListView reads its items, so
     * it must be assigned before that call.
     */
    private OrdersBean mData;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to delay
     * finishLoadMore and the no-more-data toast by 1000 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * Initial list handed to the adapter, and the list it is given back when a reply carries code
     * 1099.
     */
    private List<OrdersBean.DataBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Number of the last page shown; refreshData sets it to 1 and each successful loadMore adds 1.
     */
    private int currentPage = 1;
    /**
     * Upper bound for loadMore, taken from the response's total by getListData and refreshData.
     */
    private int pageCount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medicine_order_ship, container, false);
        // Must come before initRefreshLayout and initListView, which dereference the injected
        // views.
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initRefreshLayout();
        // initListView creates the adapter, so it has to run before getListData, whose callbacks
        // call adapter.setDataList.
        initListView();
        // onResume follows and calls refreshData, so a first display sends two list requests.
        getListData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Initial load with no page parameter. On code 200 it fills the list and takes pageCount from
     * the reply. On 1099 it clears the list and shows the placeholder, and on 1013 it sends the
     * user to login. On any other code it shows the placeholder.
     */
    private void getListData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.orders.example/v1/order/seller/list", RequestMethod.POST);

            // The same three fields are sent by refreshData and loadMore, which also add a page
            // number.
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type","2");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待收货", response.get().toString());
                    CommenJson cj = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        // A 200 reply with a null data object leaves both the list and pageCount
                        // unchanged.
                        if (mData != null && mData.getData() != null) {
                            setListView();
                            // pageCount is updated here and by refreshData, not by loadMore.
                            pageCount = mData.getData().getTotal();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Hands the adapter the empty list, so it shows no rows.
                        adapter.setDataList(empty);
                        if (zanwu != null) {
                            zanwu.setVisibility(View.VISIBLE);
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Starts the login screen, logs out through BaseUtil, calls App.exitApp
                        // and finishes the host activity.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        // getActivity returns null once the fragment is detached, which can happen
                        // before the reply arrives.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else if (zanwu != null) {
                        zanwu.setVisibility(View.VISIBLE);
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
     * Replaces the adapter's rows with the items in mData; every caller checks mData and its data
     * for null first.
     */
    private void setListView() {
        adapter.setDataList(mData.getData().getItems());
    }

    /**
     * Wires pull-down to refreshData and pull-up to the page check below. The network callbacks
     * end with finishRefresh or finishLoadMore so the header or footer stops.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageCount 3, pulls fetch page 2 and then page 3 as currentPage
                // goes from 1 to 2 to 3. The next pull sees 3 < 3 as false and takes the else
                // branch.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // The 1000 ms delay keeps the footer visible briefly before finishLoadMore and
                    // the no-more-data toast.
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
     * Replaces the list with page 1, takes pageCount from the reply and hides the placeholder.
     */
    private void refreshData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.orders.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type","2")
                    .add("page", 1);

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待收货", response.get().toString());
                    CommenJson cj = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            // Refresh resets paging: pageCount comes from the reply's total and
                            // currentPage goes back to 1. It also hides a placeholder that
                            // getListData may have shown.
                            pageCount = mData.getData().getTotal();
                            setListView();
                            currentPage = 1;
                            if (zanwu != null) {
                                zanwu.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Runs whatever the code, so a non-200 reply only stops the header and leaves
                    // the list as it was.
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

    private void loadMore() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.orders.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type","2")
                    .add("page", currentPage + 1);

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-待收货", response.get().toString());
                    CommenJson cj = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            // Appends the new items to a copy of the adapter's current list, then
                            // hands the copy to the adapter.
                            List<OrdersBean.DataBean.ItemsBean> oldItems = new ArrayList<>(adapter.getDataList());
                            oldItems.addAll(mData.getData().getItems());
                            adapter.setDataList(oldItems);
                            // Advanced only after the append; with currentPage at 2, the next pull
                            // asks for page 3.
                            currentPage++;
                        }
                    } else {
                        // Non-200 replies show the message parsed into CommenJson and keep the
                        // list unchanged.
                        Toast.makeText(mContext, cj.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Delayed by 1000 ms like the no-more-data branch; the null check covers a
                    // view destroyed in the meantime.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }, 1000);
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed request only stops the footer; currentPage and the list stay as
                    // they were.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }, 1000);
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Creates the adapter over the empty list and opens MedicineOrderDetailActivity1 for a tapped
     * row.
     */
    private void initListView() {
        adapter = new ShipAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    Intent intent = new Intent(mContext, MedicineOrderDetailActivity1.class);
                    // position indexes the adapter's current list, and its order_sn is passed as
                    // the extra. Any exception, such as an index outside the list, is printed
                    // rather than thrown.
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
        // Nulls the injected views through the generated reset, so callbacks arriving later skip
        // their view updates through the null checks.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so coming back from the detail screen
        // shows the current orders.
        refreshData();
    }
}
