/*
 * Shows the home screen for a logged-in user: dashboard counts, work-item tallies, a promotion
 * list with header and footer, and shortcuts that open other screens. onCreateView binds the
 * layout, builds the list, and sets up pull-to-refresh and click listeners. Each time the fragment
 * resumes or becomes visible again it sends three POST requests (banner data, log settings and
 * account info), and their callbacks fill in the views. Banner responses are also posted as sticky
 * EventBus events, which this fragment receives itself to show or hide the unread badge. The scan
 * shortcut goes through a runtime permission flow for the camera and storage.
 */
package com.renreria.ylg.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.MainActivity;
import com.renreria.ylg.activity.MessageCenterActivity;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.activity.ProcessedActivity;
import com.renreria.ylg.adapter.HeartListViewAdapter;
import com.renreria.ylg.adapter.PromotionListView;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.BannerBean;
import com.renreria.ylg.bean.JsonBeanSimple;
import com.renreria.ylg.bean.UserBean;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.bean.nwbean.MaiBean;
import com.renreria.ylg.goods_list.GoodsListActivity;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.my_doctor.MyDoctorActivity;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.terminal.activity.TerminalActivity;
import com.renreria.ylg.util.AES256Util;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.CheckPermissionUtil;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.ImageUtils;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.MyListView;
import com.renreria.ylg.webview.BriefingWebviewActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment implements View.OnClickListener {
    @InjectView(R.id.home_head)
    View homeHead;
    /**
     * These come from the list header inflated in initListView, not from the fragment layout.
     * Several share ids with injected fields, so one id can map to two separate View objects, and
     * both end up in onClick.
     */
    View tvMydoctor, tvMedicineManage, tvMedicineOrder, tvSalesReport, head1, head2, head3, notification;
    TextView tvTotalCount;
    @InjectView(R.id.fl_notification2)
    View flNotification2;
    @InjectView(R.id.iv_notification)
    ImageView ivNotification;
    @InjectView(R.id.tv_total_count2)
    TextView tvTotalCount2;
    @InjectView(R.id.fl_notification)
    FrameLayout flNotification;
    @InjectView(R.id.lv_listview2)
    ListView lvListview2;
    private Context mContext;
    private UserBean userInfo;
    private List<String> images = new ArrayList<>();
    private BannerBean banner_data;
    @InjectView(R.id.my_doctor)
    View goDoctor;
    @InjectView(R.id.my_medicine)
    View goProduct;
    @InjectView(R.id.my_order)
    View goOrder;
    @InjectView(R.id.my_terminal)
    View goTerminal;
    @InjectView(R.id.home_mydoctor)
    View homeMydoctor;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.home_medicine_manage)
    View home_medicine;
    @InjectView(R.id.home_medicine_order)
    View home_medicineOrder;
    @InjectView(R.id.ter_sum)
    TextView terminalSum;
    @InjectView(R.id.sales_orders)
    View salerOrders;
    @InjectView(R.id.salers_terminal)
    View salerTerminal;
    @InjectView(R.id.sales_profit)
    View salesProfit;
    @InjectView(R.id.see_more)
    TextView chekMore;
    @InjectView(R.id.home_head_bg)
    RelativeLayout homHeadBg;
    @InjectView(R.id.write_log)
    View writeLog;
    @InjectView(R.id.out_work_singin)
    View singinOutWork;
    @InjectView(R.id.order_sum)
    TextView orderSum;
    @InjectView(R.id.money_sum)
    TextView moneySum;
    @InjectView(R.id.sales_count)
    View salesCount;
    @InjectView(R.id.have_feedback)
    TextView haveFeedback;
    //反馈
    @InjectView(R.id.feedback)
    TextView feedBack;
    @InjectView(R.id.tv_processed)
    TextView processed;
    @InjectView(R.id.tv_pending)
    TextView pending;
    @InjectView(R.id.already_feedback)
    View alreadyFeedback;
    @InjectView(R.id.wait_feedback)
    View waitFeedback;
    @InjectView(R.id.processed)
    View processedLayout;
    @InjectView(R.id.wait_processed)
    View waitProcessed;
    /**
     * Both list adapters are built on this single instance. setBannerData writes only to TextViews
     * and never replaces it.
     */
    HomePageBanner.DataBeanX BannerBean = new HomePageBanner.DataBeanX();
    /**
     * Found manually in onCreateView rather than injected. The network callbacks null-check it
     * before stopping the refresh animation.
     */
    RefreshLayout refreshLayout;
    private List<String> urls = new ArrayList<>();
    private List<String> blank = new ArrayList<>();
    @InjectView(R.id.no_sales)
    View noSalers;
    @InjectView(R.id.sales_work)
    View salesWork;
    @InjectView(R.id.today_type)
    TextView todayOrderType;
    @InjectView(R.id.new_ter_type)
    TextView newTerType;
    @InjectView(R.id.today_salers)
    TextView todaySalers;
    private String sales_role;

    private TextView tvMore;
    //扫一扫
    @InjectView(R.id.scan)
    View scan;
    //战报
    @InjectView(R.id.brief_report)
    View briefReport;
    //科室战报
    @InjectView(R.id.depart_brief_report)
    View departBrief;
    @InjectView(R.id.inspirational)
    TextView inspirational;
    @InjectView(R.id.inspirational_pic)
    ImageView inspirationalPic;


    /**
     * These three header TextViews mirror orderSum, terminalSum and moneySum and are filled with
     * the same values in setHomeData.
     */
    private TextView newOrderSum;
    private TextView newTerminalSum;
    private TextView newMoney;

    private PromotionListView adapter;

    /**
     * The order of steps matters: inject must run before any injected field is touched, and
     * mContext must be set before initListView and the other setup use it. The cast to
     * MainActivity means this fragment works only when hosted by that activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        // Because onShowMessageEvent is sticky, registering here immediately delivers the last
        // HomePageBanner posted, so the badge reflects earlier data before any new request
        // returns.
        EventBus.getDefault().register(this);
        boolean isSaler = getActivity().getIntent().getBooleanExtra("isSaler", false);
        // The sales or non-sales panel is chosen first from the stored preference, default false.
        // getUserInfo may flip it later from the server's answer.
        isSaler = SPUtil.getSPUSer(mContext).getBoolean("isSaler", false);
        if (isSaler) {
            noSalers.setVisibility(View.GONE);
            salesWork.setVisibility(View.VISIBLE);
        } else {
            noSalers.setVisibility(View.VISIBLE);
            salesWork.setVisibility(View.GONE);
        }

        // The refresh layout must exist before initRefreshLayout, and listeners are set last
        // because setListeners uses views found in initListView.
        refreshLayout = view.findViewById(R.id.refresh_layout);
        initListView();
        initRefreshLayout();
        setListeners();
        BaseUtil.isLogin(mContext);
        ((MainActivity) getActivity()).registerMyTouchListener(myTouchListener);
        return view;
    }

    /**
     * Builds the main list: head_layout becomes a non-selectable header and heart_layout becomes
     * the footer, which carries its own nested MyListView and adapter. Headers and footers are
     * added before setAdapter because older Android versions reject headers added afterward.
     */
    private void initListView() {
        View heart = LayoutInflater.from(mContext).inflate(R.layout.heart_layout, null);
        listViewHeart = (MyListView) heart.findViewById(R.id.heart_second);
        adapterHeart = new HeartListViewAdapter(BannerBean, mContext);
        listViewHeart.setAdapter(adapterHeart);

        adapter = new PromotionListView(BannerBean, mContext);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.head_layout, null);
        // Passing false for isSelectable means taps on the header as a whole do not reach the
        // list's item click handling; its child views get their own listeners.
        lvListview2.addHeaderView(inflate, null, false);
        new TextView(mContext);
        lvListview2.addFooterView(heart);
        lvListview2.setAdapter(adapter);
        tvMydoctor = inflate.findViewById(R.id.home_mydoctor);
        tvMedicineManage = inflate.findViewById(R.id.home_medicine_manage);
        tvMedicineOrder = inflate.findViewById(R.id.home_medicine_order);
        // The header's terminal_sum view is routed in onClick together with my_terminal, opening
        // TerminalActivity.
        tvSalesReport = inflate.findViewById(R.id.terminal_sum);

        head1 = inflate.findViewById(R.id.sales_orders);
        head2 = inflate.findViewById(R.id.salers_terminal);
        head3 = inflate.findViewById(R.id.sales_profit);
        notification = inflate.findViewById(R.id.fl_notification);

        tvTotalCount = (TextView) inflate.findViewById(R.id.tv_total_count);

        newOrderSum = inflate.findViewById(R.id.new_ordersum);
        newTerminalSum = inflate.findViewById(R.id.new_termialSum);
        newMoney=inflate.findViewById(R.id.newMoney);
        // This listener is set here rather than in setListeners, because see_allmore exists only
        // in the header.
        tvMore = inflate.findViewById(R.id.see_allmore);
        tvMore.setOnClickListener(this);
    }

    private HeartListViewAdapter adapterHeart;

    private MyListView listViewHeart;

    /**
     * Requests the dashboard data with user_id and api_token. A code of "200" with data updates
     * the views and broadcasts the bean; "1013" forces a logout; any other code shows the server's
     * message. The refresh animation is stopped on every success path and on failure, so a
     * pull-to-refresh never stays spinning.
     */
    public void getBannerList() {
        try {
            Request request = NoHttp.createJsonObjectRequest("https://api.medportal.example/v2/banner/banner", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("homepage", "responsebanner" + response.get().toString());
                    String errorSimple = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(errorSimple)) {
                        HomePageBanner homePageBanner = JSON.parseObject(response.get().toString(), HomePageBanner.class);
                        if (homePageBanner.getData() != null) {
                            setBannerData(homePageBanner);
                            // Posting sticky keeps this banner cached in EventBus, so the badge
                            // handler gets it right away and also on later registrations, such as
                            // when the view is recreated.
                            EventBus.getDefault().postSticky(homePageBanner);
                        }
                    } else if ("1013".equals(errorSimple)) {
                        Intent intent = new Intent(mContext,
                                LoginActivity.class);
                        mContext.startActivity(intent);
                        BaseUtil.LogOut(mContext);
                        App.exitApp();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        String message = BaseJsonUtil.getMessage(response);
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }, false, false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. It shows the badge when the message total parses above zero and
     * uses INVISIBLE otherwise, so the layout keeps its space. For example, "3" shows the badge
     * and "0" hides it. A missing or non-numeric total throws, is caught, and leaves the badge
     * unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HomePageBanner homePageBanner) {
        try {
            if (homePageBanner.getData() != null) {
                int total = Integer.parseInt(homePageBanner.getData().getMessage().getTotal());
                if (total > 0) {
                    // The field can be null once reset has run, since a sticky event may still be
                    // delivered to a fragment whose view is gone.
                    if (tvTotalCount2 != null) {
                        tvTotalCount2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTotalCount2 != null) {
                        tvTotalCount2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The count and work_count sections are applied independently, so the server may omit either
     * one. The pending tally is read from the data root but is written only when work_count is
     * present.
     */
    public void setBannerData(HomePageBanner homePageBanner) {
        if (homePageBanner.getData().getCount() != null) {
            setHomeData(homePageBanner.getData());
        }

        if (homePageBanner.getData().getWork_count() != null) {
            // Appending an empty string turns each value into text for setText.
            haveFeedback.setText(homePageBanner.getData().getWork_count().getMeSendOutAlreadyCount() + "");
            feedBack.setText(homePageBanner.getData().getWork_count().getMeSendOutWaitCount() + "");
            processed.setText(homePageBanner.getData().getWork_count().getAlreadyCount() + "");
            pending.setText(homePageBanner.getData().getPending() + "");
        }
    }

    /**
     * Each count is written twice, to the fragment layout and to the list header copy; the three
     * descriptive labels exist only in the fragment layout.
     */
    public void setHomeData(HomePageBanner.DataBeanX homePageData) {
        orderSum.setText(homePageData.getCount().getOrder_new() + "");
        newOrderSum.setText(homePageData.getCount().getOrder_new() + "");
        moneySum.setText(homePageData.getCount().getSales_new() + "");
        newMoney.setText(homePageData.getCount().getSales_new() + "");
        terminalSum.setText(homePageData.getCount().getHospital_new() + "");
        newTerminalSum.setText(homePageData.getCount().getHospital_new() + "");
        todayOrderType.setText(homePageData.getCount().getOrder_new_text());
        newTerType.setText(homePageData.getCount().getHospital_new_text());
        todaySalers.setText(homePageData.getCount().getSales_new_text());
    }


    //查询日志的配置
    public void getMai() {
        try {
            Request request = NoHttp.createJsonObjectRequest("https://api.medportal.example/v1/getSets", RequestMethod.POST);
            request.add("user_id", SPUtil.getUserId(mContext));
            request.add("api_token", SPUtil.getBase(mContext).getApi_token());

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.d("homepage", "responsemai" + response.get().toString());
                    String errorSimple = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(errorSimple)) {
                        MaiBean maiBean = JSON.parseObject(response.get().toString(), MaiBean.class);
                        if (maiBean.getData() != null) {
                            "1".equals(maiBean.getData().getIncomeSwitch());
                            if ("1".equals(maiBean.getData().getWork_log_remind())) {
                                //提醒写日志
                                showPopWindow();
                            }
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


    @Override
    public void onResume() {
        super.onResume();
        if (BaseUtil.isLogin(mContext)) {
            getBannerList();
            getUserInfo();
            getMai();//查询配置
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden != true) {
            //可见时执行的操作
            if (BaseUtil.isLogin(mContext)) {
                getBannerList();
                getUserInfo();
                getMai();//查询配置
            }

        }
    }

    /**
     * Header views and injected views with the same id all go to onClick, which is why single
     * cases there cover both copies.
     */
    private void setListeners() {
        ivNotification.setOnClickListener(this);
        flNotification.setOnClickListener(this);
        tvMydoctor.setOnClickListener(this);
        tvMedicineManage.setOnClickListener(this);
        tvMedicineOrder.setOnClickListener(this);
        tvSalesReport.setOnClickListener(this);
        head1.setOnClickListener(this);
        head2.setOnClickListener(this);
        head3.setOnClickListener(this);
        notification.setOnClickListener(this);
        flNotification2.setOnClickListener(this);
        singinOutWork.setOnClickListener(this);
        homeMydoctor.setOnClickListener(this);
        home_medicine.setOnClickListener(this);
        home_medicineOrder.setOnClickListener(this);
        terminalSum.setOnClickListener(this);
        salerOrders.setOnClickListener(this);
        salerTerminal.setOnClickListener(this);
        salesProfit.setOnClickListener(this);
        chekMore.setOnClickListener(this);
        writeLog.setOnClickListener(this);
        salesCount.setOnClickListener(this);
        goProduct.setOnClickListener(this);
        goDoctor.setOnClickListener(this);
        goTerminal.setOnClickListener(this);
        goOrder.setOnClickListener(this);
        processedLayout.setOnClickListener(this);
        waitProcessed.setOnClickListener(this);
        alreadyFeedback.setOnClickListener(this);
        waitFeedback.setOnClickListener(this);
        scan.setOnClickListener(this);
        briefReport.setOnClickListener(this);
        departBrief.setOnClickListener(this);

    }


    /**
     * Pull-to-refresh reloads only the banner data; user info and settings are refreshed only by
     * onResume or onHiddenChanged.
     */
    private void initRefreshLayout() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerList();
            }
        });
        //禁用上拉加载功能
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.already_feedback:
                Intent intentFeedBack = new Intent(mContext, ProcessedActivity.class);
                intentFeedBack.putExtra("hide", 4);
                startActivity(intentFeedBack);
                break;
            case R.id.brief_report:
                Intent intentWeb = new Intent(mContext, BriefingWebviewActivity.class);
                // The JSON from getWebToken is appended to the query as is, so the page receives
                // user_id, api_token and both type flags.
                intentWeb.putExtra("url", "https://www.medportal.example/secapp/dist/statsPerson.html?data=" + getWebToken());
                startActivity(intentWeb);
                break;
            case R.id.depart_brief_report:
                Intent intentWeb2 = new Intent(mContext, BriefingWebviewActivity.class);
                intentWeb2.putExtra("url", "https://www.medportal.example/secapp/dist/statsDepartment.html?data=" + getWebToken());
                startActivity(intentWeb2);
                break;
            case R.id.fl_notification:
                startActivity(new Intent(mContext, MessageCenterActivity.class));
                break;
            case R.id.fl_notification2:
                startActivity(new Intent(mContext, MessageCenterActivity.class));
                break;
            case R.id.my_doctor:
            case R.id.home_mydoctor:
                //我的医生
                startActivity(new Intent(mContext, MyDoctorActivity.class));
                break;
            case R.id.my_medicine:
            case R.id.home_medicine_manage:
                Intent medicine = new Intent(mContext, GoodsListActivity.class);
                // userInfo is null until getUserInfo has succeeded once, and in that case the
                // extra carries null.
                medicine.putExtra("user_bean", userInfo);
                startActivity(medicine);

                break;
            case R.id.see_allmore:
                ((MainActivity) getActivity()).setOnClickFragment();
                break;
            case R.id.my_order:
            case R.id.home_medicine_order:
                startActivity(new Intent(mContext, MedicineOrderActivity.class));
                break;
            case R.id.my_terminal:
            case R.id.terminal_sum:
                startActivity(new Intent(mContext, TerminalActivity.class));
                break;
            case R.id.sales_orders:
                startActivity(new Intent(mContext, MedicineOrderActivity.class));
                break;
            case R.id.salers_terminal:
                try {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    // When no stored login data exists, the activity is still started, but without
                    // the url and HIDE extras.
                    if (SPUtil.getBase(mContext) != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_id", SPUtil.getUserId(mContext));
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        String s = "https://www.medportal.example/echarts/index.html?data=" + jsonObject.toString();
                        intent1.putExtra("HIDE", "hide");
                        intent1.putExtra("url", s);
                    }
                    mContext.startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.sales_count:
                try {
                    Intent intent1 = new Intent(mContext, WebViewActivity.class);
                    if (SPUtil.getBase(mContext) != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_id", SPUtil.getUserId(mContext));
                        jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                        String s = "https://www.medportal.example//echarts/index.html?data=" + jsonObject.toString();
                        intent1.putExtra("HIDE", "hide");
                        intent1.putExtra("url", s);
                    }
                    mContext.startActivity(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.write_log:
                Intent intentLog = new Intent(mContext, MoreWebViewActivity.class);
                JSONObject tokenlog = new JSONObject();
                try {
                    tokenlog.put("user_id", SPUtil.getUserId(mContext));
                    tokenlog.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    intentLog.putExtra("url", "https://www.medportal.example/app/dist/publishLog.html?data=" + tokenlog.toString());
                    intentLog.putExtra("lastData", "lastData");
                    intentLog.putExtra("logType", "1");
                    // Started for a result with request code 13140, the same code the reminder
                    // popup's confirm button uses.
                    startActivityForResult(intentLog, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.out_work_singin:
                startActivity(new Intent(mContext, OutWorkSignActivity.class));
                break;
            case R.id.processed:
                Intent intentProcess = new Intent(mContext, ProcessedActivity.class);
                intentProcess.putExtra("hide", 1);
                startActivity(intentProcess);
                break;
            case R.id.wait_processed:
                Intent intentWaiteProcess = new Intent(mContext, ProcessedActivity.class);
                intentWaiteProcess.putExtra("hide", 2);
                startActivity(intentWaiteProcess);
                break;
            case R.id.wait_feedback:
                Intent intentWaiteFeedBack = new Intent(mContext, ProcessedActivity.class);
                intentWaiteFeedBack.putExtra("hide", 3);
                startActivity(intentWaiteFeedBack);
                break;
            case R.id.scan:
                // Scanning opens only after the camera check in checkPermission passes or the
                // permission request is granted.
                checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * If CheckPermissionUtil reports the permission is present, it opens the conversation list
     * with five conversation types, each mapped to false. Otherwise it shows a dialog that either
     * opens system settings or dismisses and opens the list with the default call.
     */
    private void startTochat() {  //先判断权限,不具备就加弹窗
        boolean hasPermission = CheckPermissionUtil.isHasPermission(mContext);
        if (hasPermission) {  //具备权限直接进会话列表就行
            Map<String, Boolean> map = new HashMap<>();
            map.put(Conversation.ConversationType.SYSTEM.getName(), false);
            map.put(Conversation.ConversationType.PRIVATE.getName(), false);
            map.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), false);
            map.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), false);
            map.put(Conversation.ConversationType.PUSH_SERVICE.getName(), false);
            if (RongIM.getInstance() != null)
                RongIM.getInstance().startConversationList(mContext, map);
        } else {
            new AlertDialog.Builder(mContext).setMessage("请在应用管理中打开录音权限，否则可能导致语音消息功能不可用")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    }).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (RongIM.getInstance() != null) RongIM.getInstance().startConversationList(mContext);
                }
            }).create().show();

        }

    }

    /**
     * Handles only request code 100, the code sent by showWarningDialog. A grant opens
     * ScanActivity. A denial shows the settings dialog when a permission is permanently denied,
     * and otherwise shows the rationale, which can ask again.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 100) {
                Intent intent = new Intent(mContext, ScanActivity.class);
                startActivity(intent);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 100) {
                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                    showNoPermissionDialog();
                } else {
                    showRationaleForCamera();
                }
            }
        }
    };

    /**
     * When BaseUtil.cameraIsCanUse reports the camera is usable, ScanActivity opens directly;
     * otherwise the permission request starts.
     */
    private void checkPermission() {
        if (!BaseUtil.cameraIsCanUse()) {
            showWarningDialog();
        } else {
            Intent intent = new Intent(mContext, ScanActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Requests storage read, storage write and camera together under code 100. The result comes
     * back through onRequestPermissionsResult to listener.
     */
    private void showWarningDialog() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to AndPermission is what routes the system result into listener; without it,
        // neither the scan nor the dialogs would follow a grant or a denial.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);

    }

    /**
     * Confirming calls showWarningDialog again, so the user can loop through rationale and request
     * until they grant or permanently deny. Cancel only closes the dialog.
     */
    private void showRationaleForCamera() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("需要权限")
                .setMessage("继续进行操作需要申请相机权限和读写sd卡权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWarningDialog();
                    }
                })
                .create();
        dialog.show();
    }

    private void showNoPermissionDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("相机授权失败")
                .setMessage("请检查是否打开相机权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }


    //获取用户详细信息
    private void getUserInfo() {
        try {
            JSONObject userInfoJson = new JSONObject();
            if (SPUtil.getBase(mContext) != null) {
                userInfoJson.put("user_id", SPUtil.getBase(mContext).getUser_id());
                userInfoJson.put("api_token", SPUtil.getBase(mContext).getApi_token());
            }

            Request request = NoHttpUtil.encryptPostRequest2(userInfoJson, "https://api.medportal.example/v1/account/info");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("用户信息", response.get().toString());
                    JsonBeanSimple jsonObject = new Gson().fromJson(response.get().toString(), JsonBeanSimple.class);
                    String errorSimple = BaseJsonUtil.getErrorSimple(response);
                    if ("200".equals(errorSimple)) {
                        String s = AES256Util.AESDecode(jsonObject.getData().toString());

                        userInfo = JSON.parseObject(s, UserBean.class);
                        if (userInfo != null) {
                            //判断销售榜显示
                            if (userInfo.getIs_income_policy() != null) {
                                noSalers.setVisibility(View.GONE);
                                salesWork.setVisibility(View.VISIBLE);
                            } else {
                                noSalers.setVisibility(View.VISIBLE);
                                salesWork.setVisibility(View.GONE);
                            }

                            try {
                                // A level above zero, for example "2", shows the department
                                // report. "0" hides it with INVISIBLE and also swaps in the fixed
                                // text and picture. A non-numeric level throws
                                // NumberFormatException, which is caught and leaves all three
                                // views as they were.
                                if (Integer.parseInt(userInfo.isFramework_level_type()) > 0) {
                                    departBrief.setVisibility(View.VISIBLE);
                                } else {
                                    departBrief.setVisibility(View.INVISIBLE);
                                    inspirational.setText("线上办公，更便捷！");
                                    inspirationalPic.setImageResource(R.mipmap.home_picture);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        ((MainActivity) getActivity()).unRegisterMyTouchListener(myTouchListener);

    }

    /**
     * Tracks vertical drags that the host activity reports. The distance is absolute, so up and
     * down drags count the same. For example, a press at y=400 moved to 250 gives distance 150 and
     * alpha 105; moving to 100 gives 300, and alpha clamps to 0.
     */
    MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
        int downY = 0;
        int moveY = 0;
        int alpha = 0;
        int lastY = 0;
        int distance = 0;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    moveY = (int) event.getY();
                    distance = Math.abs(downY - moveY);
                    // alpha fades with the drag distance, clamped to 0..255
                    alpha = 255 - distance;
                    if (alpha <= 0) {
                        alpha = 0;
                    } else if (alpha >= 255) {
                        alpha = 255;
                    }
                    lastY = moveY;
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
            // Returning false leaves the event unconsumed, so the host keeps normal touch
            // handling.
            return false;
        }
    };

    /**
     * Builds the query payload for the report pages from user_id, api_token, click_type "0" and
     * time_type "0". With no stored login it returns an empty JSON object, and if a put fails it
     * returns whatever was added before the failure.
     */
    public String getWebToken() {
        JSONObject jsonObject = new JSONObject();
        if (SPUtil.getBase(mContext) != null) {
            try {
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("api_token", SPUtil.getBase(mContext).getApi_token());
                jsonObject.put("click_type", "0");
                jsonObject.put("time_type", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String s = jsonObject.toString();
        return s;
    }

    /**
     * Shows a reminder popup just below homeHead, 12dp in from the left. Cancel dismisses it;
     * confirm opens the log page with HIDE set to "noHide", which the write_log click does not
     * send. Either way the popup closes itself after five seconds.
     */
    public void showPopWindow() {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.remind_layout, null);
        TextView cancelBt = inflate.findViewById(R.id.cancel_bt);
        TextView confirmBt = inflate.findViewById(R.id.confirm_bt);

        final PopupWindow mpopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mpopupWindow.setTouchable(true);
        // Making the popup touchable but not focusable lets its buttons take taps while the screen
        // behind keeps input focus.
        mpopupWindow.setFocusable(false);

        // A background drawable is set so that outside touches can dismiss the popup; without one,
        // setOutsideTouchable has no effect on older Android versions.
        mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mpopupWindow.setAnimationStyle(R.style.remind_anim);
        mpopupWindow.setOutsideTouchable(true);//点击外部区域能否取消

        mpopupWindow.showAsDropDown(homeHead, ImageUtils.dp2px(mContext, 12), 0, Gravity.START);// 显示的view的正左下方


        //popup中的view的事件监听
        cancelBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
            }

        });

        confirmBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentLog = new Intent(mContext, MoreWebViewActivity.class);
                JSONObject tokenlog = new JSONObject();
                try {
                    tokenlog.put("user_id", SPUtil.getUserId(mContext));
                    tokenlog.put("api_token", SPUtil.getBase(mContext).getApi_token());
                    intentLog.putExtra("url", "https://www.medportal.example/app/dist/publishLog.html?data=" + tokenlog.toString());
                    intentLog.putExtra("lastData", "lastData");
                    intentLog.putExtra("HIDE", "noHide");
                    intentLog.putExtra("logType", "1");
                    startActivityForResult(intentLog, 13140);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // The delayed dismiss runs even if the user has already closed the popup;
        // PopupWindow.dismiss simply returns when the popup is no longer showing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mpopupWindow != null) {
                    mpopupWindow.dismiss();
                }
            }
        }, 5000);//5秒后自己消失

    }

}
