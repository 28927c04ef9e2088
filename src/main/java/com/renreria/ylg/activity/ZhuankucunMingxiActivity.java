/*
 * Shows a paged list of stock-transfer detail records, fetched by POST from one history endpoint
 * with the user id, a page number and the stored api token. onCreate sets up the refresh layout,
 * sends the first request, then creates the adapter with an empty list. The success handler uses
 * adapter, which is only assigned in initListView, so it depends on the response arriving after
 * onCreate has finished. Pull-to-refresh reloads page 1 and replaces the list. Load-more requests
 * the next page and appends to it. currentPage and pageCount, shared by all three requests, decide
 * whether another page is fetched.
 */
package com.renreria.ylg.activity;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.Zhuangzhangmingxidapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.ZhuanhuomingxiBean;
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
 * 转库存明细
 */
public class ZhuankucunMingxiActivity extends BaseActivity {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Holds the most recently parsed response from whichever request finished last.
     */
    private ZhuanhuomingxiBean zhuanhuomingxiBean;
    private Context mContext;
    /**
     * Number of the last page shown. It starts at 1 to match the first request and only advances
     * after a successful load-more.
     */
    private int currentPage = 1;
    /**
     * Set from the response's total field and compared with currentPage. While it stays at 1,
     * load-more never sends a request.
     */
    private int pageCount = 1;
    /**
     * Posts delayed work on the thread that created the activity, used to close the load-more
     * footer after one second.
     */
    private Handler mHandler = new Handler();
    /**
     * The list handed to the adapter at creation. loadMore appends into whatever list the adapter
     * currently holds, which is this one until a setDataList replaces it.
     */
    private List<ZhuanhuomingxiBean.DataBeanX.DataBean> empty = new ArrayList<>();
    private List<ZhuanhuomingxiBean.DataBeanX.DataBean.GoodsBean> goodsList = new ArrayList<>();
    private Zhuangzhangmingxidapter adapter;

    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView( R.layout.activity_zhuankucun_mingxi);
        ButterKnife.inject(this); //注解框架
        mContext = ZhuankucunMingxiActivity.this;
        // Order matters: the refresh layout and its listeners must exist before any callback calls
        // finishRefresh, and the adapter is created last.
        initRefreshLayout();
        getListData();
        initListView();
    }

    private void initRefreshLayout() {
        // 自定义头布局
        refreshLayout.setRefreshHeader(new ClassicsHeader( mContext).setEnableLastTime(true)); //头部信息（下拉刷新）
        // The footer shows the load-more state that loadMore and the no-more-data branch close
        // with finishLoadMore.
        refreshLayout.setRefreshFooter(new ClassicsFooter( mContext)); //加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {  //下拉刷新
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout) {
                refreshData();  //下拉刷新请求数据
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() { //上拉加载更多
            @Override
            public void onLoadMore( @NonNull final RefreshLayout refreshLayout) {
                // Example: with currentPage 1 and pageCount 3, a pull asks for page 2. Once
                // currentPage reaches 3, no request is sent; the footer closes after 1000 ms and a
                // "no more data" toast appears.
                if (currentPage < pageCount) { //每次加1页
                    loadMore();  //上拉请求数据

                } else {
                    mHandler.postDelayed(new Runnable() { //没有数据了
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText( mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
    }
    //上拉加载
    private void loadMore() {
        String url = "https://api.pharmacy.example/v1/stock/seller/history";
        Request request = NoHttp.createJsonObjectRequest( url, RequestMethod.POST); //可以带参数提交方式
        // Asks for currentPage + 1 without changing currentPage first. If the call fails or
        // returns a non-200 code, the next pull requests the same page again.
        request.add("user_id", SPUtil.getUserId(mContext)).add("page", currentPage+1).add("api_token",  SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add( mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, final Response<JSONObject> response) {
                try {
                    String jsonString = response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    // Parsed with Gson here, while getListData uses fastjson for the same response
                    // type.
                    zhuanhuomingxiBean = BaseUtil.getGson().fromJson(jsonString,ZhuanhuomingxiBean.class);
                    if("200".equals(zhuanhuomingxiBean.getCode())){
                        // Appends in place to the list object the adapter already holds, then sets
                        // it back. Any redraw depends on the adapter's setDataList.
                        List<ZhuanhuomingxiBean.DataBeanX.DataBean> dataBeanList = adapter.getDataList();
                        dataBeanList.addAll(zhuanhuomingxiBean.getData().getData());
                        adapter.setDataList(dataBeanList);

                        // Advances only on code "200", keeping currentPage equal to the last page
                        // actually appended.
                        currentPage += 1;
                    }else{
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                    }

                    // On both the success and the error-code path the footer closes after one
                    // second. The exception path below closes it at once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();  //上拉加载
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Closes the footer even if parsing or appending threw, so the layout does not
                    // stay in the loading state.
                    refreshLayout.finishLoadMore();
                }
            }
            @Override
            public void onFailed(int what, final Response<JSONObject> response) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        }, false, false);
    }

    // 下拉刷新
    private void refreshData() {
        String url = "https://api.pharmacy.example/v1/stock/seller/history";
        Request request = NoHttp.createJsonObjectRequest( url, RequestMethod.POST); //可以带参数提交方式
        // Always requests page 1, whatever page the list had reached.
        request.add("user_id", SPUtil.getUserId(mContext)).add("page", 1).add("api_token",  SPUtil.getBase(mContext).getApi_token()); //刷新默认第一页
        CallServer.getRequestInstance().add( mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, final Response<JSONObject> response) {
                try {
                    String jsonString = response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    zhuanhuomingxiBean = BaseUtil.getGson().fromJson(jsonString,ZhuanhuomingxiBean.class);
                    if("200".equals(zhuanhuomingxiBean.getCode())){
                        // Replaces the whole list, then resets currentPage to 1 and takes
                        // pageCount from the new total, so load-more starts over from page 2.
                        adapter.setDataList(zhuanhuomingxiBean.getData().getData());
                        pageCount = zhuanhuomingxiBean.getData().getTotal();
                        currentPage = 1;

                    }else{
                        // The error text comes from the raw response through BaseJsonUtil rather
                        // than from the parsed bean.
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // refreshLayout becomes null once the injector's reset has run, so finishing is
                // guarded. It runs whether parsing succeeded, failed or threw.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onFailed(int what, final Response<JSONObject> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        }, false, false);
    }
    /**
     * 获取数据
     */
    private void getListData() {
        String url = "https://api.pharmacy.example/v1/stock/seller/history";
        Request request = NoHttp.createJsonObjectRequest( url, RequestMethod.POST); //可以带参数提交方式
        // Uses currentPage, which is still 1 when onCreate calls this method.
        request.add("user_id", SPUtil.getUserId(mContext)).add("page", currentPage).add("api_token",  SPUtil.getBase(mContext).getApi_token());
        CallServer.getRequestInstance().add( mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, final Response<JSONObject> response) {
                try {
                    String jsonString = response.get().toString();
                    Log.i("转库存明细",response.get().toString());
                    // Parsed with fastjson, and on failure the toast shows the bean's own message
                    // field.
                    zhuanhuomingxiBean = JSON.parseObject(jsonString,ZhuanhuomingxiBean.class);
                    if("200".equals(zhuanhuomingxiBean.getCode())){
                        adapter.setDataList(zhuanhuomingxiBean.getData().getData());
                        // Sets pageCount but leaves currentPage alone, relying on it still being 1
                        // for this first load.
                        pageCount = zhuanhuomingxiBean.getData().getTotal();

                    }else{
                        Toast.makeText(mContext, zhuanhuomingxiBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onFailed(int what, final Response<JSONObject> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        }, false, true);

    }

    /**
     * 初始化数据列表view
     */
    private void initListView() {
        // Passes the empty list so the ListView has an adapter right away. Responses later swap or
        // extend the adapter's list.
        adapter = new Zhuangzhangmingxidapter( empty, mContext); //初始化的时候传空列表，有数据刷新UI
        lvListview.setAdapter(adapter); //注册适配器
    }


    @OnClick(R.id.iv_goback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
