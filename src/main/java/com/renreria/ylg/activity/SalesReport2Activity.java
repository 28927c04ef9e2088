/*
 * Displays a leader's sales report with drug, area and staff filters and a start/end date range.
 * onCreate binds the views, fills in the current month's range, reads a cached province list and
 * sends encrypted POST requests for the report and for each filter's options. Every response
 * callback acts only on error code "0", then 3DES-decrypts the iv/xy payload, unescapes Unicode
 * and parses the result with Gson. The filter builders fill parallel title and id lists, so an
 * index picked in handleFilter maps straight to an id; the chosen ids and dates are shared fields
 * read by each later report request.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.LeaderAreaBean;
import com.renreria.ylg.bean.ProvinceBean;
import com.renreria.ylg.bean.SalesFilterListBean;
import com.renreria.ylg.bean.SalesReport2ListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.FilterType;
import com.renreria.ylg.view.ViewUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售报表
 */

public class SalesReport2Activity extends AppCompatActivity {

    /**
     * ButterKnife assigns these package-private fields through SalesReport2Activity$$ViewInjector,
     * which is why they can't be private; they stay null until ButterKnife.inject runs in
     * onCreate.
     */
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.lv_listview)
    ListView lvListview;

    private Context mContext;

    /**
     * Titles for the drug filter; entry i pairs with goods_ids entry i, so both lists must be
     * cleared and filled together, as setLeftFilterList does.
     */
    private ArrayList<String> leftTitles = new ArrayList<>();
    /**
     * Area filter entries: index 0 is the all-areas entry, followed by one entry per city whose
     * child lists hold its districts; handleFilter reads desc_id from the city at firstItem.
     */
    private ArrayList<FilterType> middleTitles = new ArrayList<>();
    /**
     * Staff titles, kept index-aligned with sales_ids by setRightFilterList and cleared together
     * with it when the staff request returns a non-zero error.
     */
    private ArrayList<String> rightTitles = new ArrayList<>();
    private List<SalesReport2ListBean.ItemsBean> dataList = new ArrayList<>();
    /**
     * Page number sent by refreshData; loadMore requests currentPage + 1 without changing this
     * field.
     */
    private int currentPage = 1;
    private Handler mHandler = new Handler();
    private ArrayList<String> goods_ids = new ArrayList<>();// 医药ID
    private ArrayList<String> sales_ids = new ArrayList<>();// 人员id
    /**
     * Current filter selections. While any of them is null, org.json's put drops that key, so the
     * request goes out without it; an empty string taken from an "all" entry is sent as an empty
     * value.
     */
    private String district_id;
    private String city_id;
    private String goods_id;
    private String sales_id;
    private String start_date;
    private String end_date;
    private List<ProvinceBean> areaData;

    /**
     * Order matters: initDefaultDate fills start_date and end_date before getListData reads them,
     * and getSalesFilterListData first runs with district_id and city_id still null, so its
     * request omits them. The four requests are asynchronous, so the filter lists may still be
     * empty when the first report response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report2);
        // Must run before the init methods below, because initListView and initDefaultDate use the
        // injected views.
        ButterKnife.inject(this);

        // Set before any request helper runs, because each one passes mContext for the user id and
        // the request queue.
        mContext = this;

        //初始化下拉刷新样式
        initRefreshLayout();
        //设置下拉菜单
        setDropDownMenu();
        //设置listview
        initListView();
        //初始化默认日期
        initDefaultDate();
        //获取地址列表
        getLocalAreaData();
        //获取列表数据
        getListData();
        //获取医药列表信息
        getGoodsFilterListData();
        //获取省市区县信息
        getSalesCity();
        //获取人员
        getSalesFilterListData();

    }

    /**
     * Sets both the labels and the request dates to the first and last day of the current month;
     * for a 30-day month the range runs from day 01 to day 30, and getActualMaximum yields 29 for
     * a leap-year February.
     */
    private void initDefaultDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, 1);
        date.getTime();
        tvStartTime.setText(sdf.format(date.getTime()) + "");
        start_date = sdf.format(date.getTime());
        //设置天数
        date.set(Calendar.DATE, date.getActualMaximum(Calendar.DATE));
        tvEndTime.setText(sdf.format(date.getTime()));
        end_date = sdf.format(date.getTime());
    }

    /**
     * Loads the staff options for the current area; handleFilter calls it again after an area
     * change so the staff list follows the chosen city or district.
     */
    private void getSalesFilterListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("district_id", district_id);
            jsonObject.put("city_id", city_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/getSales");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("领导筛选人员", response.get().toString());

                        String error = BaseJsonUtil.getError(response);

                        // Only error "0" carries an encrypted payload: iv and xy go to 3DES CBC
                        // decryption, and the result is Unicode-unescaped before Gson parsing.
                        if ("0".equals(error)) {
                            String iv = BaseJsonUtil.getIv(response);
                            String xy = BaseJsonUtil.getXy(response);

                            String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                            String json = TextUtil.decodeUnicode(s);
                            Log.i("领导筛选人员", json);

                            SalesFilterListBean salesFilterListBean = BaseUtil.getGson().fromJson(json, SalesFilterListBean.class);
                            if (salesFilterListBean != null) {
                                setRightFilterList(salesFilterListBean);
                            }
                        }else {
                            // Any other error empties both staff lists together, so no staff left
                            // over from a previous area stays selectable.
                            sales_ids.clear();
                            rightTitles.clear();
                        }
                    } catch (Exception e) {
                        // Catches decryption or parse failures, which then skip
                        // setRightFilterList.
                        e.printStackTrace();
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

    /**
     * Rebuilds the staff lists from scratch, skipping items with an empty name so titles and ids
     * stay aligned, then puts the all-staff entry with an empty id at index 0. For items (A, 7)
     * and ("", 8) the result is titles [all, A] and ids ["", 7].
     */
    private void setRightFilterList(SalesFilterListBean salesFilterListBean) {
        rightTitles.clear();
        sales_ids.clear();
        if (salesFilterListBean.getItems() != null) {
            for (int i = 0; i < salesFilterListBean.getItems().size(); i++) {
                if (!TextUtils.isEmpty(salesFilterListBean.getItems().get(i).getSales_name())) {
                    rightTitles.add(salesFilterListBean.getItems().get(i).getSales_name());
                    sales_ids.add(salesFilterListBean.getItems().get(i).getSales_id());
                }
            }
        }
        // Inserted even when getItems is null, so in that case the lists hold only this entry.
        rightTitles.add(0, "全部人员");
        sales_ids.add(0, "");
    }

    /**
     * Fetches drug options for the user; unlike the staff request it sends only user_id, and its
     * catch covers only a JSONException thrown while building the body.
     */
    private void getGoodsFilterListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/getGoods");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    Log.i("领导筛选药品", response.get().toString());

                    String error = BaseJsonUtil.getError(response);

                    // Same decrypt-and-parse path as the other requests; a non-zero error leaves
                    // the drug lists untouched.
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);

                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String json = TextUtil.decodeUnicode(s);
                        Log.i("领导筛选药品", json);

                        DrugListBean goodsFilterListBean = BaseUtil.getGson().fromJson(json, DrugListBean.class);
                        if (goodsFilterListBean != null) {
                            setLeftFilterList(goodsFilterListBean);
                        }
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
     * Differs from setRightFilterList: null items are skipped but empty titles are kept, and the
     * all-drugs entry with an empty id is added only when getItems is non-null, so a null item
     * list leaves both lists empty.
     */
    private void setLeftFilterList(DrugListBean goodsFilterListBean) {
        leftTitles.clear();
        goods_ids.clear();
        if (goodsFilterListBean.getItems() != null) {
            for (int i = 0; i < goodsFilterListBean.getItems().size(); i++) {
                if (goodsFilterListBean.getItems().get(i) != null) {
                    leftTitles.add(goodsFilterListBean.getItems().get(i).getGoods_title());
                    goods_ids.add(goodsFilterListBean.getItems().get(i).getGoods_id());
                }
            }
            leftTitles.add(0, "全部药品");
            goods_ids.add(0, "");
        }
    }

    /**
     * Reads the cached province JSON; the anonymous TypeToken passes the List<ProvinceBean>
     * generic type to Gson, and a null cached string yields a null areaData.
     */
    private void getLocalAreaData() {
        String localAreaJson = SPUtil.getLocalAreaJson(mContext);
        areaData = BaseUtil.getGson().fromJson(localAreaJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());
    }

    /**
     * Requests the cities and districts the leader covers and hands them to setMiddleFilterList; a
     * non-zero error leaves middleTitles unchanged.
     */
    private void getSalesCity() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));//人员id

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/leaderArea");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("领导关联的地区", response.get().toString());

                    String error = BaseJsonUtil.getError(response);

                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);

                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String json = TextUtil.decodeUnicode(s);
                        Log.i("领导关联的地区", json);

                        LeaderAreaBean leaderAreaBean = BaseUtil.getGson().fromJson(json, LeaderAreaBean.class);
                        if (leaderAreaBean != null) {
                            setMiddleFilterList(leaderAreaBean);
                        }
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
     * Rebuilds middleTitles as the all-areas entry (desc_id never assigned) followed by one
     * FilterType per city. A city with districts D1 and D2 gets child [all, D1, D2] and child_ids
     * ["", id1, id2], so child index 0 means the whole city; a city with no districts keeps child
     * unassigned.
     */
    private void setMiddleFilterList(LeaderAreaBean leaderAreaBean) {
        try {
            middleTitles.clear();
            FilterType filterType = new FilterType();
            filterType.desc = "全部地区";
            middleTitles.add(0, filterType);

            List<LeaderAreaBean.ItemsBean> areaList = leaderAreaBean.getItems();
            // A null items list or a null district list throws here, and the catch keeps whatever
            // entries were already added.
            int citySize = areaList.size();

            if (citySize > 0) {
                for (int i = 0; i < citySize; i++) {

                    FilterType filterType2 = new FilterType();
                    filterType2.desc = areaList.get(i).getCity_title();
                    filterType2.desc_id = areaList.get(i).getCity_id();

                    List<LeaderAreaBean.ItemsBean.DistrictBean> districtList = areaList.get(i).getDistrict();
                    int districtSize = districtList.size();

                    if (districtSize > 0) {
                        List<String> childList = new ArrayList<>();
                        List<String> childIds = new ArrayList<>();
                        childList.add("全部地区");
                        childIds.add("");
                        for (int j = 0; j < districtSize; j++) {
                            childList.add(districtList.get(j).getDistrict_title());
                            childIds.add(districtList.get(j).getDistrict_id());

                            // The same two list objects are assigned on each pass, so after the
                            // loop they hold every district of the city.
                            filterType2.child = childList;
                            filterType2.child_ids = childIds;
                        }
                    }

                    middleTitles.add(filterType2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the report page named by currentPage with the current filters and dates; unlike
     * getListData it sends a page key but no city_id.
     */
    private void refreshData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("district_id", district_id);//区县id
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("sales_id", sales_id);
            jsonObject.put("start_date", start_date);
            jsonObject.put("end_date", end_date);
            jsonObject.put("page", currentPage);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/leaderReport");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    Log.i("领导销售列表", response.get().toString());
                    String error = BaseJsonUtil.getError(response);

                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);

                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String json = TextUtil.decodeUnicode(s);
                        Log.i("领导销售列表", json);

                        SalesReport2ListBean salesReportListBean = BaseUtil.getGson().fromJson(json, SalesReport2ListBean.class);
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
     * Same request as refreshData, but for page currentPage + 1; currentPage itself is not
     * advanced here.
     */
    private void loadMore() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("district_id", district_id);//区县id
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("sales_id", sales_id);
            jsonObject.put("start_date", start_date);
            jsonObject.put("end_date", end_date);
            jsonObject.put("page", currentPage + 1);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/leaderReport");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    Log.i("领导销售列表", response.get().toString());
                    String error = BaseJsonUtil.getError(response);

                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);

                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String json = TextUtil.decodeUnicode(s);
                        Log.i("领导销售列表", json);

                        SalesReport2ListBean salesReportListBean = BaseUtil.getGson().fromJson(json, SalesReport2ListBean.class);
                        if (salesReportListBean != null) {
                            List<SalesReport2ListBean.ItemsBean> items = salesReportListBean.getItems();

                        }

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

    private void initRefreshLayout() {

    }

    /**
     * Inflates the report header with no parent and adds it while no adapter is set, which older
     * ListView versions require; ViewUtils supplies the no-data view.
     */
    private void initListView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_sales_report_view, null);

        lvListview.addHeaderView(view);
        ViewUtils.setEmptyView(lvListview, "暂无数据", mContext);
    }

    private void setDropDownMenu() {
        String[] headerTitles = {"药品", "地区", "人员"};
    }

    /**
     * Applies a filter choice: position picks the filter (1 drug, 2 area, 3 staff) and index is
     * the row within it, mapped through the parallel id lists, where row 0 is the "all" entry with
     * an empty id. Other positions do nothing. If the chosen list hasn't been filled yet,
     * get(index) throws.
     */
    private void handleFilter(int position, int index, String item, int firstItem) {
        switch (position) {
            case 1:
                goods_id = goods_ids.get(index);
                getListData();
                break;
            case 2:
                // Row 0 of a city's districts means the whole city: district_id is cleared and
                // city_id is taken from the city entry at firstItem.
                if (index == 0) {
                    district_id = "";
                    city_id = middleTitles.get(firstItem).desc_id;
                    Log.i("city_id", city_id + "");
                } else {
                    city_id = middleTitles.get(firstItem).desc_id;
                    // Here the district id is the item string passed in, not a lookup in
                    // child_ids.
                    this.district_id = item;
                }
                getListData();
                // Staff depend on the area, so the staff options are reloaded with the new ids as
                // well as the report.
                getSalesFilterListData();
                break;
            case 3:
                sales_id = sales_ids.get(index);
                getListData();
                break;
        }
    }

    /**
     * Main report request, called from onCreate, from handleFilter and from both date dialogs; it
     * sends city_id and no page key, and Gson parses only responses with error "0".
     */
    private void getListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));//人员id
            jsonObject.put("district_id", district_id);//区县id
            jsonObject.put("city_id", city_id);//市级id
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("sales_id", sales_id);
            jsonObject.put("start_date", start_date);
            jsonObject.put("end_date", end_date);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject,
                    "http://api.reports.example/sales/report/leaderReport");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    Log.i("领导销售列表", response.get().toString());
                    String error = BaseJsonUtil.getError(response);

                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);

                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String json = TextUtil.decodeUnicode(s);
                        Log.i("领导销售列表", json);

                        SalesReport2ListBean salesReportListBean = BaseUtil.getGson().fromJson(json, SalesReport2ListBean.class);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the injector's click listener on iv_goback; finish closes this screen.
     */
    @OnClick(R.id.iv_goback)
    public void onIvGobackClicked() {
        finish();
    }

    @OnClick(R.id.tv_start_time)
    public void onTvStartTimeClicked() {
        showStartTimeDialog();
    }

    @OnClick(R.id.tv_end_time)
    public void onTvEndTimeClicked() {
        showEndTimeDialog();
    }

    /**
     * Builds a year-month-day picker whose callback stores the date twice: a year/month/day label
     * for tvStartTime and a yyyy-MM-dd start_date for requests.
     */
    private void showStartTimeDialog() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择开始日期")
                .setThemeColor(mContext.getResources().getColor(R.color.bt_bg_submit))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = DateUtils.getDateToString(millseconds, "yyyy年MM月dd日");
                        // start_date is replaced before the range check, so a rejected pair stays
                        // in the field and is sent by later filter requests until a new date is
                        // picked.
                        start_date = DateUtils.getDateToString(millseconds, "yyyy-MM-dd");
                        tvStartTime.setText(text);

                        if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {

                            // The list is reloaded only when DateCompare accepts start_date
                            // against end_date; otherwise a toast reports the bad range and
                            // nothing is requested.
                            if (DateUtils.DateCompare(start_date, end_date)) {
                                getListData();
                            } else {
                                Toast.makeText(mContext, "时间设置有错误哦", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .build();

        mDialogAll.show(getSupportFragmentManager(), "month_day_hour_minute");
    }

    /**
     * Mirror of showStartTimeDialog for the end date: end_date is set first, then the same check
     * decides between reloading the list and showing the toast.
     */
    private void showEndTimeDialog() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择结束日期")
                .setThemeColor(mContext.getResources().getColor(R.color.bt_bg_submit))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = DateUtils.getDateToString(millseconds, "yyyy年MM月dd日");
                        end_date = DateUtils.getDateToString(millseconds, "yyyy-MM-dd");
                        tvEndTime.setText(text);

                        if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {

                            if (DateUtils.DateCompare(start_date, end_date)) {
                                getListData();
                            } else {
                                Toast.makeText(mContext, "时间设置有错误哦", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .build();

        mDialogAll.show(getSupportFragmentManager(), "month_day_hour_minute");
    }
}
