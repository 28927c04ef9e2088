/*
 * Drives the department report screen through its two requests: the summary figures and the
 * per-person histogram. open() answers both, starts the activity and waits for the header title
 * and two list rows. The first test checks the day report (status 3): the figures, the bar per
 * person, the line of one person's weekday scores and the log list, then taps the second bar to
 * switch everything to that person. The second test picks a week range and expects status 1 with
 * start and end dates, then returns to the day tab and expects status 3 again with a day
 * parameter.
 */
package com.renreria.ylg.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.ReportsStandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;

public class LeadershipReportActivityTest extends ReportsStandInTest {

    static final String DEPART_LOG = "/v1/workLogStatistics/seller/leadLog";
    static final String HISTOGRAM = "/v1/workLogStatistics/seller/leadLogCount";

    /**
     * Builds one log entry in the single-quoted JSON these replies use. The week text also serves
     * as the user name, and comment_status is the score the line chart plots.
     */
    static String work(String week, String score, String summary) {
        return "{'user_name':'" + week + "','week':'" + week + "','his':'09:00','today_summary':'" + summary
                + "','comment_status':'" + score + "','content':'','is_lead':'0'}";
    }

    /**
     * Builds one person with a total score and one dataAll entry holding their logs. The total
     * becomes that person's bar height.
     */
    static String person(String name, String total, String isLead, String... work) {
        return "{'user_name':'" + name + "','total_comment_status':'" + total + "','dataAll':[{'seller':{'is_lead':'"
                + isLead + "'},'work':[" + String.join(",", work) + "]}]}";
    }

