/*
 * Shows one user's work-log report as a header of statistics, a list of log records and a line
 * chart of each record's score. The popup's week and month tabs set isWeek, and the list
 * selections fill startTime/endTime or monthYear. The confirm button then sends one statistics
 * request and one records request for that mode. Statistics responses fill the header TextViews.
 * Records responses go to setDataList, which refills the adapter, rebuilds dataPoint and the axis
 * lists and redraws the chart. All of this works through shared fields, so the popup, the request
 * methods and setDataList depend on each other's state.
 */
package com.renreria.ylg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.renreria.ylg.adapter.new_adapter.BriefingAdapter;
import com.renreria.ylg.adapter.new_adapter.DateTimeAdapter;
import com.renreria.ylg.adapter.new_adapter.DateTimeWeekAdapter;
import com.renreria.ylg.bean.nwbean.CodeNameKv;
import com.renreria.ylg.bean.nwbean.LogDataBean;
import com.renreria.ylg.bean.nwbean.LogStatisticsBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.DateUtils;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.jstojava.MyListView;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.renreria.ylg.util.jstojava.WeeksUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONObject;

/**
 * onClick handles the back and date icons. onDateSet is the callback target of the picker built in
 * showTime.
 */
public class PersonalBriefingActivity extends AppCompatActivity implements View.OnClickListener, OnDateSetListener {

