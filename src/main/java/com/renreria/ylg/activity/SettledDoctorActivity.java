/*
 * Shows the doctors of one hospital in a list, fetched page by page from the server. onCreate
 * reads the hospital id from the intent, gives the list an adapter over an empty list, and
 * requests page currentPage only when that id is non-empty. Each request posts user id, hospital
 * id and page number through the encrypting request helper. A reply whose error field is "0" has
 * its payload decrypted with the returned iv and parsed with Gson into data. getListData and
 * refreshData then replace the rows, while loadMore appends them and advances currentPage; any
 * other error shows the server message as a toast.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.SettledDoctorAdapter;
import com.renreria.ylg.bean.SettledDoctorListBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettledDoctorActivity extends AppCompatActivity implements View.OnClickListener{
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    private Context mContext;
    private SettledDoctorAdapter adapter;
    /**
     * Initial backing list handed to the adapter, so the list has rows to read before any response
     * arrives.
     */
    private List<SettledDoctorListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Page last shown; starts at 1 and changes only when a loadMore response succeeds.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Most recent parsed response, overwritten by every successful request.
     */
    private SettledDoctorListBean data;
    /**
     * Taken from the intent extra "hospital_id"; may be null when the extra is absent.
     */
    private String hospital_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled_doctor);
        // Must follow setContentView, because the injected views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        mContext = this;

        Intent intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");

        initRefreshLayout();
        // Runs before any request, so the adapter exists by the time setListView dereferences it
        // in a response callback.
        initListView();
        setListeners();

        // With a null or empty id no request is made, and the list stays on its empty view.
        if (! TextUtils.isEmpty(hospital_id)){
            getListData();
        }


    }

    /**
     * Requests page currentPage and replaces the list with its items on success; currentPage
     * itself is left unchanged.
     */
    private void getListData() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("hospital_id", hospital_id);
            params.put("page", currentPage);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.service.example/sales/hospital/doctorlist/");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("入驻医生列表", response.get().toString());
                    // Only the error string "0" counts as success; any other value, including a
                    // missing one, takes the toast branch.
                    if("0".equals(BaseJsonUtil.getError(response))){
                        String encodeData = BaseJsonUtil.getXy(response);
                        String ive = BaseJsonUtil.getIv(response);
                        // The payload and iv fields are decrypted with 3DES in CBC mode, then
                        // unicode escapes are decoded before Gson parses the text.
                        String decodeJson = ThreeDESUtil.des3DecodeCBC(ive, encodeData);
                        String result = TextUtil.decodeUnicode(decodeJson);
                        Log.i("入驻医生列表", result);
                        data = BaseUtil.getGson().fromJson(result, SettledDoctorListBean.class);
                        // Gson returns null for empty input, so this check keeps setListView from
                        // reading a missing response.
                        if (data != null){
                            setListView();

                        }


                    }else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }
                // A network failure leaves the current rows in place with no message to the user.
                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as getListData for page currentPage; after two successful loadMore calls
     * currentPage is 3, so this fetches page 3 and the list then holds only that page.
     */
    private void refreshData() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("hospital_id", hospital_id);
            params.put("page", currentPage);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.service.example/sales/hospital/doctorlist/");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("入驻医生列表", response.get().toString());
                    if("0".equals(BaseJsonUtil.getError(response))){
                        String encodeData = BaseJsonUtil.getXy(response);
                        String ive = BaseJsonUtil.getIv(response);
                        String decodeJson = ThreeDESUtil.des3DecodeCBC(ive, encodeData);
                        String result = TextUtil.decodeUnicode(decodeJson);
                        Log.i("入驻医生列表", result);
                        data = BaseUtil.getGson().fromJson(result, SettledDoctorListBean.class);
                        if (data != null){
                            setListView();

                        }


                    }else {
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
     * Asks for the page after currentPage without changing it first; from currentPage 1 it
     * requests page 2, and only a successful reply moves currentPage to 2, so a failed call
     * repeats the same page next time.
     */
    private void loadMore() {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("hospital_id", hospital_id);
            params.put("page", currentPage + 1);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.service.example/sales/hospital/doctorlist/");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("入驻医生列表", response.get().toString());
                    if("0".equals(BaseJsonUtil.getError(response))){
                        String encodeData = BaseJsonUtil.getXy(response);
                        String ive = BaseJsonUtil.getIv(response);
                        String decodeJson = ThreeDESUtil.des3DecodeCBC(ive, encodeData);
                        String result = TextUtil.decodeUnicode(decodeJson);
                        Log.i("入驻医生列表", result);
                        data = BaseUtil.getGson().fromJson(result, SettledDoctorListBean.class);
                        if (data != null){
                            // Takes the adapter's current list, appends the new page's items to it
                            // and sets it back on the adapter.
                            List<SettledDoctorListBean.ItemsBean> items = adapter.getDataList();
                            items.addAll(data.getItems());
                            adapter.setDataList(items);
                            currentPage++;

                        }


                    }else {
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
     * Replaces every row with the items from the latest response.
     */
    private void setListView() {
        adapter.setDataList(data.getItems());
    }

    private void initListView() {
        adapter = new SettledDoctorAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        // The empty view shows the text "没有数据" while the adapter holds no rows.
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    private void initRefreshLayout() {
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