    private LeadershipReportActivity open() {
        // The four numbers are distinct so each text view below can be traced to its source field.
        reply(DEPART_LOG, "{'error':'200','msg':'ok','data':{'unfinished_number':'2','comment_on_rate':'3',"
                + "'log_completion_rate':'4','work_day_number':'5'}}");
        // Two people: the first scores 7 with logs on Monday (3) and Wednesday (4); the second
        // scores 2 with one Friday log (2).
        reply(HISTOGRAM, "{'error':'200','msg':'ok','data':[" + person("李四", "7", "0", work("周一", "3", "拜访协和"),
                work("周三", "4", "科室会")) + "," + person("王五", "2", "1", work("周五", "2", "整理报表")) + "]}");
        final LeadershipReportActivity activity = Robolectric.buildActivity(LeadershipReportActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.log_list);
        // Waits for both the header title and the two rows, since each depends on a different
        // asynchronous reply.
        waitFor(() -> "部门日报".equals(text(activity.getWindow().getDecorView(), R.id.tv_title)) && list.getAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void theDayReportFillsBothChartsAndATappedBarShowsThatPerson() {
        LeadershipReportActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("3", server.last(DEPART_LOG).param("status"));
        assertEquals("sample-token", server.last(DEPART_LOG).param("api_token"));
        assertEquals("3", server.last(HISTOGRAM).param("status"));
        assertEquals("2", text(root, R.id.log_no_write));
        // The rating rate pairs comment_on_rate with log_completion_rate (3/4). The completion
        // rate pairs log_completion_rate with work_day_number (4/5).
        assertEquals("3/4", text(root, R.id.rating_rate));
        assertEquals("4/5", text(root, R.id.completion_rate));

        ColumnChartView columns = activity.findViewById(R.id.columnChar);
        List<Float> heights = new ArrayList<>();
        for (Column column : columns.getColumnChartData().getColumns()) {
            heights.add(column.getValues().get(0).getValue());
        }
        // One bar per person, in reply order, with heights from total_comment_status: 7 and 2.
        assertEquals(floats(7, 2), heights);
        List<AxisValue> names = columns.getColumnChartData().getAxisXBottom().getValues();
        assertEquals("李四", new String(names.get(0).getLabelAsChars()));
        assertEquals("王五", new String(names.get(1).getLabelAsChars()));
        LineChartView line = activity.findViewById(R.id.lineChartView);
        // Five weekday slots, Monday first. The first person's Monday score 3 and Wednesday score
        // 4 fill slots 0 and 2; the rest stay 0.
        assertEquals(floats(3, 0, 4, 0, 0), points(line));
        ListView list = activity.findViewById(R.id.log_list);
        // The list starts with the first person's logs. Each row reads week, time, score, summary
        // and the score unit.
        assertEquals(Arrays.asList("周一", "09:00", "3", "拜访协和", "分"), logRow(list, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.see_log).getVisibility());

        // A tap on the second bar (王五, 2 points).
        float x = columns.getChartComputator().computeRawX(0.9f);
        float y = columns.getChartComputator().computeRawY(1f);
        long now = SystemClock.uptimeMillis();
        columns.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point within 50 ms; the chart needs both to register a tap.
        columns.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("周五", "09:00", "2", "整理报表", "分"), logRow(list, 0));
        // The second person's only log is a Friday score of 2, so only the fifth slot is non-zero.
        assertEquals(floats(0, 0, 0, 0, 2), points(line));
        // The log button is hidden on the first view and shown after a bar is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.see_log).getVisibility());
    }

    @Test
    public void aWeekSendsItsRangeAndALaterDayAsksForTheDayReport() {
        LeadershipReportActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Seven logs of one week, Saturday and Sunday too: one point and one label each.
        reply(HISTOGRAM, "{'error':'200','msg':'ok','data':[" + person("李四", "9", "0", work("周一", "1", "a"),
                work("周二", "2", "b"), work("周三", "3", "c"), work("周四", "4", "d"), work("周五", "5", "e"),
                work("周六", "1", "f"), work("周日", "1", "g")) + "]}");
        // Opens the date picker. The picker's first tab button is clicked to switch it to the week
        // list.
        activity.findViewById(R.id.data_time).performClick();
        View picker = picker(activity);
        picker.findViewById(R.id.month_report).performClick();
        assertEquals("周报", text(picker, R.id.month_report));
        // Picking the first week fills the header date text at once, before any request is sent.
        pick(picker, R.id.week_list, 0);
        assertEquals("2010-05-24至2010-05-28", text(root, R.id.year_month_day));
        // Clearing the log here means the checks below see only the requests sent by the confirm
        // button.
        server.clearLog();
        picker.findViewById(R.id.determine).performClick();
        final ListView list = activity.findViewById(R.id.log_list);
        waitFor(() -> list.getAdapter().getCount() == 7);
        // Both requests must carry the week status 1 and the same start and end dates shown in the
        // header.
        for (String path : new String[]{DEPART_LOG, HISTOGRAM}) {
            ApiStandIn.Logged sent = server.last(path);
            assertEquals("1", sent.param("status"));
            assertEquals("2010-05-24", sent.param("star_time"));
            assertEquals("2010-05-28", sent.param("end_time"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.is_day).getVisibility());
        LineChartView line = activity.findViewById(R.id.lineChartView);
        // Seven points, one per log in reply order, with the weekday scores 1 to 5 in the first
        // five slots.
        assertEquals(floats(1, 2, 3, 4, 5, 0, 0), points(line));
        assertEquals("周日", new String(line.getLineChartData().getAxisXBottom().getValues().get(6).getLabelAsChars()));

        // Back to the day tab: the day chosen asks for the day report (3), not the week one.
        activity.findViewById(R.id.data_time).performClick();
        picker = picker(activity);
        picker.findViewById(R.id.month_report).performClick();
        // Switching tabs twice returns the picker to the day list, so the choice below is a day.
        picker.findViewById(R.id.week_report).performClick();
        pick(picker, R.id.datatime_list, 0);
        server.clearLog();
        picker.findViewById(R.id.determine).performClick();
        // Waits for both requests, since either may arrive first.
        waitFor(() -> server.last(HISTOGRAM) != null && server.last(DEPART_LOG) != null);
        assertEquals("2007-01-01", server.last(HISTOGRAM).param("day"));
        assertEquals("3", server.last(HISTOGRAM).param("status"));
        assertEquals("3", server.last(DEPART_LOG).param("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.is_day).getVisibility());
    }
}
