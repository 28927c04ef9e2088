/*
 * Shows the current user's travel entries and lets them open, page through and delete them. Every
 * onResume reloads page currentPage and replaces the list. loadMore appends the next page and
 * advances currentPage only when that page parses. A tap passes the chosen item to
 * JourneyDetailActivity. A long press asks for confirmation, then sends the item's travel_id for
 * deletion and calls getListData again. The adapter, mData and currentPage are shared by all of
 * these callbacks, and each callback runs against whatever the adapter holds at the moment it
 * fires.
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
import com.renreria.ylg.activity.JourneyDetailActivity;
import com.renreria.ylg.adapter.JourneyAdapter;
import com.renreria.ylg.bean.JourneyListBean;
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

public class JourneyFragment extends Fragment {
    /**
     * Placeholder list given to the adapter at creation and again whenever getListData gets a
     * non-zero error code.
     */
    private List<JourneyListBean.ItemsBean> empty = new ArrayList<>();
    private JourneyAdapter adapter;
    private Context mContext;
    /**
     * Page number for reloads. For example, starting at 1, two successful loadMore calls raise it
     * to 3, after which getListData requests page 3 only.
     */
    private int currentPage = 1;
    /**
     * Set from getCount() of each successful getListData reply; refreshData and loadMore leave it
     * unchanged.
     */
    private int pageCount = 1;
    /**
     * Used by loadMore to post a task one second after each reply, whether it succeeded or failed.
     */
    private Handler mHandler = new Handler();
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    private JourneyListBean mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey, container, false);
        // Binding must come before initListView, which installs the adapter and listeners on
        // lvListview.
        ButterKnife.inject(this, view);
        mContext = getActivity();

        initRefreshLayout();
        initListView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from JourneyDetailActivity, so any change made
        // there shows up in the list.
        getListData();
    }

    /**
     * Posts user_id and page as an encrypted request. On error "0" it decrypts the iv and xy
     * fields with ThreeDESUtil, decodes the result with TextUtil.decodeUnicode, parses it with
     * Gson and shows the items.
     */
    private void getListData() {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("page", currentPage);
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/sales/sales/travelList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-行程", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("日常拜访-行程", msg);
                        mData = BaseUtil.getGson().fromJson(msg, JourneyListBean.class);
                        if (mData != null) {
                            // Stored before the list is updated.
                            pageCount = mData.getCount();
                            setListView();
                        }
                    } else {
                        // Any non-zero error code both shows the decoded server message and
                        // empties the list.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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

    private void setListView() {
        // Replaces the adapter's data; it does not append.
        adapter.setDataList(mData.getItems());
    }

    /**
     * Same request and parsing as getListData, except that pageCount is left alone and an error
     * keeps the current list.
     */
    private void refreshData() {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("page", currentPage);
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/sales/sales/travelList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-行程", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("日常拜访-行程", msg);
                        mData = BaseUtil.getGson().fromJson(msg, JourneyListBean.class);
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
     * Requests page currentPage + 1 and appends its items. currentPage advances only after a page
     * parses, so a failed call is retried for the same page. For example, with currentPage at 1 it
     * asks for page 2, and on success the list grows by page 2's items and currentPage becomes 2.
     */
    private void loadMore() {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("page", currentPage + 1);
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/sales/sales/travelList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-行程", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("日常拜访-行程", msg);
                        mData = BaseUtil.getGson().fromJson(msg, JourneyListBean.class);
                        if (mData != null) {
                            // Adds the new items to the adapter's own list, then passes the list
                            // back so the adapter takes the update.
                            List<JourneyListBean.ItemsBean> list = adapter.getDataList();
                            list.addAll(mData.getItems());
                            adapter.setDataList(list);
                            currentPage++;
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

    private void initListView() {
        // The adapter starts out on the empty placeholder until the first reply arrives.
        adapter = new JourneyAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, JourneyDetailActivity.class);
                    // The item must implement Serializable for this cast to work. Any exception,
                    // such as a bad cast or position, is printed and the tap is ignored.
                    intent.putExtra("journey_bean", (Serializable) adapter.getDataList().get(position));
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
                // Returning true consumes the long press, so the regular item click does not also
                // fire.
                return true;
            }
        });
        // Shows the given text whenever the list has no rows.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void initRefreshLayout() {
    }

    /**
     * Only the positive button leads to delete. The negative button and cancelling close the
     * dialog and do nothing else.
     */
    private void deleteDialog(final int position) {
        new AlertDialog.Builder(mContext)
                .setTitle("删除")
                .setMessage("确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        delete(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true).create().show();
    }

    /**
     * Reads the entry at position from the adapter's list at the moment the user confirms, and
     * posts that entry's travel_id together with user_id.
     */
    private void delete(int position) {
        JSONObject TextJson;
        Request<JSONObject> request;
        try {
            TextJson = new JSONObject();
            String user_id = SPUtil.getUserId(mContext);
            TextJson.put("user_id", user_id);
            TextJson.put("travel_id", adapter.getDataList().get(position).getTravel_id());
            request = NoHttpUtil.encryptPostRequest(TextJson, "http://api.example/sales/sales/deleteTravel");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日常拜访-行程-删除", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String string = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                        String msg = TextUtil.decodeUnicode(string);
                        Log.i("日常拜访-行程-删除", msg);
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        // After a successful delete the decrypted reply is only logged, and the
                        // list is rebuilt by reloading page currentPage.
                        getListData();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lvListview to null so the fragment keeps no reference to the destroyed view.
        ButterKnife.reset(this);
    }
}
