/*
 * Shows a paged list of already-approved work entries and keeps single rows current after the user
 * opens their detail page. onCreateView binds the views, builds the adapter, and requests the
 * first page. Each page response is checked for error "0", then decrypted with 3DES in CBC mode
 * from its iv and payload fields, parsed with Gson, and handed to the adapter. A row or child
 * click stores the entry in click_data and opens a web detail page. On the next onResume that one
 * entry is fetched again and either replaced or removed. currentPage is shared by the page
 * requests, and only loadMore advances it.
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

/**
 * ApproveAlreadyReplyFragment
 * 已审批界面
 */
public class ApproveAlreadyReplyFragment extends Fragment {

    /**
     * Set by the injector, and set back to null by reset in onDestroyView.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;

    private Context mContext;
    private ApproveAlreadyReplyListAdapter adapter;
    /**
     * Starts empty and is the adapter's first list. getListData shows it again when the server
     * returns a non-zero error.
     */
    private List<ApproveNotificationListBean.ItemsBean> dataList = new ArrayList<>();
    /**
     * Replaced by every parsed page response. Single-row updates write into its items list at the
     * position found in the adapter's list.
     */
    private ApproveNotificationListBean mData;
    /**
     * The entry last opened by a row or child click, or flagged by need2Refresh. While it is
     * non-null, every onResume fetches its detail again.
     */
    private ApproveNotificationListBean.ItemsBean click_data;

