/*
 * Shows a paged list of type 1 log entries fetched from the server, and keeps each row current
 * after the user opens it. onCreateView binds the views, builds the adapter and requests the first
 * page. Each request is an encrypted POST whose reply is decrypted with 3DES and parsed with Gson
 * into LogNotificationListBean. Tapping a row stores it in click_data and opens the entry in
 * WebViewActivity. When the fragment resumes, refreshSingleData fetches that one entry again and
 * replaces or removes its row. Server callbacks read and write the shared fields adapter, mData
 * and currentPage.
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
import com.renreria.ylg.adapter.LogAlreadyCommentListAdapter;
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

public class LogAlreadyCommentFragment extends Fragment {

    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.parent)
    LinearLayout parent;
    /**
     * Empty list the adapter is built over; getListData hands it back to the adapter when the
     * server answers with a nonzero error code.
     */
    private List<LogNotificationListBean.ItemsBean> dataList = new ArrayList<>();
    private Context mContext;
    private LogAlreadyCommentListAdapter adapter;
    private Handler mHandler = new Handler();
    /**
     * Page the list has reached; starts at 1 and only loadMore advances it.
     */
    private int currentPage = 1;
    /**
     * Last decoded list reply; deleteSingleData and setSingleData edit its item list by position.
     */
    private LogNotificationListBean mData;
    /**
     * Row whose entry is re-fetched in onResume; set by a row tap or by the adapter's need2Refresh
     * callback and never cleared here, so each later resume fetches it again.
     */
    private LogNotificationListBean.ItemsBean click_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_already_comment, container, false);
        // Binding must come before initListView, which reads lvListview and parent; mContext must
        // also be set first because the adapter and the request code use it.
        ButterKnife.inject(this, view);
        mContext = getActivity();

        initRefreshLayout();
        initListView();
        // Runs after initListView because its reply handler calls adapter.setDataList.
        getListData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until a row is tapped or flagged, so the first resume after creation sends no
        // request.
        if (click_data != null) {
            refreshSingleData(); // 刷新单条数据
        }
    }

    /**
     * Requests one entry by the stored row's log_id and type, and decodes the reply as a single
     * ItemsBean rather than a list. A failed request or any exception in the handler leaves the
     * row as it was.
     */
    private void refreshSingleData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", click_data.getLog_id());
            jsonObject.put("type", click_data.getType());
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.example/sales/Work/Detail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {

                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    try {
                        // The body is decrypted before the error code is checked. Error code "0" is
                        // the success case; "70001" removes the clicked row.
                        String decode = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        // Decryption and parsing run before the error check, so a reply whose body
                        // cannot be decoded lands in the catch whatever its error code.
                        LogNotificationListBean.ItemsBean bean = BaseUtil.getGson().fromJson(decode, LogNotificationListBean.ItemsBean.class);
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            if (bean != null) {
                                if (!"0".equals(bean.getLog_status())) { // 日志未被删除
                                    setSingleData(bean);
                                } else { // 日志已被删除
                                    deleteSingleData(bean);
                                }
                            }
                        } else if ("70001".equals(BaseJsonUtil.getError(response))) {
                            deleteSingleData(click_data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 已删除的数据直接从列表中移除
                 * @param bean 返回的bean
                 */
                private void deleteSingleData(LogNotificationListBean.ItemsBean bean) {
                    try {
                        if (adapter != null) {
                            List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                            // Scans the adapter's rows in order and stops at the first whose
                            // log_id equals the bean's; null rows and rows without an id are
                            // skipped. For rows with ids a, b, c and a bean with id b, index 1 is
                            // removed. The index found in the adapter's rows is applied to
                            // mData.getItems().
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i) != null) {
                                    String temp_log_id = dataList.get(i).getLog_id();
                                    if (temp_log_id != null && temp_log_id.equals(bean.getLog_id())) {
                                        mData.getItems().remove(i);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 数据有更新
                 * @param bean 返回的bean
                 */
                private void setSingleData(LogNotificationListBean.ItemsBean bean) {
                    try {
                        if (adapter != null) {
                            List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i) != null) {
                                    String temp_log_id = dataList.get(i).getLog_id();
                                    if (temp_log_id != null && temp_log_id.equals(bean.getLog_id())) {
                                        // Same lookup as deleteSingleData, but the matching
                                        // position in mData.getItems() is replaced by the fresh
                                        // bean so the row redraws with the updated fields.
                                        mData.getItems().set(i, bean);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the page in currentPage and hands its items to the adapter, replacing whatever it
     * showed before.
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 1);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-已点评", response.get().toString());
                    try {
                        // Only error code "0" is decrypted here; unlike refreshSingleData,
                        // decoding waits until after the check.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decode = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-已点评", TextUtil.decodeUnicode(decode));
                            mData = BaseUtil.getGson().fromJson(decode, LogNotificationListBean.class);
                            if (mData != null) {
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
                            // Puts back the empty initial list and keeps the ListView visible.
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
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 刷新数据
    private void refreshData() {
        // Same request as getListData for currentPage, but a nonzero error code leaves the
        // adapter's rows untouched instead of swapping in the empty list; only JSONException is
        // caught around building the request.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 1);
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-已点评", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decode = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-已点评", TextUtil.decodeUnicode(decode));
                            mData = BaseUtil.getGson().fromJson(decode, LogNotificationListBean.class);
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

    // 加载更多
    private void loadMore() {
        // Asks for the page after currentPage and appends its items to the adapter's existing
        // rows.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 1);
            // currentPage is raised only in the reply handler: with currentPage 1 this asks for
            // page 2, and currentPage becomes 2 only if that reply decodes; after an error the
            // next call asks for page 2 again.
            jsonObject.put("page", currentPage + 1);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.example/sales/Work/Log");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志提醒列表-已点评", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decode = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("日志提醒列表-已点评", TextUtil.decodeUnicode(decode));
                            mData = BaseUtil.getGson().fromJson(decode, LogNotificationListBean.class);
                            if (mData != null) {
                                List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                                dataList.addAll(mData.getItems());
                                adapter.setDataList(dataList);
                                currentPage = currentPage + 1; // 当请求成功且含有值时让页码加一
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

    private void initRefreshLayout() {
    }

    // 初始化ListView
    private void initListView() {
        // The adapter starts on the empty dataList and also receives the fragment's root layout.
        adapter = new LogAlreadyCommentListAdapter(dataList, mContext, getActivity(), parent);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (adapter != null) {
                        List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                        // A position outside the list throws inside get and is caught below, so
                        // the tap is ignored.
                        if (dataList != null && dataList.get(position) != null) {
                            String log_id = dataList.get(position).getLog_id();
                            // Rows without a log_id are neither opened nor stored as click_data.
                            if (!TextUtils.isEmpty(log_id)) {
                                click_data = dataList.get(position); // 记录点击的对象，以便单条刷新
                                start2WebView(log_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Lets the adapter flag a row by position, so the next onResume re-fetches it without the
        // web view being opened.
        adapter.setSingleRefreshListener(new LogAlreadyCommentListAdapter.SingleRefreshListener() {
            @Override
            public void need2Refresh(int position) {
                List<LogNotificationListBean.ItemsBean> dataList = adapter.getDataList();
                click_data = dataList.get(position);
            }
        });
        lvListview.setAdapter(adapter);
        // Text shown while the adapter has no rows.
        ViewUtils.setEmptyView(lvListview, "暂无待点评内容", mContext);
    }

    /**
     * Builds the entry's page address by appending user_id, is_comment 0, type 1 and source_id
     * through addParamsToUrl, and passes it to WebViewActivity under the "url" extra.
     */
    private void start2WebView(String log_id) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("is_comment", 0);
            jsonObject.put("type", 1);
            jsonObject.put("source_id", log_id);
            String urlStr = NoHttpUtil.addParamsToUrl(jsonObject, "https://testapi.example/WorkLog/View");
            intent.putExtra("url", urlStr);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvListview and parent, undoing the inject call made in onCreateView.
        ButterKnife.reset(this);
    }
}
