/*
 * Shows a paged list of hospitals for the logged-in user in a pull-to-refresh ListView and opens
 * related screens from it. onCreate reads the stored user's isFramework_level_type into isDm and
 * requests page one, then sets up the refresh layout and the list; isDm decides whether a summary
 * header with counts is added. Each list request's callback stores the parsed page in listData and
 * copies its total and current page into pageCount and currentPage, which the load-more handler
 * compares before asking for the next page. A local broadcast, registered on the first onResume,
 * reloads page one on demand. A second group of methods sends encrypted requests filtered by city,
 * district and drug, and their answers feed the same adapter.
 */
package com.renreria.ylg.terminal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.renreria.ylg.R;
import com.renreria.ylg.base.BaseActivity;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.HospitalLeaderBean;
import com.renreria.ylg.bean.HospticalListBean;
import com.renreria.ylg.bean.ProvinceBean;
import com.renreria.ylg.bean.SalesCityBean;
import com.renreria.ylg.bean.SalesDistrictBean;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.terminal.adapter.TerminalListAdapter;
import com.renreria.ylg.terminal.bean.TerminalListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*终端*/
public class TerminalActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView goBack;

    @InjectView(R.id.lv_listview)
    ListView lvListview;

    @InjectView(R.id.mFilterContentView)
    SmartRefreshLayout mFilterContentView;

    /**
     * Empty-state text: hidden when the seller list request answers "200", and shown when it
     * answers otherwise or fails.
     */
    @InjectView(R.id.hide_termail)
    TextView hideTermail;


    private Context mContext;
    private UserInfoBean userInfo;

    @InjectView(R.id.img_history)
    ImageView imgHistory;

    /**
     * Reused for every screen opened from this activity; each click overwrites it before
     * startActivity.
     */
    private Intent intent;
    @InjectView(R.id.transfer_an)
    ImageView addTerm;

    /**
     * Kept as a plain View because only its click is needed; the injector assigns it without a
     * cast.
     */
    @InjectView(R.id.terminal_seach)
    View termSeach;

    /**
     * Set only by getSalesCity's callback; onClick passes it to the history and search screens as
     * it stands, which is null until that reply has arrived.
     */
    private SalesCityBean sales_city;
    private DrugListBean drugs_data;
    /**
     * Decrypted result of the filtered and leader list requests; its items are copied into a new
     * list before they are handed to the adapter.
     */
    private TerminalListBean data;
    HospitalLeaderBean leader_data;
    private SharedPreferences sps;
    private int isShow;


    /**
     * The three filter columns each pair a title list with an id list in the same order. When
     * built by the methods below, index 0 holds a placeholder title ("市", "区" or "药品") matched by
     * an empty id, so a chosen position reads straight across from titles to ids, and position 0
     * means no filter.
     */
    private ArrayList<String> leftTitles = new ArrayList<>();
    private ArrayList<String> middleTitles = new ArrayList<>();
    private ArrayList<String> rightTitles = new ArrayList<>();
    private ArrayList<String> city_ids = new ArrayList<>();
    private ArrayList<String> district_ids = new ArrayList<>();
    private ArrayList<String> goods_ids = new ArrayList<>();
    /**
     * Provinces, each holding cities, and each city holding districts, parsed from the locally
     * stored area JSON; getSalesDistrict walks this tree to find the districts of city_id.
     */
    private List<ProvinceBean> areaData;
    /**
     * Current filter values sent with the filtered list requests; an empty string comes from the
     * placeholder at index 0 of the matching id list.
     */
    private String city_id;
    private String district_id;
    private String goods_id;
    private SalesDistrictBean sales_district;


    /**
     * Shared empty list used as the adapter's starting data, and again whenever a filtered request
     * reports no results or an error.
     */
    private List<HospticalListBean.DataBeanX.DataBean> empty=new ArrayList<>();
    private TerminalListAdapter listAdapter;

    /**
     * currentPage is the page last reported by the server, and pageCount is the value of its
     * getTotal or getCount. Load more is offered only while currentPage < pageCount; for example,
     * after page 2 of 5 the next request asks for page 3.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Created while the activity is constructed on the main thread, so the delayed "no more data"
     * runnable in initRefreshLayout runs on the UI thread.
     */
    private Handler mHandler=new Handler();
    /**
     * Last page parsed from the seller list endpoint; setListView and the header counts read from
     * it.
     */
    HospticalListBean listData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        setContentView(R.layout.activity_terminal);
        ButterKnife.inject(this);
        Log.d("logtag", "onCreateView");
        mContext = this;
        // Must run before initListView, which reads isDm to decide whether to add the header.
        getUserInfo();
        // Fires the first page request while currentPage is still 1.
        getHospital();
        initRefreshLayout();
        initListView();
        // The back arrow is not among the @OnClick ids, so its listener is set by hand; the click
        // reaches the R.id.iv_goback case of onClick, which finishes the activity.
        goBack.setOnClickListener(this);
        isShow = 1;
    }

    /**
     * Created and registered once by refreshAll, and unregistered in onDestroy.
     */
    BroadcastReceiver mItemViewListClickReceiver;
    LocalBroadcastManager broadcastManager;

    UserBean userBeans;

    /**
     * Copied from the stored user on create. initListView compares it with "0" to skip the header,
     * and it is passed to the adapter with each data set.
     */
    String isDm;

    /**
     * Reads the user saved by SPUtil; it runs only from onCreate, so isDm keeps this value for the
     * life of the activity.
     */
    public void getUserInfo() {
        userBeans = SPUtil.getAllData(mContext);
        isDm = userBeans.isFramework_level_type();
        Log.d("logtag", "isDm" + isDm);
    }

    /**
     * Runs on every onResume, but only the first call does any work because broadcastManager stays
     * non-null afterwards; this keeps the receiver from being registered twice.
     */
    public void refreshAll() {
        //只注册一次本地广播
        if (broadcastManager == null) {
            //获取本地广播对象
            broadcastManager = LocalBroadcastManager.getInstance(mContext);
            //创建意图过滤器
            IntentFilter filter = new IntentFilter();
            // Senders must use this exact action and go through LocalBroadcastManager, since the
            // receiver is registered only with the local manager.
            filter.addAction("android.intent.action.CART_BROADCAST");
            //创建广播接收者对象
            mItemViewListClickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //收到刷新通知时重新加载医院列表
                    String name = intent.getStringExtra("data");
                    // Only a "data" extra equal to "refresh" triggers a reload; other or missing
                    // values are ignored.
                    if ("refresh".equals(name)) {
                        // Reset first because getHospital sends currentPage as the page. Without
                        // this, a reload after paging would fetch the last loaded page instead of
                        // the first.
                        currentPage = 1;
                        getHospital();
                    }


                }
            };
            //注册
            broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
        }
    }

    /**
     * Loads one page of the seller's hospitals as a form POST with user_id, api_token and page
     * taken from currentPage, then shows it by replacing the adapter's data. Any exception while
     * building or queuing the request is only printed.
     */
    private void getHospital() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                    "https://api.clinic.example/v1/hospital/seller/list",
                    RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", currentPage);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("我的用户信息", response.get().toString());
                    // The body is parsed with fastjson before the status is checked, so listData
                    // also carries the message used by the Toast in the else branch.
                    listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);
                    Log.d("logtag", listData.toString());
                    // Success here is the status string "200" from getErrorSimple, unlike the
                    // encrypted endpoints in this class, which use "0" from getError.
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        hideTermail.setVisibility(View.GONE);

                        if (listData != null) {
                            // The server's values replace the local ones; for example, total 4 and
                            // current 1 let load more ask for pages 2 through 4.
                            pageCount = listData.getData().getTotal();
                            currentPage = listData.getData().getCurrent();

                            Log.d("logtag", "pageCount:" + pageCount);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listData.getData() != null) {
                                        // HispitcalSum and tvCheakSum are set only when
                                        // initListView inflated the header, so the counts are
                                        // written only for users whose isDm is not "0".
                                        if (HispitcalSum != null) {
                                            HispitcalSum.setText("" + listData.getData().getHospital_total());
                                            tvCheakSum.setText("" + listData.getData().getHospital_pending_total());
                                        }
                                        // Replaces the whole list rather than appending, so a
                                        // reload after paging starts the list over from this page.
                                        setListView(isDm);

                                    }

                                }
                            });

                        }

                    } else {
                        Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                        hideTermail.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A failed request shows the empty-state text but leaves the current rows as
                    // they are.
                    hideTermail.setVisibility(View.VISIBLE);
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the three ButterKnife-bound views plus the back arrow registered in onCreate; any
     * other id falls to default and does nothing.
     */
    @OnClick({R.id.img_history, R.id.transfer_an, R.id.terminal_seach})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_history:
                intent = new Intent(mContext, TerminalHistoryActivity.class);
                // sales_city, userId and dm are sent as they stand at click time. dm stays 0 until
                // getListData has read a non-empty stored value.
                intent.putExtra("sales_city", sales_city);
                intent.putExtra("userId", userId);
                intent.putExtra("D", dm);
                startActivity(intent);
                break;

            case R.id.transfer_an:
                intent = new Intent(mContext, ClinicInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.terminal_seach:
                intent = new Intent(mContext, TerminalSerchActivity.class);
                intent.putExtra("D", dm);
                intent.putExtra("sales_city", sales_city);
                startActivity(intent);
                break;
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 本地的地区
     */
    private void getLocalAreaData() {
        // The TypeToken keeps the List<ProvinceBean> element type for Gson; a raw List would be
        // filled with maps instead of ProvinceBean objects.
        String json = SPUtil.getLocalAreaJson(mContext);
        Log.d("logtag", "本地城市" + json);
        areaData = BaseUtil.getGson().fromJson(json, new TypeToken<List<ProvinceBean>>() {
        }.getType());

    }

    /**
     * 根据 city_id 取出该市的区和区ID
     */
    private void getSalesDistrict() {
        // Expects areaData to be loaded and both district lists to be cleared by the caller, as
        // handleFilter does, since this method only appends.
        for (int i = 0; i < areaData.size(); i++) {
            for (int p = 0; p < areaData.get(i).getCity().size(); p++) {

                // Every province is scanned, and each city whose id equals city_id adds its
                // districts; if none matches, both lists stay as they were.
                if (areaData.get(i).getCity().get(p).getId().equals(city_id)) {
                    for (int m = 0; m < areaData.get(i).getCity().get(p).getDistrict().size(); m++) {
                        middleTitles.add(areaData.get(i).getCity().get(p).getDistrict().get(m).getTitle());
                        district_ids.add(areaData.get(i).getCity().get(p).getDistrict().get(m).getId());

                    }
                    // The placeholder is inserted after the loop so it lands at index 0 of both
                    // lists; for example, districts A and B give middleTitles ["区", "A", "B"] and
                    // district_ids ["", idA, idB].
                    middleTitles.add(0, "区");
                    Log.d("logtag", "middleTitles" + middleTitles);
                    district_ids.add(0, "");
                    Log.d("logtag", "district_ids" + district_ids);


                }
            }
        }


    }

    /**
     * 销售关联的市
     */
    private void getSalesCity() {
        // Sends user_id as an encrypted POST. On status "0" it passes the reply fields from getIv
        // and getXy through ThreeDESUtil.des3DecodeCBC and decodeUnicode, then parses the cities
        // with Gson. Any other status shows the server's message.
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic.example/sales/patient/salesCity");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("销售关联的市", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String decode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        decode = TextUtil.decodeUnicode(decode);
                        Log.i("销售关联的市", decode);
                        sales_city = BaseUtil.getGson().fromJson(decode, SalesCityBean.class);
                        // Rebuilds the city column from the new result.
                        handleCityListData();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),Toast.LENGTH_SHORT).show();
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
     * Both lists are cleared first, so a repeated call replaces the column instead of appending;
     * for example, cities X and Y give leftTitles ["市", "X", "Y"] and city_ids ["", idX, idY].
     */
    private void handleCityListData() {
        leftTitles.clear();
        city_ids.clear();
        for (int i = 0; i < sales_city.getItems().size(); i++) {
            leftTitles.add(sales_city.getItems().get(i).getCity_title());
            city_ids.add(sales_city.getItems().get(i).getCity_id());

        }
        leftTitles.add(0, "市");
        city_ids.add(0, "");
        Log.d("logtags", "city_ids" + city_ids);
    }

    /**
     * 药品列表
     */
    private void getDrugsListData() {
        // Same encrypted request and decode steps as getSalesCity, here for the drug list that
        // fills the third filter column.
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic.example/sales/report/salesGoods");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("药品列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String decode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        decode = TextUtil.decodeUnicode(decode);
                        Log.i("药品列表", decode);
                        drugs_data = BaseUtil.getGson().fromJson(decode, DrugListBean.class);
                        handleDrugListData();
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
     * rightTitles is rebuilt from scratch, with the "药品" placeholder and an empty id put at index
     * 0.
     */
    private void handleDrugListData() {
        rightTitles.clear();
        for (int i = 0; i < drugs_data.getItems().size(); i++) {
            rightTitles.add(drugs_data.getItems().get(i).getGoods_title());
            goods_ids.add(drugs_data.getItems().get(i).getGoods_id());

        }
        rightTitles.add(0, "药品");
        goods_ids.add(0, "");
    }

    /**
     * 数据
     */
    private void getListData() {
        // "D" is read from the "DaiBiao" preferences; an empty value returns before any request is
        // made.
        SharedPreferences sharedPreferences = getSharedPreferences("DaiBiao", Context.MODE_PRIVATE);
        String MdM = sharedPreferences.getString("D", "");
        Log.d("logtag", "MdM:" + MdM);

        if ("".equals(MdM)) {
            return;
        }
        // A non-numeric stored value makes parseInt throw NumberFormatException, which is not
        // caught here.
        dm = Integer.parseInt(MdM);
        // Any non-zero dm goes to the leader list, which has no goods filter. Zero sends the
        // filtered list below with the current page and all three filters.
        if (dm != 0) {
            dmYiShang();
            Log.d("logtags", SPUtil.getUserId(mContext) + "//city_id" + city_id + "比对吧" + currentPage + "//district_id" + district_id + "//哦了1");
        } else {
            try {
                Log.d("logtags", SPUtil.getUserId(mContext) + "//city_id" + city_id + "比对吧2" + currentPage + "//district_id" + district_id + "//哦了1");

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("page", currentPage);
                jsonObject.put("city_id", city_id);
                jsonObject.put("district_id", district_id);
                jsonObject.put("goods_id", goods_id);
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic.example/sales/hospital/list");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("终端医院列表", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String iv = BaseJsonUtil.getIv(response);
                            String xy = BaseJsonUtil.getXy(response);
                            String decode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                            decode = TextUtil.decodeUnicode(decode);
                            Log.i("终端医院列表", decode);
                            data = BaseUtil.getGson().fromJson(decode, TerminalListBean.class);


                            if (data != null) {
                                // pageCount takes getCount from the decrypted reply.
                                pageCount = data.getCount();
                                // The items are copied into a new list, so the adapter does not
                                // share the list held inside data.
                                listAdapter.setDataList(new ArrayList<HospticalListBean.DataBeanX.DataBean>(data.getItems()), isDm);
                            }
                        } else if ("50016".equals(BaseJsonUtil.getError(response))) {
                            listAdapter.setDataList(empty, isDm);
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                            listAdapter.setDataList(empty, isDm);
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
    }


    /**
     * 负责人的终端医院列表
     */
    public void dmYiShang() {
        // Always requests page 1, because currentPage is reset before it is put in the request,
        // and sends user_id, city_id and district_id but no goods_id. The reply is handled like
        // getListData's: "0" fills the adapter, "50016" clears it silently, and any other code
        // shows the message and clears it.
        try {
            currentPage = 1;
            Log.d("logtags", SPUtil.getUserId(mContext) + "//city_id" + city_id + "比对吧2" + currentPage + "//district_id" + district_id + "//哦了1");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic.example/sales/hospital/leaderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserInfoBean bean = userInfo;
                        }
                    });
                    Log.i("logtag", "我的终端医院列表" + response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String decode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        decode = TextUtil.decodeUnicode(decode);
                        Log.i("logtag", "我的终端医院列表" + decode);
                        data = BaseUtil.getGson().fromJson(decode, TerminalListBean.class);


                        if (data != null) {
                            pageCount = data.getCount();
                            Log.i("logtag", "销售Name" + data.getItems().get(0).getSeller_name());
                            listAdapter.setDataList(new ArrayList<HospticalListBean.DataBeanX.DataBean>(data.getItems()), isDm);
                        }
                    } else if ("50016".equals(BaseJsonUtil.getError(response))) {
                        listAdapter.setDataList(empty, isDm);
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                        listAdapter.setDataList(empty, isDm);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    response.toString();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    TextView HispitcalSum;
    TextView tvCheakSum;
    /**
     * Parsed from the stored "D" value in getListData and 0 until then; handleFilter uses it to
     * choose which list to reload.
     */
    int dm;
    /**
     * Replaces the adapter data with the list inside listData, so callers need a non-null listData
     * whose getData() is non-null.
     */
    private void setListView(String x) {
        listAdapter.setDataList(listData.getData().getData(), x);
    }

    private void initListView() {
        // The adapter starts on the shared empty list until the first request answers.
        listAdapter = new TerminalListAdapter(empty, mContext);
        lvListview.setAdapter(listAdapter);

        View header = LayoutInflater.from(mContext).inflate(R.layout.termianl_head_layout, null);

        // The header, with the hospital and pending counts and the verify link, is added only when
        // isDm is not "0"; otherwise HispitcalSum and tvCheakSum stay null.
        if (!"0".equals(isDm)) {
            TextView checkDoctor = (TextView) header.findViewById(R.id.check_doctor);
            tvCheakSum = (TextView) header.findViewById(R.id.cheak_sum);
            HispitcalSum = (TextView) header.findViewById(R.id.hospticl_sum);

            checkDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(mContext, VerifyTerminalActivity.class);
                    startActivity(intent);
                }
            });

            // Added with isSelectable false, so the header itself produces no item clicks;
            // mContext is stored as its data object.
            lvListview.addHeaderView(header, mContext, false);
        }


        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // ListView positions count header views, so with the header present the first
                    // hospital arrives as position 1 and is read at index 0 of the adapter list.
                    // Errors such as an out-of-range index are caught and only printed.
                    if (lvListview.getHeaderViewsCount() > 0) {
                        position = position - 1;
                    }
                    Intent intent = new Intent(mContext, TerminalDetailActivity.class);
                    intent.putExtra("hospital_id", listAdapter.getDataList().get(position).getHospital_id());//医院ID
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lvListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The layout params are cast to RelativeLayout.LayoutParams, so addTerm has to sit
                // inside a RelativeLayout.
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) addTerm.getLayoutParams();
                int height = addTerm.getMeasuredHeight();
                int width = addTerm.getMeasuredWidth();
                switch (event.getAction()) {
                    // On touch down the add button shrinks from full size to nothing around its
                    // centre over 1000 ms. Because fillAfter is not set, it is drawn at full size
                    // again once the animation ends.
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnim.setDuration(1*1000);
                        addTerm.startAnimation(scaleAnim);

                        break;
                    case MotionEvent.ACTION_UP:
                        // On touch up the button is given a size of 140 by 140 pixels.
                        layout.height = 140;
                        layout.width = 140;
                        addTerm.setLayoutParams(layout);

                        break;
                }
                // Returning false leaves the event to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
    }

    /**
     * Pull-down refresh reloads page 1 through refreshData; pull-up load more asks for the next
     * page only while pages remain.
     */
    private void initRefreshLayout() {
        // setEnableLastTime(true) shows the time of the last refresh in the header.
        mFilterContentView.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        mFilterContentView.setRefreshFooter(new ClassicsFooter(mContext));
        mFilterContentView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mFilterContentView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // For example, currentPage 3 with pageCount 3 skips the request and goes to the
                // else branch.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // The 1000 ms delay keeps the footer visible briefly before it is closed and
                    // the "no more data" toast is shown.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);

                }
            }
        });
    }

    /**
     * Asks for page currentPage + 1 without changing currentPage; currentPage only moves when the
     * reply's current value is copied in.
     */
    private void loadMore() {
        try {
            Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                    "https://api.clinic.example/v1/hospital/seller/list",
                    RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());

                    listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        if (listData != null) {
                            pageCount = listData.getData().getTotal();
                            currentPage = listData.getData().getCurrent();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listData.getData() != null) {
                                        if (HispitcalSum != null) {
                                            HispitcalSum.setText("" + listData.getData().getHospital_total());
                                            tvCheakSum.setText("" + listData.getData().getHospital_pending_total());
                                        }
                                        // The new page is appended to the adapter's existing list,
                                        // which is then set again so the ListView redraws; for
                                        // example, 10 rows plus a page of 10 become 20.
                                        List<HospticalListBean.DataBeanX.DataBean> dataList = listAdapter.getDataList();
                                        dataList.addAll(listData.getData().getData());
                                        listAdapter.setDataList(dataList,isDm);

                                    }

                                }
                            });

                        }
                    } else {
                        Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // The loading footer is closed after success or error and in onFailed, so it
                    // does not keep spinning. The null check covers a reply that arrives after
                    // ButterKnife.reset in onDestroy.
                    if(mFilterContentView!=null){
                        mFilterContentView.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if(mFilterContentView!=null){
                        mFilterContentView.finishLoadMore();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            mFilterContentView.finishLoadMore();
        }
    }
    /**
     * Pull-to-refresh counterpart of dmYiShang: it loads page 1 of the leader list with the
     * current city and district, replaces the adapter data, and closes the refresh header in both
     * callbacks.
     */
    public void refreshDataDm() {
        try {
            currentPage = 1;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.clinic.example/sales/hospital/leaderList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String decode = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        decode = TextUtil.decodeUnicode(decode);
                        Log.i("终端医院列表", decode);
                        data = BaseUtil.getGson().fromJson(decode, TerminalListBean.class);


                        if (data != null) {
                            listAdapter.setDataList(new ArrayList<HospticalListBean.DataBeanX.DataBean>(data.getItems()), isDm);
                        }
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                    mFilterContentView.finishRefresh();
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mFilterContentView.finishRefresh();
                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

        /**
         * Reloads page 1 of the seller list whatever currentPage holds, then takes pageCount and
         * currentPage from the reply and replaces the list. The refresh header is closed after
         * success, error or failure.
         */
        private void refreshData() {
        try {

            Request<JSONObject> request = NoHttp.createJsonObjectRequest(
                    "https://api.clinic.example/v1/hospital/seller/list",
                    RequestMethod.POST);
            request.add("user_id", SPUtil.getBase(mContext).getUser_id())
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("page", 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());

                    listData = JSON.parseObject(response.get().toString(), HospticalListBean.class);

                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        if (listData != null) {
                            // After a refresh currentPage becomes the reply's current page, so
                            // load more continues from the page after it.
                            pageCount = listData.getData().getTotal();
                            currentPage = listData.getData().getCurrent();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listData.getData() != null) {
                                        if (HispitcalSum != null) {
                                            HispitcalSum.setText("" + listData.getData().getHospital_total());
                                            tvCheakSum.setText("" + listData.getData().getHospital_pending_total());
                                        }
                                        setListView(isDm);

                                    }

                                }
                            });
                            setListView(isDm);
                        }
                    } else {
                        Toast.makeText(mContext, listData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    mFilterContentView.finishRefresh();
                   
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    mFilterContentView.finishRefresh();
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * type 1 is the city column, 2 the district column and 3 the drug column. position indexes the
     * matching id list, where 0 picks the empty placeholder id; for example, with city_ids ["",
     * "c1", "c2"], type 1 position 2 sets city_id to "c2".
     */
    private void handleFilter(int type, int position) {
        switch (type) {
            case 1:
                if (position == 0) {
                    middleTitles.clear();
                    middleTitles.add("区");
                    district_ids.clear();
                    district_ids.add("");
                    district_id = "";
                    Log.d("logtags", "middleTitles1" + middleTitles);
                    Log.d("logtags", "district_ids1" + district_ids);
                    Log.d("logtags", "leftTitles1" + leftTitles);
                    Log.d("logtags", "city_ids1" + city_ids);

                }
                city_id = city_ids.get(position);
                Log.d("logtags", "city_id:" + city_id);
                // The district column is emptied and rebuilt for the new city_id from areaData, so
                // areaData must already be loaded.
                middleTitles.clear();
                district_ids.clear();
                getSalesDistrict();

                // dm picks which list to reload: 0 uses getListData with all filters, and any
                // other value uses dmYiShang.
                if (dm == 0) {
                    getListData();
                } else {
                    dmYiShang();
                    Log.d("logtags", "middleTitles2" + middleTitles);
                    Log.d("logtags", "district_ids2" + district_ids);
                    Log.d("logtags", "leftTitles2" + leftTitles);
                    Log.d("logtags", "city_ids2" + city_ids);


                }

                break;
            case 2:
                district_id = district_ids.get(position);
                Log.d("logtags", "district_id:" + district_id);
                if (dm == 0) {
                    getListData();

                } else {
                    dmYiShang();
                    Log.d("logtags", "middleTitles3" + middleTitles);
                    Log.d("logtags", "district_ids3" + district_ids);
                    Log.d("logtags", "leftTitles3" + leftTitles);
                    Log.d("logtags", "city_ids3" + city_ids);
                }

                break;
            case 3:
                goods_id = goods_ids.get(position);
                Log.d("logtags", "goods_ids:" + goods_id);
                // Only the dm == 0 list sends goods_id, so a drug change does not reload the
                // leader list.
                if (dm==0){
                    getListData();
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view; replies that arrive later see null views, which is why
        // loadMore null-checks mFilterContentView.
        ButterKnife.reset(this);
        if (sps != null) {
            sps.edit().clear();
        }
        // broadcastManager is non-null only if refreshAll registered the receiver, so
        // unregistering happens only when a registration exists.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    boolean boo = false;

    String userId = null;


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("logtag", "onResme");
        // Registers the refresh receiver on the first resume; later resumes pass through without
        // registering again.
        refreshAll();
        BaseUtil.isLogin(mContext);
    }
}
