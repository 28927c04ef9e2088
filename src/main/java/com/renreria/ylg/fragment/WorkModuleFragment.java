/*
 * Shows one tab of a work feed in a pull-to-refresh list, filtered by the tag argument, where the
 * string "0" means every type. Each load first reads a ten-row page from the local DAO cache into
 * workAll, then posts the list request and hands the result to setDataList, which stamps the rows,
 * decides what the adapter shows and writes them back to the cache. Row actions arrive through the
 * adapter callback and post follow, like, delete, approver and @ requests. Each of these treats
 * code "200" as success, and "1013" forces a logout. Web pages and pickers opened for a row return
 * through onActivityResult, which re-fetches the row named by log_id.
 */
package com.renreria.ylg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.bm.library.Info;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.CustomRemindActivity;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ShowOriginPictureActivity;
import com.renreria.ylg.adapter.WorkModuleAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.bean.ClickBean;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.nwbean.ChooseSubmitSheBean;
import com.renreria.ylg.bean.nwbean.CommenJson;
import com.renreria.ylg.bean.nwbean.FollowBean;
import com.renreria.ylg.bean.nwbean.LastBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NetworkUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.util.jstojava.DaoUtils;
import com.renreria.ylg.util.jstojava.WorkAllLists;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is shared between async callbacks: mData holds the last parsed network list, workAll holds
 * the cache rows, and isLoadIntnet says which of the two the adapter is meant to show; add,
 * refresh and row actions read or replace these.
 */
public class WorkModuleFragment extends Fragment implements WorkModuleAdapter.WorkModuleCallBack {

    /**
     * Injected by ButterKnife.inject in onCreateView and nulled in onDestroyView, so network
     * callbacks that touch refreshLayout check it for null or catch the exception.
     */
    @InjectView(R.id.lv_listview)
    ListView lvListview;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Context mContext;
    WorkModuleAdapter workModuleAdapter;
    /**
     * Tab filter read from the arguments. It is sent as the request type, it selects queryPageAll
     * for "0" or queryPage otherwise, and reply and informationData parse it with
     * Integer.parseInt, so it must be numeric there.
     */
    private String tag = "0";
    private Handler mHandler = new Handler();
    /**
     * One-based page of the list. Cache queries pass currentPage - 1 as the zero-based page index,
     * so page 1 reads cache page 0. Network responses overwrite it with the server's current page.
     */
    private int currentPage = 1;
    /**
     * Taken from the response total. Load-more asks the network only while currentPage is below
     * it; otherwise it falls back to the cache or a no-more-data toast.
     */
    private int pageCount = 1;
    AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Row position and type string of the last opened menu, kept for onActivityResult, which
     * passes them to changeApprove after the approver picker returns. The replace and add handlers
     * overwrite app with "2" and "1".
     */
    int popupPosition;
    String app;
    ImageView imageView;
    /**
     * Items of the last page fetched by refreshOnlyOne, read by replaceOnlyOneData.
     */
    List<ItemsBean> itemsBean;
    ClickBean clickBean;
    /**
     * 1000 marks that no row page has been opened yet. informationData and reply set it from tag,
     * and onActivityResult refreshes a row only when it differs from 1000. It is also the type
     * sent by changeApprove's follow-up refresh.
     */
    int type = 1000;
    PopupWindow mPopupWindow;
    TextView mTemp;
    /**
     * Office id, as a string, of the row last acted on. showDialog, informationData and reply set
     * it, atPerson sends it as office_id, and replaceOnlyOneData parses it to int to find the row
     * to replace.
     */
    String log_id = "";
    boolean isFistLoadData = false;
    /**
     * True once the adapter shows network rows. In that state setDataList replaces the list
     * outright, loadMore appends to mData, and appendCachePage appends cache pages to mData
     * instead of workAll.
     */
    boolean isLoadIntnet = false;
    /**
     * Shared empty list the adapter starts with and is reset to on code "1099" in refreshData2.
     */
    private List<ItemsBean> empty = new ArrayList<>();
    /**
     * Passed as the last flag of CallServer.add in getData. It is false when a cache page was read
     * and true when the cache query returned null.
     */
    boolean isLoading = true;
    /**
     * Last parsed list response. When non-null, its items take priority over workAll for resolving
     * a position to an office id.
     */
    WorkAllLists mData;
    Info mInfo;
    /**
     * Selection returned by the picker for request 1007, consumed by atPerson.
     */
    private ChooseSubmitBean choose_deapartment_bean;
    /**
     * Stored by showPopupWindow and sent as the type of the @ request in atPerson.
     */
    private int subType;
    private LastBean lastBean;


