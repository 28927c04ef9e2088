/*
 * Lets the user choose related approval applications and returns them to the screen that opened
 * it. onCreate reads the applicant id, work type, work id and a relation_data JSON from the
 * intent, and turns the JSON into a list of already-linked ids. initData fetches page 1 of
 * candidate applications and hands them, together with those ids, to ChooseApproveAdapter.
 * loadMore fetches the next page and appends it. Confirm gathers the checked items into a
 * ChooseApproveBean with type "1", serializes it with Gson and returns it under "jsjsonString"
 * with result code 1000. A server status of "1013" logs the user out and opens the login screen.
 */
package com.renreria.ylg.working.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.LogUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.working.adapter.ChooseApproveAdapter;
import com.renreria.ylg.working.bean.ApproveBean;
import com.renreria.ylg.working.bean.ChooseApproveBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//选择关联审批
public class ChooseApproveActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_goback;
    private ApproveBean approveBean;
    private RecyclerView rv_choose_approve;
    private ChooseApproveAdapter chooseApproveAdapter;
    private SmartRefreshLayout refresh_layout;
    private TextView btn_confirm;
    private ChooseApproveBean chooseApproveBean;
    private List<ApproveBean.DataBean.ItemsBean> list;
    private List<String> checkId = new ArrayList<>();
    private String proposer_user_id;
    private String data;
    /**
     * Filled only on confirm, just before the activity finishes.
     */
    private List<ChooseApproveBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Ids of applications already linked; the adapter uses them to pre-check matching rows.
     */
    private List<String> relation = new ArrayList<>();
    private String work_type;
    private String work_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_approve);
        proposer_user_id = getIntent().getStringExtra("proposer_user_id");
        data = getIntent().getStringExtra("relation_data");
        work_type = getIntent().getStringExtra("work_type");
        work_id = getIntent().getStringExtra("work_id");
        // Example: {"relation_data":[12,"a7"]} gives ["12","a7"]. Numbers become strings so the
        // adapter can compare them with string ids. Malformed JSON or a missing key is caught, and
        // any ids added before the error stay in the list.
        try {
            if (data != null) {
                JSONObject jsonObject = new JSONObject(data);
                for (int i = 0; i < jsonObject.getJSONArray("relation_data").length(); i++) {
                    relation.add(jsonObject.getJSONArray("relation_data").get(i).toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initView();
        initData();
    }

    /**
     * One-based page number: initData resets it to 1, and loadMore increases it before building
     * its request.
     */
    private int page = 1;

    private void initData() {
        page = 1;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/correlationApplication/seller/applicationList", RequestMethod.POST);
        // work_id and work_type are sent only when the intent supplied them.
        if (work_id != null) {
            request.add("work_id", work_id);
        }
        if (work_type != null) {
            request.add("work_type", work_type);

        }
        // type "1" is the same value written into the result bean on confirm; the loan screen
        // sends "2" instead.
        request.add("user_id", SPUtil.getUserId(this))
                .add("api_token", SPUtil.getBase(this).getApi_token())
                .add("proposer_user_id", proposer_user_id)
                .add("page", page)
                .add("type", "1");
        CallServer.getRequestInstance().add(this, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("相关联的审批", response.get().toString());
                CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                // The status string decides the branch: "200" loads the data, "1013" forces a new
                // login, and any other status changes nothing.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    approveBean = JSON.parseObject(response.get().toString(), ApproveBean.class);
                    // A null item list skips setDatas altogether, so no rows are pre-checked from
                    // relation.
                    if (approveBean.getData().getItems() != null) {
                        chooseApproveAdapter.setDatas(approveBean.getData().getItems(), relation);
                    }

                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);


                    // The session is cleared and the other activities are closed before this one
                    // finishes and the login screen starts; the toast says the account was signed
                    // in on another phone.
                    BaseUtil.LogOut(getApplicationContext());
                    App.exitApp();
                    ChooseApproveActivity.this.finish();
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "账号在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                }

            }

            // Network failures are ignored, so the list keeps its current contents.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    private void initView() {
        iv_goback = findViewById(R.id.iv_goback);
        rv_choose_approve = findViewById(R.id.rv_choose_approve);
        btn_confirm = findViewById(R.id.btn_confirm);
        rv_choose_approve.setLayoutManager(new LinearLayoutManager(this));
        chooseApproveAdapter = new ChooseApproveAdapter(this);
        rv_choose_approve.setAdapter(chooseApproveAdapter);
        iv_goback.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    /**
     * page is increased before the request is sent, so the next call moves on to the following
     * page whether or not this request succeeds.
     */
    private void loadMore() {
        page = page + 1;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.clinic.example/v1/correlationApplication/seller/applicationList", RequestMethod.POST);
        if (work_id != null) {
            request.add("work_id", work_id);
        }
        if (work_type != null) {
            request.add("work_type", work_type);

        }
        request.add("user_id", SPUtil.getUserId(this))
                .add("api_token", SPUtil.getBase(this).getApi_token())
                .add("proposer_user_id", proposer_user_id)
                .add("page", page)
                .add("type", "1");
        CallServer.getRequestInstance().add(this, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LogUtils.loge("相关联的审批", response.get().toString());
                CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    approveBean = JSON.parseObject(response.get().toString(), ApproveBean.class);
                    // Unlike initData, this checks the whole bean rather than its item list, so a
                    // null item list is still passed to addDatas.
                    if (approveBean != null) {
                        chooseApproveAdapter.addDatas(approveBean.getData().getItems(), relation);
                    }


                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    final Intent intent = new Intent(getApplicationContext(), LoginActivity.class);


                    BaseUtil.LogOut(getApplicationContext());
                    App.exitApp();
                    ChooseApproveActivity.this.finish();
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "账号在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.btn_confirm://确认，返回关联的审批id
                chooseApproveBean = new ChooseApproveBean();
                // The adapter's list holds the check flags set by the rows, including those
                // pre-set from relation.
                list = chooseApproveAdapter.getData();
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        // Each checked item becomes one entry: application id, type id, remark as
                        // the detail and type name as the title.
                        ChooseApproveBean.DataBean aDataBean = new ChooseApproveBean.DataBean();
                        aDataBean.setApplication_id(list.get(i).getWork_application_id());
                        aDataBean.setType(list.get(i).getWork_application_type_id());
                        aDataBean.setDetail(list.get(i).getRemark());
                        aDataBean.setTitle(list.get(i).getWork_application_type_name());
                        dataBeans.add(aDataBean);
                    }
                }
                chooseApproveBean.setType("1");
                chooseApproveBean.setData(dataBeans);
                Gson gson = new Gson();
                String jsJsonString = gson.toJson(chooseApproveBean);
                // The launching intent is reused, so its original extras go back along with the
                // JSON.
                Intent intent = getIntent();
                intent.putExtra("jsjsonString", jsJsonString);
                LogUtils.loge("jsJsonString", jsJsonString);
                // 1000 is the result code the caller receives, with the serialized selection under
                // "jsjsonString".
                setResult(1000, intent);
                finish();
                break;
        }
    }
}
