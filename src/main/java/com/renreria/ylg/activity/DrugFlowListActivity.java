/*
 * Lists drug-flow report rows for the logged-in user and opens the detail screen for a tapped row.
 * onCreate installs an adapter over a shared empty list, then requests the report and the drug and
 * terminal filter options. Doctor options load only after a terminal is chosen. Each filter is
 * kept as a bean list plus a parallel title list whose index 0 is a placeholder, so a menu
 * position maps to the same index in both. handleFilter reads the id at that index into goods_id,
 * hospital_id or doctor_id and reloads the report with all three.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DrugFlowListAdapter;
import com.renreria.ylg.bean.DrugFlowListBean;
import com.renreria.ylg.bean.FilterDoctorBean;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.FilterHospital;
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

public class DrugFlowListActivity extends AppCompatActivity implements View.OnClickListener {

    // 标题头
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;

    // 列表展示
    @InjectView(R.id.lv_listview)
    ListView lvListview;

    private Context mContext;
    private DrugFlowListBean mData;
    private DrugFlowListAdapter listAdapter;
    // 筛选
    private DrugListBean filter_goods;
    private FilterHospital filter_hospital;
    private FilterDoctorBean filter_doctor;
    // 药品筛选
    private ArrayList<String> leftTitles = new ArrayList<>();
    // 终端筛选
    private ArrayList<String> middleTitles = new ArrayList<>();
    // 处方医生筛选
    private ArrayList<String> rightTitles = new ArrayList<>();

    /**
     * Selected filter ids, null until chosen. org.json's put removes a key when given null, so
     * unset filters are left out of the request rather than sent as empty values.
     */
    private String goods_id;
    private String hospital_id;
    private String doctor_id;
    /**
     * One list instance shared by the adapter's first data set and the error paths, which reset
     * the rows to nothing.
     */
    private List<DrugFlowListBean.ItemsBean> empty = new ArrayList<>();
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_flow_list);
        ButterKnife.inject(this);
        mContext = this;
        // The listener and the adapter are set up before any request, because the response
        // callbacks call listAdapter.
        setListeners();
        setDropDownMenu();
        initListView();
        getListData();
        getGoodsFilterList();
        getHospitalFilterList();
    }

    /**
     * Loads doctors for the currently selected hospital_id. On error it clears the titles and
     * replaces filter_doctor with an empty list, so the previous terminal's doctors are no longer
     * offered.
     */
    private void getDoctorFilterList() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("hospital_id", hospital_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/hospitalDoctors");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        filter_doctor = BaseUtil.getGson().fromJson(message, FilterDoctorBean.class);
                        if (filter_doctor != null) setFilterDoctorListView();
                    } else {
                        rightTitles.clear();
                        filter_doctor = new FilterDoctorBean();
                        filter_doctor.setItems(new ArrayList<FilterDoctorBean.ItemsBean>());
                        filter_doctor.getItems().clear();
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
     * Rebuilds the doctor titles from scratch and then inserts the placeholder in both lists. For
     * example, doctors A and B give titles [处方医生, A, B] and items [blank, A, B], so position 0
     * picks the blank item's id.
     */
    private void setFilterDoctorListView() {
        rightTitles.clear();
        for (int i = 0; i < filter_doctor.getItems().size(); i++) {
            rightTitles.add(filter_doctor.getItems().get(i).getDoctor_name());
        }
        rightTitles.add(0, "处方医生");
        filter_doctor.getItems().add(0, new FilterDoctorBean.ItemsBean());
    }

    private void getHospitalFilterList() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/salesHospitals");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        filter_hospital = BaseUtil.getGson().fromJson(message, FilterHospital.class);
                        if (filter_hospital != null) setFilterHospitalListView();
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
     * Appends titles without clearing first; it is reached only through getHospitalFilterList,
     * which onCreate calls once.
     */
    private void setFilterHospitalListView() {
        for (int i = 0; i < filter_hospital.getItems().size(); i++) {
            middleTitles.add(filter_hospital.getItems().get(i).getHospital_title());
        }
        middleTitles.add(0, "终端");
        // Keeps the bean indices aligned with middleTitles after the placeholder is inserted at
        // index 0.
        filter_hospital.getItems().add(0, new FilterHospital.ItemsBean());
    }

    private void getGoodsFilterList() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/salesGoods");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        filter_goods = BaseUtil.getGson().fromJson(message, DrugListBean.class);
                        if (filter_goods != null) setFilterGoodsListView();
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
     * Same layout as the terminal titles: the drug titles, then the placeholder "药品" at index 0
     * with a blank bean to match.
     */
    private void setFilterGoodsListView() {
        for (int i = 0; i < filter_goods.getItems().size(); i++) {
            leftTitles.add(filter_goods.getItems().get(i).getGoods_title());
        }
        leftTitles.add(0, "药品");
        filter_goods.getItems().add(0, new DrugListBean.ItemsBean());
    }

    /**
     * Requests the report using the user id and whichever filter ids are set. On error it shows
     * the message and swaps in the empty list, so rows from an earlier filter are not left on
     * screen.
     */
    private void getListData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id", doctor_id);
            params.put("goods_id", goods_id);
            params.put("hospital_id", hospital_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/flowReport");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        mData = BaseUtil.getGson().fromJson(message, DrugFlowListBean.class);
                        if (mData != null) setListView();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        listAdapter.setDataList(empty);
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
     * Replaces the adapter's rows with the freshly parsed items.
     */
    private void setListView() {
        listAdapter.setDataList(mData.getItems());
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // The adapter starts with no rows, so the empty view shows until the first report arrives.
        listAdapter = new DrugFlowListAdapter(empty, mContext);
        lvListview.setAdapter(listAdapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    Intent intent = new Intent(mContext, DrugFlowDetailActivity.class);
                    // Passes the tapped row as a Serializable extra under the key that
                    // DrugFlowDetailActivity reads in onCreate; the list position indexes the
                    // adapter's current data list directly.
                    intent.putExtra("sales_drug_flow_bean", listAdapter.getDataList().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }

    /**
     * Same request as getListData, but error code "50018" empties the list without a toast; other
     * errors show the message and keep the current rows.
     */
    private void refreshData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("doctor_id", doctor_id);
            params.put("goods_id", goods_id);
            params.put("hospital_id", hospital_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/report/flowReport");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String message = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        mData = BaseUtil.getGson().fromJson(message, DrugFlowListBean.class);
                        if (mData != null) setListView();
                    } else if ("50018".equals(BaseJsonUtil.getError(response))) {
                        listAdapter.setDataList(empty);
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
     * type 1 selects a drug, 2 a terminal and 3 a doctor. position indexes the matching bean list,
     * placeholder included, so that list must already be loaded. Choosing a terminal reloads the
     * report and then fetches that terminal's doctors, while doctor_id keeps its earlier value.
     */
    private void handleFilter(int type, int position) {
        switch (type) {
            case 1:
                goods_id = filter_goods.getItems().get(position).getGoods_id();
                getListData();
                break;
            case 2:
                hospital_id = filter_hospital.getItems().get(position).getHospital_id();
                getListData();
                getDoctorFilterList();
                break;
            case 3:
                doctor_id = filter_doctor.getItems().get(position).getDoctor_id();
                getListData();
                break;

        }
    }

    private void setDropDownMenu() {
    }

    /**
     * Only the back icon gets a click listener; list taps are wired in initListView.
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    /**
     * Finishes the activity when the back icon is tapped; other ids fall through the switch
     * unhandled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
