/*
 * Shows a paged history list fetched from the stock history endpoint, with pull-to-refresh and
 * pull-up paging. onCreate binds views, sets up the refresh layout and adapter, then loads
 * currentPage through getListData. Three request methods share state: each one replaces
 * storkHistoryBean with its parsed response, while currentPage and pageCount control paging.
 * refreshData reloads page 1 and resets currentPage. loadMore appends page currentPage+1 and is
 * called only while currentPage is below pageCount.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.Zhuangzhangmingxidapter;
import com.renreria.ylg.bean.PointsListBean;
import com.renreria.ylg.bean.ZhuanhuomingxiBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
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

public class PointsActivity extends Activity implements View.OnClickListener{
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_points)
    TextView tvPoints;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    /**
     * The adapter starts from this empty list. loadMore later reads the adapter's own list and
     * extends it.
     */
    private List<ZhuanhuomingxiBean.DataBeanX.DataBean> empty=new ArrayList<>();
    private Zhuangzhangmingxidapter adapter;
    private PointsListBean mData;
    /**
     * Holds the parsed response of whichever request finished last.
     */
    private ZhuanhuomingxiBean storkHistoryBean;
    /**
     * The last page shown, starting at 1. refreshData resets it to 1, and loadMore adds 1 for each
     * page it receives with code 200.
     */
    private int currentPage=1;
    /**
     * Set from the response's getTotal and compared against currentPage in the load-more listener.
     * Starting at 1 keeps paging off until a response sets it.
     */
    private int pageCount=1;
    /**
     * Created on the UI thread, so the delayed runnables posted through it close the footer on
     * that thread.
     */
    private Handler mHandler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_points);
        ButterKnife.inject(this);
        mContext=this;
        setListeners();
        // The refresh layout and adapter are ready before getListData, whose callback writes into
        // the adapter.
        initRefreshLayout();
        initListView();
        getListData();
    }

    private void getListData() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/stock/seller/history",
                    RequestMethod.POST);
            // Sends currentPage, which is 1 when called from onCreate, along with the stored user
            // id and API token.
            request.add("user_id",SPUtil.getUserId(mContext)) .add("page",currentPage)
                    .add("api_token",SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String result=response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    // This response is parsed with fastjson, while refreshData and loadMore use
                    // BaseUtil's Gson. Code "200" fills the list, and any other code shows the
                    // response's own message.
                    storkHistoryBean = JSON.parseObject(result, ZhuanhuomingxiBean.class);
                    if ("200".equals(storkHistoryBean.getCode())){
                        adapter.setDataList(storkHistoryBean.getData().getData());
                        pageCount=storkHistoryBean.getData().getTotal();
                    }else {
                        Toast.makeText(mContext, storkHistoryBean.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            },false,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initRefreshLayout() {
        // The header shows the last refresh time, and the classic footer handles pull-up loading.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with currentPage 2 and pageCount 3, loadMore fetches page 3 and a
                // success sets currentPage to 3. On the next pull-up the check 3 < 3 is false, so
                // the else branch runs.
                if (currentPage < pageCount){
                    loadMore();
                }else {
                    // The footer stays open for one second before it is closed and the "no more
                    // data" toast appears.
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
     * Reloads page 1 and replaces the list, parsed with Gson. finishRefresh runs after
     * success, error codes, parse exceptions and network failure, so the header always stops.
     */
    private void refreshData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/stock/seller/history",
                RequestMethod.POST);
        // Page 1 is requested directly instead of currentPage, so a refresh always starts over
        // from the first page.
        request.add("user_id",SPUtil.getUserId(mContext)) .add("page",1)
                .add("api_token",SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    String result=response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    storkHistoryBean = BaseUtil.getGson().fromJson(result, ZhuanhuomingxiBean.class);
                    if ("200".equals(storkHistoryBean.getCode())){
                        adapter.setDataList(storkHistoryBean.getData().getData());
                        pageCount=storkHistoryBean.getData().getTotal();
                        // currentPage is reset only after a successful reload, so a refresh that
                        // returns an error code keeps the paging position.
                        currentPage=1;
                    }else {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (refreshLayout !=null){
                    refreshLayout.finishRefresh();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                if (refreshLayout !=null){
                    refreshLayout.finishRefresh();
                }

            }
        },false,false);
    }

    private void loadMore() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/stock/seller/history",
                RequestMethod.POST);
        // Asks for the page after currentPage. currentPage itself changes only when the response
        // has code 200.
        request.add("user_id",SPUtil.getUserId(mContext)) .add("page",currentPage+1)
                .add("api_token",SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    String result=response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    storkHistoryBean = BaseUtil.getGson().fromJson(result, ZhuanhuomingxiBean.class);
                    if ("200".equals(storkHistoryBean.getCode())){
                        // Appends to the adapter's current list and hands it back, so earlier
                        // pages stay on screen.
                        List<ZhuanhuomingxiBean.DataBeanX.DataBean> itemList = adapter.getDataList();
                        itemList.addAll(storkHistoryBean.getData().getData());
                        adapter.setDataList(itemList);
                        // Because currentPage advances only here, a page that returns an error
                        // code is requested again on the next pull-up.
                        currentPage=currentPage+1;
                    }else {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response),Toast.LENGTH_SHORT).show();
                    }
                    // Closes the footer one second after any parsed response, whether it succeeded
                    // or returned an error code.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    },1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse or processing exception the footer closes at once, without the
                    // delay.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

                // A network failure also closes the footer after one second, and currentPage stays
                // unchanged.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                },1000);

            }
        },false,false);
    }

    private void initListView() {
        // The list starts from the empty source. getListData and refreshData replace it through
        // setDataList.
        adapter= new Zhuangzhangmingxidapter(empty,mContext);
        lvListview.setAdapter(adapter);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
