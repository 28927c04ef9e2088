/*
 * Shows a paged list of hospitals fetched from a backend, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. Three methods post the same request and differ only in the page sent:
 * getListData sends currentPage, refreshData sends 1, and loadMore sends currentPage + 1. On
 * success each one parses the body into data and copies the response's total and current into
 * pageCount and currentPage. The first load and a refresh replace the adapter's rows; load-more
 * appends to them. The load-more listener compares currentPage with pageCount to decide whether
 * another page is requested. Tapping a row opens a detail screen for that hospital.
 */
package com.renreria.ylg.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.VerifyTerHisDeitalActivity;
import com.renreria.ylg.adapter.TerminalHistoryListAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.terminal.bean.HospitaclHistoryBean;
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

import org.json.JSONObject;

/**
 * 终端商家上传的医院列表
 */

public class TerminalHistoryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled by ButterKnife.inject in onCreate through the view injector, and set back to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.refresh_history)
    SmartRefreshLayout historyRefresh;
    @InjectView(R.id.history_terminalist)
    ListView historyList;

    @InjectView(R.id.iv_gogoback)
    ImageView goBack;

    private String district_id;

    private String goods_id;

    private TerminalHistoryListAdapter listAdapter;

    private Context mContext;

    /**
     * Created during construction, so it posts to the thread the activity was built on. It only
     * delays the end of a load-more that has no next page.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the last parsed response. Every callback overwrites it, and setListView reads it.
     */
    private HospitaclHistoryBean data;
    /**
     * Both start at 1, so currentPage < pageCount is false until a response arrives. A load-more
     * before then only shows the no-more-data toast.
     */
    private int pageCount = 1;
    private int currentPage = 1;

    /**
     * Read once in onCreate. isDm is passed to every setDataList call so the adapter gets it along
     * with the rows.
     */
    UserBean userBeans;
    String isDm;


    /**
     * One shared list, given to the adapter at start and on an error status. loadMore copies
     * rather than adds into the adapter's list.
     */
    private List<HospitaclHistoryBean.DataBeanX.DataBean> empty = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_terminal_history);
        // Must come after setContentView and before initListView and initRefreshLayout, because
        // those use the injected views.
        ButterKnife.inject(this);
        mContext = this;

        // mContext must be set first, since the user data is read through it.
        userBeans = SPUtil.getAllData(mContext);
         isDm = userBeans.isFramework_level_type();
        Log.d("dev", "isDm" + isDm);
        initListView();
        initRefreshLayout();
        getListData();

        goBack.setOnClickListener(this);
    }

    private void initListView() {
        listAdapter = new TerminalHistoryListAdapter(empty, mContext);
        historyList.setAdapter(listAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIndas = new Intent(mContext, VerifyTerHisDeitalActivity.class);
                // position indexes the adapter's current list, so the extra is the hospital_id of
                // the row that was tapped.
                mIndas.putExtra("hospital_id", listAdapter.getDataList().get(position).getHospital_id());
                startActivity(mIndas);
            }
        });
    }

    // 获取终端医院列表
    private void getListData() {
        try {
            // At startup currentPage is 1, so the first page is requested.
            Request<JSONObject> objectRequest = NoHttp.createJsonObjectRequest("https://api.app-backend.example/v1/hospital/seller/uploadList", RequestMethod.POST);
            objectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", currentPage);
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    // Parsed before the status check, so the error branch can still show the
                    // server's message.
                    data = JSON.parseObject(response.get().toString(), HospitaclHistoryBean.class);
                    // The status string from BaseJsonUtil.getErrorSimple decides the branch; only
                    // "200" counts as success.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i(data.getData().getData().size() + "终端医院列表", data.toString());
                        if (data != null) {
                            // For example, a response with total 3 and current 1 lets a later
                            // load-more ask for page 2.
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();
                            setListView(isDm);
                        }
                    } else {
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                        // On a non-200 status the list is cleared by handing the adapter the
                        // shared empty list.
                        listAdapter.setDataList(empty,isDm);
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
     * Replaces the adapter's rows with only the page held in data; appending is done in loadMore
     * instead.
     */
    private void setListView(String isDm) {
        listAdapter.setDataList(data.getData().getData(), isDm);
    }

    /**
     * 刷新、加载更多
     */
    private void initRefreshLayout() {
        // The classic header also shows the time of the last refresh.
        historyRefresh.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        historyRefresh.setRefreshFooter(new ClassicsFooter(mContext));
        historyRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        historyRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // With currentPage 2 and pageCount 3, page 3 is requested. With currentPage 3 and
                // pageCount 3, nothing is requested, and the footer is finished after 1000 ms with
                // a toast.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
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
     * Always asks for page 1. currentPage is then taken from the response, so paging restarts from
     * there.
     */
    private void refreshData() {
        try {
            Request<JSONObject> objectRequest = NoHttp.createJsonObjectRequest("https://api.app-backend.example/v1/hospital/seller/uploadList", RequestMethod.POST);
            objectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", 1);
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), HospitaclHistoryBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院列表", data.toString());
                        if (data != null) {
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();
                            setListView(isDm);
                        }
                    } else {
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                        listAdapter.setDataList(empty,isDm);
                    }
                    // Runs on both the success and the error-status branch, so the header stops
                    // spinning either way. onFailed ends it with finishRefresh(false) instead.
                    historyRefresh.finishRefresh();
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    historyRefresh.finishRefresh(false);
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore() {
        try {
            // Asks for the page after currentPage. currentPage itself only moves when the response
            // reports its current value.
            final Request<JSONObject> objectRequest = NoHttp.createJsonObjectRequest("https://api.app-backend.example/v1/hospital/seller/uploadList", RequestMethod.POST);
            objectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), HospitaclHistoryBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院列表", data.toString());
                        if (data != null) {

                            // Appends to a copy of the adapter's list and hands it over, so rows
                            // already shown are kept and the shared empty list stays empty.
                            List<HospitaclHistoryBean.DataBeanX.DataBean> dataList = new ArrayList<>(listAdapter.getDataList());
                            dataList.addAll(data.getData().getData());
                            listAdapter.setDataList(dataList,isDm);
                            // Updated after appending, so a second load-more asks for the page
                            // after the one just added.
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();

                        }
                    } else {
                        // On an error status the rows already shown are left in place, unlike the
                        // first load and refresh.
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The callback can arrive after onDestroy has reset the injected views to
                    // null, so the footer is finished only while the view is still bound.
                    if(historyRefresh!=null){
                        historyRefresh.finishLoadMore();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if(historyRefresh!=null){
                        historyRefresh.finishLoadMore(false);
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view injector's reset, which sets the three view fields to null.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener in onCreate, so the one case is
        // enough.
        switch (v.getId()) {
            case R.id.iv_gogoback:
                finish();
                break;
        }
    }
}
