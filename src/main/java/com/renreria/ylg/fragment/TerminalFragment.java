/*
 * Shows a list of hospitals for the logged-in sales user and keeps the city, district and drug
 * filter menus that narrow it. The list request used depends on salesRole: 0 sends the hospital
 * list request with a drug filter, and any other value sends the leader list request without one.
 * salesRole comes from the account-info response and is cached as a string under "D" in the
 * "DaiBiao" preferences, where getListData reads it back. Each request posts a JSON body through
 * NoHttpUtil.encryptPostRequest and CallServer; a response whose error field is "0" is decrypted
 * by ThreeDESUtil, passed through TextUtil.decodeUnicode and parsed with Gson into a bean field.
 * The filter ids and currentPage are shared by all list requests, and onResume fetches user info
 * and registers a local refresh receiver while showing the fragment again reloads the list, drug
 * menu and city menu.
 */
package com.renreria.ylg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.DropDownMenuAdapter;
import com.renreria.ylg.bean.DrugListBean;
import com.renreria.ylg.bean.HospitalLeaderBean;
import com.renreria.ylg.bean.ProvinceBean;
import com.renreria.ylg.bean.SalesCityBean;
import com.renreria.ylg.bean.SalesDistrictBean;
import com.renreria.ylg.bean.UserInfoBean;
import com.renreria.ylg.terminal.activity.ClinicInformationActivity;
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
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalFragment extends Fragment {

    /**
     * Host activity captured in onCreateView; every request, toast and preference lookup after
     * that goes through it.
     */
    private Context mContext;

    /**
     * 地区筛选数据
     */
    private List<ProvinceBean> areaData;
    private DropDownMenuAdapter adapter;
    /**
     * Menu titles for the city, district and drug menus; each list gets a header entry inserted at
     * index 0 after it is filled, so index i here matches index i in city_ids, district_ids and
     * goods_ids.
     */
    private ArrayList<String> leftTitles = new ArrayList<>();
    private ArrayList<String> middleTitles = new ArrayList<>();
    private ArrayList<String> rightTitles = new ArrayList<>();
    /**
     * Ids kept position for position with the title lists; index 0 holds an empty string paired
     * with the header title, so a menu position can index straight into these lists.
     */
    private ArrayList<String> city_ids = new ArrayList<>();
    private ArrayList<String> district_ids = new ArrayList<>();
    private ArrayList<String> goods_ids = new ArrayList<>();
    private List<TerminalListBean.ItemsBean> empty = new ArrayList<>();
    /**
     * Page number sent by getListData and refreshData; reset to 1 when the fragment is shown again
     * and inside dmYiShang and refreshDataDm, while loadMore sends currentPage + 1 and leaves this
     * field as it was.
     */
    private int currentPage = 1;
    // 默认1页
    private int pageCount = 1;
    private int isShow;
    private TerminalListAdapter listAdapter;
    /**
     * Constructed with no looper argument, so it posts to the looper of the thread that created
     * the fragment; loadMore schedules its delayed runnables here.
     */
    private Handler mHandler = new Handler();
    /**
     * Drug filter taken from the right menu; only the salesRole 0 requests put it in the request
     * body.
     */
    private String goods_id;
    private Intent intent;

    /**
     * Assigned inside the account-info callback to the "DaiBiao" preferences once the role has
     * been written there.
     */
    private SharedPreferences sps;

    private SalesDistrictBean sales_district;
    private SalesCityBean sales_city;
    private DrugListBean drugs_data;
    /**
     * Most recently parsed list response; whichever list callback finishes last overwrites it.
     */
    private TerminalListBean data;
    private UserInfoBean userInfo;
    HospitalLeaderBean leader_data;
    private String city_id;
    private String district_id;

    /**
     * 0 selects the hospital list request that includes goods_id; any other value selects the
     * leader list request. Starts at 0 until the account-info callback or the cached "D"
     * preference sets it.
     */
    int salesRole;
    boolean boo = false;
    /**
     * Non-null only while the refresh receiver is registered; refreshAll tests it so the receiver
     * is registered once, and onDestroyView nulls it right after unregistering.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mItemViewListClickReceiver;

    /**
     * Set by ButterKnife.inject in onCreateView and cleared by ButterKnife.reset in onDestroyView,
     * so these views are only usable between those two calls.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;

    @InjectView(R.id.img_add_location)
    ImageView imgAddLocation;


    /**
     * Builds the view and prepares the list before the first resume; getUserInfo and refreshAll
     * run later from onResume, and the network loads run from onHiddenChanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terminal, container, false);
        // Has to run before initListView, which calls methods on the injected lvListview.
        ButterKnife.inject(this, view);


        Log.d("fragdebug", "onCreateView");
        // The activity is taken here, so mContext stays null for any request issued before the
        // view is created.
        mContext = getActivity();
        initRefreshLayout();

        setDropDownMenu();

        // 构建ListView数据源
        initListView();
        getLocalAreaData();
        isShow = 1;


        return view;
    }

    /**
     * Registers, at most once per view lifetime, a local receiver for the
     * "android.intent.action.CART_BROADCAST" action. An intent whose "data" extra equals "refresh"
     * reloads page 1 through refreshDataDm and rebinds the list adapter. Called from onResume, so
     * later resumes reuse the existing registration.
     */
    public void refreshAll() {
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.CART_BROADCAST");
            mItemViewListClickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getStringExtra("data");
                    // The literal is on the left so a missing "data" extra gives false instead of
                    // a NullPointerException.
                    if ("refresh".equals(action)) {
                        refreshDataDm();
                        initListView();
                    }
                }
            };

            broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        }
    }


    /**
     * Resolves the user id, requests account info for it and caches the sales role so getListData
     * can read it from preferences later. The stored "UserData" JSON is tried first; an empty or
     * malformed value makes the JSONObject constructor or getString throw JSONException, which
     * leaves userId null and falls back to SPUtil.getUserId.
     */
    private void getUserInfo() {
        SharedPreferences sharedPreferences_initialization = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        String userinfo = sharedPreferences_initialization.getString("UserData", "");
        String userId = null;
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            userId = jsonObject.getString("user_id");
            Log.d("fragdebug", "本地登录" + userinfo + "userId" + userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached both when the stored JSON failed to parse and when it had no user_id key.
        if (userId == null) {
            userId = SPUtil.getUserId(mContext);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/account/info");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("我的用户信息", response.get().toString());

                    // Only an error field of "0" goes on to decryption; any other code ends the
                    // callback here with no message.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        // The encrypted fields are decrypted first, and the Unicode escapes are
                        // decoded in the result before Gson parses it.
                        String resultData =
                                TextUtil.decodeUnicode(
                                        ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                                BaseJsonUtil.getXy(response)));
                        Log.i("我的用户信息", resultData);
                        userInfo = BaseUtil.getGson().fromJson(resultData, UserInfoBean.class);

                        // The response can arrive after the fragment has detached, so a null
                        // activity or null parse result skips the role update.
                        if (userInfo == null || getActivity() == null) {
                        } else {
                            // The role is parsed and stored on the UI thread through
                            // runOnUiThread, so salesRole is only changed there.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or non-numeric sales_role makes parseInt throw at
                                    // this point.
                                    salesRole = Integer.parseInt(userInfo.getSales_role());
                                    // Stored as text because getListData reads it back with
                                    // getString and parses it again.
                                    String MdM = String.valueOf(salesRole);


                                    sps = mContext.getSharedPreferences("DaiBiao", Context.MODE_PRIVATE);
                                    // commit writes synchronously, so the role is in the
                                    // preferences before this runnable returns.
                                    sps.edit().putString("D", MdM).commit();

                                }
                            });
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
     * Reached through the click listener that the injector sets on the add-location image; the id
     * check means only that image opens ClinicInformationActivity.
     */
    @OnClick(R.id.img_add_location)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_add_location) {
            intent = new Intent(mContext, ClinicInformationActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Acts only when the fragment is becoming visible (hidden is false) and BaseUtil.isLogin
     * holds. It restarts at page 1 and sends the list, drug menu and city menu requests one after
     * another; each callback updates its own fields, so they may complete in any order.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && BaseUtil.isLogin(mContext)) {
            currentPage = 1;
            getListData(); // 网络请求Listview数据
            getDrugsListData();
            getSalesCity();
        }
    }

    /**
     * Refreshes the cached role and makes sure the refresh receiver is registered. getUserInfo is
     * asynchronous, so a list request made before its callback runs still reads the role cached
     * earlier.
     */
    @Override
    public void onResume() {
        super.onResume();

        getUserInfo();

        Log.d("fragdebug", "onResme");
        refreshAll();
    }


    /**
     * Looks in every province for the city whose id equals city_id and appends that city's
     * district titles and ids to the middle menu lists. Once the matching city's districts are
     * added, the header "区" and an empty id go in at index 0. Example: a matching city with
     * districts D1 (id 5) and D2 (id 6) gives middleTitles ["区", D1, D2] and district_ids ["", 5,
     * 6]. If no city matches, both lists stay as the caller left them. handleFilter clears both
     * lists before calling, and areaData must be non-null here.
     */
    private void getSalesDistrict() {
        //根据城市获取区县（地区列表）
        for (int k = 0; k < areaData.size(); k++) {
            for (int i = 0; i < areaData.get(k).getCity().size(); i++) {
                // equals is called on the id stored in areaData, so a null id there throws, while
                // a null city_id simply matches nothing.
                if (areaData.get(k).getCity().get(i).getId().equals(city_id)) {
                    for (int a = 0; a < areaData.get(k).getCity().get(i).getDistrict().size(); a++) {
                        middleTitles.add(areaData.get(k).getCity().get(i).getDistrict().get(a).getTitle());
                        district_ids.add(areaData.get(k).getCity().get(i).getDistrict().get(a).getId());

                    }
                    // Inserted after the loop so the header sits at index 0 and each district
                    // moves to position i+1 in both lists, still paired with its id.
                    middleTitles.add(0, "区");
                    Log.d("fragdebug", "middleTitles" + middleTitles);
                    district_ids.add(0, "");
                    Log.d("fragdebug", "district_ids" + district_ids);
                }
            }
        }
    }

    /**
     * Fetches the cities linked to the current user and rebuilds the left menu through
     * handleCityListData; a nonzero error field shows the decoded server message as a toast.
     */
    private void getSalesCity() {
        //根据用户id获取销售关联的市
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/patient/salesCity");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("销售关联的市", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(
                                        ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                                BaseJsonUtil.getXy(response)));
                        Log.i("销售关联的市", resultData);
                        sales_city = BaseUtil.getGson().fromJson(resultData, SalesCityBean.class);
                        handleCityListData();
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
     * Rebuilds leftTitles and city_ids from sales_city, then prepends the header "市" with an empty
     * id so menu position 0 is the header and position i is item i-1. Example: items (A, 11) and
     * (B, 12) give leftTitles ["市", A, B] and city_ids ["", 11, 12]. getItems must be non-null.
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
        Log.d("fragdebugs", "city_ids" + city_ids);
    }

    /**
     * Fetches the drugs linked to the current user and rebuilds the right menu through
     * handleDrugListData; a nonzero error field shows the server message.
     */
    private void getDrugsListData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/report/salesGoods");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("药品列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(
                                        ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                                BaseJsonUtil.getXy(response)));
                        Log.i("药品列表", resultData);
                        drugs_data = BaseUtil.getGson().fromJson(resultData, DrugListBean.class);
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
     * Same layout as the city menu: clears both lists, copies titles and ids in item order, then
     * inserts "药品" and an empty id at index 0 so positions stay aligned.
     */
    private void handleDrugListData() {
        rightTitles.clear();
        goods_ids.clear();
        for (int i = 0; i < drugs_data.getItems().size(); i++) {
            rightTitles.add(drugs_data.getItems().get(i).getGoods_title());
            goods_ids.add(drugs_data.getItems().get(i).getGoods_id());
        }
        rightTitles.add(0, "药品");
        goods_ids.add(0, "");
    }

    /**
     * Reads the cached role from the "DaiBiao" preferences and then picks the request. Role 0
     * posts the hospital list request for currentPage with the city, district and drug filters.
     * Any other role goes to dmYiShang, which resets to page 1 and sends no drug filter.
     */
    private void getListData() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DaiBiao", Context.MODE_PRIVATE);
        String mdm = sharedPreferences.getString("D", "");
        Log.d("fragdebug", "MdM:" + mdm);
        // Example: a cached "2" sets salesRole to 2 and takes the dmYiShang branch; an empty
        // string keeps salesRole as it is, which is 0 before any role has been set. A non-numeric
        // cached value makes parseInt throw.
        salesRole = mdm.isEmpty() ? salesRole : Integer.parseInt(mdm);
        if (salesRole == 0) {
        //获取终端列表数据
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("page", currentPage);
                // JSONObject.put with a null value removes the key, so a filter that was never
                // chosen is left out of the body.
                jsonObject.put("city_id", city_id);
                jsonObject.put("district_id", district_id);
                jsonObject.put("goods_id", goods_id);

                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/list");

                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("终端医院列表", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String resultData =
                                    TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                            BaseJsonUtil.getXy(response)));
                            Log.i("终端医院列表", resultData);
                            data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                            if (data == null) {

                            } else {
                                // The count is stored before setListView so the redraw sees the
                                // new page total.
                                pageCount = data.getCount();
                                setListView(salesRole);
                            }

                        } else if ("50016".equals(BaseJsonUtil.getError(response))) {
                        } else {
                            // A "50016" error code is passed over without a toast; every other
                            // nonzero code shows the decoded server message.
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


        } else {
            dmYiShang();
            Log.d("fragdebugs", SPUtil.getUserId(mContext) + "//" + "city_id" + city_id + "比对吧" + currentPage + "//" + "district_id" + district_id + "//哦了1");
        }

    }

    /**
     * Loads page 1 of the leader list for the current city and district, with no drug filter.
     * currentPage is set to 1 before the body is built, so every call asks for the first page. On
     * success it stores data and pageCount and redraws the list for the current salesRole; a null
     * parse result changes nothing.
     */
    public void dmYiShang() {
        try {
            currentPage = 1;

            Log.d("fragdebugs", SPUtil.getUserId(mContext) + "//" + "city_id" + city_id + "比对吧2" + currentPage + "//" + "district_id" + district_id + "//哦了1");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/leaderList");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoBean userInfo = TerminalFragment.this.userInfo;

                            }
                        });
                    }

                    Log.i("fragdebug", "我的终端医院列表" + response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                        BaseJsonUtil.getXy(response)));
                        Log.i("fragdebug", "我的终端医院列表" + resultData);
                        data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                        if (data == null) {

                        } else {
                            pageCount = data.getCount();

                            // Checked so an empty or missing item list skips the log instead of
                            // indexing item 0.
                            if (data.getItems() != null && !data.getItems().isEmpty()) {
                                Log.i("fragdebug", "销售Name" + data.getItems().get(0).getSeller_name());
                            }
                            setListView(salesRole);
                        }

                    } else if ("50016".equals(BaseJsonUtil.getError(response))) {
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    String error = response.toString();
                }
            }, false, false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches listAdapter to the injected list view, so it must run after ButterKnife.inject. The
     * refresh receiver runs it again after refreshDataDm, binding the same adapter field once
     * more.
     */
    private void initListView() {
        lvListview.setAdapter(listAdapter);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Requests the page after currentPage with the same role split as getListData: role 0 uses the
     * hospital list request with the drug filter, and other roles use the leader list request
     * without it. A success replaces data; currentPage and pageCount are left as they were.
     */
    private void loadMore() {
        if (salesRole==0) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("page", currentPage + 1);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/list");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                        BaseJsonUtil.getXy(response)));
                        Log.i("终端医院列表", resultData);
                        data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                    } else {
                        // Any nonzero error code, "50016" included, shows the server message in
                        // this path.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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
        } else {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                // Same next-page rule as the role 0 branch: the body asks for currentPage + 1.
                jsonObject.put("page", currentPage + 1);
                jsonObject.put("city_id", city_id);
                jsonObject.put("district_id", district_id);

                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/leaderList");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("经理以上终端医院列表", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String resultData =
                                    TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                            BaseJsonUtil.getXy(response)));
                            Log.i("经理以上终端医院列表", resultData);
                            data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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
    }


    /**
     * Reloads page 1 of the leader list whatever salesRole holds, and redraws on success; the
     * refresh broadcast calls it. Unlike dmYiShang it leaves pageCount unchanged.
     */
    public void refreshDataDm() {
        try {
            currentPage = 1;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("page", currentPage);
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/leaderList");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());

                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                        BaseJsonUtil.getXy(response)));
                        Log.i("终端医院列表", resultData);
                        data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                        if (data == null) {
                        } else {
                            setListView(salesRole);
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
     * Re-requests currentPage with the same role split as getListData but does not reread the
     * cached role, so it uses salesRole as it stands. A success replaces data and redraws;
     * pageCount is not touched.
     */
    private void refreshData() {
        if (salesRole==0) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("city_id", city_id);
            jsonObject.put("district_id", district_id);
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("page", currentPage);

            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/list");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("终端医院列表", response.get().toString());
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String resultData =
                                TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                        BaseJsonUtil.getXy(response)));
                        Log.i("终端医院列表", resultData);
                        data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                        if (data == null) {
                        } else {
                            setListView(salesRole);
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
        } else {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("page", currentPage);
                jsonObject.put("city_id", city_id);
                jsonObject.put("district_id", district_id);

                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/hospital/leaderList");

                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("终端医院列表", response.get().toString());

                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String resultData =
                                    TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                            BaseJsonUtil.getXy(response)));
                            Log.i("终端医院列表", resultData);
                            data = BaseUtil.getGson().fromJson(resultData, TerminalListBean.class);

                            if (data == null) {
                            } else {
                                setListView(salesRole);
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

    }

    /**
     * The three header labels are the same strings that handleCityListData, getSalesDistrict and
     * handleDrugListData insert at index 0 of the menu title lists.
     */
    private void setDropDownMenu() {
        //下拉筛选菜单标题
        String[] headers = {"市", "区", "药品"};

    }

    private void getLocalAreaData() {
    }

    private void initRefreshLayout() {
    }

    private void setListView(int role) {
    }

    /**
     * 地区筛选
     *
     * @param menu
     * @param position
     */
    private void handleFilter(int menu, int position) {
        // menu 1, 2 and 3 pick the city, district and drug id lists; position indexes straight
        // into that list, so it must be below its size, and position 0 picks the header's empty
        // id.
        switch (menu) {
            case 1:
                //左菜单
                if (position == 0) {
                    middleTitles.clear();
                    middleTitles.add("区");
                    district_ids.clear();
                    district_ids.add("");
                    district_id = "";

                    Log.d("fragdebugs", "middleTitles1" + middleTitles);
                    Log.d("fragdebugs", "district_ids1" + district_ids);
                    Log.d("fragdebugs", "leftTitles1" + leftTitles);
                    Log.d("fragdebugs", "city_ids1" + city_ids);
                }
                city_id = city_ids.get(position);
                Log.d("fragdebugs", "city_id:" + city_id);

                // Both district lists are cleared again for every position, so the header-only
                // lists set above are replaced by what getSalesDistrict finds for the chosen city.
                middleTitles.clear();
                district_ids.clear();
                getSalesDistrict();
                // Role 0 reloads with currentPage and all three filters; other roles go through
                // dmYiShang, which restarts at page 1.
                if (salesRole ==0) {
                    getListData();
                } else {
                    dmYiShang();

                    Log.d("fragdebugs", "middleTitles2" + middleTitles);
                    Log.d("fragdebugs", "district_ids2" + district_ids);
                    Log.d("fragdebugs", "leftTitles2" + leftTitles);
                    Log.d("fragdebugs", "city_ids2" + city_ids);
                }

                break;
            //中菜单
            case 2:
                // Reads from district_ids as filled by the last city choice, so the position must
                // come from that same middle menu.
                district_id = district_ids.get(position);
                Log.d("fragdebugs", "district_id:" + district_id);
                if (salesRole == 0) {
                    getListData();

                } else {
                    dmYiShang();

                    Log.d("fragdebugs", "middleTitles3" + middleTitles);
                    Log.d("fragdebugs", "district_ids3" + district_ids);
                    Log.d("fragdebugs", "leftTitles3" + leftTitles);
                    Log.d("fragdebugs", "city_ids3" + city_ids);
                }


                break;
            //右菜单
            case 3:
                // Only role 0 reloads here, because the leader list request carries no goods_id.
                goods_id = goods_ids.get(position);
                Log.d("fragdebugs", "goods_ids:" + goods_id);
                if (salesRole ==0) {
                    getListData();
                }

                break;

        }
    }


    /**
     * Clears the injected views and unregisters the refresh receiver. Nulling broadcastManager
     * lets refreshAll register a fresh receiver when a new view is created and resumed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // fragment与butterknife进行解绑
        ButterKnife.reset(this);

        if (sps != null) {
            sps.edit().clear();
        }
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
            broadcastManager = null;
        }
    }

}
