/*
 * Shows the logged-in user's patients in a list that can be filtered by region, disease tag and
 * drug. onCreate binds the views and builds the adapter, then sends POST requests for the patient
 * list and for the city, tag and drug options. Each success callback checks the error field, runs
 * the iv and xy fields through ThreeDESUtil.des3DecodeCBC and TextUtil.decodeUnicode, and parses
 * the result with Gson. The chosen filters live in city_id, district_id, tag_id and goods_id,
 * which every list request reads again when it builds its parameters. handleFilter looks up ids by
 * menu position, so the title and id lists must be filled before a filter is applied.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.MyPatientListAdapter;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.PatientListBean;
import com.renreria.ylg.bean.ProvinceBean;
import com.renreria.ylg.bean.SalesCityBean;
import com.renreria.ylg.bean.SicknessListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.FilterType;
import com.renreria.ylg.view.ViewUtils;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPatientActivity extends Activity implements View.OnClickListener{
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    private Context mContext;
    private PatientListBean mData;
    /**
     * Region options built by handleLeftTitles: a header entry, then one entry per city the server
     * returned, each carrying its districts as children.
     */
    private List<FilterType> leftTitles = new ArrayList<>();
    /**
     * Disease-tag menu titles; the header title is inserted at index 0, matching the empty id
     * inserted at index 0 of tag_ids.
     */
    private ArrayList<String> middleTitles = new ArrayList<>();
    /**
     * Drug menu titles; the header title is inserted at index 0, matching the empty id inserted at
     * index 0 of goods_ids.
     */
    private ArrayList<String> rightTitles = new ArrayList<>();
    /**
     * Shared empty list that the adapter starts with, and that it is handed again when the server
     * answers error 50017.
     */
    private List<PatientListBean.ItemsBean> empty = new ArrayList<>();
    private int currentPage = 1;//当前页面
    private int pageCount = 1;//总页数
    private MyPatientListAdapter listAdapter;
    /**
     * Ids parallel to middleTitles; handleFilter reads the id at the chosen menu position.
     */
    private List<String> tag_ids = new ArrayList<>();
    private List<String> goods_ids = new ArrayList<>();
    /**
     * Filters sent with the list requests start as null, and org.json removes a key whose value is
     * null, so an unset filter is left out of the payload; an empty string is still sent.
     */
    private String city_id;
    private String district_id;
    private String goods_id;
    private String tag_id;
    private Handler mHandler = new Handler();
    /**
     * Province, city and district tree read from local storage; handleLeftTitles searches it for
     * the districts of each sales city.
     */
    private List<ProvinceBean> areaData;
    private SalesCityBean sales_city;
    private SicknessListBean sickness_data;
    private DrugListBean drugs_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_patient);
        // Views must be bound first, because setListeners and initListView dereference ivGoback
        // and lvListview.
        ButterKnife.inject(this);
        mContext = this;
        setListeners();
        initRefreshLayout();
        setDropDownMenu();
        // The adapter has to exist before getListData, because that request's callback writes into
        // listAdapter.
        initListView();
        getListData();//患者列表
        // Runs synchronously, so areaData is filled before the city request, whose callback reads
        // it, is even sent.
        getLocalAreaData();//获取本地的地区数据
        getSalesCity();//获取销售关联的市列表
        getSicknessListData();//获取患者疾病标签
        getDrugsListData();//获取患者能用药品列表

    }

    /**
     * 获取患者能用药品列表
     */
    private void getDrugsListData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> salesGoodsRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/report/salesGoods");
            // On success with error code "0", the payload is decrypted, unescaped and parsed into
            // drugs_data; any other code only shows the server message as a toast.
            CallServer.getRequestInstance().add(mContext, 0, salesGoodsRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("药品列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("药品列表",unicode);
                        drugs_data = BaseUtil.getGson().fromJson(unicode, DrugListBean.class);
                        handleDrugListData();
                    } else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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
     * Appends each drug's title and id, then inserts a header title and an empty id at index 0. On
     * a first load with items A and B, the titles become [药品, A, B] and the ids become ["", idA,
     * idB], so choosing the header sends an empty goods_id.
     */
    private void handleDrugListData() {
        rightTitles.clear();
        for (int i = 0; i < drugs_data.getItems().size(); i++) {
            rightTitles.add(drugs_data.getItems().get(i).getGoods_title());
            goods_ids.add(drugs_data.getItems().get(i).getGoods_id());
        }
        rightTitles.add(0,"药品");
        goods_ids.add(0,"");
    }

    /**
     * 获取患者疾病标签
     */
    private void getSicknessListData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> salesCityRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/patient/salesTags");
            CallServer.getRequestInstance().add(mContext, 0, salesCityRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("疾病列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("疾病列表",unicode);
                        sickness_data = BaseUtil.getGson().fromJson(unicode, SicknessListBean.class);
                        handleSicknessListData();
                    } else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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
     * Same shape as the drug menu: tag titles and ids are added in server order, then the header
     * title and an empty id go in at index 0, so on a first load position p in the menu matches
     * tag_ids.get(p).
     */
    private void handleSicknessListData() {
        middleTitles.clear();
        for (int i = 0; i < sickness_data.getItems().size(); i++) {
            middleTitles.add(sickness_data.getItems().get(i).getTag_title());
            tag_ids.add(sickness_data.getItems().get(i).getTag_id());
        }
        middleTitles.add(0,"疾病");
        tag_ids.add(0,"");
    }

    //获取本地之前存储的json数据
    private void getLocalAreaData() {
        String data = SPUtil.getLocalAreaJson(mContext);
        // TypeToken keeps the List<ProvinceBean> element type that erasure would lose, so Gson
        // builds ProvinceBean objects rather than maps.
        Type type = new TypeToken<List<ProvinceBean>>() {
        }.getType();
        areaData = BaseUtil.getGson().fromJson(data, type);
    }
    //获取销售关联的市列表
    private void getSalesCity() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> salesCityRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/patient/salesCity");
            CallServer.getRequestInstance().add(mContext, 0, salesCityRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("销售关联的市",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("销售关联的市",unicode);
                        sales_city = BaseUtil.getGson().fromJson(unicode, SalesCityBean.class);
                        handleLeftTitles();
                    } else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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
     * Entry 0 is the region header; then one FilterType is added per sales city, holding its title
     * and city id. Each city is matched by exact title against every city of every province in
     * areaData.
     */
    private void handleLeftTitles() {
        leftTitles.clear();
        FilterType filterType = new FilterType();
        filterType.desc = "区域";
        leftTitles.add(0,filterType);
        for (int i = 0; i <sales_city.getItems().size() ; i++) {
            FilterType filterTypeCity = new FilterType();
            filterTypeCity.desc = sales_city.getItems().get(i).getCity_title();
            filterTypeCity.desc_id = sales_city.getItems().get(i).getCity_id();
            String city_title = sales_city.getItems().get(i).getCity_title();
            for (int j = 0; j <areaData.size() ; j++) {
                for (int k = 0; k < areaData.get(j).getCity().size() ; k++) {
                    // For a matched city with districts D1 and D2, the children become [所有地区, D1,
                    // D2] and the ids become ["", id1, id2]; the first entry stands for the whole
                    // city.
                    if (areaData.get(j).getCity().get(k).getTitle().equals(city_title)) {
                        Log.i("匹配到市:",areaData.get(j).getCity().get(k).getTitle());
                        List<String> childTitles = new ArrayList<String>();
                        List<String> childIds = new ArrayList<String>();
                        childTitles.add("所有地区");
                        childIds.add("");
                        for (int m = 0; m <areaData.get(j).getCity().get(k).getDistrict().size() ; m++) {
                            childTitles.add(areaData.get(j).getCity().get(k).getDistrict().get(m).getTitle());
                            childIds.add(areaData.get(j).getCity().get(k).getDistrict().get(m).getId());
                            // The child lists are attached inside the district loop, so a matched
                            // city with no districts, like an unmatched one, keeps child and
                            // child_ids unset.
                            filterTypeCity.child = childTitles;
                            filterTypeCity.child_ids = childIds;
                        }
                        // The break leaves only this province's city loop; later provinces are
                        // still searched, and a later match would replace the children.
                        break;
                    }
                }
            }
            // Every sales city is added, matched or not, so leftTitles holds one entry more than
            // the server's items.
            leftTitles.add(filterTypeCity);
        }
    }

    /**
     * Requests page currentPage with all four filters and replaces the whole list with the result;
     * handleFilter calls this after every filter change.
     */
    private void getListData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("page", currentPage);
            params.put("district_id",district_id);
            params.put("city_id",city_id);
            params.put("goods_id",goods_id);
            params.put("tag_id",tag_id);
            Request<JSONObject> patientlistRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/patient/list");
            CallServer.getRequestInstance().add(mContext, 0, patientlistRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("患者列表","解密完成");
                        mData = BaseUtil.getGson().fromJson(unicode, PatientListBean.class);
                        if (mData != null) {
                            // The response's count is kept as the page total.
                            pageCount = mData.getCount();
                            setListView();
                        }
                    } else if ("50017".equals(BaseJsonUtil.getError(response))) {
                        listAdapter.setDataList(empty);
                    }else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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
        listAdapter.setDataList(mData.getItems());
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    private void initListView() {
        listAdapter = new MyPatientListAdapter(empty,mContext);
        lvListview.setAdapter(listAdapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    Intent intent = new Intent(mContext, PatientDetailActivity.class);
                    // The id comes from the adapter's current list at the tapped row; the catch
                    // stops a position outside that list from crashing the tap.
                    intent.putExtra("patient_id",listAdapter.getDataList().get(i).getPatient_id());
                    startActivity(intent);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ViewUtils.setEmptyView(lvListview,"没有数据",mContext);
    }

    private void initRefreshLayout() {

    }

    /**
     * Asks for the page after currentPage with the district, drug and tag filters, and appends its
     * items to the adapter's current list. currentPage is incremented only after a page has
     * arrived, so a failed or rejected page leaves the counter alone and the same page is
     * requested again next time.
     */
    private void loadMore() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("district_id",district_id);
            params.put("goods_id",goods_id);
            params.put("tag_id",tag_id);
            params.put("page", currentPage + 1);
            Request<JSONObject> loadMoreRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/patient/list");
            CallServer.getRequestInstance().add(mContext, 0, loadMoreRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("患者列表","解密完成");
                        mData = BaseUtil.getGson().fromJson(unicode, PatientListBean.class);
                        if (mData != null) {
                            List<PatientListBean.ItemsBean> dataList = listAdapter.getDataList();
                            dataList.addAll(mData.getItems());
                            listAdapter.setDataList(dataList);
                            ++currentPage;
                        }
                    } else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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

    /**
     * Re-requests currentPage with the district, drug and tag filters. Like getListData it
     * replaces the list and updates pageCount, but it shows error 50017 as a message instead of
     * emptying the list.
     */
    private void refreshData() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("district_id",district_id);
            params.put("goods_id",goods_id);
            params.put("tag_id",tag_id);
            params.put("page", currentPage);
            Request<JSONObject> icdRequest = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/patient/list");
            CallServer.getRequestInstance().add(mContext, 0, icdRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("患者列表",response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String unicode = TextUtil.decodeUnicode(result);
                        Log.i("患者列表","解密完成");
                        mData = BaseUtil.getGson().fromJson(unicode, PatientListBean.class);
                        if (mData != null) {
                            pageCount = mData.getCount();
                            setListView();
                        }
                    } else {
                        String errorMsg = BaseJsonUtil.getMsg(response);
                        String unicode = TextUtil.decodeUnicode(errorMsg);
                        Toast.makeText(mContext, unicode, Toast.LENGTH_SHORT).show();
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

    private void setDropDownMenu() {
        String[] menuTitles = {"区域", "疾病", "药品"};
    }

    /**
     * 根据筛选条件处理数据
     *
     * @param headPosition 筛选栏位置
     * @param position 选中项位置
     * @param city_id  市id,用于筛选
     */
    private void handleFilter(int headPosition, int position, String city_id) {
        // headPosition 0 does nothing; 1 sets the region, 2 the disease tag and 3 the drug, and
        // each of these reloads the list through getListData.
        switch (headPosition) {
            case 0:
                break;
            case 1:
                //区域       position==0  所有地区  city_id = city_id
            if (position == 0) {
                this.city_id = city_id;
                this.district_id = "";
            } else {
                this.city_id = "";
                this.district_id = city_id;
            }
                getListData();
                break;
            case 2:
                //疾病
                tag_id = tag_ids.get(position);
                getListData();
                break;
            case 3:
                //药品
                goods_id = goods_ids.get(position);
                getListData();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
