/*
 * Shows a paged list of one doctor's points records, fetched for the doctor_id taken from the
 * launching intent. onCreate binds the views, wires the pull-to-refresh header and the load-more
 * footer, and attaches an adapter over an empty list, then requests page 1. All three request
 * methods take the same path: an encrypted POST, a check that the error field is "0", 3DES
 * decryption of the payload, unicode unescaping, then Gson parsing into mData, whose items go to
 * the adapter. currentPage and pageCount are shared by these requests and decide whether load-more
 * asks for another page.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.PointsDetailAdapter;
import com.renreria.ylg.bean.PointsDetailListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//医生积分明细
public class PointsDetailActivity extends Activity implements View.OnClickListener{

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private String doctor_id;
    /**
     * Latest parsed response; after a load-more it holds the items of every page loaded so far.
     */
    private PointsDetailListBean mData;
    private PointsDetailAdapter adapter;
    /**
     * Backing list for the adapter before the first response arrives; setListView later passes the
     * server's items instead.
     */
    private List<PointsDetailListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Last page shown. loadMore asks for currentPage + 1 and advances it only on success, and
     * refreshData resets it to 1.
     */
    private int currentPage=1;//当前页码
    /**
     * Page total from the response's count field, set only in getListView, so refresh and
     * load-more keep the value from the first load.
     */
    private int pageCount=1;
    /**
     * Created along with the activity on the main thread, so the delayed no-more-data runnable
     * closes the footer and shows its toast on that thread.
     */
    private Handler mHandler = new Handler();

    public PointsDetailActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_points_detail);
        // Views must be injected before setListeners and initRefreshLayout dereference ivGoback
        // and refreshLayout.
        ButterKnife.inject(this);

        // Assigned before initRefreshLayout, which builds the header and footer from it.
        mContext=this;

        doctor_id=getIntent().getStringExtra("doctor_id");

        setListeners();

        initRefreshLayout();
        // The adapter must exist before getListView, because its callback hands the items to it.
        initListView();

        getListView();
    }

    /**
     * Initial load of currentPage, which is 1 at this point. Besides showing the items, it records
     * the server's page count; a null parse result leaves both untouched. A JSONException while
     * building the params is only printed, so no request is sent.
     */
    private void getListView() {
        try {
            JSONObject params=new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id",doctor_id);
            params.put("page",currentPage);
            Request request= NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/doctor/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("医生积分列表",response.get().toString());
                    // A zero error code means the payload sits in the encrypted iv and xy fields;
                    // any other code shows the server's message after unicode unescaping.
                    if ("0".equals(BaseJsonUtil.getError(response))){
                        String jsonData=ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),BaseJsonUtil.getXy(response));
                        jsonData=TextUtil.decodeUnicode(jsonData);
                        Log.i("医生积分列表",jsonData);
                        mData=BaseUtil.getGson().fromJson(jsonData,PointsDetailListBean.class);
                        if (mData!=null){
                            pageCount=mData.getCount();
                            setListView();
                        }
                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Only a toast is shown, and the list keeps whatever it showed before.
                    Toast.makeText(mContext, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            },false,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pull-down triggers refreshData. Pull-up loads the next page, or, once currentPage has
     * reached pageCount, waits one second and then closes the footer and shows a no-more-data
     * toast. Example: with pageCount 3, two load-mores fetch pages 2 and 3, and the third pull
     * only shows the toast.
     */
    private void initRefreshLayout() {
        ClassicsHeader classicsHeader=new ClassicsHeader(mContext);
        // Lets the header show when the list was last refreshed.
        classicsHeader.setEnableLastTime(true);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新数据
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                if (currentPage < pageCount){
                    //加载更多
                    loadMore();
                }else {
                    // finishLoadMore must still be called on this branch, or the footer would stay
                    // in its loading state.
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
     * Fetches page currentPage + 1 and merges it with what is shown. The previous mData's items
     * are prepended to the new page's items, so the adapter receives every page in order. Example:
     * page 1 shows 10 items and page 2 returns 10, so the adapter gets 20 and currentPage becomes
     * 2. Because currentPage advances only after a successful parse, a rejected or failed request
     * leaves it unchanged and the next pull retries the same page.
     */
    private void loadMore() {
        try {
            JSONObject params=new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id",doctor_id);
            params.put("page",currentPage+1);
            Request request= NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/doctor/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("医生积分列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))){
                        String jsonData=ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),BaseJsonUtil.getXy(response));
                        jsonData=TextUtil.decodeUnicode(jsonData);
                        Log.i("医生积分列表",jsonData);
                        // Captured before mData is overwritten with the new page alone.
                        List<PointsDetailListBean.ItemsBean> loaded = mData!=null ? mData.getItems() : null;
                        mData=BaseUtil.getGson().fromJson(jsonData,PointsDetailListBean.class);
                        if (loaded!=null && mData.getItems()!=null){
                            mData.getItems().addAll(0, loaded);
                        }
                        setListView();
                        currentPage++;
                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),Toast.LENGTH_SHORT).show();
                    }
                    // Closes the footer whether the server accepted or rejected the request;
                    // onFailed does the same.
                    refreshLayout.finishLoadMore();
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    refreshLayout.finishLoadMore();
                }
            },false,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 下拉刷新
    private void refreshData() {
        // Reloads page 1 and replaces mData, dropping any pages added by loadMore, then resets
        // currentPage to 1 while leaving pageCount as it was. The header is closed after success,
        // after a server error and after a failure alike.
        try {
            JSONObject params=new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id",doctor_id);
            params.put("page",1);
            Request request=NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/doctor/creditList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("医生积分列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))){
                        String jsonData=ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),BaseJsonUtil.getXy(response));
                        jsonData=TextUtil.decodeUnicode(jsonData);
                        Log.i("医生积分列表",jsonData);
                        mData=BaseUtil.getGson().fromJson(jsonData,PointsDetailListBean.class);
                        setListView();
                        currentPage=1;
                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),Toast.LENGTH_SHORT).show();
                    }

                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                    }
                }
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                    }
                }
            },false,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands mData's items to the adapter; after loadMore these are all the pages loaded so far.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    private void initListView() {
        adapter = new PointsDetailAdapter(empty,mContext);
        lvListview.setAdapter(adapter);
        // Registers a no-data empty view for the list through ViewUtils.
        ViewUtils.setEmptyView(lvListview,"没有数据",mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled, and clicking it closes the screen.
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
