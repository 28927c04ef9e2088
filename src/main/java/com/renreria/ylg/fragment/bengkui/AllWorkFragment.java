/*
 * Shows a list of work items. onCreateView binds the ListView, sends the data request, and sets a
 * WorkAllAdapter that starts on an empty list. The POST request carries the saved api token and
 * user id. On status "200" the body is parsed with Gson, its items replace the adapter's data and
 * its total is kept in pageCount. Status "1013" opens LoginActivity, logs the user out, exits the
 * app and finishes the host activity; any other status shows the server's message as a toast.
 */
package com.renreria.ylg.fragment.bengkui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.WorkAllLists;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllWorkFragment extends Fragment implements WorkAllAdapter.WorkModuleCallBack {


    public AllWorkFragment() {
        // Required empty public constructor
    }

    /**
     * Set to the host activity in onCreateView before getData runs, because both the request and
     * the adapter need it.
     */
    Context mContext;
    /**
     * Holds the last parsed response. If a later parse fails it keeps its old value, and the
     * adapter is given the previous items again.
     */
    WorkAllLists mData;

    private int currentPage = 1;
    private int pageCount = 1; // 总共有多少页数据
    ListView listView;

    WorkAllAdapter adapter;

    /**
     * Starting list for the adapter, so the list view shows no rows until a response arrives.
     */
    List<ItemsBean> empty = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_work, null);
        listView = (ListView) view.findViewById(R.id.work_all);
        mContext = getActivity();
        // getData runs before initListView. Only the response callback touches adapter, so the
        // adapter must exist by the time the response arrives.
        getData();
        initListView();
        return view;
    }

    public void initListView() {
        adapter = new WorkAllAdapter(empty, mContext, this);
        listView.setAdapter(adapter);
    }

    private void getData() {

        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.app.example/v1/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("type", "");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志222", response.get().toString());

                    // Parsed for every response, but only the toast for an unrecognised status
                    // reads its message.
                    JsonBeanSimple jsonBean = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        try {
                            mData = BaseUtil.getGson().fromJson(response.get().toString(), WorkAllLists.class);
                            Log.d("sunyc", "编辑日志2" + mData.getData().getItems().toString());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Guards against a failed parse on the first response, when mData is still
                        // null.
                        if (mData != null) {
                            pageCount = mData.getData().getTotal();
                            adapter.setDataList(mData.getData().getItems());
                        }

                    } else if (("1013").equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        // getActivity can return null once the fragment is detached, so finish is
                        // only called when it does not.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, jsonBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    private Handler mHandler = new Handler();


    @Override
    public void updateLaud(String id, String type, int position) {

    }

    @Override
    public void reply(int workId, int flowId, String message, String toWhom) {

    }

    @Override
    public void mainClick(int id, int position) {

    }

    @Override
    public void showOriginalPicture(ArrayList<String> pictures, int position) {

    }

    @Override
    public void showDialog(int workId, int flowId) {

    }
}
