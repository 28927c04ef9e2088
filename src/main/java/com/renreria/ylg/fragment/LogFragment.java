/*
 * Shows the user's work log entries as a list, opens a detail screen when an entry is tapped, and
 * offers deletion after a long press. Each request sends the stored user id together with a page
 * number or a work_id through NoHttpUtil.encryptPostRequest and CallServer. On an error value of
 * "0", the reply's iv and xy fields are decoded, unicode escapes are unescaped, and Gson parses
 * the text into a LogListBean. The items of that bean are then handed to the single LogAdapter.
 * onCreateView must run first, because every response callback relies on adapter and mContext,
 * which are set there. A successful delete reloads the current page, so the removed row leaves the
 * list.
 */
package com.renreria.ylg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.LogDetailActivity;
import com.renreria.ylg.adapter.LogAdapter;
import com.renreria.ylg.bean.LogListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFragment extends Fragment {
    /**
     * Injected by ButterKnife.inject in onCreateView and cleared by ButterKnife.reset in
     * onDestroyView.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * The host activity, captured in onCreateView; requests, toasts, the dialog and the adapter
     * all use it.
     */
    private Context mContext;
    /**
     * The last parsed response; every successful list request overwrites it before setListView
     * reads it.
     */
    private LogListBean mData;
    private LogAdapter adapter;
    /**
     * Initial data given to the adapter, and passed again to blank the list when getListData gets
     * a non-"0" error.
     */
    private List<LogListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Page sent by getListData and refreshData; it starts at 1 and only loadMore advances it.
     */
    private int currentPage=1;
    /**
     * Taken from the count field of each successful getListData response.
     */
    private int pageCount=1;
    /**
     * Created during field initialisation, so it posts to the Looper of the thread that constructs
     * the fragment.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        initRefreshLayout();
        initListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getListData();
    }

    /**
     * Same request and parsing as getListData, except it leaves pageCount unchanged and leaves the
     * list as it is when the server reports an error.
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            // With currentPage at 1, the body before encryption is user_id plus "page": 1.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://api.example/sales/sales/workList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-日志", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    // Comparing from the literal means a null error value goes to the else branch
                    // instead of throwing.
                    if ("0".equals(error)) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        content = TextUtil.decodeUnicode(content);
                        Log.i("日常拜访-日志", content);
                        mData = BaseUtil.getGson().fromJson(content, LogListBean.class);
                        // Gson returns null for empty content, so the adapter is only touched when
                        // something was parsed.
                        if (mData != null) {
                            setListView();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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
     * Asks for the page after currentPage; for example, with currentPage 2 it requests page 3, and
     * currentPage becomes 3 only after that reply parses to a non-null bean, so a failed call
     * leaves the page number unchanged.
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage+1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://api.example/sales/sales/workList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-日志", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        content = TextUtil.decodeUnicode(content);
                        Log.i("日常拜访-日志", content);
                        mData = BaseUtil.getGson().fromJson(content, LogListBean.class);
                        if (mData != null) {
                            // setListView gives the adapter only this page's items from mData.
                            setListView();
                            currentPage = currentPage + 1;
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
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
     * The load used on resume and after a deletion; it also refreshes pageCount from the response.
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://api.example/sales/sales/workList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-日志", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        content = TextUtil.decodeUnicode(content);
                        Log.i("日常拜访-日志", content);
                        mData = BaseUtil.getGson().fromJson(content, LogListBean.class);
                        if (mData != null) {
                            // Read before setListView, so pageCount always matches the bean whose
                            // items are shown.
                            pageCount = mData.getCount();
                            setListView();
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        // adapter is non-null here because initListView ran in onCreateView before
                        // onResume triggered this request.
                        adapter.setDataList(empty);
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
     * Callers check mData for null first; getItems is passed to the adapter unchanged.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    private void initRefreshLayout() {
    }

    private void initListView() {
        // The adapter starts with the shared empty list, so the ListView has an adapter before the
        // first response arrives.
        adapter = new LogAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, LogDetailActivity.class);
                    // The item at the tapped position is cast to Serializable so it can travel as
                    // the "log_bean" extra; any exception, including a failed cast or a stale
                    // position, is only printed.
                    intent.putExtra("log_bean", (Serializable) adapter.getDataList().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                deleteDialog(position);
                // Returning true consumes the long press, so the plain click listener does not
                // also open the detail screen.
                return true;
            }
        });

        // The ListView shows this text whenever the adapter has no rows.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    /**
     * Deletion happens only through the positive button; the negative button and a cancel (back or
     * outside touch) both dismiss without a request.
     */
    private void deleteDialog(final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("删除")//设置对话框标题
                .setMessage("确定删除此项记录吗?")//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(position);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .create()
                .show();//在按键响应事件中显示此对话框
    }

    /**
     * position is resolved against the adapter's list at the moment of confirmation, so the
     * work_id sent belongs to whatever row occupies that index then.
     */
    private void delete(int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            // The server identifies the entry by its work_id, not by its list position.
            jsonObject.put("work_id", adapter.getDataList().get(position).getWork_id());
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://api.example/sales/sales/deleteWork");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-日志-删除", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String content = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        // The decoded reply is only logged; success is judged by the error value
                        // alone.
                        Log.i("日常拜访-日志-删除", TextUtil.decodeUnicode(content));
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        // Refetches currentPage so the list reflects the server after the
                        // deletion.
                        getListData();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // Shown only when the transport fails; a server-side refusal is reported
                    // through the message in onSucceed instead.
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvListview so the fragment drops its reference to the destroyed view hierarchy.
        ButterKnife.reset(this);
    }
}
