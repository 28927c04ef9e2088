/*
 * Lists a doctor's case records page by page. The doctor id from the "case_info1" extra is posted
 * with the stored user id and token, and the Gson-parsed reply fills dataList, which is handed to
 * the adapter. onResume loads page 1 each time the screen shows, and pull-to-refresh reloads page
 * 1. Load-more raises pageIndex and sets islodmore, so the shared reply handler appends instead of
 * replacing. Tapping a row opens CaseDetailsActivity with that row's record id and the doctor id.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.CasePatientsListAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.CasePatientsListBean;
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

/*
*
* 医生病例
* */
public class DoctorCaseActivity extends BaseActivity {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.id_listview)
    ListView idListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the most recently parsed reply; each response overwrites it.
     */
    private CasePatientsListBean data;
    /**
     * Rows gathered across pages. The list is emptied only when a successful reply arrives while
     * islodmore is false.
     */
    private List<CasePatientsListBean.DataBean.ItemBean> dataList = new ArrayList<>();
    private CasePatientsListAdapter adapter;
    /**
     * Last page requested. Load-more increments it, a failed load-more steps it back, and a page-1
     * reload resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Tells the shared reply handler whether to append to dataList or replace it.
     */
    private boolean islodmore = false;
    private String doctor_id;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_doctor_case);
        ButterKnife.inject(this);
        doctor_id = getIntent().getStringExtra("case_info1");
        mContext=this;
        // No request is sent here, because onResume runs after onCreate and performs the first
        // load.
        initRefreshLayout();
        initListView();
    }
    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh asks for page 1 and clears the load-more flag, so the next
                // successful response replaces the list and sets pageIndex back to 1.
                islodmore = false;
                requestData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The flag is set before the request so the reply is appended. For example, after
                // page 1 a pull-up asks for page 2; if that fails, onFailed steps pageIndex back
                // to 1.
                islodmore = true;
                pageIndex += 1;
                requestData(pageIndex);
            }
        });

    }

    /**
     * The parameter shadows the pageIndex field, so sending a request never changes the field by
     * itself.
     */
    private void requestData(int pageIndex) {
        Request<JSONObject> objRequest = NoHttp.createJsonObjectRequest("https://api.clinic-app.example/v1/medicalRecord/seller/listAll", RequestMethod.POST);
        objRequest.add("doctor_id", doctor_id);
        objRequest.add("user_id", SPUtil.getBase(mContext).getUser_id());
        objRequest.add("api_token", SPUtil.getBase(mContext).getApi_token());
        objRequest.add("page", pageIndex);

        Log.i("objRequest列表", objRequest.toString());
        CallServer.getRequestInstance().add(mContext, 0, objRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> respon) {
                Log.i("response列表", String.valueOf(respon.get().toString().length()));
                String json = "";
                // Any exception while parsing or updating is caught. The refresh layout is still
                // finished in the catch block so the spinner stops.
                try {
                    json = respon.get().toString();
                    Log.i("result111:", String.valueOf(json.length()));
                    data = BaseUtil.getGson().fromJson(json, CasePatientsListBean.class);
                    Log.i("response列表", String.valueOf(data.getCode()));
                    if ("200".equals(data.getCode())) {
                        if (data != null) {
                            // The adapter is cleared and then given the whole dataList. For
                            // example, page 1 with 10 rows followed by a load-more page with 10
                            // rows leaves the adapter holding 20.
                            adapter.clearData();
                            if (!islodmore) {//不加载更多
                                dataList.clear();
                                DoctorCaseActivity.this.pageIndex = 1;
                            }
                            dataList.addAll(data.getData().getItem());
                            adapter.setDataList(dataList);
                        }
                    } else if ("1001".equals(data.getCode())) {
                        Toast.makeText(mContext, "未登陆账号不为医生", Toast.LENGTH_SHORT).show();
                    }
                    // Both finish calls are made because the same handler serves refresh and
                    // load-more, and either gesture may have started the request.
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // A failed load-more steps pageIndex back, so the next pull-up asks for the same
                // page again. A failed refresh leaves pageIndex untouched.
                if (islodmore) {
                    DoctorCaseActivity.this.pageIndex -= 1;
                }
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        }, false, false);

    }

    /**
     * 初始化列表控件
     */
    private void initListView() {
        // The adapter is created once, with null data. initListView runs before onResume's first
        // request, so the adapter exists when the reply arrives.
        if (adapter == null) {
            adapter = new CasePatientsListAdapter(null,mContext);
        }
        idListview.setAdapter(adapter);
        idListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the adapter by position. The record id is joined with ""
                // to make a string extra, and the doctor id is passed on under "case_info1", the
                // same key this activity reads.
                CasePatientsListBean.DataBean.ItemBean itemBean = adapter.getItem(position);
                Intent intent = new Intent(mContext,CaseDetailsActivity.class);
                intent.putExtra("case_info",(itemBean.getRecord_id())+"");
                Log.d("dev",(itemBean.getRecord_id())+":item.getRecord_id");
                intent.putExtra("case_info1",doctor_id);
                startActivity(intent);
            }
        });
    }

    /**
     * The injector also wires the back icon to this method.
     */
    @OnClick(R.id.iv_goback)
    public void onViewClicked() {
        finish();
    }

    /**
     * 每次可见，刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting both before the request makes the reply replace the list. Returning from a
        // details screen therefore reloads from page 1, and any later pages already loaded are
        // dropped.
        pageIndex=1;
        islodmore = false;
        requestData(pageIndex);
    }
}
