/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list. onCreate binds the views,
 * sets up the refresh layout and the list, then requests page 1. Each request puts user_id into a
 * JSONObject and sends it through NoHttpUtil.encryptPostRequest and CallServer. On error_code "0"
 * the callback decrypts the xy payload with iv, unescapes Unicode and parses the result with Gson.
 * currentPage and pageCount are shared by the load paths: the first load and pull-to-refresh
 * replace the adapter's data, load-more appends the next page, and tapping a row fetches that
 * withdrawal's details and opens WithdrawInfoActivity with them.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.CashDetailListAdapter;
import com.renreria.ylg.bean.CashDetailListBean;
import com.renreria.ylg.bean.WithdrawInfoBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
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

public class CashDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Owns the list shown on screen; load-more appends into the bean it returns, so it accumulates
     * every loaded page.
     */
    private CashDetailListAdapter adapter;
    private List<CashDetailListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Highest page already shown; starts at 1 because the first request asks for page 1, and only
     * load-more advances it or refresh resets it.
     */
    private int currentPage = 1;
    /**
     * Created on the main thread, so the delayed "no more" callback runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Total pages reported by the server; it stays 1 until a page-1 response arrives, so load-more
     * before that always takes the no-more branch (1 < 1 is false).
     */
    private int pageCount = 1;
    /**
     * Bean from the latest response only; after a load-more it holds just that page's items.
     */
    private CashDetailListBean mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cash_detail);
        // Must come before the setup calls below, which all dereference the injected views.
        ButterKnife.inject(this);
        mContext = this;
        setListeners();
        initRefreshLayout();
        // The adapter has to exist before getListData, whose callback calls adapter.setDataList.
        initListView();
        //网络请求初始化数据
        getListData();
    }

    private void initListView() {
        // Starting with an empty bean lets the list be attached before any response arrives.
        CashDetailListBean cb = new CashDetailListBean();
        adapter = new CashDetailListAdapter(cb, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getwithdrawInfo(position);
            }
        });
    }

    /**
     * Takes the cash_id of the tapped row and posts it with user_id; on success it opens
     * WithdrawInfoActivity with the parsed WithdrawInfoBean and a "from" extra of 13, and any
     * other error_code shows the server's msg, Unicode-decoded, as a centred toast.
     */
    private void getwithdrawInfo(int position) {
        try {
            // The adapter holds every loaded page; mData only holds the latest one
            String cash_id = adapter.getDataList().getItems().get(position).getCash_id();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("cash_id", cash_id);
            Request<JSONObject> objectRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/account/withdrawInfo");
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        String error_code = BaseJsonUtil.getError(response);
                        // Comparing from the literal keeps a null error_code on the else branch
                        // instead of throwing.
                        if ("0".equals(error_code)) {
                            String xy = BaseJsonUtil.getXy(response);
                            String iv = BaseJsonUtil.getIv(response);
                            String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                            String s1 = TextUtil.decodeUnicode(s);
                            Log.i("Decode-cash-list", "decoded length: " + s1.length());
                            WithdrawInfoBean data = BaseUtil.getGson().fromJson(s1, WithdrawInfoBean.class);
                            Intent intent = new Intent(CashDetailActivity.this, WithdrawInfoActivity.class);
                            intent.putExtra("from", 13);
                            intent.putExtra("WithdrawInfoBean", data);
                            startActivity(intent);
                        } else {
                            Toast toast = Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast toast = Toast.makeText(mContext, "获取提现详情失败", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (JSONException e) {
            // Only JSONObject.put can throw here, and in that case the request is never queued.
            e.printStackTrace();
        }
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);

    }

    /**
     * First load: requests page currentPage (1 at start) and replaces the adapter data with it;
     * pageCount comes from this response so load-more knows how far it may go.
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            Request<JSONObject> objectRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/account/withdrawList");
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("提现详情", response.get().toString());
                        String error_code = BaseJsonUtil.getError(response);
                        if ("0".equals(error_code)) {
                            String xy = BaseJsonUtil.getXy(response);
                            String iv = BaseJsonUtil.getIv(response);
                            String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                            Log.i("提现详情", s);
                            mData = BaseUtil.getGson().fromJson(s, CashDetailListBean.class);
                            // If Gson yields null, the list and pageCount are left as they were.
                            if (mData != null) {
                                adapter.setDataList(mData);
                                pageCount = mData.getPageCount();
                            }
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Wires pull-down to refreshData and pull-up to either loadMore or a delayed "no more" finish,
     * chosen by comparing currentPage with pageCount.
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
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Example: with pageCount 3, pulls at currentPage 1 and 2 fetch pages 2 and 3; at
                // currentPage 3 the test fails and the else branch runs.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // The footer must still be finished or it keeps spinning; here it stays in its
                    // loading state for 1000 ms before finishing and showing the toast.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //结束加载
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多信息", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Requests page currentPage + 1, appends its items to the adapter's existing bean, then sets
     * that same bean again so the list redraws.
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage + 1);
            Request<JSONObject> objectRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/account/withdrawList");
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("提现详情", response.get().toString());
                        String error_code = BaseJsonUtil.getError(response);
                        if ("0".equals(error_code)) {
                            String xy = BaseJsonUtil.getXy(response);
                            String iv = BaseJsonUtil.getIv(response);
                            String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                            Log.i("提现详情", s);
                            mData = BaseUtil.getGson().fromJson(s, CashDetailListBean.class);
                            if (mData != null) {
                                CashDetailListBean dataList = adapter.getDataList();
                                dataList.getItems().addAll(mData.getItems());
                                adapter.setDataList(dataList);
                                // currentPage advances only after a successful append, so a
                                // rejected or unparsable response retries the same page on the
                                // next pull.
                                currentPage++;
                            }
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch so the footer is finished even when decoding or
                    // parsing throws.
                    refreshLayout.finishLoadMore();
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A network failure also finishes the footer, leaving the page counter
                    // untouched.
                    refreshLayout.finishLoadMore();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh: always asks for page 1, replaces the adapter data, takes a fresh pageCount
     * and resets currentPage so load-more restarts from page 2.
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", 1);
            Request<JSONObject> objectRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/account/withdrawList");
            CallServer.getRequestInstance().add(mContext, 0, objectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("提现详情", response.get().toString());
                        String error_code = BaseJsonUtil.getError(response);
                        if ("0".equals(error_code)) {
                            String xy = BaseJsonUtil.getXy(response);
                            String iv = BaseJsonUtil.getIv(response);
                            String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                            Log.i("提现详情", s);
                            mData = BaseUtil.getGson().fromJson(s, CashDetailListBean.class);
                            if (mData != null) {
                                adapter.setDataList(mData);
                                pageCount = mData.getPageCount();
                                currentPage = 1;
                            }
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after success, server error or a caught exception alike, so the header
                    // always stops; the null check covers a cleared view field.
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
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ivGoback is the only view setListeners registers with this listener, and tapping it
        // closes the screen.
        if (id == R.id.iv_goback) {
            finish();
        }
    }
}
