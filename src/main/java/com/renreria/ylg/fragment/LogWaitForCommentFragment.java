/*
 * Shows the logs that are waiting for the user's comment. onCreateView binds the views, builds the
 * adapter over an empty list and requests the first page. Each request posts an encrypted JSON
 * body. For a reply whose error code is "0", the payload is decoded by ThreeDESUtil with the
 * reply's iv, parsed by Gson into LogNotificationListBean, and its items are handed to the
 * adapter. Tapping a row remembers it in click_data and opens the log in WebViewActivity. When the
 * fragment resumes, only that remembered row is fetched again, then replaced or removed.
 */
package com.renreria.ylg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.LogWaitForCommentListAdapter;
import com.renreria.ylg.bean.LogNotificationListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogWaitForCommentFragment extends Fragment {


    /**
     * Filled by the view injector in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.parent)
    LinearLayout parent;
    /**
     * Created in initListView. The list response handlers call it directly, so initListView has to
     * run before any list request is sent.
     */
    private LogWaitForCommentListAdapter adapter;
    private Context mContext;
    /**
     * Backing list the adapter is built with. getListData shows it again when the server answers
     * with a non-zero error code.
     */
    private List<LogNotificationListBean.ItemsBean> dataList = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Page last loaded. getListData and refreshData ask for this page. loadMore asks for the next
     * one and advances this counter only after that page parses.
     */
    private int currentPage = 1;
    /**
     * Last parsed list reply. The single-row handlers edit its items list in place by index.
     */
    private LogNotificationListBean mData;
    /**
     * Set by a row tap or by the adapter's refresh callback and never cleared afterwards, so every
     * later onResume fetches that row again.
     */
    private LogNotificationListBean.ItemsBean click_data;//待评点列表的点击数据，用来在OnResume刷新单条数据


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_wait_for_comment, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();

        // initListView must come before getListData, because the list reply handler calls
        // adapter.setDataList.
        initRefreshLayout();
        initListView();
        getListData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new fragment reaches its first resume with click_data still null, so only the full
        // load started in onCreateView runs then.
        if (click_data != null) {
            refreshSingleData();
        }
    }

    /**
     * 单条数据刷新
     */
    private void refreshSingleData() {
        try {
            // The body identifies the remembered row by its log id (as source_id) and its type,
            // together with the stored user id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", click_data.getLog_id());
            jsonObject.put("type", click_data.getType());
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/Detail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    try {
                        // Error "0" decodes one item. A log_status of "0" replaces the row, and
                        // any other status removes it. Error "70001" carries no item, so the row
                        // is matched through click_data instead. Any other code leaves the list
                        // unchanged.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            LogNotificationListBean.ItemsBean items = BaseUtil.getGson().fromJson(json, LogNotificationListBean.ItemsBean.class);
                            if (items != null) {
                                if ("0".equals(items.getLog_status())) {
                                    setSingleData(items);
                                } else {
                                    deleteSingleData(items);
                                }
                            }
                        } else if ("70001".equals(BaseJsonUtil.getError(response))) {
                            deleteSingleData(click_data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Scans the adapter's rows for the first one whose log_id equals the item's,
                // skipping null rows and null ids. It then removes the entry at that same index
                // from mData's items and redraws the list. If nothing matches, nothing changes.
                private void deleteSingleData(LogNotificationListBean.ItemsBean items) {
                    try {
                        if (adapter != null) {
                            List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i) != null) {
                                    String log_id = dataList.get(i).getLog_id();
                                    if (log_id != null) {
                                        if (log_id.equals(items.getLog_id())) {
                                            mData.getItems().remove(i);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Uses the same matching as deleteSingleData, but stores the freshly fetched item
                // at the matched index of mData's items, so the row shows the server's current
                // data.
                private void setSingleData(LogNotificationListBean.ItemsBean items) {
                    try {
                        if (adapter != null) {
                            List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i) != null) {
                                    String log_id = dataList.get(i).getLog_id();
                                    if (log_id != null) {
                                        if (log_id.equals(items.getLog_id())) {
                                            mData.getItems().set(i, items);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored, and the row keeps its old contents.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-待点评", response.get().toString());
                    try {
                        // The adapter's content is replaced by this page's items. If Gson yields
                        // null, the previous list stays on screen.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-待点评", TextUtil.decodeUnicode(json));
                            mData = BaseUtil.getGson().fromJson(json, LogNotificationListBean.class);
                            if (mData != null) {
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
                            // For any non-zero error code, the adapter is pointed back at the list
                            // it was built with, and the list view is made visible.
                            adapter.setDataList(dataList);
                            lvListview.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * 刷新数据
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-待点评", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-待点评", TextUtil.decodeUnicode(json));
                            mData = BaseUtil.getGson().fromJson(json, LogNotificationListBean.class);
                            if (mData != null) {
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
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
     * 加载更多
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            // Asks for the page after the last loaded one. For example, with currentPage 1 this
            // sends page 2, and currentPage becomes 2 only if that reply parses.
            jsonObject.put("page", currentPage + 1);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-待点评", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-待点评", TextUtil.decodeUnicode(json));
                            mData = BaseUtil.getGson().fromJson(json, LogNotificationListBean.class);
                            if (mData != null) {
                                // The new page's items are appended to the adapter's own current
                                // list, which is then set again so the adapter redraws with old
                                // and new rows together.
                                List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                                dataList.addAll(mData.getItems());
                                adapter.setDataList(dataList);
                                currentPage++;
                            }
                        } else {
                            // An error reply leaves currentPage unchanged, so the next loadMore
                            // asks for the same page again.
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

    private void initRefreshLayout() {
    }

    /**
     * 设置listview
     */
    private void initListView() {
        // The adapter receives the backing list, the context, the hosting activity and the parent
        // layout.
        adapter = new LogWaitForCommentListAdapter(dataList, mContext, getActivity(), parent);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (adapter != null) {
                        List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                        // Null lists and null rows are skipped. A position outside the list
                        // throws, and the catch below absorbs it, so the tap does nothing.
                        if (dataList != null && dataList.get(position) != null) {
                            String logId = dataList.get(position).getLog_id();
                            // A row without a log id is neither remembered nor opened, and any
                            // earlier click_data stays in place.
                            if (!TextUtils.isEmpty(logId)) {
                                click_data = dataList.get(position);
                                start2WebView(logId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter can mark a row for refetching without a tap. This only records the row; the
        // fetch itself happens on the next onResume.
        adapter.setSingleRefreshListener(new LogWaitForCommentListAdapter.SingleRefreshListener() {
            @Override
            public void need2Refresh(int position) {
                List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                click_data = dataList.get(position);
            }
        });
        lvListview.setAdapter(adapter);
        // Installs the placeholder that the list shows when it has no rows.
        ViewUtils.setEmptyView(lvListview, "暂无待点评内容", mContext);
    }

    /**
     * 转发到日志详情页
     */
    private void start2WebView(String logId) {
        // Opens the log detail in WebViewActivity. The user id, is_comment 1, type 1 and the log
        // id as source_id are appended to the detail address by NoHttpUtil.addParamsToUrl and
        // passed in the "url" extra.
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("is_comment", 1);
            jsonObject.put("type", 1);
            jsonObject.put("source_id", logId);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.app.example/WorkLog/View"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views. After this, lvListview and parent are null until
        // onCreateView runs again.
        ButterKnife.reset(this);
    }
}