    /**
     * Fragments must come from here or otherwise get a "tag" argument, since setUserVisibleHint
     * and onCreateView read getArguments() without a null check.
     */
    public static WorkModuleFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        WorkModuleFragment fragment = new WorkModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs on every visibility change and may run before onCreateView. It reads the tag and
     * creates the DAO in either case, but only a visible tab reloads its cache page and starts
     * getData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tag = getArguments().getString("tag");
        if (daoUtils == null) {
            daoUtils = new DaoUtils(mContext);
        }
        if (isVisibleToUser) {
            if ("0".equals(tag)) {
                // Reads cache page index currentPage - 1 with size 10 for this user; with
                // currentPage 1 that is page index 0.
                workAll = daoUtils.queryPageAll(ItemsBean.class, currentPage - 1, 10, SPUtil.getUserId(App.getApp()));
                if (workAll != null) {
                    // isLoading is cleared when any cache page came back, so getData runs with
                    // that flag false; a null cache result sets it.
                    isLoading = false;
                } else {
                    isLoading = true;
                }
                // Unlike onCreateView, both tag branches here start the network fetch.
                getData();
            } else {
                workAll = daoUtils.queryPage(ItemsBean.class, currentPage - 1, 10, tag, SPUtil.getUserId(App.getApp()), tag);
                if (workAll != null) {
                    isLoading = false;
                } else {
                    isLoading = true;
                }
                getData();
            }
            // A non-empty cache page is shown at once. An empty one sets isLoadIntnet, so the
            // coming network result replaces the list directly in setDataList. A null result
            // changes neither.
            if (workAll != null) {
                if (!workAll.isEmpty()) {
                    if (workModuleAdapter != null) {
                        workModuleAdapter.setDataList(workAll);
                    }
                } else {
                    isLoadIntnet = true;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("onPause", "onStart");
    }

    /**
     * Order matters: mContext and the injected views must be set before initRefreshLayout and
     * initList, which build the header, footer and adapter with mContext and attach them to the
     * injected views.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_work_module, container, false);
        mContext = getActivity();
        ButterKnife.inject(this, v);
        tag = getArguments().getString("tag");
        initRefreshLayout();
        initList();
        // The DAO may already exist if setUserVisibleHint ran first.
        if (daoUtils == null) {
            daoUtils = new DaoUtils(mContext);
        }
        if ("0".equals(tag)) {
            workAll = daoUtils.queryPageAll(ItemsBean.class, currentPage - 1, 10, SPUtil.getUserId(App.getApp()));
            if (workAll != null) {
                isLoading = false;
            } else {
                isLoading = true;
            }
            getData();
        } else {
            // Tabs other than "0" only read their cache here; their network fetch starts in
            // setUserVisibleHint.
            workAll = daoUtils.queryPage(ItemsBean.class, currentPage - 1, 10, tag, SPUtil.getUserId(App.getApp()), tag);
        }

        if (workAll != null) {
            if (!workAll.isEmpty()) {
                // initList above always creates the adapter, so on this path the null check
                // passes.
                if (workModuleAdapter != null) {
                    workModuleAdapter.setDataList(workAll);
                }
            } else {
                isLoadIntnet = true;
            }
        }
        Log.d("WorkModule", "intent:" + NetworkUtils.isNetworkAvailable(getActivity()));

        return v;
    }

    /**
     * Configures the header, footer and both listeners. Refresh always goes to the network, while
     * load-more picks the network, the cache or a no-more-data message.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData2();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Example: currentPage 1 with pageCount 3 calls loadMore, which asks for page 2.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    // Reached once currentPage is no longer below pageCount. Offline it bumps
                    // currentPage and reads cache index currentPage - 1. Online it only shows a
                    // delayed message.
                    boolean networkAvailable = NetworkUtils.isNetAvailable(getContext());
                    if (!networkAvailable) {
                        // offline: page through the local cache instead
                        currentPage = currentPage + 1;
                        if ("0".equals(tag)) {
                            List<ItemsBean> itemsBeans = daoUtils.queryPageAll(ItemsBean.class, currentPage - 1, 10, SPUtil.getUserId(App.getApp()));
                            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                                // The shown list grows by the appended cache page. Example: 10 cached
                                // rows plus a second page of 10 give 20 rows in the adapter.
                                appendCachePage(itemsBeans);
                                refreshLayout.finishLoadMore();
                            } else {
                                Toast.makeText(mContext, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
                                // Undo the increment when the cache has no further page, so the
                                // next pull retries the same page rather than skipping one.
                                currentPage = currentPage - 1;
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            List<ItemsBean> itemsBeans = daoUtils.queryPage(ItemsBean.class, currentPage - 1, 10, tag, SPUtil.getUserId(App.getApp()), tag);
                            if (itemsBeans != null && !itemsBeans.isEmpty()) {
                                appendCachePage(itemsBeans);
                                refreshLayout.finishLoadMore();
                            } else {
                                Toast.makeText(mContext, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
                                currentPage = currentPage - 1;
                                refreshLayout.finishLoadMore();
                            }
                        }
                    } else {
                        // Online with no more pages, no request is sent; the footer closes after a
                        // one-second delay and a toast is shown.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishLoadMore();
                                Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }


    /**
     * Opens the detail web page for the row at position. The office id for log_id comes from mData
     * when present, else from workAll, while work_id is read from the adapter list at the same
     * position. The URL is getURL(type) plus a data query holding user_id, api_token and work_id
     * as JSON. Request code 13140 is handled in onActivityResult, which re-fetches the row.
     */
    public void informationData(int position, int type) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        // Records the tab type for the follow-up refreshOnlyOne; a non-numeric tag throws
        // NumberFormatException here.
        this.type = Integer.parseInt(tag);
        if (mData != null) {
            log_id = mData.getData().getItems().get(position).getOffice_id() + "";
        } else if (workAll != null) {
            log_id = workAll.get(position).getOffice_id() + "";
        }
        JSONObject object1 = new JSONObject();
        try {
            object1.put("user_id", SPUtil.getUserId(mContext));
            object1.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object1.put("work_id", workModuleAdapter.getList().get(position).getOffice_id());
            String shenpi_url = getURL(type) + "?data=" + object1.toString();
            Log.d("WorkModule", type + "type::" + this.type + getURL(type));
            intent.putExtra("url", shenpi_url);
            startActivityForResult(intent, 13140);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the first page of this tab from the network, without a page parameter. On code "200"
     * the parsed result becomes mData and goes through setDataList; other codes are ignored. A
     * failure only closes any running refresh.
     */
    private void getData() {

        try {
            Request request = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(App.getApp()).getApi_token())
                    .add("user_id", SPUtil.getUserId(App.getApp()))
                    .add("type", tag);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志222", response.get().toString());
                    CommenJson commenJson = new Gson().fromJson(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        Log.d("WorkModule", "编辑日志2" + mData.getData().getItems().toString());
                        if (mData != null) {
                            setDataList(mData.getData().getItems());
                            // Paging state is taken from the response after the rows are stored,
                            // so the next load-more compares against server values.
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    try {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, isLoading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pull-to-refresh fetch of the same list. isLoadIntnet is set before setDataList so the
     * network rows replace whatever the cache showed. "1099" empties the list and other codes
     * toast the server message. The header is closed after any handled response and marked failed
     * on a network failure.
     */
    private void refreshData2() {
        try {
            Request request = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("type", tag);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());

                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        mData = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        if (mData.getData() != null) {
                            isLoadIntnet = true;
                            setDataList(mData.getData().getItems());
                            pageCount = mData.getData().getTotal();
                            currentPage = mData.getData().getCurrent();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        workModuleAdapter.setDataList(empty);
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    try {
                        refreshLayout.finishRefresh(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches page currentPage + 1 and merges it with what is shown. Example: a cached first page
     * of 10 rows plus a returned page of 10 gives 20 rows and currentPage 2.
     */
    private void loadMore() {
        try {
            Request request = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/workAll/seller/listAll", RequestMethod.POST);
            request.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("type", tag).add("page", currentPage + 1);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("编辑日志", response.get().toString());
                    JsonBeanSimple json = JSON.parseObject(response.get().toString(), JsonBeanSimple.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        WorkAllLists workAllLists = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                        if (workAllLists != null) {
                            if (mData != null) {
                                // The list already comes from the network, so the new items are
                                // appended to mData and passed through setDataList, which stamps
                                // them and writes them to the cache.
                                if (isLoadIntnet) {
                                    if (mData.getData().getItems() != null && workAllLists.getData().getItems() != null) {
                                        mData.getData().getItems().addAll(workAllLists.getData().getItems());
                                        setDataList(mData.getData().getItems());
                                        isLoadIntnet = true;
                                    }
                                } else {
                                    // The list still shows cache rows, so mData's items are
                                    // rebuilt as the cache rows followed by the new page. They go
                                    // straight to the adapter, bypassing setDataList, and the list
                                    // counts as network data from now on.
                                    mData.getData().getItems().clear();
                                    mData.getData().getItems().addAll(workAll);
                                    mData.getData().getItems().addAll(workAllLists.getData().getItems());
                                    workModuleAdapter.setDataList(mData.getData().getItems());
                                    isLoadIntnet = true;
                                }
                                // The page counter advances locally by one after a merge, only
                                // when mData exists; pageCount is then re-read from mData's total.
                                currentPage++;
                                pageCount = mData.getData().getTotal();
                            }
                        }
                    } else {
                        // Codes other than "200" show the decoded server message; the footer is
                        // closed below either way.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (refreshLayout != null) {
                        // finishLoadMore(false) marks the load as failed. The page counter stays,
                        // so the next pull asks for the same page.
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an offline cache page to whatever the adapter shows. When the list came from the
     * network it goes onto mData's items; otherwise it goes onto workAll, which is created if the
     * initial cache query returned null. The adapter is given the grown list each time.
     */
    private void appendCachePage(List<ItemsBean> itemsBeans) {
        if (isLoadIntnet && mData != null && mData.getData() != null && mData.getData().getItems() != null) {
            mData.getData().getItems().addAll(itemsBeans);
            workModuleAdapter.setDataList(mData.getData().getItems());
        } else {
            if (workAll == null) {
                workAll = new ArrayList<>();
            }
            workAll.addAll(itemsBeans);
            workModuleAdapter.setDataList(workAll);
        }
    }

    /**
     * Cache rows for the current page, or for several pages after offline paging. The visibility,
     * view creation and delete paths reload it.
     */
    private List<ItemsBean> workAll;

    /**
     * Stores a network page and decides what the adapter shows; items must be non-null. Rows are
     * shown directly when the list is already network based or no cache was read. Otherwise they
     * are shown only if isListEqual finds them different from workAll, and in that case the cache
     * is also updated. Whichever branch runs, the rows are passed to insertMultEntity at the end.
     */
    public void setDataList(List<ItemsBean> items) {
        Log.d("编辑日志2悲伤", items.toString());
        // Each row is stamped with the user id and tab tag, the same values the cache queries in
        // this class are called with, before the update and the insert below store it.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setClassId(SPUtil.getUserId(App.getApp()));
            items.get(i).setClassType(tag);
        }

        if (isLoadIntnet || workAll == null) {
            isLoadIntnet = true;
            workModuleAdapter.setDataList(items);
        }
        String itemss = JSON.toJSONString(items);

        if (workAll != null) {
            // The comparison goes through ItemsBean equality. When it finds the same rows, the
            // adapter keeps showing the cache list and no update is written.
            boolean listEqual = isListEqual(items, workAll);
            if (!listEqual) {
                workModuleAdapter.setDataList(items);
                isLoadIntnet = true;
                // Copied into a new ArrayList so the DAO receives its own list rather than the
                // caller's.
                ArrayList<ItemsBean> list = new ArrayList<>();
                list.addAll(items);
                daoUtils.updateWorkAll(list);
            }
        }

        ArrayList<ItemsBean> list = new ArrayList<>();
        list.addAll(items);
        daoUtils.insertMultEntity(list);
    }

    private DaoUtils daoUtils;

    /**
     * Starts the adapter on the shared empty list with this fragment as its callback. It must run
     * after inject, since lvListview is used here.
     */
    public void initList() {
        workModuleAdapter = new WorkModuleAdapter(empty, mContext, this, true);
        lvListview.setAdapter(workModuleAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Bottom menu for one row. state and the type string together decide which entries show, and
     * is_follow picks the follow or unfollow label and icon. position, type and subType are stored
     * for the picker results and the @ request. The window behind is dimmed while the menu is
     * open.
     */
    private void showPopupWindow(int state, int positions, int is_follow, String type, final int subType) {
        popupPosition = positions;
        app = type;
        this.subType = subType;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        this.imageView = (ImageView) inflate.findViewById(R.id.guanzhu);
        TextView guanzhu = (TextView) inflate.findViewById(R.id.follow_closely);
        // is_follow 1 means the row is already followed, so the entry shows the unfollow icon and
        // label.
        if (1 == is_follow) {
            imageView.setBackgroundResource(R.drawable.more_unfoucs);
            guanzhu.setText("取消关注");
        } else {
            imageView.setBackgroundResource(R.drawable.more_focus);
            guanzhu.setText("关注");
        }

        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout remind = (LinearLayout) inflate.findViewById(R.id.layout_remind);
        LinearLayout delete = (LinearLayout) inflate.findViewById(R.id.layout_delete);
        LinearLayout add_cc = (LinearLayout) inflate.findViewById(R.id.layout_add_cc_men);
        LinearLayout again_todo = (LinearLayout) inflate.findViewById(R.id.layout_approval_again);
        LinearLayout todo = (LinearLayout) inflate.findViewById(R.id.layout_replace_approver);
        LinearLayout forward = (LinearLayout) inflate.findViewById(R.id.layout_forward);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        // States 1, 3 and 5 hide the delete entry and states 2, 4 and 6 show it. The remind entry
        // is visible for all six, and any other state keeps the layout's defaults.
        switch (state) {
            // 关注显示
            case 1:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                break;
            // 关注显示 删除显示
            case 2:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
            case 3:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                break;
            case 4:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
            case 5:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                break;
            case 6:
                remind.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the state switch, so for types "0", "2" and "3" their delete setting wins:
        // state 2 with type "2" ends with delete hidden. Type "1" and unknown types keep what the
        // state chose.
        if (!"1".equals(type)) {
            if ("0".equals(type)) {
                again_todo.setVisibility(View.GONE);
                todo.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
                add_cc.setVisibility(View.GONE);
            } else if ("2".equals(type)) {
                again_todo.setVisibility(View.GONE);
                todo.setVisibility(View.GONE);
                add_cc.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
            } else if ("3".equals(type)) {
                again_todo.setVisibility(View.VISIBLE);
                todo.setVisibility(View.VISIBLE);
                add_cc.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }
        // This entry dismisses the menu and toggles the follow state through attention.
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                attention(positions);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                showDeleteDialog(positions);

            }
        });

        // 再次待审弹框
        again_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. On confirm it calls changeApprove with the menu's
                // type and the replies id last chosen in the approver picker, then closes the
                // menu.
                new AlertDialog.Builder(mContext).setTitle("提示：").setMessage("是否要删除审批人").setNeutralButton("取消", null)
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeApprove(positions, type);
                                if (mPopupWindow != null) {
                                    mPopupWindow.dismiss();
                                }

                            }
                        }).create().show();
            }
        });

        // 替换审批人
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current approver name comes from mData when present, else from workAll, and
                // is passed to the picker as appMan. Setting app to "2" makes the picker result
                // send type "2" to changeApprove.
                String appMan = "";
                if (mData != null) {
                    appMan = mData.getData().getItems().get(positions).getWork_application_reply_name();
                } else if (workAll != null) {
                    appMan = workAll.get(positions).getWork_application_reply_name();
                }
                app = "2";
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "change");
                intent.putExtra("appMan", appMan);
                // Result code 1004, with the chosen approver under "woziji", comes back through
                // onActivityResult.
                startActivityForResult(intent, 1002);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });
        // 添加抄送人

        add_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker in add mode; app "1" becomes the type that changeApprove sends when
                // the picker returns.
                app = "1";
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                intent.putExtra("choose_submit_bean", 1002);
                intent.putExtra("title", getString(R.string.choose_reviewer));
                intent.putExtra("choose_count", 10001);
                intent.putExtra("change_approve", "add");
                startActivityForResult(intent, 1002);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses directly; the dismiss listener still restores the window alpha.
                mPopupWindow.dismiss();
            }
        });
        // 跳转到@人页面
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The picker result for 1007 triggers atPerson, which sends log_id as the office
                // id; showDialog sets it before this menu opens.
                Intent intent = new Intent(mContext, ChooseCCRangeActivity.class);
                intent.putExtra("choose_submit_bean", 1007);
                intent.putExtra("title", "添加@人");
                startActivityForResult(intent, 1007);
            }
        });

