/*
 * Shows a paged list of work applications fetched from the server, lets the user filter it by a
 * time range and by an application type through drop-down popups, and hands one chosen entry back
 * to the calling screen. onCreate injects the views, wires the click listeners, builds the adapter
 * and pull-to-refresh layout, then loads the first page. getListData, refresh and loadMore post
 * the same request with the shared time and statu filters; they differ only in the page they ask
 * for and in how they move currentPage, and all three pass items to setData. An entry is returned
 * either from the confirm button or at once when the adapter reports a row as selected, as a JSON
 * string in the "share_bean" extra with RESULT_OK. Row taps and the adapter's detail callback open
 * a web page whose query carries a JSON token built by getToken.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.ApprovalListAdapter;
import com.renreria.ylg.adapter.new_adapter.NiceListAdapter;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.ApprovalListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.EventDecorator;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click listener and as the callback target of both list adapters: NiceListAdapter
 * and ApprovalListAdapter receive this instance and call back into select, showMore and showMor.
 */
public class LinkApprovalActivity extends AppCompatActivity implements View.OnClickListener, NiceListAdapter.show, ApprovalListAdapter.SelectPosition {

    /**
     * Injected fields are filled by the generated injector during onCreate and set back to null by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.go_back)
    ImageView goBack;
    @InjectView(R.id.time_layout)
    View timeLayout;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.time_drop_down)
    ImageView timeDown;
    @InjectView(R.id.approval_layout)
    View approvalLayout;
    @InjectView(R.id.approval_text)
    TextView approvalTv;
    @InjectView(R.id.approval_drop_down)
    ImageView approvalDown;
    @InjectView(R.id.back_translucent)
    TextView backTranslucent;
    /**
     * parentView is the anchor under which both filter popups drop down.
     */
    @InjectView(R.id.second)
    View parentView;
    @InjectView(R.id.approval_list)
    ListView approvalList;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.choose_data)
    TextView chooseData;
    @InjectView(R.id.confirm_data)
    TextView confirmData;

    private Context mContext;
    private Date currentDate;
    /**
     * Holds whichever filter popup was opened last; each tab tap replaces it, and the popup's item
     * click dismisses it through this field.
     */
    PopupWindow mPopupWindow;
    private ApprovalListAdapter adapter;
    /**
     * Remember the highlighted row of each popup, so reopening a popup marks the option picked
     * before; both start at 0, the first option.
     */
    int timePosition;
    private int approvalPosition = 0;
    /**
     * Chooses which end of a date range a calendar pick fills: false writes the start slot, true
     * writes the end slot.
     */
    private boolean isStartEnd = false;
    /**
     * These fields share their names with parameters of initCalendarView, which is why that method
     * writes them through LinkApprovalActivity.this.
     */
    private String startDate, endDate;

    /**
     * Starting data for the adapter, so the list can be built before the first reply arrives.
     */
    private List<ApprovalListBean.DataBean.ItemBean> empty = new ArrayList<>();

    /**
     * Request filters sent with every list call; both stay null until the user picks an option in
     * the matching popup.
     */
    private String time, statu;
    /**
     * currentPage is the last page shown and pagToatal the server's total; onLoadMore compares the
     * two to decide whether another page exists.
     */
    private int currentPage = 1;
    int pagToatal = 1;
    /**
     * The row last reported through select; confirm_data returns it and refuses to close while it
     * is null.
     */
    private ApprovalListBean.DataBean.ItemBean item;
    /**
     * Formatted dates picked on the calendar, start date at index 0 and end date at index 1.
     */
    private List<String> dateDot = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the window styling before setContentView inflates the layout.
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setContentView(R.layout.activity_link_approval);
        mContext = this;
        // Injection has to follow setContentView, because the lookups search the layout that was
        // just inflated; setListener and initList below dereference the injected views.
        ButterKnife.inject(this);
        setListener();
        initList();
        // Runs after initList, because the reply goes through setData, which needs the adapter to
        // exist.
        getListData();
    }

    public void setListener() {
        goBack.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        approvalLayout.setOnClickListener(this);
        confirmData.setOnClickListener(this);
    }

    public void initList() {
        // The adapter receives this activity as its SelectPosition callback, so checking a row
        // calls select below.
        adapter = new ApprovalListAdapter(mContext, empty, this);
        approvalList.setAdapter(adapter);
        approvalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is read from the adapter's current data, so it matches whatever
                // page set setData last installed.
                String office_id = adapter.getListData().get(position).getOffice_id();
                // The token JSON is appended directly as the data query parameter of the detail
                // page.
                String webUrl = "https://www.service.example/app/dist/checkDetail.html?data=" + getToken(office_id);
                Log.d("ApprovalLog", "linkapproval:" + office_id);
                Intent intent = new Intent(mContext, MoreWebViewActivity.class);
                intent.putExtra("url", webUrl);
                intent.putExtra("present", "present");
                // Opened for a result with a fixed request code; no onActivityResult override
                // exists in this activity to read it.
                startActivityForResult(intent, 13140);
            }
        });

        // The header shows the time of the last refresh; the footer drives onLoadMore.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext).setEnableLastTime(true));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 of 3, currentPage 2 < pagToatal 3, so page 3 is requested;
                // once currentPage is 3 the test fails and only the footer is closed.
                if (currentPage < pagToatal) {
                    loadMore();
                } else {
                    // With no page left, the footer is closed after a 1000 ms delay instead of
                    // being left spinning.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1: refresh() asks for the first page, and
                // currentPage follows the reply.
                refresh();
            }
        });
    }

    /**
     * Loads the list with the current time and status filters from page 1. It runs on start and
     * after every filter pick.
     */
    public void getListData() {
        // The counter is reset before the request is built, so the "page" value sent below is
        // always 1, whatever was loaded under the old filters.
        currentPage = 1;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workAll/seller/workApplicationList", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("time", time)
                .add("workApplication_status", statu)
                .add("page", currentPage);
        // The reply is parsed only when BaseJsonUtil reports status "200"; "1013" ends the
        // session, and any other status shows the server's message as a toast.
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("ApprovalLog", "workDepart:" + response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ApprovalListBean bean = JSON.parseObject(response.get().toString(), ApprovalListBean.class);
                    if (bean.getData() != null) {
                        setData(bean.getData());
                        // Both counters come from the server reply, so a load-more fired later
                        // continues from the page the server says it returned.
                        currentPage = bean.getData().getCurrent();
                        pagToatal = bean.getData().getTotal();
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            // No refresh or load-more indicator is running for this call, so a failed request
            // simply leaves the list as it was.
            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, true);
    }

    public void refresh() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workAll/seller/workApplicationList", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("time", time)
                .add("workApplication_status", statu)
                .add("page", 1);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("ApprovalLog", "workDepart:" + response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ApprovalListBean bean = JSON.parseObject(response.get().toString(), ApprovalListBean.class);
                    if (bean.getData() != null) {
                        setData(bean.getData());
                        currentPage = bean.getData().getCurrent();
                        pagToatal = bean.getData().getTotal();
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
                // The indicator is closed after every reply, whatever its status; the null check
                // covers a reply that arrives after onDestroy has reset the injected views.
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Passing false closes the header in its failed state, and leaves the list and
                // page counters unchanged.
                if (refreshLayout != null) refreshLayout.finishRefresh(false);
            }
        }, false, false);
    }

    public void loadMore() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.service.example/v1/workAll/seller/workApplicationList", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext))
                .add("api_token", SPUtil.getBase(mContext).getApi_token())
                .add("time", time)
                .add("workApplication_status", statu)
                .add("page", currentPage + 1);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("ApprovalLog", "workDepart:" + response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    ApprovalListBean bean = JSON.parseObject(response.get().toString(), ApprovalListBean.class);
                    if (bean.getData() != null) {
                        setData(bean.getData());
                        // The counter is advanced locally rather than read from the reply, and
                        // only on a "200" reply with data, so a failed load retries the same page
                        // next time.
                        currentPage++;
                        pagToatal = bean.getData().getTotal();
                    }
                } else if ("1013".equals(BaseJsonUtil.getErrorSimple(response))) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    BaseUtil.LogOut(mContext);
                    App.exitApp();
                    finish();
                    Toast.makeText(mContext, "用户在其他设备登录，请重新登录", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
                // Closes the footer after every reply; the null check protects against views reset
                // in onDestroy.
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                if (refreshLayout != null) refreshLayout.finishLoadMore(false);
            }
        }, false, false);
    }

    /**
     * The adapter's setListData receives the items of each reply, whether that reply came from
     * getListData, refresh or loadMore.
     */
    public void setData(ApprovalListBean.DataBean dataBean) {
        // A reply without items leaves the adapter's data unchanged.
        if (dataBean.getItem() != null) {
            adapter.setListData(dataBean.getItem());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view; only the four views registered in setListener
        // reach here.
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.time_layout:
                // Marks the time tab as active and the type tab as inactive, using the arrow icons
                // and text colours.
                timeDown.setImageResource(R.drawable.drop_down);
                approvalDown.setImageResource(R.drawable.close_drop);
                timeTv.setTextColor(getResources().getColor(R.color.commone_color));
                approvalTv.setTextColor(getResources().getColor(R.color.text333));
                // The translucent layer is shown while a popup is open and hidden again in
                // onDismiss.
                backTranslucent.setVisibility(View.VISIBLE);
                View timeView = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);
                mPopupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                mPopupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                ListView lv = (ListView) timeView.findViewById(R.id.list_drop);
                List<String> list = new ArrayList<>();
                list.add("15天");
                list.add("一个月");
                list.add("两个月");
                list.add("三个月");
                list.add("半年");
                // The option list is rebuilt on every tap; this activity is passed as the
                // adapter's show callback.
                final NiceListAdapter TimeNiceAdapter = new NiceListAdapter(mContext, list, false,this);
                lv.setAdapter(TimeNiceAdapter);
                // Re-highlights the option chosen last time, so the popup opens showing the
                // current filter.
                TimeNiceAdapter.setCurrentPosition(timePosition);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TimeNiceAdapter.setCurrentPosition(position);
                        TimeNiceAdapter.notifyDataSetChanged();
                        // Maps the row position to the "time" value sent to the server: position 0
                        // sends "5", and each later position sends one less, down to "1" at
                        // position 4.
                        switch (position) {
                            case 0:
                                time = "5";
                                break;
                            case 1:
                                time = "4";
                                break;
                            case 2:
                                time = "3";
                                break;
                            case 3:
                                time = "2";
                                break;
                            case 4:
                                time = "1";
                                break;
                        }
                        timePosition = position;
                        // The popup is dismissed before the reload starts, which fires onDismiss
                        // and restores the tab styling.
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        // The tab label takes the text of the chosen option, and the list then
                        // reloads from page 1 with the new filter.
                        timeTv.setText(TimeNiceAdapter.getItem(position).toString());
                        getListData();
                    }
                });
                // With focus disabled and outside touches enabled, a touch outside the popup
                // dismisses it; the non-null background drawable is what lets that outside touch
                // reach the popup on older platform versions.
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setFocusable(false);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(parentView, 0, 0, Gravity.START);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setFocusable(false);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(parentView, Gravity.BOTTOM, 0, 0);
                // The listener is attached after the popup is shown; it restores both arrows,
                // resets the type tab's colour and hides the translucent layer on any dismissal,
                // whether by an item pick or by an outside touch.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeDown.setImageResource(R.drawable.close_drop);
                        approvalTv.setTextColor(getResources().getColor(R.color.text333));
                        approvalDown.setImageResource(R.drawable.close_drop);
                        backTranslucent.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.approval_layout:
                // Mirror of the time tab: the type tab becomes active and the time tab inactive.
                approvalDown.setImageResource(R.drawable.drop_down);
                timeDown.setImageResource(R.drawable.close_drop);
                approvalTv.setTextColor(getResources().getColor(R.color.commone_color));
                timeTv.setTextColor(getResources().getColor(R.color.text333));
                backTranslucent.setVisibility(View.VISIBLE);
                View approvalView = LayoutInflater.from(mContext).inflate(R.layout.list_layout, null);
                mPopupWindow = new PopupWindow(approvalView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                ListView approvalNice = (ListView) approvalView.findViewById(R.id.list_drop);
                // Inside this case, approvalList names this local list of option labels and hides
                // the ListView field of the same name.
                List<String> approvalList = new ArrayList<>();
                approvalList.add("全部");
                approvalList.add("活动申请");
                approvalList.add("客情申请");
                final NiceListAdapter typeNiceAdapter = new NiceListAdapter(mContext, approvalList, false,this);
                approvalNice.setAdapter(typeNiceAdapter);
                typeNiceAdapter.setCurrentPosition(approvalPosition);
                approvalNice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        typeNiceAdapter.setCurrentPosition(position);
                        typeNiceAdapter.notifyDataSetChanged();
                        // Maps the row to the status filter: position 0 sends an empty string,
                        // position 1 sends "9", and position 2 sends "10".
                        if (position == 0) {
                            statu = "";
                        } else if (position == 1) {
                            statu = "9";
                        } else if (position == 2) {
                            statu = "10";
                        }
                        // Remembers the pick so the next opening of this popup highlights it.
                        approvalPosition = position;
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                        approvalTv.setText(typeNiceAdapter.getItem(position).toString());
                        getListData();
                    }
                });
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setFocusable(false);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.showAsDropDown(parentView, 0, 0, Gravity.START);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeDown.setImageResource(R.drawable.close_drop);
                        approvalTv.setTextColor(getResources().getColor(R.color.text333));
                        approvalDown.setImageResource(R.drawable.close_drop);
                        backTranslucent.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.confirm_data:
                // Without a row reported through select, the screen stays open and only a toast is
                // shown.
                if (item == null) {
                    Toast.makeText(mContext, "请选择想要关联的审批", Toast.LENGTH_SHORT).show();
                } else {
                    // The whole row bean is serialised with fastjson, and the caller receives it
                    // as the "share_bean" string extra along with RESULT_OK.
                    String itemString = JSON.toJSONString(item);
                    Log.d("ApprovalLog","itemString:"+itemString);
                    Intent intent = new Intent();
                    intent.putExtra("share_bean", itemString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 初始化日历的时候调用此方法
     */
    private void initCalendarView(final MaterialCalendarView materialCalendarView, final TextView startDate, final TextView endDate) {
        // Preselects currentDate, which is null until a date has been picked.
        materialCalendarView.setDateSelected(currentDate, true);
        materialCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // The formatted month string is computed and discarded, so month changes have no
                // visible effect.
                DateUtils.dateFormat(date.getDate(), "yy-MM");
            }
        });
        // Replaces the week-day header labels with the seven single-character labels listed here,
        // starting from Sunday.
        String[] dw = {"日", "一", "二", "三", "四", "五", "六"};
        materialCalendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(dw));
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                try {
                    String sdfDate;
                    // The month from CalendarDay is zero-based here, hence the +1: a month index
                    // of 2 is written as 3.
                    String date = calendarDay.getYear() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getDay();
                    Log.i("日期选择控件：", calendarDay.getYear() + "," + (calendarDay.getMonth() + 1) + "," + calendarDay.getDay());
                    sdfDate = DateUtils.formatDate(date);
                    Log.i("转换后的日期", sdfDate);
                    currentDate = calendarDay.getDate();
                    // When isStartEnd is false, the pick becomes the start date and is inserted at
                    // index 0, pushing any earlier entries back.
                    if (!isStartEnd) {
                        dateDot.add(0, sdfDate);
                        startDate.setText(sdfDate);
                        LinkApprovalActivity.this.startDate = sdfDate;
                    } else {
                        // add(1, …) requires at least one date already in dateDot; on an empty
                        // list it throws IndexOutOfBoundsException, which the catch below
                        // swallows.
                        dateDot.add(1, sdfDate);
                        endDate.setText(sdfDate);
                        addCalendarDots(dateDot, materialCalendarView);
                        LinkApprovalActivity.this.endDate = sdfDate;
                    }
                    addCalendarDots(dateDot, materialCalendarView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addCalendarDots(List<String> datas, MaterialCalendarView materialCalendarView) {
        List<CalendarDay> calendarDays = new ArrayList<>();
        calendarDays.add(new CalendarDay(new Date(new SimpleDateFormat("yyyy-MM-dd ").format("2017-8-4"))));
        calendarDays.add(new CalendarDay(new Date(new SimpleDateFormat("yyyy-MM-dd ").format("2017-8-5"))));
        // addDecorator adds to the calendar's decorators rather than replacing them, so every call
        // stacks one more EventDecorator drawn in red.
        materialCalendarView.addDecorator(new EventDecorator(Color.RED, calendarDays));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every injected view, which is why the refresh and load-more callbacks check
        // refreshLayout before using it.
        ButterKnife.reset(this);
    }

    @Override
    public void select(int position) {
        // Called by ApprovalListAdapter when a row's selection changes; the row is read from the
        // adapter's current data, and its isSelected flag decides what happens.
        item = adapter.getListData().get(position);
        // A selected row is returned to the caller immediately, with the same extra and result as
        // the confirm button, so no separate confirm tap is needed.
        if (item.isSelected()) {
            chooseData.setText("已选");
            chooseData.setTextColor(getResources().getColor(R.color.commone_color));
            if (item == null) {
                Toast.makeText(mContext, "请选择想要关联的审批", Toast.LENGTH_SHORT).show();
            } else {
                String itemString = JSON.toJSONString(item);
                Log.d("ApprovalLog","itemString:"+itemString);
                Intent intent = new Intent();
                intent.putExtra("share_bean", itemString);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // A deselected row only changes the label and its colour back.
            chooseData.setText("未选中");
            chooseData.setTextColor(getResources().getColor(R.color.text333));
        }

    }

    @Override
    public void showMore(int position) {
        // Performs the same lookup and launch as a row tap in initList, for the row at the
        // position the adapter passes in.
        String office_id = adapter.getListData().get(position).getOffice_id();
        String webUrl = "https://www.service.example/app/dist/checkDetail.html?data=" + getToken(office_id);
        Log.d("ApprovalLog", "linkapproval:" + office_id);
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        intent.putExtra("url", webUrl);
        intent.putExtra("present", "present");
        startActivityForResult(intent, 13140);
    }

    /**
     * Builds a fastjson object holding user_id and api_token from SPUtil plus the given work_id,
     * and returns its JSON text for the detail page URL.
     */
    private String getToken(String workId) {
        com.alibaba.fastjson.JSONObject token = new com.alibaba.fastjson.JSONObject();
        token.put("user_id", SPUtil.getUserId(mContext));
        token.put("api_token", SPUtil.getBase(mContext).getApi_token());
        token.put("work_id", workId);
        return token.toString();
    }

    @Override
    public void showMor(int position) {

    }
}
