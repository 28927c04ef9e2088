/*
 * Shows a paged list of ApproveNotificationListBean items that are fetched from the server and
 * displayed through ApproveWaitForReplyListAdapter. onCreateView binds the views, builds the
 * adapter in initListView and then loads the first page with getListData. Opening or flagging a
 * row stores it in click_data. When the fragment resumes, refreshSingleData fetches that one item
 * again and replaces or removes its row. Replies are decoded with ThreeDESUtil from the response's
 * iv and xy parts, then parsed with BaseUtil's Gson. The parsed page is kept in mData, and its
 * item list is what the adapter is given to show.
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
import com.renreria.ylg.adapter.ApproveAlreadyReplyListAdapter;
import com.renreria.ylg.adapter.ApproveWaitForReplyListAdapter;
import com.renreria.ylg.bean.ApproveNotificationListBean;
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

public class ApproveWaitForReplyFragment extends Fragment {
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.parent)
    LinearLayout parent;
    private Context mContext;
    /**
     * Starts empty and is the list the adapter is created with. getListData hands it back to the
     * adapter when the server returns an error code other than "0".
     */
    private List<ApproveNotificationListBean.ItemsBean> dataList = new ArrayList<>();
    private ApproveWaitForReplyListAdapter adapter;
    private Handler mHandler = new Handler();
    /**
     * Last page parsed from the server. After a successful load the adapter is given
     * mData.getItems(), and the single-row helpers edit that list in place by index.
     */
    private ApproveNotificationListBean mData;
    /**
     * Page that getListData and refreshData request. loadMore requests the page after it and
     * advances it only once that page has been parsed.
     */
    private int currentPage = 1;
    /**
     * Row the user last opened or flagged for refresh. While it is non-null, each onResume fetches
     * it again.
     */
    private ApproveNotificationListBean.ItemsBean click_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_wait_for_reply, container, false);
        // Binds lvListview and parent before initListView uses them. mContext is set next because
        // initListView and every request read the user id through it.
        ButterKnife.inject(this, view);

        mContext = getActivity();
        initRefreshLayout();

        // initListView must run before getListData, because the load callback writes into the
        // adapter that initListView creates.
        initListView();
        getListData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // click_data stays null until a row has been opened or flagged, so the resume that follows
        // creation fetches nothing extra.
        if (click_data != null) {
            refreshSingleData();
        }
    }

    /**
     * Asks the server for the current state of click_data, sending its log_id as source_id along
     * with its type, and patches only that row of the list.
     */
    private void refreshSingleData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("source_id", click_data.getLog_id());
            object.put("type", click_data.getType());
            Request request = NoHttpUtil.encryptPostRequest(object, "http://testapi.health-app.example/sales/Work/Detail");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", "" + response.get().toString());
                    try {
                        // The reply is decoded and parsed before the error code is checked. A
                        // decoding or parsing failure lands in the catch and leaves the list
                        // unchanged.
                        String dataStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        ApproveNotificationListBean.ItemsBean data = BaseUtil.getGson().fromJson(dataStr, ApproveNotificationListBean.ItemsBean.class);
                        // With error code "0", an is_check of 0 replaces the row with the fresh
                        // data, 1 removes it, and any other value leaves it alone. Code "70001"
                        // removes the clicked row, and any other code does nothing.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            if (data != null) {
                                int is_over = data.getIs_check();
                                if (is_over == 0) {
                                    setSingleData(data);
                                } else if (1 == is_over) {
                                    deleteSingleData(data);
                                }
                            }
                        } else if ("70001".equals(BaseJsonUtil.getError(response))) {
                            deleteSingleData(click_data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Scans the adapter's list for the first row whose log_id equals data's, skipping
                // null rows and null ids. It removes that index from mData's items and redraws,
                // relying on the adapter showing mData's item list.
                private void deleteSingleData(ApproveNotificationListBean.ItemsBean data) {
                    try {
                        if (adapter != null) {
                            List<ApproveNotificationListBean.ItemsBean> list = adapter.getDataList();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null) {
                                    String log_id = list.get(i).getLog_id();
                                    if (log_id != null && log_id.equals(data.getLog_id())) {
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

                // Uses the same search as deleteSingleData, but overwrites the matching index with
                // the fresh bean, so the row keeps its position in the list.
                private void setSingleData(ApproveNotificationListBean.ItemsBean data) {
                    try {
                        if (adapter != null) {
                            List<ApproveNotificationListBean.ItemsBean> list = adapter.getDataList();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null) {
                                    String log_id = list.get(i).getLog_id();
                                    if (log_id != null && log_id.equals(data.getLog_id())) {
                                        Log.e("SDf","上次ID"+data.getLog_id());
                                        mData.getItems().set(i, data);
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

                // A failed request leaves the list as it is.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page currentPage (1 on the first call) with type 1 and replaces the adapter's whole
     * list with the parsed items.
     */
    private void getListData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("type", 1);
            object.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(object, "http://testapi.health-app.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("审批提醒列表-待审批", "" + response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String dataStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-待审批", TextUtil.decodeUnicode(dataStr));
                            // mData is replaced here, so the single-row helpers later edit this
                            // page's item list.
                            mData = BaseUtil.getGson().fromJson(dataStr, ApproveNotificationListBean.class);
                            if (mData != null) {
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
                            // On any code other than "0", the adapter gets dataList back and the
                            // list view is made visible.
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
     * Reloads currentPage and replaces the adapter list the same way getListData does. On an error
     * code, however, it keeps the current rows and only makes the list visible, and it is queued
     * with false where getListData passes true as the last flag.
     */
    private void refreshData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("type", 1);
            object.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(object, "http://testapi.health-app.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("审批提醒列表-待审批", "" + response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String dataStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-待审批", TextUtil.decodeUnicode(dataStr));
                            mData = BaseUtil.getGson().fromJson(dataStr, ApproveNotificationListBean.class);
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
     * Fetches the page after currentPage and appends its items to the adapter's current list. For
     * example, with currentPage at 1 it asks for page 2, and currentPage becomes 2 only if that
     * reply parses to a non-null bean, so a failed or unparsable reply lets page 2 be asked for
     * again.
     */
    private void loadMore() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("type", 1);
            object.put("page", currentPage + 1);
            Request request = NoHttpUtil.encryptPostRequest(object, "http://testapi.health-app.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("审批提醒列表-待审批", "" + response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String dataStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-待审批", TextUtil.decodeUnicode(dataStr));
                            mData = BaseUtil.getGson().fromJson(dataStr, ApproveNotificationListBean.class);
                            if (mData != null) {
                                // The new items are appended to the adapter's own list object, and
                                // that object is then handed back through setDataList.
                                List<ApproveNotificationListBean.ItemsBean> oldList = adapter.getDataList();
                                oldList.addAll(mData.getItems());
                                adapter.setDataList(oldList);
                                currentPage += 1;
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

    /**
     * Creates the adapter on dataList and wires three callbacks, each of which sets click_data so
     * that onResume knows which row to fetch again.
     */
    private void initListView() {
        adapter = new ApproveWaitForReplyListAdapter(dataList, mContext, getActivity(), parent);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (adapter != null) {
                        List<ApproveNotificationListBean.ItemsBean> list = adapter.getDataList();
                        // A position outside the list throws, and the catch absorbs it. Rows with
                        // a null or empty log_id are not opened.
                        if (list != null && list.get(position) != null) {
                            String logId = list.get(position).getLog_id();
                            if (!TextUtils.isEmpty(logId)) {
                                click_data = list.get(position);
                                start2WebView(logId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A click inside a row's child list opens the whole row at that position, through the
        // listener type declared on ApproveAlreadyReplyListAdapter.
        adapter.setChildListItemClickListener(new ApproveAlreadyReplyListAdapter.ChildListItemClickListener() {
            @Override
            public void onChildListItemClick(int position) {
                try {
                    if (adapter != null) {
                        List<ApproveNotificationListBean.ItemsBean> list = adapter.getDataList();
                        if (list != null && list.get(position) != null) {
                            String logId = list.get(position).getLog_id();
                            if (!TextUtils.isEmpty(logId)) {
                                click_data = list.get(position);
                                start2WebView(logId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The adapter reports a row that needs refreshing without it being opened. Only click_data
        // is set, and the row is fetched again on the next onResume.
        adapter.setSingleRefreshListener(new ApproveWaitForReplyListAdapter.SingleRefreshListener() {
            @Override
            public void need2Refresh(int position) {
                List<ApproveNotificationListBean.ItemsBean> list = adapter.getDataList();
                click_data = list.get(position);
            }
        });
        lvListview.setAdapter(adapter);
        // Gives the list an empty view with the shown message through ViewUtils, for when the
        // adapter holds no rows.
        ViewUtils.setEmptyView(lvListview, "暂无待点评内容", mContext);
    }

    /**
     * Opens the row in WebViewActivity. user_id, is_comment 1, type 2 and the log_id as source_id
     * are passed with the base URL to NoHttpUtil.addParamsToUrl, and the result goes into the
     * "url" extra.
     */
    private void start2WebView(String logId) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("is_comment", 1);
            object.put("type", 2);
            object.put("source_id", logId);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(object, "http://testapi.health-app.example/WorkLog/View"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields because the view they point to is being destroyed.
        // onCreateView binds them again if the view is recreated.
        ButterKnife.reset(this);
    }
}
