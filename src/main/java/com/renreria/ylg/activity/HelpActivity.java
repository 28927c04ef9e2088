/*
 * Shows the help center as a paged list fetched from the server, and opens a fixed help page when
 * an item is tapped. onCreate binds the views, wires the back button, creates the adapter over an
 * empty list and then requests page 1. Each request posts a JSON body with the alias and a page
 * number through NoHttpUtil.encryptPostRequest. On success the reply is decoded with ThreeDESUtil,
 * Unicode-unescaped, and parsed with Gson when the error field is "0". The first load and a
 * refresh replace the adapter's list, loading more appends to it, and currentPage and pageCount
 * hold paging state between calls.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.HelpListAdapter;
import com.renreria.ylg.bean.HelpListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.Webview2Activity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心
 */
public class HelpActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_go_back)
    ImageView ivGoBack;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    private Context mContext;
    /**
     * Shared instance given to the adapter at creation and again whenever the server reports an
     * error.
     */
    private List<HelpListBean.ItemsBean> empty = new ArrayList<>();
    private HelpListAdapter adapter;
    /**
     * Holds the most recently parsed page and is overwritten by each successful response.
     */
    private HelpListBean mData;
    /**
     * 1-based number of the last page loaded; only a successful loadMore advances it.
     */
    private int currentPage = 1;//当前页
    /**
     * Updated only by getListData, from the count field of the reply.
     */
    private int pageCount = 1;//总页数
    /**
     * Created during field initialization on the main thread, so runnables posted to it run on the
     * UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);
        mContext = this;

        setListeners();
        initListView();
        // Must follow initListView, because the response callbacks write to the adapter it
        // creates.
        getListData();
    }

    /**
     * 重新获取当前页数据
     */
    private void refreshData() {
        try {
            JSONObject jsParser = new JSONObject();
            jsParser.put("alias", "sales_help");
            // Re-requests currentPage and, on success, replaces the whole list with just that
            // page's items, leaving the paging counters unchanged.
            jsParser.put("page", currentPage);

            final Request request = NoHttpUtil.encryptPostRequest(jsParser, "http://testapi.app-host.example/common/help/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        // Both arguments come from the reply itself; decoding runs before the
                        // error check, so an exception here skips both branches and lands in the
                        // catch.
                        String data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        data = TextUtil.decodeUnicode(data);
                        Log.i("帮助中心列表", data);
                        //根据error的值来判断是否成功
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            mData = BaseUtil.getGson().fromJson(data, HelpListBean.class);
                            if (mData != null) {
                                setListView();
                            }
                        } else {
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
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
     * 加载下一页数据
     */
    private void loadMore() {
        try {
            JSONObject jsParser = new JSONObject();
            jsParser.put("alias", "sales_help");
            // Asks for the page after currentPage; the counter moves only after that page has been
            // appended, so a failed request leaves the same number for the next try.
            jsParser.put("page", currentPage + 1);

            final Request request = NoHttpUtil.encryptPostRequest(jsParser, "http://testapi.app-host.example/common/help/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        String data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        data = TextUtil.decodeUnicode(data);
                        Log.i("帮助中心列表", data);
                        //根据error的值来判断是否成功
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            mData = BaseUtil.getGson().fromJson(data, HelpListBean.class);
                            if (mData != null) {
                                // Appends to the adapter's current list and hands it back; for
                                // example, with page 1 shown and currentPage 1, page 2 is
                                // requested, and on success currentPage becomes 2.
                                List<HelpListBean.ItemsBean> onList = adapter.getDataList();
                                onList.addAll(mData.getItems());
                                adapter.setDataList(onList);
                                currentPage = currentPage + 1;
                            }
                        } else {
                            // On an error reply the whole list, including pages already loaded, is
                            // replaced by the shared empty list.
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            }, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首次加载页面获取数据
     */
    private void getListData() {
        try {
            JSONObject jsParser = new JSONObject();
            jsParser.put("alias", "sales_help");
            jsParser.put("page", currentPage);

            final Request request = NoHttpUtil.encryptPostRequest(jsParser, "http://testapi.app-host.example/common/help/list");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("response", response.get().toString());
                        String data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        data = TextUtil.decodeUnicode(data);
                        Log.i("帮助中心列表", data);
                        //根据error的值来判断是否成功
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            mData = BaseUtil.getGson().fromJson(data, HelpListBean.class);
                            if (mData != null) {
                                setListView();
                                // pageCount is taken from this first reply only; later loads do
                                // not update it.
                                pageCount = mData.getCount();
                            }
                        } else {
                            adapter.setDataList(empty);
                            lvListview.setVisibility(View.VISIBLE);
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

    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    private void setListeners() {
        ivGoBack.setOnClickListener(this);
    }

    private void initListView() {
        // Starts with the shared empty list, so the list view has an adapter before any reply
        // arrives.
        adapter = new HelpListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);

        //点击帮助中心条目
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Every item opens the same help page; only the title passed as webview_title
                    // differs from item to item.
                    String url = "https://www.app-host.example/app/dist/helpCenter.html";
                    Intent intent = new Intent(mContext, Webview2Activity.class);
                    intent.putExtra("url", url);
                    // position indexes the adapter's current list, which grows as more pages are
                    // appended; any lookup error is only printed.
                    intent.putExtra("webview_title", adapter.getDataList().get(position).getTitle());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //没有数据的控件
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
        }
    }
}
