/*
 * Shows one doctor's prescription list and opens a prescription's details when a row is tapped.
 * onCreate styles the window, locks portrait, binds the list view, reads doctor_id from the
 * intent, builds the adapter and then requests the list. The request posts user_id and doctor_id
 * encrypted; on error code "0" the payload is decrypted, unescaped and parsed by Gson into
 * recipeData, which setListView hands to the adapter. Each row click reads patient_id and
 * recipe_id from the adapter's row at that position and starts RecipeDetailActivity with them.
 * onDestroy clears the bound view.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.RecipeAdapter;
import com.renreria.ylg.bean.RecipeListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者档案
 */
public class PatientCaseInfoActivity extends AppCompatActivity {
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    Context mContext;
    private String doctor_id;//医生id

    /**
     * Holds no rows; it only gives the adapter a list before the server data arrives.
     */
    private List<RecipeListBean.ItemsBean> empty = new ArrayList<>();
    private RecipeAdapter adapter;
    /**
     * Latest parsed response, written by the success callback and read by setListView.
     */
    private RecipeListBean recipeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        // Keeps the screen in portrait whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_patient_case_info);
        ButterKnife.inject(this);
        mContext = this;
        // A missing extra leaves this null, and put then drops doctor_id from the request body.
        doctor_id = getIntent().getStringExtra("doctor_id");
        Log.d("devlog", "ID" + doctor_id);
        initListView();
        // Runs after initListView so the adapter exists when setListView is called.
        getListData();
    }

    //初始化处方listview
    private void initListView() {
        adapter = new RecipeAdapter(empty, mContext);
        lvListview.setAdapter(adapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, RecipeDetailActivity.class);
                    // Takes the row at the tapped position from the adapter's current list, so it
                    // matches what the list shows.
                    intent.putExtra("patient_id", adapter.getDataList().get(position).getPatient_id());
                    intent.putExtra("recipe_id", adapter.getDataList().get(position).getRecipe_id());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("doctor_id", doctor_id);
            Log.i("devlog", "处方列表");
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://api.clinic-app.example/sales/doctor/recipeList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("处方列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String data = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("处方列表", data);
                        //解析
                        recipeData = BaseUtil.getGson().fromJson(data, RecipeListBean.class);
                        // Checks for null and for an empty list before reading element 0, so this
                        // log line cannot fail.
                        if (recipeData != null && recipeData.getItems() != null && !recipeData.getItems().isEmpty()) {
                            Log.d("devlog", recipeData.getItems().size() + recipeData.getItems().get(0).getPatient_name());
                        }
                        // Called even when recipeData is null; setListView's catch absorbs that
                        // and the list keeps its rows.
                        setListView();

                    } else {
                        // On a non-zero error code the server's message is unescaped and shown as
                        // a toast.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("devlog", "异常" + e.getMessage());
        }
    }

    private void setListView() {
        try {
            // Replaces the adapter's rows with the parsed items.
            adapter.setDataList(recipeData.getItems());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears lvListview through the binder's reset after the activity is torn down.
        ButterKnife.reset(this);
    }
}
