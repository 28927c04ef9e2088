/*
 * Shows a leader's work-log report: summary figures in text views, a scrollable column chart with
 * one column per person, and a line chart plus list for one person's entries. Opening the
 * activity, or confirming the date popup, sends a summary request and a per-person histogram
 * request, in a day or a week variant chosen by isWeek. Each histogram response rebuilds
 * columnHeights, listCoulm and list, draws the column chart and shows the first person through
 * setDataListAll. Tapping a column calls setDataListAll for that person. The period fields
 * monthYear, startTime and endTime, and the flags isWeek and status, are set in the popup and read
 * only when a request is built, so they take effect at the next confirm.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.new_adapter.BriefingDataAdapter;
import com.renreria.ylg.adapter.new_adapter.DateTimeAdapter;
import com.renreria.ylg.adapter.new_adapter.DateTimeWeekAdapter;
import com.renreria.ylg.adapter.new_adapter.HistogramBean;
import com.renreria.ylg.application.App;
import com.renreria.ylg.bean.nwbean.CodeNameKv;
import com.renreria.ylg.bean.nwbean.LeadLogBean;
import com.renreria.ylg.bean.nwbean.LeadLogDataBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.MyListView;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.util.jstojava.WeeksUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the back arrow, no_write and data_time, and as the column
 * chart's value listener.
 */