    @InjectView(R.id.log_list)
    MyListView logList;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.data_time)
    ImageView showTime;
    @InjectView(R.id.parent)
    View parent;
    @InjectView(R.id.fraction)
    TextView fraction;
    @InjectView(R.id.ranking)
    TextView ranking;
    @InjectView(R.id.rating_rate)
    TextView ratingRate;
    @InjectView(R.id.completion_rate)
    TextView completionRate;
    @InjectView(R.id.tv_title)
    TextView title;
    @InjectView(R.id.year_month_day)
    TextView yearMonthDay;
    @InjectView(R.id.lineChartView)
    LineChartView lineChart;
    @InjectView(R.id.log_rate)
    TextView logRate;
    @InjectView(R.id.log_sum)
    TextView writeSum;
    @InjectView(R.id.log_completion_rate)
    TextView logCompletionRate;
    @InjectView(R.id.user_name)
    TextView userName;
    private Context mContext;
    /**
     * Stays 1, because no shown code reassigns it. It is sent as the page parameter of both month
     * requests.
     */
    private int currentPage = 1;//页码
    private int totalPage = 1;
    private BriefingAdapter adapter;
    /**
     * One shared list instance. It is the adapter's first contents and what the list is reset to
     * when getLogData gets an error code.
     */
    private List<LogDataBean.DataBean> empty = new ArrayList<LogDataBean.DataBean>();
    /**
     * getAxisPoints only ever appends to this list, and only the popup's confirm handler clears
     * it. Points from earlier responses therefore stay until the user confirms a new selection.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private List<AxisValue> mAxisYValues = new ArrayList<AxisValue>();
    /**
     * Holds the X-axis labels, one per x index. Month-mode responses replace it with each record's
     * ymd value.
     */
    String[] date = new String[]{"周一", "周二", "周三", "周四", "周五"}; //X轴的标注
    /**
     * Y tick positions 0 to 6. initLineChart still caps the maximum viewport at 5.
     */
    float[] dataY = new float[]{0f, 1f, 2f, 3f, 4f, 5f, 6f};//Y轴高度
    int[] score = new int[]{1, 2, 5, 3, 4, 0};
    /**
     * Holds one score per x index, rebuilt by every setDataList call. Slots with no matching
     * record stay 0.
     */
    int[] dataPoint;//点的坐标
    /**
     * Start and end of the chosen week, taken from the week list. Both stay empty until a week is
     * picked, and are sent as star_time and end_time.
     */
    String startTime = "";
    String endTime = "";
    /**
     * Month picked in the month list. It is sent under the request key "mouth".
     */
    String monthYear = "";
    /**
     * The week tab sets this false and the month tab sets it true. False selects the weekly
     * requests and the weekday chart layout.
     */
    boolean isWeek = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setContentView(R.layout.activity_personal_briefing);
        // Must run before any bound field is used; every later step here reads or writes those
        // views.
        ButterKnife.inject(this);
        mContext = this;
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        // Starts the date label at today in two-digit-year form until a week or month is picked.
        yearMonthDay.setText(format.format(date));
        setListener();
        // The adapter has to exist before the first response arrives. Both setDataList and the
        // error path of getLogData call adapter.setDataList.
        initList();
        // The first load runs in week mode with startTime and endTime still empty.
        getLogstat();
        getLogData();
    }

    //注册监听器
    public void setListener() {
        goBack.setOnClickListener(this);
        showTime.setOnClickListener(this);
    }

    public void initList() {
        adapter=new BriefingAdapter(mContext, empty);
        logList.setAdapter(adapter);
        logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the adapter's current list, so the toast matches what is on
                // screen after any refresh.
                Toast.makeText(mContext,adapter.getDataList().get(position).getComment_status()+"",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.data_time:
                showPopwindow();
                break;
        }
    }

    //获取日志统计信息
    public void getLogstat() {
        // Weekly statistics request (status 1) for the stored startTime..endTime range. Its
        // response only fills the header views. The failure callback is empty, so a network
        // failure leaves the header unchanged.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example/v1/workLogStatistics/seller/personalLog", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getAllData(mContext).getApi_token()).add("status", 1).add("star_time", startTime).add("end_time", endTime);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("日志统计", response.get().toString());
                // Success means the response's code, read by BaseJsonUtil.getErrorSimple, equals
                // the string "200". Anything else only shows the server message.
                if (("200").equals(BaseJsonUtil.getErrorSimple(response))) {
                    LogStatisticsBean logStatisticsBean = JSON.parseObject(response.get().toString(), LogStatisticsBean.class);
                    if (logStatisticsBean.getData() != null) {
                        // fraction and logCompletionRate both show total_comment_status. writeSum
                        // and the first half of completionRate both show log_completion_rate.
                        fraction.setText(logStatisticsBean.getData().getTotal_comment_status());
                        ranking.setText("NO." + logStatisticsBean.getData().getRanking());
                        ratingRate.setText(logStatisticsBean.getData().getComment_on_rate() + "/" + logStatisticsBean.getData().getLog_completion_rate());
                        // Weekly denominator: log_completion_rate over work_week_number.
                        completionRate.setText(logStatisticsBean.getData().getLog_completion_rate() + "/" + logStatisticsBean.getData().getWork_week_number());
                        logCompletionRate.setText(logStatisticsBean.getData().getTotal_comment_status());
                        userName.setText(logStatisticsBean.getData().getUser_name());
                        logRate.setText(logStatisticsBean.getData().getComment_on_rate());
                        writeSum.setText(logStatisticsBean.getData().getLog_completion_rate());
                        title.setText("个人周报");
                    }
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }, false, true);
    }

    //获取日志记录列表
    public void getLogData() {
        // Sends the same parameters as getLogstat to the records endpoint and hands the record
        // list to setDataList. On a null data field nothing changes.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example/v1/workLogStatistics/seller/personalLogAll", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getAllData(mContext).getApi_token()).add("status", 1).add("star_time", startTime).add("end_time", endTime);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("日志统计数据", response.get().toString());
                if (("200").equals(BaseJsonUtil.getErrorSimple(response))) {
                    LogDataBean logStatisticsBean = JSON.parseObject(response.get().toString(), LogDataBean.class);
                    if (logStatisticsBean.getData() != null) {
                        setDataList(logStatisticsBean.getData());
                    }
                } else {
                    Toast.makeText(mContext, BaseJsonUtil.getMessage(response), Toast.LENGTH_SHORT).show();
                    // An error code empties the list, but the chart keeps its previous points.
                    adapter.setDataList(empty);
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }, false, false);
    }

    /**
     * Month records request: status 2 with page and the month instead of a date range. Unlike
     * getLogData, an error code leaves the current list rows in place.
     */
    public void getLogDataMonth() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example/v1/workLogStatistics/seller/personalLogAll", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getAllData(mContext).getApi_token()).add("status", 2).add("page", currentPage).add("mouth", monthYear);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.i("日志统计数据", response.get().toString());
                if (("200").equals(BaseJsonUtil.getErrorSimple(response))) {
                    LogDataBean logStatisticsBean = JSON.parseObject(response.get().toString(), LogDataBean.class);
                    if (logStatisticsBean.getData() != null) {
                        // Repeats the enclosing null check, so it always passes here.
                        if (logStatisticsBean.getData() != null) {
                            setDataList(logStatisticsBean.getData());
                        }
                        title.setText("个人月报");
                    }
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
     * Month counterpart of getLogstat. It fills the same header views from the statistics endpoint
     * using status 2, page and month.
     */
    public void getLogMonthStart() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.backend.example/v1/workLogStatistics/seller/personalLog", RequestMethod.POST);
        request.add("user_id", SPUtil.getUserId(mContext)).add("api_token", SPUtil.getAllData(mContext).getApi_token()).add("status", 2).add("page", currentPage).add("mouth", monthYear);
        CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.d("日志月报", response.get().toString());
                if (("200").equals(BaseJsonUtil.getErrorSimple(response))) {
                    LogStatisticsBean logStatisticsBean = JSON.parseObject(response.get().toString(), LogStatisticsBean.class);
                    if (logStatisticsBean.getData() != null) {
                        fraction.setText(logStatisticsBean.getData().getTotal_comment_status());
                        ranking.setText("NO." + logStatisticsBean.getData().getRanking());
                        ratingRate.setText(logStatisticsBean.getData().getComment_on_rate() + "/" + logStatisticsBean.getData().getLog_completion_rate());
                        // The month denominator is work_month_number.
                        completionRate.setText(logStatisticsBean.getData().getLog_completion_rate() + "/" + logStatisticsBean.getData().getWork_month_number());
                        logCompletionRate.setText(logStatisticsBean.getData().getTotal_comment_status());
                        userName.setText(logStatisticsBean.getData().getUser_name());
                        logRate.setText(logStatisticsBean.getData().getComment_on_rate());
                        writeSum.setText(logStatisticsBean.getData().getLog_completion_rate());
                        title.setText("个人月报");
                    }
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
     * Shows one response: replaces the list rows, fills dataPoint and redraws the chart. Each
     * getComment_status must parse as an int, or Integer.parseInt throws NumberFormatException. In
     * week mode, if two records share a weekday, the later one wins.
     */
    public void setDataList(List<LogDataBean.DataBean> dataBeanList) {
        // Rows are updated before the chart arrays, so the list changes even if a comment_status
        // later fails to parse.
        adapter.setDataList(dataBeanList);
        if (!isWeek) {
            // Example: records {周二, "3"} and {周四, "5"} give dataPoint [0, 3, 0, 5, 0], one slot
            // per weekday label in date.
            dataPoint = new int[5];
            for (int i = 0; i < dataBeanList.size(); i++) {
                    if ("周一".equals(dataBeanList.get(i).getWeek())) {
                        dataPoint[0] =Integer.parseInt(dataBeanList.get(i).getComment_status());
                    }
                if ("周二".equals(dataBeanList.get(i).getWeek())) {
                    dataPoint[1] =Integer.parseInt(dataBeanList.get(i).getComment_status());
                }
                if ("周三".equals(dataBeanList.get(i).getWeek())) {
                    dataPoint[2] =Integer.parseInt(dataBeanList.get(i).getComment_status());
                }
                if ("周四".equals(dataBeanList.get(i).getWeek())) {
                    dataPoint[3] =Integer.parseInt(dataBeanList.get(i).getComment_status());
                }
                if ("周五".equals(dataBeanList.get(i).getWeek())) {
                    dataPoint[4] =Integer.parseInt(dataBeanList.get(i).getComment_status());
                }
            }
        }else{
            // Month layout: with more than five records, the arrays are sized to the record count
            // and the labels become each record's ymd. Each record's score is placed at its own
            // index, under its ymd label.
            if(dataBeanList.size()>5){
                // Example: 7 records give 7 points and 7 ymd labels, at x = 0..6.
                dataPoint=new int[dataBeanList.size()];
                date=new String[dataBeanList.size()];
            }else{
                // With five records or fewer, date is sized to the record count and filled with
                // ymd values.
                dataPoint=new int[5];
                date=new String[dataBeanList.size()];
            }

            // Example: 3 records with scores 2, 4, 1 give dataPoint [2, 4, 1, 0, 0] but only three
            // labels. Points at x = 3 and 4 are plotted with no label.
            for (int i = 0; i < dataBeanList.size(); i++) {
                date[i]=dataBeanList.get(i).getYmd();
                dataPoint[i] =Integer.parseInt(dataBeanList.get(i).getComment_status());
            }

        }

        // Order matters: the point and label lists must be built before initLineChart reads them.
        // Points are appended to what mPointValues already holds, while both label lists are
        // cleared and rebuilt.
        getAxisPoints();// 获取坐标点
        getAxisXLables();//获取x轴的标注
        getAxisYLables();//获取y轴的标注
        initLineChart();
    }

    /**
     * Builds the week/month picker popup. Tapping a list row only stores the selection and updates
     * yearMonthDay. No request is sent until the confirm button is pressed, and the mode used is
     * the last tab tapped.
     */
    public void showPopwindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_datetime_layout, null);
        // The last argument is false, so the popup is created non-focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final ListView dataTimeList = (ListView) view.findViewById(R.id.datatime_list);
        final ListView weekList = (ListView) view.findViewById(R.id.week_list);
        TextView determine = (TextView) view.findViewById(R.id.determine);
        TextView cancel = (TextView) view.findViewById(R.id.button_cancel);
        final TextView weekTime = (TextView) view.findViewById(R.id.week_report);
        final TextView monthTime = (TextView) view.findViewById(R.id.month_report);
        // Month and week choices run from a fixed start date up to today, and both are rebuilt on
        // every open.
        List<String> monthDate = WeeksUtil.getMonthBetween(WeeksUtil.strToDate("2007-01-01"), new Date());
        List<CodeNameKv> weekDate = WeeksUtil.findWeeks(WeeksUtil.strToDate("2010-05-23"), new Date());
        final DateTimeAdapter adapter = new DateTimeAdapter(mContext, monthDate);
        dataTimeList.setAdapter(adapter);
        dataTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                monthYear = adapter.getList().get(position);
                yearMonthDay.setText(monthYear);
            }
        });
        final DateTimeWeekAdapter weekAdapter = new DateTimeWeekAdapter(mContext, weekDate);
        weekList.setAdapter(weekAdapter);
        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CodeNameKv data = weekAdapter.getList().get(position);
                // A week entry carries its start in code and its end in name. These become the
                // star_time and end_time of the weekly requests.
                startTime = data.getCode();
                endTime = data.getName();
                yearMonthDay.setText(startTime + "至" + endTime);
            }
        });
        //确定按钮
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isWeek false picks the weekly requests and true the monthly ones. Either way
                // both the statistics and the records request are sent.
                if (!isWeek) {
                    getLogstat();
                    getLogData();
                    popupWindow.dismiss();
                    // Clearing here removes the old points, so the next setDataList does not draw
                    // them again.
                    if(mPointValues != null) {//对折线图的刷新
                        mPointValues.clear();
                    }
                } else {
                    getLogMonthStart();
                    getLogDataMonth();
                    popupWindow.dismiss();
                    if(mPointValues != null) {//对折线图的刷新
                        mPointValues.clear();
                    }
                }
            }
        });
        //取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The dismiss listener also restores alpha 1, so this call repeats that reset.
                setBackAlfa(1f);
            }
        });
        //周报
        weekTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataTimeList.setVisibility(View.GONE);
                weekList.setVisibility(View.VISIBLE);
                monthTime.setBackgroundResource(R.drawable.datetime_line_bg);
                weekTime.setBackgroundResource(R.drawable.datetime_bg);
                monthTime.setTextColor(getResources().getColor(R.color.commone_color));
                weekTime.setTextColor(getResources().getColor(R.color.white));
                // Selecting the week tab sets isWeek to false, matching the !isWeek branches that
                // send status 1 requests.
                isWeek = false;
            }
        });
        //月报
        monthTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataTimeList.setVisibility(View.VISIBLE);
                weekList.setVisibility(View.GONE);
                monthTime.setBackgroundResource(R.drawable.datetime_bg);
                weekTime.setBackgroundResource(R.drawable.datetime_line_bg);
                weekTime.setTextColor(getResources().getColor(R.color.commone_color));
                monthTime.setTextColor(getResources().getColor(R.color.white));
                // The month tab sets isWeek true, which routes confirm to getLogMonthStart and
                // getLogDataMonth.
                isWeek = true;
            }
        });
        popupWindow.setTouchable(true);
        // Outside touches need both this flag and the non-null background drawable set next for
        // the popup to dismiss itself.
        popupWindow.setOutsideTouchable(true);
        // 设置背景，点击外部可关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Dims the activity window while the popup is shown. Every dismissal path ends in the
        // listener below, which undoes this.
        setBackAlfa(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 添加pop窗口关闭事件，消失设置透明度
            @Override
            public void onDismiss() {
                setBackAlfa(1f);
            }
        });
    }

    public void showTime() {
        // Builds a year-month-day picker limited to the range from the minimum date to now. It
        // reports the chosen time to onDateSet.
        long minTimes = DateUtils.getMilliSeconds("1900-01-01");
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("选择时间")
                .setMinMillseconds(minTimes)
                .setMaxMillseconds(System.currentTimeMillis())
                .setThemeColor(R.color.commone_color)
                .setCallBack(this)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.inject(this);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        DateUtils.getYearMonthDay(millseconds);
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind the popup and 1 restores it.
     */
    public void setBackAlfa(float i) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = i;
        getWindow().setAttributes(lp);
    }

    /**
     * One label per date entry at x = i. The number of labels follows date.length, not
     * dataPoint.length.
     */
    private void getAxisXLables() {
        mAxisXValues.clear();
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));

        }
    }

    /**
     * Adds a point (i, score) for every dataPoint entry, including zero-filled slots.
     */
    private void getAxisPoints() {
        for (int i = 0; i < dataPoint.length; i++) {
            mPointValues.add(new PointValue(i, dataPoint[i]));
        }
    }

    /**
     * Y labels are placed at the dataY positions, and each value is shown as its own label.
     */
    private void getAxisYLables() {
        mAxisYValues.clear();
        for (int i = 0; i < dataY.length; i++) {
            mAxisYValues.add(new AxisValue(dataY[i]));
        }
    }

    /**
     * Builds a fresh LineChartData from the current lists on each call and replaces the chart's
     * data.
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FF17DDB0"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //设置x轴点显示时是否水平
        axisX.setTextColor(Color.parseColor("#D6D6D9"));  //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("得分");//y轴标注
        axisY.setTextSize(11);//设置字体大小
        axisY.setValues(mAxisYValues);
        data.setAxisYLeft(axisY);  //Y轴左边
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        lineChart.setMaxZoom(3);//缩放比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        // Limits the maximum viewport vertically to 0–5 while keeping its horizontal range.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 5;
        lineChart.setMaximumViewport(v);
        // The current window shows x 0–7. With more month records, the rest is reached by
        // horizontal zoom and pan, with zoom capped at 3.
        Viewport v2 = new Viewport(lineChart.getMaximumViewport());
        v2.left = 0;
        v2.right = 7;
        lineChart.setCurrentViewport(v2);
    }
}
