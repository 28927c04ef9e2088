/*
 * Shows a sales report list for the user id stored in SPUtil, filtered by goods, hospital and sort
 * order. onCreate binds the views and wires the back button and list. It then queues three
 * separate POST requests: the report itself, the goods filter options and the hospital filter
 * options. Each success callback checks the error field, decodes the iv and xy fields with
 * ThreeDESUtil, parses the text with Gson and passes it on. The report goes to the adapter, and
 * the filter options fill title lists whose positions line up with the parsed beans. handleFilter
 * turns a chosen position into goods_id, hospital_id or sort_type and reloads the report with
 * those values.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DropDownMenuAdapter;
import com.renreria.ylg.adapter.SalesReportListAdapter;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.FilterHospital;
import com.renreria.ylg.bean.SalesReportListBean;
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

/**
 * 销售报表列表
 */
public class SalesReportListActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.lv_listview)
    ListView          lvListview;
    @InjectView(R.id.iv_goback)
    ImageView         ivGoback;
    /**
     * Parsed filter responses, null until their requests succeed. Each item list gets an extra
     * leading bean so it lines up with leftTitles or middleTitles.
     */
    private DrugListBean      filter_goods;
    private FilterHospital    filter_hospital;
    //声明所有变量

    //单品列表名臣
    private ArrayList<String>                    leftTitles    = new ArrayList<>();
    //终端列表名称
    private ArrayList<String>                    middleTitles  = new ArrayList<>();
    //销量排序筛选列表名称
    private ArrayList<String>                    rightTitles   = new ArrayList<>();
    private Context                              mContext;
    /**
     * Shared empty list. The adapter starts on it, and the failure branches swap back to it so the
     * list shows its empty view instead of rows from an earlier load. Anything added to it would
     * appear wherever it is used.
     */
    private List<SalesReportListBean.ItemsBean>  empty         = new ArrayList<>();
    /**
     * Created in initListView and fed by every report callback, so it must exist before any report
     * response arrives.
     */
    private SalesReportListAdapter               listAdapter;
    /**
     * Current filter values sent with every report request. They stay null until handleFilter sets
     * them, and JSONObject.put with a null value removes the key, so the first request carries
     * only user_id.
     */
    private String                               goods_id;
    private String                               hospital_id;
    /**
     * Set in handleFilter to "", "sort_asc" or "sort_desc", following the three right-side titles
     * in order.
     */
    private String                               sort_type;
    //上拉刷新,下拉加载更多 逻辑相关
    private int                                  currentPage   = 1;
    private int                                  pageCount     = 1;
    private Handler                              mHandler      = new Handler();
    private DropDownMenuAdapter                  adapter;
    /**
     * Last parsed report response. setListView reads its items, and it is replaced on each
     * successful load.
     */
    private SalesReportListBean                  mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run before setListeners and initListView, which use the bound
        // views. initListView must run before getListData, because the callbacks call
        // listAdapter.setDataList. The three requests do not wait on each other, so filter titles
        // may arrive before or after the report.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report_list);
        ButterKnife.inject(this);
        mContext = this;

        //设置所有控件监听
        setListeners();
        //刷新加载逻辑
        initRefreshLayout();
        //设置筛选列表
        setDropDownMenu();
        //设置列表
        initListView();
        //请求-加载-销售报表列表
        getListData();
        //请求--刷新--单品筛选条件列表
        getGoodsFilterList();
        //请求--刷新--终端筛选列表
        getHospitalFilterList();
    }

    /**
     * Requests the hospital filter options for the user. Only error code "0" is parsed; any other
     * code shows the server message with Unicode escapes decoded. onFailed does nothing, so a
     * network failure leaves middleTitles empty.
     */
    private void getHospitalFilterList() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));

            String url = "http://testapi.medapp.example/sales/report/salesHospitals";
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, url);

            CallServer.getRequestInstance().add(mContext,0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        // Decodes xy using iv, then turns Unicode escapes in the result back into
                        // characters before Gson parses it.
                        String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("筛选列表-终端", s);
                         // Kept in a field because handleFilter later indexes this same item list
                         // by the position picked from middleTitles.
                         filter_hospital = BaseUtil.getGson().fromJson(s, FilterHospital.class);

                        if (filter_hospital!=null){
                            setFilterHospitalListView();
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
     * Builds middleTitles in the order of filter_hospital's items. It then inserts the heading
     * "终端" and an empty bean, both at index 0, so each title position still indexes its own bean.
     * Example: items [A, B] give titles [终端, A, B] and items [empty, A, B], so picking position 2
     * selects B's hospital id.
     */
    private void setFilterHospitalListView() {

        for (int i = 0; i <filter_hospital.getItems().size() ; i++) {
            middleTitles.add(filter_hospital.getItems().get(i).getHospital_title());
        }
        middleTitles.add(0, "终端");
        // The inserted bean has no fields set, so position 0 in handleFilter reads the hospital id
        // of an unfilled bean.
        filter_hospital.getItems().add(0, new FilterHospital.ItemsBean());
    }

    /**
     * Same flow as getHospitalFilterList against the goods endpoint, parsing into DrugListBean and
     * filling leftTitles through setFilterGoodsListView.
     */
    private void getGoodsFilterList() {

        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));

            String url = "http://testapi.medapp.example/sales/report/salesGoods";
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, url);

            CallServer.getRequestInstance().add(mContext,0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("筛选列表-药品", s);
                         filter_goods = BaseUtil.getGson().fromJson(s, DrugListBean.class);

                        if (filter_goods!=null){
                            setFilterGoodsListView();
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
     * Mirrors setFilterHospitalListView. Goods titles follow item order, then the heading "药品" and
     * an empty DrugListBean.ItemsBean go in at index 0, keeping titles and beans aligned for
     * handleFilter case 1.
     */
    private void setFilterGoodsListView() {

        for (int i = 0; i <filter_goods.getItems().size() ; i++) {
            leftTitles.add(filter_goods.getItems().get(i).getGoods_title());
        }
        leftTitles.add(0, "药品");
        filter_goods.getItems().add(0, new DrugListBean.ItemsBean());

    }


    /**
     * Loads the report with the current goods_id, hospital_id and sort_type. Code "0" decodes the
     * payload and shows its items. Code 50089 clears the list silently. Any other code shows the
     * server message and also clears the list, so a failed reload never leaves rows from the
     * previous filter on screen.
     */
    private void getListData() {

        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("goods_id", goods_id);
            object.put("hospital_id", hospital_id);
            object.put("sort", sort_type);


            String url = "http://testapi.medapp.example/sales/report/salesReport";
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, url);

            CallServer.getRequestInstance().add(mContext,0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("销售报表列表", s);

                         mData = BaseUtil.getGson().fromJson(s, SalesReportListBean.class);

                        // Gson returns null for an empty decoded string, and in that case the list
                        // keeps what it showed before.
                        if (mData!=null){
                            setListView();
                        }

                    } else if ("50089".equals(BaseJsonUtil.getError(response))) {
                        // Swaps in the shared empty list without a toast, so the empty view
                        // appears.
                        listAdapter.setDataList(empty);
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

    //显示列表数据
    private void setListView() {
        // Hands the adapter mData's item list as it is; each later load replaces it wholesale.
        listAdapter.setDataList(mData.getItems());
    }

    //初始化列表
    private void initListView() {
        // Starts on the shared empty list so the ListView has an adapter before any request
        // returns.
        listAdapter = new SalesReportListAdapter( empty,mContext);
        lvListview.setAdapter(listAdapter);

        //设置Item的点击事件
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(mContext, SalesReportDetailActivity.class);
                    // The clicked row's bean goes into the intent as an extra, so the detail
                    // screen gets the same object data shown in that row. The position indexes the
                    // adapter's current data list.
                    intent.putExtra("sales_report_list_bean", listAdapter.getDataList().get(position));
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception from the lookup or the launch is printed and the tap is
                    // ignored instead of ending the activity.
                    e.printStackTrace();
                }
            }
        });

        //设置列表无数据  显示 "没有数据"
        ViewUtils.setEmptyView(lvListview, "没有数据", mContext);
    }


    /**
     * Sends the same report request as getListData. The only difference is the branch for other
     * error codes, which shows the message but keeps the current rows instead of clearing them.
     */
    private void refreshData() {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("goods_id", goods_id);
            object.put("hospital_id", hospital_id);
            object.put("sort", sort_type);


            String url = "http://testapi.medapp.example/sales/report/salesReport";
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, url);

            CallServer.getRequestInstance().add(mContext,0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("销售报表列表", s);
                         mData = BaseUtil.getGson().fromJson(s, SalesReportListBean.class);

                        if (mData!=null){
                            setListView();
                        }

                    } else if ("50089".equals(BaseJsonUtil.getError(response))) {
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

    private void loadMore() {

    }

    /**
     * Fills rightTitles with the three sort labels. Their order defines positions 0, 1 and 2,
     * which handleFilter case 3 maps to sort values.
     */
    private void setDropDownMenu() {
        //初始化 筛选列表标题
        String headTitles[] = {"药品", "终端", "销量"};
        //初始化 右侧筛选 提供条件
        rightTitles.add("默认");
        rightTitles.add("销量从低到高");
        rightTitles.add("销量从高到低");
    }


    /**
     * Maps a filter column (1 goods, 2 hospital, 3 sort) and a row position to the matching
     * request field, then reloads the report. Cases 1 and 2 require that the matching filter
     * response has already arrived, since filter_goods and filter_hospital are null until then.
     */
    private void handleFilter(int selectedId, int right) {
//drop down view 筛选按钮
        switch (selectedId) {
            case 1:
                goods_id = filter_goods.getItems().get(right).getGoods_id();
                getListData();
                break;
            case 2:
                hospital_id = filter_hospital.getItems().get(right).getHospital_id();
                getListData();

                break;
            case 3:
                // Example: right 2 sets sort_type to "sort_desc", matching the label "销量从高到低". A
                // position outside 0 to 2 keeps the previous sort but still reloads.
                if (right==0){
                    sort_type = "";
                }else if (right==1){
                    sort_type = "sort_asc";
                }else if (right==2){
                    sort_type = "sort_desc";
                }
                getListData();
                break;

            default:
                break;
        }


    }

    private void setListeners() {
        // Only the back button is wired here; list item clicks are set in initListView.
        ivGoback.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The back image closes the screen; any other id passed here does nothing.
            case R.id.iv_goback:
                finish();
                break;
        }
    }


    private void initRefreshLayout() {
    }

}