public class LeadershipReportActivity extends AppCompatActivity implements View.OnClickListener, ColumnChartOnValueSelectListener {
    private Context mContext;
    @InjectView(R.id.horizontalScrollView1)
    HorizontalScrollView horiView;
    @InjectView(R.id.log_list)
    MyListView logList;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.no_write)
    View noWrite;
    @InjectView(R.id.parent)
    View parent;
    @InjectView(R.id.columnChar)
    ColumnChartView columnChartView;
    @InjectView(R.id.year_month_day)
    TextView yearMonthDay;
    @InjectView(R.id.completion_rate)
    TextView completionRate;
    @InjectView(R.id.rating_rate)
    TextView ratingRate;
    @InjectView(R.id.tv_title)
    TextView title;
    @InjectView(R.id.log_no_write)
    TextView logNoWrite;
    @InjectView(R.id.data_time)
    ImageView dataTime;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.log_rate)
    TextView logRate;
    @InjectView(R.id.log_sum)
    TextView writeSum;
    @InjectView(R.id.lineChartView)
    LineChartView lineChart;
    @InjectView(R.id.is_day)
    View isDay;
    @InjectView(R.id.see_log)
    TextView seeLog;
    /**
     * Last parsed histogram response. onValueSelected indexes its data list by the tapped column,
     * so it must come from the same response that built the column chart.
     */
    private HistogramBean logdataBean;
    /**
     * Shared empty list. The adapter starts with it, and gets it again when a log-data request
     * reports an error, so the list shows no rows.
     */
    private List<HistogramBean.DataBean.DataAllBean.WorkBean> empty = new ArrayList<>();
    /**
     * Points of the line chart. getAxisPoints appends to this list, so it is cleared before each
     * refill: by setDataListAll, and by the confirm button in the popup.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();
    /**
     * These are the line chart's X labels. Week paths overwrite entries with dates or names, and
     * the day path in setDataListAll restores the weekday names.
     */
    String[] date = new String[]{"周一", "周二", "周三", "周四", "周五"};//X轴的标注
    /**
     * Y-axis label positions 0 through 6; getAxisYLables turns each one into a label.
     */
    float[] dataY = new float[]{0, 1, 2, 3, 4, 5, 6};
    private int frameworkLevelType = 0;
    private BriefingDataAdapter adapter;
    /**
     * Week range picked in the popup, from a CodeNameKv's code and name. It is sent as star_time
     * and end_time and is empty until a week is picked.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Date picked in the day list, sent as day. It stays empty until a pick is made, so the
     * requests made in onCreate send an empty day.
     */
    String monthYear = "";
    /**
     * Set by the popup tabs. It decides which requests the confirm button sends, and how
     * setDataList and setDataListAll fill dataPoint and date.
     */
    boolean isWeek = false;
    /**
     * Starts at 3, so the histogram request made in onCreate asks for the day report.
     */
    private String status = "3";
    /**
     * Per-person totals from the histogram response, one column each, in response order.
     */
    int[] columnHeights;
    /**
     * Column-chart X labels: one user name per column, at x equal to that person's index.
     */
    List<AxisValue> list = new ArrayList<>();
    // 列个数
    int columns = 0;
    /**
     * This mirrors columnHeights, and here it is read only for logging.
     */
    List<Integer> listCoulm;
    /**
     * Line chart values. Slots 0 to 4 hold Monday to Friday; in the week path, arrays longer than
     * 5 keep their extra slots at 0.
     */
    int[] dataPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), LeadershipReportActivity.this);
        setContentView(R.layout.activity_leadership_report);
        // Must follow setContentView, because the injector finds the views in the inflated layout.
        // Every injected field is null before this call.
        ButterKnife.inject(this);
        mContext = this;
        // The optional hide extra, when present and non-empty, must be an integer string, or
        // Integer.parseInt throws NumberFormatException.
        String tag = getIntent().getStringExtra("hide");
        if (!TextUtils.isEmpty(tag)) {
            frameworkLevelType = Integer.parseInt(tag);
        }
        // The yy-MM-dd text is display only; monthYear is not set from it.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        yearMonthDay.setText(format.format(new Date()));
        // The adapter and listeners are set up before the requests start, so the response
        // callbacks find them ready.
        initList();
        setListener();
        getLogstat();
        getHistogram();
    }

    public void initList() {
        adapter = new BriefingDataAdapter(mContext, empty);
        logList.setAdapter(adapter);
        logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(mContext, "" + adapter.getDataList().get(position).getComment_status(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Both no_write and data_time open the date popup; the back arrow closes the activity.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.no_write:
                showPopwindow();
                break;
            case R.id.data_time:
                showPopwindow();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after injection, since it registers listeners on injected views.
     */
    public void setListener() {
        goBack.setOnClickListener(this);
        noWrite.setOnClickListener(this);
        dataTime.setOnClickListener(this);
    }

    //选择日期 弹窗
    public void showPopwindow() {
        // Builds a new, non-focusable popup on every call, with its own adapters and listeners.
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.choose_datetime_layout, null);
        final PopupWindow dateWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        ListView dateTimeList = (ListView) contentView.findViewById(R.id.datatime_list);
        final ListView weekList = (ListView) contentView.findViewById(R.id.week_list);
        TextView sure = (TextView) contentView.findViewById(R.id.determine);
        TextView cancel = (TextView) contentView.findViewById(R.id.button_cancel);
        final TextView weekReport = (TextView) contentView.findViewById(R.id.week_report);
        final TextView monthReport = (TextView) contentView.findViewById(R.id.month_report);
        // The popup opens on the day list. The view named weekReport is labelled as the day tab
        // and monthReport as the week tab, which matches the lists their click handlers show.
        dateTimeList.setVisibility(View.VISIBLE);
        weekList.setVisibility(View.GONE);
        weekReport.setText("日报");
        monthReport.setText("周报");
        // Both lists run from fixed start points up to today, so they grow longer over time.
        List<String> listTime = WeeksUtil.findDates(WeeksUtil.strToDate("2007-01-01"), new Date());
        List<CodeNameKv> listWeek = WeeksUtil.findWeeks(WeeksUtil.strToDate("2010-05-23"), new Date());
        final DateTimeAdapter adapter = new DateTimeAdapter(mContext, listTime);
        dateTimeList.setAdapter(adapter);
        dateTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a day only stores and shows it; nothing is fetched until the confirm
                // button is pressed.
                monthYear = adapter.getList().get(position);
                yearMonthDay.setText(monthYear);
            }
        });
        final DateTimeWeekAdapter weekAdapter = new DateTimeWeekAdapter(mContext, listWeek);
        weekList.setAdapter(weekAdapter);
        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CodeNameKv codeNameKv = weekAdapter.getList().get(position);
                startTime = codeNameKv.getCode();
                // The pair's code is the range start and its name the range end; they are shown
                // joined by 至 (to).
                endTime = codeNameKv.getName();
                yearMonthDay.setText(startTime + "至" + endTime);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Day mode fetches the summary and histogram for the picked day, and week mode
                // fetches them for the picked range. mPointValues is cleared here, while the
                // requests are still pending, so the points appended by the responses start from
                // empty. isDay is hidden for days and shown for weeks.
                if (!isWeek) {
                    getLogstat();
                    getHistogram();
                    dateWindow.dismiss();
                    isDay.setVisibility(View.GONE);
                    if (mPointValues != null) {
                        mPointValues.clear();
                    }
                } else {
                    getLogMonthStart();
                    getHistogramWeek();
                    dateWindow.dismiss();
                    isDay.setVisibility(View.VISIBLE);
                    if (mPointValues != null) {
                        mPointValues.clear();
                    }

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also runs the dismiss listener, which restores the alpha as well.
                dateWindow.dismiss();
                setBackAlfa(1);
            }
        });
        weekReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeList.setVisibility(View.VISIBLE);
                weekList.setVisibility(View.GONE);
                monthReport.setBackgroundResource(R.drawable.datetime_line_bg);
                weekReport.setBackgroundResource(R.drawable.datetime_bg);
                monthReport.setTextColor(getResources().getColor(R.color.commone_color));
                weekReport.setTextColor(getResources().getColor(R.color.white));
                // Status "3" (the day report) is read only by getHistogram.
                status = "3";
                isWeek = false;
            }
        });
        monthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeList.setVisibility(View.GONE);
                weekList.setVisibility(View.VISIBLE);
                monthReport.setBackgroundResource(R.drawable.datetime_bg);
                monthReport.setTextColor(getResources().getColor(R.color.white));
                weekReport.setBackgroundResource(R.drawable.datetime_line_bg);
                weekReport.setTextColor(getResources().getColor(R.color.commone_color));
                // Status "1" (the week report) is read only by getHistogram.
                status = "1";
                isWeek = true;
            }
        });
        dateWindow.setTouchable(true);
        dateWindow.setOutsideTouchable(true);
        // A non-null background drawable, even an empty one, is what lets setOutsideTouchable
        // close the popup on an outside tap.
        dateWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown centred over the injected parent view. The window is dimmed to half opacity after
        // showing, and the dismiss listener sets it back to full opacity whether the popup closes
        // by confirm, cancel or an outside tap.
        dateWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        setBackAlfa(0.5f);
        dateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackAlfa(1f);
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window: 1 is opaque, 0.5 half transparent.
     */
    public void setBackAlfa(float alfa) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alfa;
        getWindow().setAttributes(lp);

    }

    //统计
    public void getLogstat() {
        // Summary request for the day report. status is fixed at 3, whatever the status field
        // holds, and the period is sent as day together with the current star_time and end_time.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLog", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", 3);
        request.add("star_time", startTime);
        request.add("end_time", endTime);
        request.add("day", monthYear);
        request.add("type", "");
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LeadLogBean logbean;
                Log.d("日志统计", response.get().toString());
                // 200 means success. 1013 opens LoginActivity, logs out, exits the app and
                // finishes this screen, with a message that the account was logged in on another
                // device. Any other code shows the server's message.
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logbean = JSON.parseObject(response.get().toString(), LeadLogBean.class);
                    if (logbean.getData() != null) {
                        logNoWrite.setText(logbean.getData().getUnfinished_number());
                        // ratingRate shows comment_on_rate over log_completion_rate, and
                        // completionRate shows log_completion_rate over work_day_number. For
                        // example, 3, 4 and 5 give 3/4 and 4/5.
                        ratingRate.setText(logbean.getData().getComment_on_rate() + "/" + logbean.getData().getLog_completion_rate());
                        completionRate.setText(logbean.getData().getLog_completion_rate() + "/" + logbean.getData().getWork_day_number());
                        logRate.setText(logbean.getData().getComment_on_rate());
                        writeSum.setText(logbean.getData().getLog_completion_rate());
                        // Sets the title to department daily report; getLogDataMonth sets the
                        // weekly title instead.
                        title.setText("部门日报");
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

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    //统计底部数据
    public void getLogData() {
        // Fetches flat work entries for the line chart with status 3 and passes them to
        // setDataList. An error code other than 200 or 1013 also empties the list.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLogAll", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", 3);
        request.add("star_time", startTime);
        request.add("end_time", endTime);
        request.add("day", monthYear);
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LeadLogDataBean logdataBean;
                Log.i("日志统计数据", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logdataBean = JSON.parseObject(response.get().toString(), LeadLogDataBean.class);
                    if (logdataBean.getData() != null) {
                        setDataList(logdataBean.getData().getWork());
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
                    adapter.setDataList(empty, false);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, false);
    }

    //月报底部logData
    //统计底部数据
    public void getLogDataMonth() {

        // Same endpoint with status 1, for the week report. Unlike the other requests, every
        // non-200 code, 1013 included, only shows the message and empties the list. On success the
        // title becomes department weekly report.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLogAll", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", 1);
        request.add("star_time", startTime);
        request.add("end_time", endTime);
        request.add("day", monthYear);
        request.add("type", "");
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LeadLogDataBean logdataBean;
                Log.i("日志统计数据", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logdataBean = JSON.parseObject(response.get().toString(), LeadLogDataBean.class);
                    if (logdataBean.getData() != null) {
                        if (logdataBean.getData() != null) {
                            setDataList(logdataBean.getData().getWork());
                        }
                        title.setText("部门周报");
                    }
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    adapter.setDataList(empty, false);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    //统计月报
    public void getLogMonthStart() {
        // Week-report summary: same endpoint and views as getLogstat, but with status 1, and it
        // leaves the title unchanged.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLog", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", 1);
        request.add("star_time", startTime);
        request.add("end_time", endTime);
        request.add("day", monthYear);
        request.add("type", "");
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                LeadLogBean logbean;
                Log.d("日志月报", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logbean = JSON.parseObject(response.get().toString(), LeadLogBean.class);
                    if (logbean.getData() != null) {
                        logNoWrite.setText(logbean.getData().getUnfinished_number());
                        ratingRate.setText(logbean.getData().getComment_on_rate() + "/" + logbean.getData().getLog_completion_rate());
                        completionRate.setText(logbean.getData().getLog_completion_rate() + "/" + logbean.getData().getWork_day_number());
                        logRate.setText(logbean.getData().getComment_on_rate());
                        writeSum.setText(logbean.getData().getLog_completion_rate());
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

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }


    public void getHistogram() {
        // Per-person histogram request. status comes from the field, 3 or 1 as set by the popup
        // tabs, and only day is sent, without the range.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLogCount", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", status);
        request.add("day", monthYear);
        request.add("type", "");
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("日志统计数据所有", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logdataBean = JSON.parseObject(response.get().toString(), HistogramBean.class);
                    if (logdataBean.getData() != null) {
                        // A null or empty data list leaves both charts and the list as they were.
                        if (logdataBean.getData() != null && !logdataBean.getData().isEmpty()) {
                            // columnHeights, listCoulm and list are rebuilt together, so column i, label
                            // i and data index i all refer to the same person. onValueSelected
                            // relies on that to map a tapped column back to the data.
                            columnHeights = new int[(logdataBean.getData()) == null ? 0 : logdataBean.getData().size()];
                            listCoulm = new ArrayList<>();
                            list.clear();
                            for (int i = 0; i < logdataBean.getData().size(); i++) {
                                columns = logdataBean.getData().size();
                                Log.d("chartdev", "柱状图," + logdataBean.getData().get(i).getTotal_comment_status());
                                // Each total_comment_status must be an integer string;
                                // Integer.parseInt throws NumberFormatException otherwise.
                                listCoulm.add(Integer.parseInt(logdataBean.getData().get(i).getTotal_comment_status()));
                                columnHeights[i] = Integer.parseInt(logdataBean.getData().get(i).getTotal_comment_status());
                                list.add(new AxisValue(i).setLabel(logdataBean.getData().get(i).getUser_name()));
                            }
                            // initColumnChart reads columnHeights and list, so it runs after the loop.
                            // The first person is then shown by default.
                            initColumnChart();
                            setDataListAll(logdataBean.getData(), 0);
                        }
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

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);

    }

    /**
     * Fills the line chart from a flat list of work entries. It reads the first entry, so the list
     * needs at least one. That entry's is_lead shows seeLog for 1 and hides it for 0; any other
     * value leaves it as it was. Each entry goes into the slot for its week name, Monday to Friday
     * in slots 0 to 4. Other names are skipped, and a later entry with the same name overwrites an
     * earlier one.
     */
    public void setDataList(List<LeadLogDataBean.DataBean.WorkBean> dataList) {
        Toast.makeText(mContext, "" + dataList.get(0).getIs_lead(), Toast.LENGTH_SHORT).show();

        if ("0".equals(dataList.get(0).getIs_lead())) {
            seeLog.setVisibility(View.GONE);
        } else if ("1".equals(dataList.get(0).getIs_lead())) {
            seeLog.setVisibility(View.VISIBLE);
        }

        if (!isWeek) {
            dataPoint = new int[5];
            for (int i = 0; i < dataList.size(); i++) {
                if ("周一".equals(dataList.get(i).getWeek())) {
                    dataPoint[0] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周二".equals(dataList.get(i).getWeek())) {
                    dataPoint[1] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周三".equals(dataList.get(i).getWeek())) {
                    dataPoint[2] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周四".equals(dataList.get(i).getWeek())) {
                    dataPoint[3] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周五".equals(dataList.get(i).getWeek())) {
                    dataPoint[4] = Integer.parseInt(dataList.get(i).getComment_status());
                }
            }
        } else {
            // Week path: only weekday names fill slots, so the slots beyond 5 stay 0. Each entry's
            // ymd replaces the X label at the same index in date.
            if (dataList.size() > 5) {
                dataPoint = new int[dataList.size()];
            } else {
                dataPoint = new int[5];
            }
            for (int i = 0; i < dataList.size(); i++) {
                date[i] = dataList.get(i).getYmd();
                if ("周一".equals(dataList.get(i).getWeek())) {
                    dataPoint[0] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周二".equals(dataList.get(i).getWeek())) {
                    dataPoint[1] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周三".equals(dataList.get(i).getWeek())) {
                    dataPoint[2] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周四".equals(dataList.get(i).getWeek())) {
                    dataPoint[3] = Integer.parseInt(dataList.get(i).getComment_status());
                }
                if ("周五".equals(dataList.get(i).getWeek())) {
                    dataPoint[4] = Integer.parseInt(dataList.get(i).getComment_status());
                }
            }
        }
        // Points and labels are rebuilt from dataPoint and date before initLineChart reads them.
        // mPointValues is not cleared here, so it relies on the popup's confirm button having
        // cleared it.
        getAxisPoints();
        getAxisXLables();//获取x轴的标注
        getAxisYLables();//获取y轴的标注
        initLineChart();

    }

    /**
     * Draws one column per entry of columnHeights, each labelled with its value and coloured by
     * ChartUtils.pickColor, with the user names in list on the X axis. It needs columnHeights,
     * listCoulm and list filled by a histogram response first.
     */
    private void initColumnChart() {
        List<Column> columnList = new ArrayList<Column>();
        for (int i = 0; i < columnHeights.length; ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            // The loop runs once, so each column holds a single value; that is why subcolumnIndex
            // is never needed on a tap.
            for (int j = 0; j < 1; ++j) {
                values.add(new SubcolumnValue(columnHeights[i], ChartUtils.pickColor()));
                Log.d("chartdev", listCoulm.get(i) + "柱状图：" + columnHeights[i]);
            }
            Column column = new Column(values);
            column.setHasLabels(true);
            columnList.add(column);
        }
        ColumnChartData data = new ColumnChartData(columnList);
        Axis axisX = new Axis();
        Axis axisY = new Axis();
        axisY.setTextSize(10);
        axisX.setTextSize(10);
        axisX.hasLines();
        axisY.hasLines();
        axisX.setTextColor(Color.GRAY);

        axisX.setValues(list);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        data.setStacked(false);
        columnChartView.setColumnChartData(data);
        // Viewport(left, top, right, bottom). Top is the largest column, or at least 5, times
        // 1.25, so with totals up to 5 top is 6.25. Right caps the visible
        // window at six columns: 3 people give right = 2, and 10 people give right = 5, with the
        // rest reached by scrolling.
        float top = 5;
        for (int c : columnHeights) {
            if (c > top) {
                top = c;
            }
        }
        Viewport v = new Viewport(0, top * (1.25f), (columnHeights.length - 1) > 5 ? 5 : (columnHeights.length - 1), 0);
        columnChartView.setCurrentViewport(v);

        columnChartView.moveTo(0, 0);
        // v is applied again after moveTo, so the final window is v.
        columnChartView.setCurrentViewport(v);
        columnChartView.setZoomEnabled(true);
        // Zoom and scroll are horizontal only, with zoom capped at twice the size; container
        // scroll lets the chart scroll sideways inside its scrolling parent.
        columnChartView.setMaxZoom(2);
        columnChartView.setScrollEnabled(true);
        columnChartView.setInteractive(true);
        columnChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        columnChartView.setZoomType(ZoomType.HORIZONTAL);
        columnChartView.setVisibility(View.VISIBLE);
        // Column taps come back to onValueSelected.
        columnChartView.setOnValueTouchListener(this);
    }

    @Override
    public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        setDataListAll(logdataBean.getData(), columnIndex);

    }

    @Override
    public void onValueDeselected() {
    }

    /**
     * 获取X轴的标注
     */
    private void getAxisXLables() {
        // One label per entry at x equal to its index, in place of the previous set.
        mAxisXValues.clear();
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {
        // Appends one point per dataPoint slot at x equal to its index. For example, {0,0,4,0,0}
        // gives five points, with (2,4) the only non-zero one.
        for (int i = 0; i < dataPoint.length; i++) {
            mPointValues.add(new PointValue(i, dataPoint[i]));
        }
    }

    /**
     * 获取y轴的标注显示
     */
    private void getAxisYLables() {
        // Cleared first so repeated calls do not stack labels; the result is labels 0 to 6.
        mAxisYValues.clear();
        for (int i = 0; i < dataY.length; i++) {
            mAxisYValues.add(new AxisValue(dataY[i]));
        }
    }

    /**
     * Builds a single smooth line from mPointValues, with X labels from mAxisXValues and Y labels
     * from mAxisYValues. The three get* helpers must run first.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF17DDB0"));//折线的颜色
        line.setPointColor(Color.RED);
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(true);//曲线是否平滑
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用直线显示。如果为false则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false则没有原点只有点显示
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);//X轴文字的角度是否倾斜,true为倾斜,false为不倾斜
        axisX.setTextColor(Color.parseColor("#D6D6D9"));
        axisX.setTextSize(10);//设置文字大小
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部

        axisX.setHasLines(true); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("得分");//y轴标注
        axisY.setTextSize(11);//设置字体大小
        axisY.setValues(mAxisYValues);  //填充Y轴的坐标名称
        data.setAxisYLeft(axisY);  //Y轴设置在左边


        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(3);//最大放大比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        // 固定Y轴范围为0到5
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 5;
        lineChart.setMaximumViewport(v);
        // The current window is copied from the capped maximum viewport, so it keeps the 0 to 5
        // height and only its sides change. Left 0 and right 7 fit five weekday points at x 0 to 4
        // with room to spare.
        v = new Viewport(lineChart.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        lineChart.setCurrentViewport(v);

    }


    /**
     * Week variant of getHistogram. status is fixed at 1 and the picked range is sent as star_time
     * and end_time. The response is handled the same way: the columns are rebuilt and the first
     * person is shown.
     */
    public void getHistogramWeek() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.report-service.example/v1/workLogStatistics/seller/leadLogCount", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext));
        request.add("api_token", SPUtil.getAllData(mContext).getApi_token());
        request.add("status", 1);
        request.add("star_time", startTime);
        request.add("end_time", endTime);
        request.add("day", monthYear);
        request.add("type", "");
        request.add("seller_id", "");
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("日志统计数据所有", response.get().toString());
                if ("200".equals(BaseJsonUtil.getErrorSimple(response))) {
                    logdataBean = JSON.parseObject(response.get().toString(), HistogramBean.class);
                    if (logdataBean.getData() != null) {
                        if (logdataBean.getData() != null && !logdataBean.getData().isEmpty()) {
                            columnHeights = new int[(logdataBean.getData()) == null ? 0 : logdataBean.getData().size()];
                            listCoulm = new ArrayList<>();
                            list.clear();
                            for (int i = 0; i < logdataBean.getData().size(); i++) {
                                columns = logdataBean.getData().size();
                                Log.d("chartdev", "柱状图," + logdataBean.getData().get(i).getTotal_comment_status());
                                listCoulm.add(Integer.parseInt(logdataBean.getData().get(i).getTotal_comment_status()));
                                columnHeights[i] = Integer.parseInt(logdataBean.getData().get(i).getTotal_comment_status());
                                list.add(new AxisValue(i).setLabel(logdataBean.getData().get(i).getUser_name()));
                            }
                            initColumnChart();
                            setDataListAll(logdataBean.getData(), 0);
                        }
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

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);

    }

    /**
     * Fills the list and line chart for one person; position indexes data and must be in range.
     * Only the first element of that person's dataAll is read. With an empty dataAll nothing
     * changes; with null or empty work, only seeLog is updated.
     */
    public void setDataListAll(List<HistogramBean.DataBean> data, int position) {
        if (!data.get(position).getDataAll().isEmpty()) {
            // is_lead 0 hides seeLog; any other value, null included, shows it.
            if ("0".equals(data.get(position).getDataAll().get(0).getSeller().getIs_lead())) {
                seeLog.setVisibility(View.GONE);
            } else {
                seeLog.setVisibility(View.VISIBLE);
            }

            if (data.get(position).getDataAll().get(0).getWork() != null && !data.get(position).getDataAll().get(0).getWork().isEmpty()) {
                adapter.setDataList(data.get(position).getDataAll().get(0).getWork(), false);
                if (!isWeek) {
                    // Day path example: a single entry with week 周三 and comment_status 4 gives
                    // dataPoint {0,0,4,0,0} under the five weekday labels.
                    mPointValues.clear();
                    date = new String[]{"周一", "周二", "周三", "周四", "周五"};
                    dataPoint = new int[5];
                    for (int i = 0; i < data.get(position).getDataAll().get(0).getWork().size(); i++) {
                        if ("周一".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[0] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周二".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[1] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周三".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[2] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周四".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[3] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周五".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[4] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                    }
                } else {
                    // Week path: with more than 5 entries, both arrays grow to that size and each
                    // entry's user_name becomes the X label at its index. Points are still placed
                    // by weekday, so 7 entries give 7 points with slots 5 and 6 at 0. With 5 or
                    // fewer entries, date keeps its length, and any label not overwritten stays
                    // from before.
                    if (data.get(position).getDataAll().get(0).getWork().size() > 5) {
                        dataPoint = new int[data.get(position).getDataAll().get(0).getWork().size()];
                        date = new String[dataPoint.length];
                    } else {
                        dataPoint = new int[5];
                    }
                    mPointValues.clear();
                    for (int i = 0; i < data.get(position).getDataAll().get(0).getWork().size(); i++) {
                        date[i] = data.get(position).getDataAll().get(0).getWork().get(i).getUser_name();
                        if ("周一".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[0] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周二".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[1] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周三".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[2] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周四".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[3] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                        if ("周五".equals(data.get(position).getDataAll().get(0).getWork().get(i).getWeek())) {
                            dataPoint[4] = Integer.parseInt(data.get(position).getDataAll().get(0).getWork().get(i).getComment_status());
                        }
                    }
                }
                // Same rebuild order as in setDataList, with mPointValues already cleared in both
                // branches above.
                getAxisPoints();
                getAxisXLables();//获取x轴的标注
                getAxisYLables();//获取y轴的标注
                initLineChart();
            }
        }
    }
}
