/*
 * Shows a schedule screen: a month calendar whose days get green dots for dates the server
 * reports, and a list of entries for the selected day. onCreate binds views, wires listeners, then
 * requests dots for the current month; onResume and each date tap reload the list for currentDate,
 * and each month change requests dots for that month. Both requests post an encrypted JSON body
 * and, when the reply's error field is "0", decrypt it with ThreeDESUtil and unescape it with
 * TextUtil before parsing. Tapping a list row or a popup option opens WebViewActivity with a URL
 * carrying query parameters.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.JourneyListAdapter;
import com.renreria.ylg.adapter.PopupWindowAdapter;
import com.renreria.ylg.bean.JourneyDateListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.AutoHeightListView;
import com.renreria.ylg.view.ViewUtils;
import com.renreria.ylg.webview.WebViewActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程
 */
public class JourneyActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.iv_add)
    ImageView ivAdd;
    @InjectView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @InjectView(R.id.lv_listview)
    AutoHeightListView lvListview;


    private Context mContext;
    private PopupWindow popupWindow;
    private PopupWindowAdapter popAdapter;
    /**
     * The adapter is built with this list, and getListData hands it back to the adapter when the
     * server reports an error; nothing in this class adds to it.
     */
    private List<JourneyDateListBean.ItemsBean> dataList = new ArrayList<>();
    /**
     * Same object as calendarView (see initCalendarView); dot decorators go through this field, so
     * it must be set before any dot reply arrives.
     */
    private MaterialCalendarView mCalendar;
    /**
     * Day whose entries the list shows; starts as now, is replaced by each calendar tap, and is
     * read by getListData.
     */
    private Date currentDate;//当前日期
    private JourneyListAdapter adapter;
    private JourneyDateListBean mData;
    /**
     * Comes from the launching intent and is sent as leader_id in both requests, while the user_id
     * sent alongside comes from SPUtil.
     */
    private String user_id;
    private boolean show_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);
        ButterKnife.inject(this);
        mContext = this;
        currentDate = new Date();
        user_id = getIntent().getStringExtra("user_id");
        show_add = getIntent().getBooleanExtra("show_add",false);
        // Without the show_add extra the add button is hidden, so the plan popup can only be
        // opened when the caller asks for it.
        if(!show_add){
            ivAdd.setVisibility(View.GONE);
        }
        // setListeners needs the injected views, and initListView must create the adapter before
        // any list reply calls adapter.setDataList.
        setListeners();
        initCalendarView();
        initListView();
        //当前年月
        String current_date = DateUtils.dateFormat(currentDate, "yy-MM");
        // Only the dot request starts here; the list request runs from onResume, which follows
        // onCreate. The yy-MM pattern gives a two-digit year, a dash and a two-digit month.
        getMarkData(current_date);
    }

    //初始化月计划时间标记
    private void getMarkData(String time) {
        try {
            // time is whatever string the caller formatted; onCreate and onMonthChanged both pass
            // the yy-MM form.
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("time", time);
            json.put("leader_id", user_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json,
                    "http://testapi.host.example/sales/workPlan/List");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日历标记", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    // Any other error value, like onFailed, leaves the calendar unchanged.
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密数据
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        result = TextUtil.decodeUnicode(result);
                        Log.i("日历标记", result);
                        try {
                            // The decrypted text must be a JSON array of date strings; on a parse
                            // failure the error is printed and no dots are added.
                            JSONArray jsonArray = new JSONArray(result);
                            addCalendarDots(jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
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

    /**
     * 用DotSpan在日历中标记出日期下方的圆点
     *
     * @param jsonArray 需要标记的日期列表
     */
    private void addCalendarDots(final JSONArray jsonArray) {
        // Each call adds one more decorator and keeps the earlier ones, so every array fetched
        // while browsing months stays applied.
        mCalendar.addDecorators(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                // Runs for each day drawn: the day is dotted when DateUtils.dateFormat of its date
                // equals any array entry exactly, so server strings must use that same format. An
                // unreadable entry is printed and the scan continues.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String time = jsonArray.getString(i);
                        String s = DateUtils.dateFormat(day.getDate());
                        if (s.equals(time)) {
                            return true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            @Override
            public void decorate(DayViewFacade view) {
                // DotSpan takes radius 5 and the green color resource.
                view.addSpan(new DotSpan(5, mContext.getResources().getColor(R.color.green)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, such as coming back from
        // WebViewActivity, so the list is fetched afresh each time.
        getListData();
    }

    /**
     * 根据所选日期获取显示列表数据
     */
    private void getListData() {
        try {
            // The one-argument dateFormat gives the day string sent as time; the same formatter is
            // used to match dots in addCalendarDots.
            String currentTime = DateUtils.dateFormat(currentDate);
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("time", currentTime);
            json.put("leader_id",user_id);
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(json,
                    "http://testapi.host.example/sales/workPlan/timeList");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("行程列表", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    if ("0".equals(error)) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        //解密数据
                        String result = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        result = TextUtil.decodeUnicode(result);
                        Log.i("行程列表", result);
                        // Gson maps the decrypted text onto JourneyDateListBean; a null result
                        // leaves the adapter's current rows in place.
                        mData = BaseUtil.getGson().fromJson(result, JourneyDateListBean.class);
                        if (mData != null) {
                            adapter.setDataList(mData.getItems());
                        }
                    } else {
                        // On a server error the list is made visible and given the dataList field.
                        lvListview.setVisibility(View.VISIBLE);
                        adapter.setDataList(dataList);
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }
    }


    private void initListView() {
        adapter = new JourneyListAdapter(dataList, mContext);
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (adapter != null) {
                        // Reads the adapter's current list, which after a successful fetch is
                        // mData's items; this local shadows the field of the same name.
                        List<JourneyDateListBean.ItemsBean> dataList = adapter.getDataList();
                        // position indexes that list directly; any exception is printed and the
                        // tap is ignored.
                        if (dataList != null && dataList.get(position) != null) {
                            start2WebView(dataList.get(position).getSource_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lvListview.setAdapter(adapter);
        lvListview.setFocusable(false);
        ViewUtils.setEmptyView(lvListview, "还没有行程安排 快来安排一下您的行程吧！", mContext);
    }


    /**
     * 跳转WebView
     * @param id    行程的source_id
     */
    private void start2WebView(String id) {
        // Appends user_id from SPUtil, is_comment 0, type 4 and the entry's source_id to the view
        // URL through NoHttpUtil.addParamsToUrl, and passes the result as the url extra.
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject json = new JSONObject();
            json.put("user_id", SPUtil.getUserId(mContext));
            json.put("is_comment", 0);
            json.put("type", 4);
            json.put("source_id", id);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(json, "http://testapi.host.example/WorkLog/View"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initCalendarView() {
        // View.findViewById checks the view's own id first, so this returns calendarView itself.
        mCalendar = (MaterialCalendarView) calendarView.findViewById(R.id.calendarView);
        //设置默认选择当天日期
        mCalendar.setDateSelected(currentDate, true);
        mCalendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Refetches dots whenever the visible month changes, using the new month's yy-MM
                // string.
                String time = DateUtils.dateFormat(date.getDate(), "yy-MM");
                getMarkData(time);
            }
        });

        // Seven labels, one per weekday column, starting with Sunday.
        mCalendar.setWeekDayFormatter(new ArrayWeekDayFormatter(new String[]{"日", "一", "二", "三",
                "四", "五", "六"}));

        mCalendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                try {
                    // Only the log lines add 1 to the month, because CalendarDay months count from
                    // 0 as in Calendar; a day in March has getMonth 2 and logs 3.
                    Log.i("日期选择控件：", date.getYear() + "," + (date.getMonth() + 1) + "," + date.getDay());
                    Log.i("转换后的日期", DateUtils.formatDate(date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay()));
                    // Replacing currentDate before getListData makes the request carry the tapped
                    // day.
                    currentDate = date.getDate();
                    getListData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_add:
                // The popup drops down from the add button, which is only visible when show_add
                // was set.
                showPopupWindow(ivAdd);
                break;
        }
    }

    //-----------------------------------------------------------------
    //弹出新建模块弹窗
    //-----------------------------------------------------------------
    private void showPopupWindow(View anchor) {
        // A new popup and adapter are built on each tap; this local lvListview shadows the field,
        // so the code below touches only the popup's list.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_daily_visit, null);
        ListView lvListview = (ListView) popView.findViewById(R.id.lv_listview);
        List<String> strList = new ArrayList<>();
        strList.add("日计划");
        strList.add("周计划");
        strList.add("月计划");
        popAdapter = new PopupWindowAdapter(strList, mContext, false);
        lvListview.setAdapter(popAdapter);
        //设置项点击监听
        lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("弹窗列表点击", "位置" + position);
                // Positions 0, 1 and 2 follow the order of strList; calls here resolve to the
                // start2WebView(type) declared in this listener, not the activity's entry-view
                // method.
                switch (position) {
                    case 0:
                        //日计划
                        start2WebView("0");
                        break;
                    case 1:
                        //周计划
                        start2WebView("1");
                        break;
                    case 2:
                        //月计划
                        start2WebView("2");
                        break;
                }
            }

            /**根据传入参数跳转新建WebView
             * @param type 0-新建日 1-新建周 2-新建月
             */
            private void start2WebView(String type) {
                try {
                    // Builds the create URL from user_id and type and opens it in WebViewActivity,
                    // unlike the activity's method, which opens an existing entry by source_id.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    JSONObject json = new JSONObject();
                    json.put("user_id", SPUtil.getUserId(mContext));
                    json.put("type", type);
                    intent.putExtra("url", NoHttpUtil.addParamsToUrl(json, "http://testapi.host.example/workPlan/create"));
                    startActivity(intent);
                    // popupWindow is assigned before the popup is shown, so it is set by the time
                    // an item can be tapped.
                    popupWindow.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Fixed width of 250 pixels; the height wraps the three rows.
        popupWindow = new PopupWindow(popView, 250, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside touchable lets a touch outside the popup
        // dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 计算 popupWindow 屏幕居中的坐标值
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        // With a display 1080 pixels wide: 1080 / 2 - 250 / 2 = 540 - 125 = 415, which
        // showAsDropDown applies as an x offset from the anchor's left edge, below the anchor.
        int centerX = windowWidth / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(anchor, centerX, 0);
    }
}
