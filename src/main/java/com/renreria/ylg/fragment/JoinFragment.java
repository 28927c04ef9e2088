/*
 * Shows the list of events the current user has signed up for. onCreateView binds the list view
 * and gives it an adapter backed by a shared empty list. Each onResume then posts an encrypted
 * request for page currentPage. A successful reply is decrypted, parsed into mData, and its items
 * replace the adapter's data. Tapping an entry that has a URL opens it in WebViewActivity. The
 * adapter, mData and the empty list are shared by the network callbacks and the click handler, so
 * the adapter must exist before the first response arrives.
 */
package com.renreria.ylg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.renreria.ylg.adapter.EventListAdapter;
import com.renreria.ylg.bean.EventListBean;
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

public class JoinFragment extends Fragment {
    /**
     * Placeholder list handed to the adapter at creation and again whenever the server answers
     * with error code 10001, which clears whatever was shown.
     */
    private List<EventListBean.ItemsBean> empty = new ArrayList<>();
    private EventListAdapter adapter;
    private Context mContext;
    /**
     * Page number sent with each request; nothing in this class changes it, so every request asks
     * for page 1.
     */
    private int currentPage = 1;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Latest parsed response. The item-click handler reads URLs from it, so it stays null until
     * the first successful load.
     */
    private EventListBean mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        // Binding has to come first because initListView calls methods on lvListview.
        ButterKnife.inject(this, view);
        mContext = getActivity();

        initRefreshLayout();
        // Must run in onCreateView, before onResume starts a request, because the response
        // callbacks call adapter.setDataList.
        initListView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from WebViewActivity, so
        // the list follows the server's current state.
        getListData();
    }

    /**
     * Builds a JSON body with user_id, is_join and page, wraps it with
     * NoHttpUtil.encryptPostRequest and queues it on the shared CallServer instance under what =
     * 0. The listener below handles the reply.
     */
    private void getListData() {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("is_join", "1");            //  1-已报名的活动
            TextJson.put("page", currentPage);
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/common/event/eventList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("资讯活动-已报名活动", response.get().toString());
                    // An error field of "0" means success. The iv and xy fields of the reply go
                    // through ThreeDESUtil.des3DecodeCBC and then TextUtil.decodeUnicode to get
                    // the JSON text that Gson parses.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("资讯活动-已报名活动", msg);
                        mData = BaseUtil.getGson().fromJson(msg, EventListBean.class);
                        // Gson returns null for empty input, and in that case the list keeps its
                        // current contents.
                        if (mData != null) {
                            setListView();
                        }
                    } else if ("10001".equals(BaseJsonUtil.getError(response))) {
                        // Code 10001 shows an empty list instead of a toast.
                        adapter.setDataList(empty);
                        // onDestroyView resets lvListview to null, so a reply that arrives after
                        // the view is gone must not touch it.
                        if (lvListview != null) {
                            lvListview.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Any other error code only shows the server's message; the list is left
                        // as it was.
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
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
        // Replaces the adapter's data with the items of the current page rather than appending
        // them.
        adapter.setDataList(mData.getItems());
    }

    /**
     * Sends the same request as getListData and handles the reply the same way. Its 10001 branch
     * uses lvListview without a null check, so it may only run while the view exists.
     */
    private void refreshData() {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("is_join", "1");                        //  1-已报名的活动
            TextJson.put("page", currentPage);
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/common/event/eventList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("资讯活动-已报名活动", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("资讯活动-已报名活动", msg);
                        mData = BaseUtil.getGson().fromJson(msg, EventListBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    }  else if ("10001".equals(BaseJsonUtil.getError(response))) {
                        adapter.setDataList(empty);
                        lvListview.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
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
        // The adapter starts out on the shared empty list until the first response replaces it.
        adapter = new EventListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The try block also catches the exception thrown when mData is still null or
                    // the position is out of range; it is printed and the tap is ignored.
                    if (!TextUtils.isEmpty(mData.getItems().get(position).getUrl())) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", adapter.getDataList().get(position).getUrl());
                        intent.putExtra("webview_title", adapter.getDataList().get(position).getTitle());
                        startActivity(intent);
                    }else {
                        Toast.makeText(mContext, "跳转链接为空", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shows the given text whenever the list has no rows.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void initRefreshLayout() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lvListview back to null; the response callbacks that touch it check for null only
        // in getListData.
        ButterKnife.reset(this);
    }

}