        // Dims the host window to 40% while the menu is shown. The dismiss listener below restores
        // full opacity, so each way of closing goes through it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // Shown at the bottom of the window; the list view serves only as the anchor for its
        // window token.
        mPopupWindow.showAtLocation(lvListview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reminder menu for one row. The five preset entries call setReminder with remind_type 1 to 5
     * in the order they are wired, using the adapter row's user_id as source id and its type. The
     * custom entry opens CustomRemindActivity with those two values as extras. Dimming and
     * positioning work as in showPopupWindow.
     */
    public void showSetReminder(final int positions) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRemind1Later = (TextView) inflate.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tvRemind3Later = (TextView) inflate.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tvRemind5Later = (TextView) inflate.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tvTomorrowNineRemind = (TextView) inflate.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tvTomorrowSeventeenRemind = (TextView) inflate.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomReminder = (TextView) inflate.findViewById(R.id.tv_custom_reminder);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvRemind1Later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(1, workModuleAdapter.getList().get(positions).getUser_id() + "", workModuleAdapter.getList().get(positions).getType());
            }
        });
        tvRemind3Later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(2, workModuleAdapter.getList().get(positions).getUser_id() + "", workModuleAdapter.getList().get(positions).getType());
            }
        });
        tvRemind5Later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(3, workModuleAdapter.getList().get(positions).getUser_id() + "", workModuleAdapter.getList().get(positions).getType());
            }
        });
        tvTomorrowNineRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(4, workModuleAdapter.getList().get(positions).getUser_id() + "", workModuleAdapter.getList().get(positions).getType());
            }
        });
        tvTomorrowSeventeenRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(5, workModuleAdapter.getList().get(positions).getUser_id() + "", workModuleAdapter.getList().get(positions).getType());
            }
        });
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(mContext, CustomRemindActivity.class);
                intent.putExtra("log_id", workModuleAdapter.getList().get(positions).getUser_id() + "");
                intent.putExtra("type", workModuleAdapter.getList().get(positions).getType() + "");
                startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(lvListview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates a reminder through an encrypted request built by NoHttpUtil. Unlike the other calls,
     * success here is error code "0". The payload is then decrypted with the response's iv and xy
     * fields, and a success toast shows only if that yields a non-null string. A null log_id sends
     * nothing, and failures are silent.
     */
    public void setReminder(int remind_type, String log_id, int type) {
        if (log_id != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("type", type);
                jsonObject.put("source_id", log_id);
                jsonObject.put("remind_type", remind_type);
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "https://testapi.workapp.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("增加提醒", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String result = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            if (result != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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

    }


    /**
     * Adapter callback for a row's menu. It records the row's office id in log_id, from mData when
     * present else from workAll, before opening the menu, so later actions and picker results
     * target that row.
     */
    @Override
    public void showDialog(int state, int position, int is_follow, String type, int subType, int typeMode) {
        if (mData != null) {
            log_id = mData.getData().getItems().get(position).getOffice_id() + "";

        } else if (workAll != null) {
            log_id = workAll.get(position).getOffice_id() + "";

        }

        showPopupWindow(state, position, is_follow, type, subType);
    }

    /**
     * Delete confirmation: only the positive button acts, and the dialog can be cancelled.
     */
    public void showDeleteDialog(final int positions) {
        new AlertDialog.Builder(mContext).setTitle("删除").setMessage("你确定删除此项记录吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteData(positions);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setCancelable(true).create().show();
    }

    /**
     * Deletes the adapter row at p on the server by its type and office id. p is read again when
     * the response arrives, so it must still point at the same row.
     */
    public void deleteData(int p) {
        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/work/seller/deleted", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workModuleAdapter.getList().get(p).getType())
                    .add("office_id", workModuleAdapter.getList().get(p).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("删除日志", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Order matters: the DAO delete reads row p before it is removed from the
                        // adapter list. Reversed, the next row's entity would be deleted.
                        daoUtils.delete_Entity(workModuleAdapter.getList().get(p));
                        workModuleAdapter.getList().remove(p);
                        if ("0".equals(tag)) {
                            // The current cache page is re-read so workAll matches the DAO after
                            // the delete.
                            workAll = daoUtils.queryPageAll(ItemsBean.class, currentPage - 1, 10, SPUtil.getUserId(App.getApp()));
                        } else {
                            workAll = daoUtils.queryPage(ItemsBean.class, currentPage - 1, 10, tag, SPUtil.getUserId(App.getApp()), tag);
                        }
                        workModuleAdapter.notifyDataSetChanged();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Code "1013" ends the session. The login screen is started,
                        // BaseUtil.LogOut and App.exitApp are called and the host activity is
                        // finished, then a toast explains why. The same sequence appears in the
                        // other row actions.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Approver id from the last picker result, sent as replies_id by changeApprove; it is null
     * until a picker returns.
     */
    private String repliesId;

    /**
     * Changes or adds approvers for adapter row p. type comes from the menu ("2" to replace, "1"
     * to add, or the menu's own type string when confirmed from the again entry). replies_id is
     * the id last returned by the picker, and cope is sent empty. On "200" the row is re-fetched
     * with refreshOnlyOne.
     */
    public void changeApprove(int p, String type) {

        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/workApplication/seller/amendmentApprover", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", type)
                    .add("replies_id", repliesId)
                    .add("work_id", workModuleAdapter.getList().get(p).getOffice_id() + "")
                    .add("cope", "");
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("更换", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Qualified to reach the int field, since the String parameter type would
                        // otherwise shadow it. The field stays 1000 unless informationData or
                        // reply ran.
                        refreshOnlyOne(WorkModuleFragment.this.type, log_id);
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the follow state of adapter row p. On "200" the row's is_follow is set from the
     * response data.
     */
    public void attention(int p) {
        try {
            Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/work/seller/follow", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("type", workModuleAdapter.getList().get(p).getType())
                    .add("office_id", workModuleAdapter.getList().get(p).getOffice_id());
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("关注", response.get().toString());
                    CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        FollowBean data = JSON.parseObject(response.get().toString(), FollowBean.class);
                        if (data.getData() != null) {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                            workModuleAdapter.getList().get(p).setIs_follow(data.getData().getIs_follow());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                        // The list is redrawn even when the response carries no data object.
                        workModuleAdapter.notifyDataSetChanged();

                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a comment or detail web page for a row. The JSON query carries user_id, api_token and
     * work_id. For types 1 and 3, flag 1 picks the publish page and any other flag the detail
     * page; types 2 and 5 each open a publish page, and any other type falls back to
     * informationData. Nothing opens when work_id is null. A result under REQUEST_CODE makes
     * onActivityResult re-fetch the row.
     */
    @Override
    public void reply(int positions, int type, String log, String work_id, int flag) {
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("HIDE", "hide");
        this.type = Integer.parseInt(tag);
        String url = null;
        // Only mData can supply log_id here; with a cache-only list it keeps its previous value.
        if (mData != null) {
            log_id = mData.getData().getItems().get(positions).getOffice_id() + "";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("api_token", SPUtil.getBase(mContext).getApi_token());
            object.put("work_id", work_id);
        } catch (JSONException e) {
            // A JSONException leaves the object partly filled, and the page is still opened with
            // it.
            e.printStackTrace();
        }

        if (work_id != null) {
            //传日志
            if (type == 1) {
                if (1 == flag) {
                    url = "https://www.workapp.example/app/dist/publishComment.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);

                } else {
                    url = "https://www.workapp.example/app/dist/commetLog.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            } else if (type == 3) {
                if (1 == flag) {
                    url = "https://www.workapp.example/app/dist/publishCommentCheck.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("WorkModule", "url2:" + "https://www.workapp.example/app/dist/publishComment.html");
                } else {
                    url = "https://www.workapp.example/app/dist/checkDetail.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.d("WorkModule", "url2:" + "https://www.workapp.example/app/dist/checkDetail.html");
                }
            } else if (type == 2) {
                //传签到
                if (2 == type) {
                    url = "https://www.workapp.example/app/dist/publishCommentCheckIn.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                    Log.e("WorkModule", "https://www.workapp.example/app/dist/publishCommentCheckIn.html");
                } else {
                    url = "https://www.workapp.example/app/dist/checkIn.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 13140);
                }
            } else if (type == 5) {
                //传分享
                if (5 == type) {
                    url = "https://www.workapp.example/app/dist/publishCommentShare.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    url = "https://www.workapp.example/app/dist/shareDetail.html?data=" + object.toString();
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 13140);
                }
            } else {
                informationData(positions, type);
            }
        }

    }

    /**
     * Toggles a like. On "200" the like state and count come from the response. The row is updated
     * only when mData is non-null, and positions must index its items.
     */
    @Override
    public void updateLaud(String id, String type, final int positions) {

        try {
            Request<JSONObject> jsonObjectRequest;
            jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/workLike/seller/clickLike", RequestMethod.POST);
            jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                    .add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("work_id", id)
                    .add("type", type);
            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("点赞", response.get().toString());
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        clickBean = null;
                        clickBean = JSON.parseObject(response.get().toString(), ClickBean.class);
                        if (mData != null && mData.getData() != null) {
                            // is_click is stored as a string in is_praise and click_count as the
                            // praise count, then the list is redrawn.
                            mData.getData().getItems().get(positions).setIs_praise(clickBean.getData().getIs_click() + "");
                            mData.getData().getItems().get(positions).setPoint_of_praise(clickBean.getData().getClick_count());
                            workModuleAdapter.notifyDataSetChanged();
                        }
                    } else if ("1099".equals(BaseJsonUtil.getErrorSimple(response))) {
                        // Code "1099" only shows a toast and leaves the row unchanged.
                        Toast.makeText(mContext, "请给其他人点赞哦！！！", Toast.LENGTH_SHORT).show();
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    // A network failure closes a running pull-to-refresh; the like state is not
                    // touched.
                    try {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A row tap opens the same detail page as informationData, with the row's type choosing the
     * URL.
     */
    @Override
    public void mainClick(int position, int type) {
        informationData(position, type);
    }


    /**
     * Makes the dialog fill the display width and height with no dim behind it. The content view
     * is set before the window attributes are changed.
     */
    private void setDialogHeight(AlertDialog dialog, View view) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        //设置背景透明
        params.dimAmount = 0f;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Opens the picture viewer on the given list, starting at index.
     */
    @Override
    public void showOriginalPicture(ArrayList<String> temp, int index) {
        Intent intent = new Intent(mContext, ShowOriginPictureActivity.class);
        intent.putStringArrayListExtra("show_origin_picture_list", temp);
        intent.putExtra("choose_position", index);
        startActivity(intent);
    }

    /**
     * Request code for the comment and publish pages opened by reply. onActivityResult re-fetches
     * the row for any result code under it.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Re-fetches the current page for a numeric type and replaces, in mData, the row whose office
     * id equals log_id. The page parameter is currentPage, so the row is found only if it is on
     * that page of the server list. The header is closed after success or failure.
     */
    public void refreshOnlyOne(final int type, String log) {
        String url;
        url = "https://api.workapp.example/v1/workAll/seller/listAll";
        try {
            Request<JSONObject> jsonObjectRequest;
            jsonObjectRequest = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);

            jsonObjectRequest.add("api_token", SPUtil.getBase(mContext).getApi_token())
                    .add("user_id", SPUtil.getUserId(mContext))
                    .add("page", currentPage)
                    .add("type", type);

            CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("WorkModule", "单条数据参数type:" + type);
                    Log.i(pageCount + "我" + currentPage + "单条数据", response.get().toString());
                    CommenJson json = JSON.parseObject(response.get().toString(), CommenJson.class);
                    if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                        try {
                            WorkAllLists workLists = JSON.parseObject(response.get().toString(), WorkAllLists.class);
                            // itemsBean is replaced only when the response has items. A parse
                            // error is caught, so the header still closes below.
                            if (workLists.getData().getItems() != null) {
                                itemsBean = workLists.getData().getItems();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (itemsBean != null) {
                            replaceOnlyOneData();
                        }
                    } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    }

                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    try {
                        refreshLayout.finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For each shown row, scans the fetched page for the item whose office id equals both log_id
     * and the row's id, swaps it in and redraws. Example: log_id "42", with shown row 3 and
     * fetched item 5 both having id 42, so row 3 becomes fetched item 5. mData must be non-null
     * and log_id must parse as an int.
     */
    public void replaceOnlyOneData() {
        for (int i = 0; i < mData.getData().getItems().size(); i++) {
            for (int j = 0; j < itemsBean.size(); j++) {
                if (itemsBean.get(j).getOffice_id() == Integer.parseInt(log_id)) {
                    if (mData.getData().getItems().get(i).getOffice_id() == itemsBean.get(j).getOffice_id()) {
                        mData.getData().getItems().set(i, itemsBean.get(j));
                        workModuleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }
    }

    /**
     * Routes returned results. Under REQUEST_CODE with any result, and under 13140 with RESULT_OK
     * or 1009, the row named by log_id is re-fetched, but only once type has been set from the tag
     * and log_id is non-empty. 1002 with 1004 applies a chosen approver, and 1007 with 1000 sends
     * the @ request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 13140) {
            if (type != 1000) {
                if ((log_id != null) & (!log_id.isEmpty())) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == REQUEST_CODE) {
            if (type != 1000) {
                if ((log_id != null) & (!log_id.isEmpty())) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 13140 && resultCode == Activity.RESULT_OK) {
            if (type != 1000) {
                if ((log_id != null) & (!log_id.isEmpty())) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 1002 && resultCode == 1004) {
            if (data != null) {
                // The chosen approver arrives under "woziji". Its user id becomes repliesId, and
                // changeApprove runs for the row stored when the menu opened.
                shenpi = (ChooseSubmitSheBean) data.getSerializableExtra("woziji");
                if (shenpi != null) {
                    repliesId = shenpi.getUsr_id();
                    changeApprove(popupPosition, app);
                }
            }

        } else if (requestCode == 13140 && resultCode == 1009) {
            if (type != 1000) {
                if ((log_id != null) & (!log_id.isEmpty())) {
                    refreshOnlyOne(type, log_id);
                }
            }
        } else if (requestCode == 1007 && resultCode == 1000 && data != null) {
            // The picker's selection is kept in a field, which atPerson reads.
            choose_deapartment_bean = (ChooseSubmitBean) data.getSerializableExtra("choose_submit_bean");
            if (choose_deapartment_bean != null) {
                //@工作日志人
                atPerson();

            }
        }
    }

    /**
     * Approver chosen in the picker; only its user id is used.
     */
    private ChooseSubmitSheBean shenpi;

    /**
     * Marks a message read by id and toasts the server's message. A null id sends nothing, and
     * "1013" logs out.
     */
    public void setMessageRead(String id) {
        if (id != null) {
            try {
                Request<JSONObject> jsonObjectRequest = null;
                jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/message/setMessageRead", RequestMethod.POST);
                jsonObjectRequest.add("user_id", SPUtil.getBase(mContext).getUser_id())
                        .add("api_token", SPUtil.getBase(mContext).getApi_token())
                        .add("message_id", id);
                CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("消息已读", response.get().toString());
                        CommenJson commenJson = JSON.parseObject(response.get().toString(), CommenJson.class);
                        if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            BaseUtil.LogOut(mContext);
                            App.exitApp();
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, commenJson.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                }, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the @ request for the row in log_id. Colleague and framework ids come from the picker
     * selection when set, with the company's other_id and the user's own department appended to
     * the framework ids; otherwise they come from lastBean's cope lists. With neither, both stay
     * empty and the request goes out with no @ fields. choose_deapartment_bean.getCopy() must be
     * non-null.
     */
    public void atPerson() {
        String[] colleague_result = new String[]{};
        String[] department_result = new String[]{};
        if (choose_deapartment_bean != null) {
            List<String> colleague_list = new ArrayList<>();
            if (choose_deapartment_bean.getCopy().getColleage() != null) {
                List<ChooseSubmitBean.CopyBean.ColleageBean> colleage = choose_deapartment_bean.getCopy().getColleage();
                for (int i = 0; i < colleage.size(); i++) {
                    colleague_list.add(colleage.get(i).getUser_id());
                    Log.e("WorkModule", "同事：" + colleage.get(i).getUser_id());
                }
            }
            colleague_result = colleague_list.toArray(new String[colleague_list.size()]);
            String colleague = Arrays.toString(colleague_result);
            Log.e("WorkModule", "colleague:" + colleague);
            List<String> department_list = new ArrayList<>();
            if (choose_deapartment_bean.getCopy().getDepartment() != null) {
                List<ChooseSubmitBean.CopyBean.DepartmentBean> copy2 = choose_deapartment_bean.getCopy().getDepartment();
                Log.d("WorkModule", "部门ID：" + copy2.size());
                for (int i = 0; i < copy2.size(); i++) {
                    department_list.add(copy2.get(i).getDepartment_id() + "");
                    Log.e("WorkModule", "部门：" + copy2.get(i).getDepartment_id());
                }
            }
            if (choose_deapartment_bean.getCopy().getCompany() != null) {
                department_list.add(choose_deapartment_bean.getCopy().getCompany().getOther_id());

            }
            if (choose_deapartment_bean.getCopy().getMy_department() != null) {
                department_list.add(choose_deapartment_bean.getCopy().getMy_department().getDepartment_id());
            }
            department_result = department_list.toArray(new String[department_list.size()]);
            Arrays.toString(department_result);
            String framework = "";
            for (int i = 0; i < department_result.length; i++) {
                // Joins ids as quoted, comma-separated text and trims the final comma below: ids 3
                // and 5 become "3","5".
                framework = framework + "\"" + department_result[i] + "\",";
                Log.d("WorkModule", "framework:" + department_result[i]);
            }
            if (framework != null && !"".equals(framework)) {
                framework = framework.substring(0, framework.length() - 1);
            }
            Log.d("WorkModule", colleague + "终于" + framework);
            String atParams = "{colleague:" + colleague.toString() + ",framework_id: [" + framework + "]}";
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONArray jsonArray1 = new JSONArray();
            jsonArray.put(colleague.toString());
            jsonArray1.put(framework);
            try {
                object.put("colleague", jsonArray);
                object.put("framework_id", jsonArray1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            choose_deapartment_bean.getMessage();

        } else {
            //最后的回复
            if (lastBean != null && lastBean.getData().getCope() != null) {
                List<String> colleague_id = null;
                if (lastBean.getData().getCope().getColleague_id() != null) {
                    colleague_id = lastBean.getData().getCope().getColleague_id();
                    colleague_result = colleague_id.toArray(new String[colleague_id.size()]);
                }
                List<String> department_id = null;
                if (lastBean.getData().getCope().getDepartment_id() != null) {
                    department_id = lastBean.getData().getCope().getDepartment_id();

                    department_result = department_id.toArray(new String[department_id.size()]);
                }

                lastBean.getData().getCope().getTitle();
                Log.e("WorkModule结果", colleague_result + " 结果 " + department_result);
            }

        }

        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.workapp.example/v1/work/seller/at", RequestMethod.POST);
        jsonObjectRequest.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("office_id", log_id)
                .add("type", subType);
        // Ids go out as indexed form fields: colleagues 7 and 9 become at[colleague][0]=7 and
        // at[colleague][1]=9, and framework ids follow the same pattern.
        for (int i = 0; i < colleague_result.length; i++) {
            jsonObjectRequest.add("at[colleague][" + i + "]", colleague_result[i]);
        }
        for (int i = 0; i < department_result.length; i++) {
            jsonObjectRequest.add("at[framework_id][" + i + "]", department_result[i]);
        }
        CallServer.getRequestInstance().add(mContext, 0, jsonObjectRequest, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Log.d("WorkModule", "@ren：" + response.get().toString());
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);

    }

    /**
     * 两个list内部的内容是否相等
     */
    public static <E> boolean isListEqual(List<E> c1, List<E> c2) {
        // size相等是前提
        if (c1.size() != c2.size()) {
            return false;
        }

        // Checks only that c1 contains every element of c2 by equals; order is ignored, so [a,b]
        // and [b,a] compare equal.
        if (!c1.containsAll(c2)) {
            return false;
        }
        return true;
    }

    /**
     * Maps a numeric row type to its detail page. Types 3, 1, 5 and 2 each have one, and any other
     * type gets the same page as 3.
     */
    public String getURL(int type) {
        if (3 == type) {
            return "https://www.workapp.example/app/dist/checkDetail.html";
        }
        if (1 == type) {
            return "https://www.workapp.example/app/dist/logDetail.html";
        }
        if (5 == type) {
            return "https://www.workapp.example/app/dist/shareDetail.html";
        }
        if (2 == type) {
            return "https://www.workapp.example/app/dist/checkIn.html";
        }
        return "https://www.workapp.example/app/dist/checkDetail.html";
    }
}
