/*
 * Shows a paged list of doctor certification records fetched from the server, where
 * pull-to-refresh reloads page one and pull-up loads the next page while pageIndex is below
 * pageCount. onCreate binds views, wires the refresh layout and list adapter, then starts an
 * automatic refresh, which runs requestData through the refresh listener. requestData's success
 * callback overwrites pageIndex and pageCount from the response and either replaces or extends
 * dataList depending on islodmore, which the two refresh listeners set before each request.
 * Tapping a row opens a detail screen for result, and a RESULT_OK reply reloads page one.
 */
package com.renreria.ylg.activity;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DoctorPatientsListAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.SimpleBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.bean.nwbean.CertificationDotorBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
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

public class MyDoctorRenzhengActivity extends BaseActivity {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview1)
    ListView lvListview1;
    @InjectView(R.id.refresh_layout1)
    SmartRefreshLayout refreshLayout1;

    private Context mContext;
    /**
     * Last page loaded, taken from the server's current field after each successful response;
     * load-more increments it ahead of the request and onFailed rolls that back.
     */
    private int pageIndex = 1;
    /**
     * Compared with pageIndex to decide whether load-more sends a request; it stays 0 until the
     * first success, so load-more before then only closes the footer.
     */
    private int pageCount;
    private DoctorPatientsListAdapter adapter;
    /**
     * True when the pending request appends a page, false when it replaces the list; both
     * callbacks of requestData read it.
     */
    private boolean islodmore = false;
    private CertificationDotorBean data;
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int ADDBINGLI = 2000;

    /**
     * Backing list handed to the adapter, accumulating pages across load-more requests.
     */
    private List<CertificationDotorBean.DataBeanX.DataBean> dataList = new ArrayList<>();
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_mydoctor_renzheng);
        // Injection must come before initRefreshLayout and initListView, which dereference the
        // bound views.
        ButterKnife.inject(this);
        mContext = MyDoctorRenzhengActivity.this;
        initRefreshLayout();
        initListView();
        // Runs after initListView so the adapter exists when the refresh listener's requestData
        // succeeds and calls adapter.clearData().
        refreshLayout1.autoRefresh();
    }

    private UserInfoBean userInfo;

    private void getUserInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("user_id", SPUtil.getUserId(mContext));
                    Request<JSONObject> request = NoHttpUtil.encryptPostRequest(obj,
                            "http://testapi.service.example/sales/account/info");
                    CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("我的用户信息", response.get().toString());
                            if ("0".equals(BaseJsonUtil.getError(response))) {
                                String decodeStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil
                                        .getIv(response), BaseJsonUtil.getXy(response));
                                String userinfo = TextUtil.decodeUnicode(decodeStr);
                                Log.i("我的用户信息", userinfo);
                                userInfo = BaseUtil.getGson().
                                        fromJson(userinfo, UserInfoBean.class);
                                if (userInfo != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("sunyc", userInfo.getSales_role());
                                            Log.d("sunyc", "DM:" + userInfo.getSales_role());
                                        }
                                    });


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
        });
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        refreshLayout1.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout1.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // On success a refresh replaces the list; pageIndex is reset from the response's
                // current field rather than here.
                islodmore = false;
                requestData(1);
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageIndex 1 and pageCount 3 this requests page 2; once pageIndex
                // reaches 3 the footer is just closed.
                if (pageIndex < pageCount) {
                    islodmore = true;
                    pageIndex++;
                    requestData(pageIndex);
                } else {
                    refreshLayout1.finishLoadMore();
                }
            }
        });
    }

    private void requestData(int mpageIndex) {
        try {
            // 创建请求对象。
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/certification/seller/list", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id());
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            // Page number sent to the server: 1 for refresh and after the detail screen returns,
            // the incremented pageIndex for load-more.
            request.add("page", mpageIndex);

            // 添加到请求队列。
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int i, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        // Parsed up front so its message can be shown when the status is not 200.
                        SimpleBean basebean = JSON.parseObject(response.get().toString(), SimpleBean.class);
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            //执行成功
                            data = JSON.parseObject(response.get().toString(), CertificationDotorBean.class);
                            if (data != null) {
                                // Marks this activity's result as OK for its caller whenever a
                                // page parses.
                                setResult(RESULT_OK);
                                pageCount = data.getData().getTotal();
                                pageIndex = data.getData().getCurrent();
                                adapter.clearData();
                                // Refresh and reload requests drop earlier rows; load-more keeps
                                // them and appends the new page.
                                if (!islodmore) {
                                    dataList.clear();
                                }
                                dataList.addAll(data.getData().getData());
                                adapter.setDataList(dataList);
                            }

                        } else {//执行失败
                            Toast.makeText(mContext, basebean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Both are stopped because the same callback serves refresh and load-more
                        // and does not track which one started the request.
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int i, Response<JSONObject> response) {
                    // Undoes the increment made in onLoadMore, e.g. 3 back to 2, so the same page
                    // is requested again next time.
                    if (islodmore) {
                        pageIndex--;
                    }
                    refreshLayout1.finishRefresh();
                    refreshLayout1.finishLoadMore();
                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    初始化listview
    private void initListView() {
        // The adapter is created once around dataList, the same list requestData fills.
        if (adapter == null) {
            adapter = new DoctorPatientsListAdapter(dataList, mContext);
        }
        lvListview1.setAdapter(adapter);
        lvListview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CertificationDotorBean.DataBeanX.DataBean dataBean = adapter.getItem(position);
                Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                // The detail screen receives the doctor id under case_info and the status under
                // medicalrecord__doctor_info.
                intent.putExtra("case_info", dataBean.getDoctor_id());
                Log.d("sunyc", dataBean.getDoctor_id());
                // The certification status is turned into a String by concatenation so it travels
                // as a String extra.
                intent.putExtra("medicalrecord__doctor_info", dataBean.getCer_status() + "");
                startActivityForResult(intent, ADDBINGLI);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the detail screen triggers a reload; the list is cleared
        // first and page 1 fetched again.
        if (requestCode == ADDBINGLI && resultCode == RESULT_OK) {
            dataList.clear();
            requestData(1);
        }
    }

    @OnClick(R.id.iv_goback)
    public void onViewClicked(View view) {
        // Only the back button is routed here, through the injector's click listener.
        if (view.getId()==R.id.iv_goback){
            finish();
        }
    }
}
