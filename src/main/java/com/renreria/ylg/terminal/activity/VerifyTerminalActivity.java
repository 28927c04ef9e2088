/*
 * Shows a pull-to-refresh list of hospitals awaiting terminal review and opens
 * VerifyTerIngActivity with the hospital_id of a tapped row. onCreate binds the views, builds the
 * adapter over an empty list, wires the refresh layout, then fetches currentPage. Refresh reloads
 * page 1, and load-more appends page currentPage + 1 to the adapter's own list. All three of these
 * requests post user_id and api_token, parse the reply into the shared data field, and on a "200"
 * code copy total and current into pageCount and currentPage, which load-more compares before
 * fetching. dmYiShang instead posts an encrypted body, decrypts the reply with ThreeDESUtil and
 * limits paging to one page.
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
import com.renreria.ylg.activity.VerifyTerIngActivity;
import com.renreria.ylg.adapter.TerminaReviewAdapter;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.SalesCityBean;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.VerfiyHospticalBean;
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

/**
 * 终端审核
 */
public class VerifyTerminalActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.cheak_list_detail)
    ListView cheakDetaiList;
    @InjectView(R.id.cheak_refresh)
    SmartRefreshLayout cheakRefresh;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    /**
     * Holds the most recently parsed reply, overwritten by every request callback; setListView
     * reads its inner list.
     */
    private VerfiyHospticalBean data;
    /**
     * Set from the reply's current field; load-more asks for one more than this.
     */
    private int currentPage = 1;    //当前页数
    /**
     * Set from the reply's total field; load-more fetches only while currentPage is below it, e.g.
     * current 2 and total 3 fetch page 3, but current 3 and total 3 stop.
     */
    private int pageCount = 1; //总页数
    /**
     * Used only to close the load-more footer after a delay.
     */
    private Handler mHandler = new Handler();
    private Context mContext;
    private UserBean userBeans;
    /**
     * Read once in onCreate from the stored user and passed to the adapter on every list update.
     */
    private String isDm, goods_id;
    private SalesCityBean sales_city;
    private TerminaReviewAdapter listAdapter;
    /**
     * Starting rows for the adapter, so the list shows nothing until the first reply arrives.
     */
    private List<VerfiyHospticalBean.DataBeanX.DataBean> empty = new ArrayList<>();
    /**
     * Sent by dmYiShang as the city and district filters.
     */
    private String city_id;
    private String district_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verify_terminal);
        // Must run before initListview and initRefreshLayout, which use the injected views.
        ButterKnife.inject(this);
        mContext = this;
        // Loads the stored user so isDm can be taken from it.
        userBeans = SPUtil.getAllData(mContext);
        isDm = userBeans.isFramework_level_type();
        Log.d("debugtag", "isDm:" + isDm);
        // The adapter must exist before getListData, because its success callback calls
        // setListView on listAdapter.
        initListview();
        initRefreshLayout();
        getListData();
        goBack.setOnClickListener(this);
    }

    private void initListview() {
        listAdapter = new TerminaReviewAdapter(empty, mContext);
        cheakDetaiList.setAdapter(listAdapter);
        // Row position i indexes the adapter's current list, so rows appended by loadMore open the
        // right hospital.
        cheakDetaiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, VerifyTerIngActivity.class);
                intent.putExtra("hospital_id", listAdapter.getDataList().get(i).getHospital_id());
                Log.d("debugtag", "hospital_id:" + listAdapter.getDataList().get(i).getHospital_id());
                startActivity(intent);
            }
        });

    }

    /**
     * 大MR 医院审核
     */
    public void dmYiShang() {
        try {
            // Resets paging before building the body, so this request always asks for page 1.
            currentPage = 1;
            Log.d("debugtags", SPUtil.getUserId(mContext) + "//city_id" + city_id + "比对吧2" + currentPage + "//district_id" + district_id + "//哦了1");
            JSONObject o = new JSONObject();
            o.put("user_id", SPUtil.getUserId(mContext));
            o.put("page", currentPage);
            o.put("city_id", city_id);
            o.put("district_id", district_id);
            // The JSON body goes through NoHttpUtil.encryptPostRequest, unlike the plain form
            // fields the other requests add.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(o, "https://testapi.company.example/sales/hospital/leaderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String decodeUnicode = "";
                    String api = response.get().toString();
                    Log.i("debugtag", "我的终端医院列表" + api);
                    // For this request "0" is the success code, whereas the certList requests test
                    // for "200".
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密
                        String ng = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        decodeUnicode = TextUtil.decodeUnicode(ng);
                        Log.i("debugtag", "我的终端医院列表" + decodeUnicode);
                        data = BaseUtil.getGson().fromJson(decodeUnicode, VerfiyHospticalBean.class);
                        if (data != null) {
                            // With pageCount 1 and currentPage 1, the load-more check 1 < 1 fails,
                            // so no further page is requested.
                            pageCount = 1;
                            setListView(isDm);
                        }
                    } else {
                        // Every error code other than "50016" shows the server's message.
                        if (!"50016".equals(BaseJsonUtil.getError(response))) {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    String s = response.toString();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the adapter's rows with the page held in data; loadMore merges rows itself instead
     * of calling this.
     */
    private void setListView(String isDMLogin) {
        listAdapter.setDataList(data.getData().getData(), isDMLogin);
    }

    private void initRefreshLayout() {
        // The header also shows when the last refresh happened.
        cheakRefresh.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        cheakRefresh.setRefreshFooter(new ClassicsFooter(mContext));
        cheakRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refreshData();

            }
        });
        cheakRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Compares the values stored by the last successful reply; before any reply both
                // are 1, so nothing is fetched.
                if (currentPage < pageCount) {
                    loadMore();

                } else {   //没有数据了
                    // When no page is left, the footer closes after 1000 ms and a toast tells the
                    // user there is no more data.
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


    private void refreshData() {
        try {

            // Always asks for page 1, then takes paging from the reply, so a refresh discards
            // previously appended pages.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.company.example/v1/hospital/seller/certList", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token()).
                    add("page", 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), VerfiyHospticalBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院列表", data.toString());
                        if (data != null) {
                            // Page state comes from the server, not from the number that was
                            // requested.
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();
                            setListView(isDm);
                        }
                    } else {
                        // On a non-"200" code the message comes from the parsed body in data.
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    //加载完成，让加载控件消失掉
                    if (cheakRefresh != null) {
                        cheakRefresh.finishRefresh();    //结束下拉刷新
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    //加载完成，让加载控件消失掉
                    if (cheakRefresh != null) {
                        cheakRefresh.finishRefresh();    //结束下拉刷新
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadMore() {
        try {
            // Same endpoint and fields as refreshData; only the page number differs.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.company.example/v1/hospital/seller/certList", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token()).
                    add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), VerfiyHospticalBean.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Log.i("终端医院列表", data.toString());
                        if (data != null) {
                            // Appends to the adapter's own list and passes it back, so rows build
                            // up: 10 shown plus 10 received gives 20.
                            List<VerfiyHospticalBean.DataBeanX.DataBean> list = listAdapter.getDataList();
                            list.addAll(data.getData().getData());
                            listAdapter.setDataList(list, isDm);
                            // Updated after appending, so the next pull compares against this
                            // page's values.
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();
                        }
                    } else {
                        Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    //加载完成
                    cheakRefresh.finishLoadMore();
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    //加载完成
                    cheakRefresh.finishLoadMore();
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getListData() {
        try {
            // The first load uses currentPage, which is still 1 when onCreate calls this method.
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.company.example/v1/hospital/seller/certList", RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token()).
                    add("page", currentPage);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    data = JSON.parseObject(response.get().toString(), VerfiyHospticalBean.class);
                    Log.i("终端医院列表data", data.toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        if (data != null) {
                            // Records paging so that later pulls know whether another page exists.
                            pageCount = data.getData().getTotal();
                            currentPage = data.getData().getCurrent();
                            setListView(isDm);
                        }
                    } else {
                        // Code "50016" gets no toast, the same rule dmYiShang applies.
                        if (!"50016".equals(BaseJsonUtil.getError(response))) {
                            Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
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
     * goBack is the only view that registers this listener, so every click here closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