    private Handler mHandler = new Handler();
    /**
     * Starts at 1. getListData and refreshData send it unchanged, while loadMore asks for the next
     * page and advances this only after a parsed success.
     */
    private int currentPage = 1;//当前页数
    @InjectView(R.id.parent)
    LinearLayout parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_approve_already_reply, container, false);
        // Must run before initListView, which reads lvListview and parent.
        ButterKnife.inject(this, view);
        // Set before any request or adapter is built, since both take it for the user id and
        // inflation.
        mContext = getActivity();

        initRefreshLayout();

        initListView();

        // Called after initListView so the adapter already exists when the response calls
        // setDataList.
        getListData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // click_data is still null on the first resume after creation, so nothing is fetched until
        // an entry has been opened.
        if (click_data != null) {
            refreshSingleData();
        }
    }

    /**
     * 单个刷新数据
     */
    private void refreshSingleData() {
        try {
            // Body for the detail request: the stored user id, the clicked entry's log id as
            // source_id, its type, and mine_status 1.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", click_data.getLog_id());
            jsonObject.put("type", click_data.getType());
            jsonObject.put("mine_status", 1);
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/Detail");
            // Queued with what = 0. Both outcomes come back through the listener below.
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("单条数据", response.get().toString());
                    // Decryption and parsing run before the error code is read, so they run for
                    // error responses as well.
                    String re_data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                    ApproveNotificationListBean.ItemsBean single_data = BaseUtil.getGson().fromJson(re_data, ApproveNotificationListBean.ItemsBean.class);
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            if (single_data != null) {
                                // Only is_check equal to 1 replaces the row. For example, is_check
                                // 0 or 2 leaves the row unchanged.
                                if (single_data.getIs_check() != 0) {
                                    if (1 == single_data.getIs_check()) {
                                        setSingleData(single_data);
                                    }
                                }
                            }
                        } else if ("70001".equals(BaseJsonUtil.getError(response))) {
                            deleteSingleData(click_data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Linear search of the adapter's list for the first entry with the same log id.
                // Null entries and entries with a null log id are skipped, and if nothing matches
                // the list is left unchanged.
                private void deleteSingleData(ApproveNotificationListBean.ItemsBean single_data) {
                    try {
                        if (adapter != null) {
                            List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                            for (int i = 0; i < recordsBeen.size(); i++) {
                                if (recordsBeen.get(i) != null) {
                                    String record_id = recordsBeen.get(i).getLog_id();
                                    if (record_id != null && record_id.equals(single_data.getLog_id())) {
                                        // The index found in the adapter's list is used to remove
                                        // from mData's items, then the adapter is told to redraw.
                                        mData.getItems().remove(i);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Same search as deleteSingleData, but the matching entry is overwritten with the
                // freshly fetched one.
                private void setSingleData(ApproveNotificationListBean.ItemsBean single_data) {
                    try {
                        if (adapter != null) {
                            List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                            for (int i = 0; i < recordsBeen.size(); i++) {
                                if (recordsBeen.get(i) != null) {
                                    String record_id = recordsBeen.get(i).getLog_id();
                                    if (record_id != null && record_id.equals(single_data.getLog_id())) {
                                        // Replaces by position, so the row keeps its place in the
                                        // list.
                                        mData.getItems().set(i, single_data);
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A network failure leaves the list and click_data unchanged.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefreshLayout() {
    }

    /**
     * Requests the page in currentPage with type 0 from the approval-check endpoint, encrypted by
     * NoHttpUtil.
     */
    private void getListData() {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            jsonObject.put("page", currentPage);
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("审批提醒列表-已审批", response.get().toString());
                        // Only error "0" carries list data. Any other code falls through to the
                        // else branch.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String data_string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-已审批", TextUtil.decodeUnicode(data_string));

                            // A null parse result leaves the adapter's current data in place.
                            mData = BaseUtil.getGson().fromJson(data_string, ApproveNotificationListBean.class);
                            if (mData != null) {
                                //刷新页面
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
                            // On a server error the adapter is reset to the empty initial list and
                            // the list view is made visible.
                            adapter.setDataList(dataList);//刷新页面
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

    /**
     * 下拉刷新
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            jsonObject.put("page", currentPage);
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("审批提醒列表-已审批", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String data_string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-已审批", TextUtil.decodeUnicode(data_string));
                            mData = BaseUtil.getGson().fromJson(data_string, ApproveNotificationListBean.class);
                            if (mData != null) {
                                //刷新页面
                                adapter.setDataList(mData.getItems());
                            }
                        } else {
                            // On a non-zero error only the list is made visible; the rows are not
                            // replaced.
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
     * 加載更多
     */
    private void loadMore() {
        // Only JSONException is caught here, thrown while building the body.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", 0);
            // Asks for the page after currentPage. For example, with currentPage 1 it requests
            // page 2, and currentPage becomes 2 after a successful parse.
            jsonObject.put("page", currentPage + 1);
            Request<JSONObject> mRequest = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/Check");
            CallServer.getRequestInstance().add(mContext, 0, mRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("审批提醒列表-已审批", response.get().toString());
                    try {
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String data_string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                            Log.i("审批提醒列表-已审批", TextUtil.decodeUnicode(data_string));

                            mData = BaseUtil.getGson().fromJson(data_string, ApproveNotificationListBean.class);
                            if (mData != null) {
                                //刷新页面
                                List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                                recordsBeen.addAll(mData.getItems());
                                adapter.setDataList(recordsBeen);

                                // Advanced only after the page is appended, so a failed or error
                                // response makes the next call ask for the same page again.
                                currentPage = currentPage + 1;
                            }
                        } else {
                            // A non-zero error leaves currentPage and the rows as they are and
                            // only makes the list visible.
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

    private void initListView() {
        // The adapter receives the initial empty list, the context, the activity and the root
        // layout.
        adapter = new ApproveAlreadyReplyListAdapter(dataList, mContext, getActivity(), parent);
        // Row clicks open the detail page for the entry at that position.
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (adapter != null) {
                        List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                        // A null entry is skipped. An out-of-range position throws inside get and
                        // is caught below.
                        if (recordsBeen != null && recordsBeen.get(position) != null) {
                            String item_id = recordsBeen.get(position).getLog_id();
                            if (!TextUtils.isEmpty(item_id)) {
                                // Stored before opening the detail page so onResume can fetch this
                                // entry again on return.
                                click_data = recordsBeen.get(position);
                                //启动详情页
                                start2WebView(item_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter reports a position here. Only click_data is updated, and the fetch itself
        // waits for the next onResume.
        adapter.setSingleRefreshListener(new ApproveAlreadyReplyListAdapter.SingleRefreshListener() {
            @Override
            public void need2Refresh(int position) {
                List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                click_data = recordsBeen.get(position);
            }
        });
        // Child clicks inside a row take the same path as row clicks: the entry is stored and its
        // detail page opened.
        adapter.setChildListItemClickListener(new ApproveAlreadyReplyListAdapter.ChildListItemClickListener() {
            @Override
            public void onChildListItemClick(int position) {
                try {
                    if (adapter != null) {
                        List<ApproveNotificationListBean.ItemsBean> recordsBeen = adapter.getDataList();
                        if (recordsBeen != null && recordsBeen.get(position) != null) {
                            String item_id = recordsBeen.get(position).getLog_id();
                            if (!TextUtils.isEmpty(item_id)) {
                                click_data = recordsBeen.get(position);
                                //启动详情页
                                start2WebView(item_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter is attached before the empty view is set.
        lvListview.setAdapter(adapter);
        //空的view
        ViewUtils.setEmptyView(lvListview, "暂无待点评内容", mContext);
    }

    /**
     * 启动webview详情页
     */
    private void start2WebView(String item_id) {
        // Builds the detail URL from user_id, is_comment 0, type 2 and the entry's log id as
        // source_id, then passes it to WebViewActivity as the "url" extra.
        try {
            //跳转到详情页要传递的参数
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("is_comment", 0);
            jsonObject.put("type", 2);
            jsonObject.put("source_id", item_id);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.example/WorkLog/View"));
            // mContext is the hosting activity, so the detail page starts within the same task.
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected view fields to null so the fragment does not hold the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }
}
