/*
 * Lists the user's events. onCreateView binds the list and builds the adapter over an empty list,
 * and every onResume requests the list again. Error "0" is decoded by ThreeDESUtil,
 * unicode-unescaped and parsed into EventListBean, and its items are shown. Error "10001" shows
 * the empty list. Any other code shows the server's message in a toast. Tapping a row with a url
 * opens it in WebViewActivity with the row's title.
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

/**
 * 我的活动
 */
public class MyEventFragment extends Fragment {


    @InjectView(R.id.lv_listview)
    ListView lvListview;
    private Context mContext;
    private EventListAdapter adapter;
    private EventListBean mData;
    /**
     * Shared empty list. The adapter is built with it, and it is shown again when the server
     * answers "10001".
     */
    private List<EventListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Nothing in this class changes this value, so every request asks for page 1.
     */
    private int currentPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_event, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();

        initRefreshLayout();
        // Loading is left to onResume, so the list is fetched again each time the fragment returns
        // to the foreground, for example after closing the WebView.
        initListView();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        getListData();
    }


    /**
     * 获取列表数据
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("alias", "sales_event");
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/common/event/index");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("资讯活动-全部活动", response.get().toString());
                    // Error "0" replaces the list with the parsed items, as long as Gson yields a
                    // non-null bean.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String json = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("资讯活动-全部活动", json);
                        mData = BaseUtil.getGson().fromJson(json, EventListBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    } else if ("10001".equals(BaseJsonUtil.getError(response))) {
                        adapter.setDataList(empty);
                        // lvListview is checked because a reply can arrive after onDestroyView has
                        // reset the injected view to null.
                        if (lvListview != null) {
                            lvListview.setVisibility(View.VISIBLE);
                        }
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

    /**
     * Requires mData to be non-null. Both callers check this before calling it.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Sends the same request as getListData and handles the same three reply cases.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("alias", "sales_event");
            jsonObject.put("page", currentPage);
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.app.example/common/event/index");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("资讯活动-全部活动", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String json = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("资讯活动-全部活动", json);
                        mData = BaseUtil.getGson().fromJson(json, EventListBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    } else if ("10001".equals(BaseJsonUtil.getError(response))) {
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


    private void initRefreshLayout() {
    }

    /**
     * 设置列表
     */
    private void initListView() {
        // The adapter has to exist before onResume sends the first request, because the reply
        // handlers call it.
        adapter = new EventListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Whether a url exists is read from mData's items. If mData is still null
                    // before the first load, or the position is out of range, the catch below
                    // absorbs the exception and the tap does nothing.
                    if (!TextUtils.isEmpty(mData.getItems().get(position).getUrl())) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", adapter.getDataList().get(position).getUrl());
                        intent.putExtra("webview_title", adapter.getDataList().get(position).getTitle());
                        startActivity(intent);
                    } else {
                        // A row with an empty url stays on this screen and shows a toast instead.
                        Toast.makeText(mContext, "跳转链接为空", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the placeholder text shown while the list has no rows.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lvListview to null, which is why the "10001" branch in getListData checks it before
        // use.
        ButterKnife.reset(this);
    }
}
