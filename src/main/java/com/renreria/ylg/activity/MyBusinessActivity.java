/*
 * Shows the logged-in user's list of business companies. onCreate binds the views, wires the back
 * button, builds an adapter over the shared item list and sends one POST request for page
 * currentPage. On success the JSON reply is parsed into MyBusinessListBean, and for code 200 its
 * items replace the shared list's contents before the adapter is attached to the ListView. An
 * exception while reading or parsing instead attaches an adapter over the current list and sets up
 * the no-data view.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.MyBusinessListAdapter;
import com.renreria.ylg.bean.MyBusinessListBean;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyBusinessActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;

    private Context mContext;
    private MyBusinessListBean data;
    /**
     * Backing list for every adapter this class creates. It is cleared and refilled in place
     * rather than replaced, so an adapter built over it sees the new items.
     */
    private List<MyBusinessListBean.DataBean.ItemsBean> empty = new ArrayList<>();
    private MyBusinessListAdapter adapter;

    /**
     * Sent as the page parameter. Nothing in this class changes it, so every request asks for page
     * 1.
     */
    private int currentPage = 1;// 当前页面
    private int pageCount = 1;// 总页数

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business);
        ButterKnife.inject(this);
        mContext = this;

        setListeners();
        // Built before the request so that setListView can refresh it. The ListView only receives
        // it once a reply arrives.
        adapter = new MyBusinessListAdapter(empty, mContext);
        getListData();
    }

    private void getListData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://testapi.example/sales/company/listV2",
                RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("page", currentPage);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    String str = response.get().toString();
                    Log.i("商业公司:", str);
                    data = BaseUtil.getGson().fromJson(str, MyBusinessListBean.class);
                    if (200 == data.getCode() && data != null) {
                        setListView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading or parsing the reply falls back to an adapter
                    // over the current list with the no-data view.
                    initListView();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);
    }

    private void setListView() {
        // A reply without a data object falls back to the empty-state setup instead of reading
        // items.
        if (data.getData() != null) {
            List<MyBusinessListBean.DataBean.ItemsBean> datas = data.getData().getItems();
            // Clearing before addAll keeps a repeated load from duplicating rows.
            empty.clear();
            empty.addAll(datas);
            adapter.notifyDataSetChanged();
            lvListview.setAdapter(adapter);
        } else {
            initListView();
        }
    }

    /**
     * Replaces the adapter with a fresh one over the same list and passes the ListView and a
     * no-data message to ViewUtils.setEmptyView.
     */
    private void initListView() {
        adapter = new MyBusinessListAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes this screen.
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
