/*
 * Shows all of the logged-in user's seller orders in a pull-to-refresh list. Three requests send
 * the same user id, token and type ALL: getListData from onCreateView with no page, refreshData
 * for page 1 on pull and on every onResume, and loadMore for the page after currentPage. A 200
 * response is parsed into OrdersBean and passed to the adapter; loadMore appends the new items
 * while the other two replace the list. currentPage and pageCount are shared by all three requests
 * and decide whether a load-more request is sent at all.
 */
package com.renreria.ylg.medicine_order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class MedicineOrderAllFragment extends Fragment {


    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared empty list that the adapter starts with and falls back to when the server returns an
     * error code.
     */
    private List<OrdersBean.DataBean.ItemsBean> empty = new ArrayList<>();
    private Context mContext;
    private WaitPayAdapter adapter;
    private OrdersBean mData;
    /**
     * Last page shown. refreshData sets it back to 1, and a successful loadMore adds one.
     */
    private int currentPage = 1;
    /**
     * Holds the response's total; a load-more request is sent only while currentPage is below it.
     * For example, with a total of 3 and currentPage at 3, no request is sent.
     */
    private int pageCount =1;
    private Handler mHandler = new Handler();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Injection must come first because both init methods use the injected views, and
        // initListView must create the adapter before any request callback uses it. onResume then
        // calls refreshData as well, so the first showing sends two list requests.
        View view = inflater.inflate(R.layout.fragment_medicine_order_all, null);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initRefreshLayout();
        initListView();
        getListData();

        return view;
    }

    private void getListData() {
        try {
            // Initial load without a page parameter. Codes other than 200, 1099 and 1013, and
            // network failures, leave the list and the paging state unchanged.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.orders.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "ALL");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-全部", response.get().toString());
                    JsonBeanSimple ret = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if(mData.getData() != null){
                            pageCount = mData.getData().getTotal();
                            setListView();
                        }
                    } else if("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Code 1099 clears the list back to the shared empty one.
                        adapter.setDataList(empty);
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {// 1013 :用户被迫下线
                        // Forced logout: opens login, clears the session, exits the app and
                        // finishes the host activity; getActivity is null if the fragment has
                        // already been detached.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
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

    private void setListView() {
        // setDataList also notifies the ListView, so the list is redrawn with the new items.
        adapter.notifyDataSetChanged();
        adapter.setDataList(mData.getData().getItems());
    }

    private void initRefreshLayout() {
        //指定为经典Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        //指定为经典Footer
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
                if(currentPage < pageCount){
                    loadMore();
                }else{
                    // Waits one second before ending the footer animation and showing the
                    // end-of-list toast, so the loading state is briefly visible.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    },1000);
                }
            }
        });
    }

    /**
     * Reloads page 1 only, and any code other than 200 empties the list. pageCount is updated
     * here from the response's total as well.
     */
    private void refreshData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.orders.example/v1/order/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", "ALL")
                    .add("page","1");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-全部", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            pageCount = mData.getData().getTotal();
                            setListView();
                            // Resetting to 1 makes the next load-more request ask for page 2.
                            currentPage = 1;
                        }
                    } else {
                        adapter.setDataList(empty);
                    }
                    // The response can arrive after onDestroyView, when ButterKnife.reset has
                    // already set refreshLayout to null.
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh();
                    }

                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if(refreshLayout!=null){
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
                    .add("type", "ALL")
                    .add("page", currentPage+1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("订单列表-全部", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), OrdersBean.class);
                        if (mData != null && mData.getData() != null) {
                            // Items are appended to a copy of the adapter's list, so the empty
                            // field itself stays empty.
                            List<OrdersBean.DataBean.ItemsBean> mList = new ArrayList<>(adapter.getDataList());
                            mList.addAll(mData.getData().getItems());
                            adapter.setDataList(mList);
                            currentPage ++;
                        }
                    } else {
                        // On an error code the server's message is shown and the list stays as it
                        // was.
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                    }
                    if(refreshLayout!=null){
                        refreshLayout.finishLoadMore();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if(refreshLayout!=null){
                        refreshLayout.finishLoadMore();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        // The adapter starts on the empty list and is shared with every request callback.
        adapter = new WaitPayAdapter(empty,mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, MedicineOrderDetailActivity.class);
                    // The order number is read from the adapter's current list, so the position
                    // matches the row that was tapped; any exception is caught and printed.
                    intent.putExtra("order_sn",adapter.getDataList().get(position).getOrder_sn());
                    Log.d("order_debug","订单编号"+adapter.getDataList().get(position).getOrder_sn());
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
        // Sets lvListview and refreshLayout to null, which is why the refresh and load-more
        // callbacks check refreshLayout for null before using it.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads page 1 and drops any
        // pages added by load-more.
        refreshData();
    }
}
