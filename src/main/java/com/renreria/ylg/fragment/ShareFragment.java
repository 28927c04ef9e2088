/*
 * Shows a paged list of the current user's share records, fetched as an encrypted POST and decoded
 * before being handed to a ShareAdapter. onCreateView binds the ListView and installs the adapter
 * with the shared empty list, then onResume requests the page held in currentPage. Each list
 * response is accepted only when its error field is "0"; its iv and xy fields are then
 * 3DES-decoded, unicode-unescaped and parsed with Gson into mData. Tapping a row opens its detail
 * screen. Long-pressing a row asks for confirmation, deletes the record on the server and then
 * reloads the current page.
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
import com.renreria.ylg.activity.ShareDetailActivity;
import com.renreria.ylg.adapter.ShareAdapter;
import com.renreria.ylg.bean.ShareListBean;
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

public class ShareFragment extends Fragment {
    /**
     * Bound in onCreateView and set back to null in onDestroyView. It is package-visible because
     * the injector assigns it directly.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    /**
     * Holds the most recently decoded page; each successful list response overwrites it.
     */
    private ShareListBean mData;
    private ShareAdapter adapter;
    private Context mContext;
    /**
     * The shared empty list. It is the adapter's initial data and is set again when the server
     * reports an error, so stale rows are cleared.
     */
    private List<ShareListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * The page number that getListData and refreshData send. loadMore asks for currentPage + 1 and
     * advances this only after the page is appended: starting from 1, it requests page 2, and on
     * success this becomes 2.
     */
    private int currentPage = 1;
    /**
     * Takes the count field of each successful getListData response.
     */
    private int pageCount = 1;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // Must run before initListView, which dereferences lvListview.
        ButterKnife.inject(this, view);
        // Set before initListView, because the adapter, the empty view and every request below
        // read mContext.
        mContext = getActivity();
        initListView();
        initRefreshLayout();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows the server's current
        // list.
        getListData();
    }

    /**
     * Posts user_id and currentPage. On success the adapter's rows are replaced by the decoded
     * items. On a server error it shows the server's message and clears the list. On a network
     * failure it only shows a toast and keeps the rows already shown.
     */
    private void getListData() {
        try {
            JSONObject map = new JSONObject();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(map, "http://api.health-app.example/sales/sales/shareList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-分享", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    // Only the exact string "0" counts as success. Any other value, including
                    // null, falls to the else branch, because "0".equals(null) is false.
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String jsonDecode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        jsonDecode = TextUtil.decodeUnicode(jsonDecode);
                        Log.i("日常拜访-分享", jsonDecode);
                        mData = BaseUtil.getGson().fromJson(jsonDecode, ShareListBean.class);
                        // A null parse result leaves both the rows and pageCount unchanged.
                        if (mData != null) {
                            pageCount = mData.getCount();
                            setListView();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
                        adapter.setDataList(empty);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter's rows wholesale with mData's items; callers check mData for null
     * first.
     */
    private void setListView() {
        adapter.setDataList(mData.getItems());
    }

    /**
     * Sends the same request as getListData for currentPage. Unlike getListData, it leaves
     * pageCount untouched, keeps the current rows on a server error and does nothing on a network
     * failure.
     */
    private void refreshData() {
        try {
            JSONObject map = new JSONObject();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("page", currentPage);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(map, "http://api.health-app.example/sales/sales/shareList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-分享", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String jsonDecode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        jsonDecode = TextUtil.decodeUnicode(jsonDecode);
                        Log.i("日常拜访-分享", jsonDecode);
                        mData = BaseUtil.getGson().fromJson(jsonDecode, ShareListBean.class);
                        if (mData != null) {
                            setListView();
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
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
     * Requests the page after currentPage and appends its items to the rows already shown, instead
     * of replacing them.
     */
    private void loadMore() {
        try {
            JSONObject map = new JSONObject();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("page", currentPage + 1);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(map, "http://api.health-app.example/sales/sales/shareList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-分享", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String jsonDecode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        jsonDecode = TextUtil.decodeUnicode(jsonDecode);
                        Log.i("日常拜访-分享", jsonDecode);
                        mData = BaseUtil.getGson().fromJson(jsonDecode, ShareListBean.class);
                        if (mData != null) {
                            // Copies the rows already shown into a new list, then appends the new
                            // page. For example, 10 rows shown plus 10 received gives a 20-row
                            // list for setDataList.
                            List<ShareListBean.ItemsBean> combined = new ArrayList<>(adapter.getDataList());
                            combined.addAll(mData.getItems());
                            adapter.setDataList(combined);
                            // Advanced only after a successful append, so after an error or a
                            // failure the next call asks for the same page again.
                            currentPage++;
                        }
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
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

    private void initRefreshLayout() {
    }

    private void initListView() {
        // Starts with the shared empty list; the real rows arrive through setDataList once
        // onResume's request succeeds.
        adapter = new ShareAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, ShareDetailActivity.class);
                    // Reads the item from the adapter's current list, so the position matches the
                    // row that was tapped. If the cast to Serializable or the index lookup throws,
                    // the exception is only printed and no screen opens.
                    intent.putExtra("share_bean", (Serializable) adapter.getDataList().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lvListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteDialog(position);
                // Returning true consumes the long press, so the click listener does not also open
                // the detail screen.
                return true;
            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }


    /**
     * Only the positive button calls delete. The negative button and cancelling dismiss the dialog
     * without a request.
     */
    private void deleteDialog(final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("删除")
                .setMessage("确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(true)
                .create().show();
    }

    /**
     * The share_id is read from the adapter at confirmation time, so it relies on the rows not
     * having been replaced since the long press. On success the decoded payload is only logged,
     * and getListData reloads currentPage so the list matches the server.
     */
    private void delete(int position) {
        try {
            JSONObject map = new JSONObject();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("share_id", adapter.getDataList().get(position).getShare_id());
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(map, "http://api.health-app.example/sales/sales/deleteShare");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-分享-删除", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String jsonDecode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        jsonDecode = TextUtil.decodeUnicode(jsonDecode);
                        Log.i("日常拜访-分享-删除", jsonDecode);
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        getListData();
                    } else {
                        String msg = BaseJsonUtil.getMsg(response);
                        Toast.makeText(mContext, TextUtil.decodeUnicode(msg), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvListview together with the destroyed view; onCreateView binds it again when the
        // view is recreated.
        ButterKnife.reset(this);
    }
}
