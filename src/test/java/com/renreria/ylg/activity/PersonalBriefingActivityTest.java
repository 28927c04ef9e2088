/*
 * Exercises the personal briefing screen, which loads summary figures and a per-day log list from
 * two endpoints and plots the daily scores as a line chart. open queues both replies and builds
 * the activity. It then waits until the title reads 个人周报 and two logs are listed. The first test
 * checks how the figures and rows are laid out. It then checks that picking a week or a month in
 * the date picker resends both requests with that range and redraws the list and the chart. The
 * second test covers a refused log list, which empties the list and toasts the server's message.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.ReportsStandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;

public class PersonalBriefingActivityTest extends ReportsStandInTest {

    /**
     * Package-visible so that other report tests can queue replies for the same two paths.
     */
    static final String LOG_STATISTICS = "/v1/workLogStatistics/seller/personalLog";
    static final String LOG_STATISTICS_DATA = "/v1/workLogStatistics/seller/personalLogAll";

    /**
     * Builds one log entry in the single-quoted JSON every reply here uses; the time and content
     * are fixed, and comment_status carries the day's score.
     */
    static String log(String ymd, String week, String score, String summary) {
        return "{'ymd':'" + ymd + "','week':'" + week + "','his':'18:00','today_summary':'" + summary
                + "','comment_status':'" + score + "','content':'继续'}";
    }

    private PersonalBriefingActivity open() {
        reply(LOG_STATISTICS, "{'error':'200','msg':'ok','data':{'user_name':'张三','total_comment_status':'18','ranking':'2',"
                + "'comment_on_rate':'3','log_completion_rate':'4','work_week_number':'5','work_month_number':'22'}}");
        reply(LOG_STATISTICS_DATA, "{'error':'200','msg':'ok','data':[" + log("2024-05-06", "周一", "4", "拜访协和")
                + "," + log("2024-05-08", "周三", "0", "科室会") + "]}");
        final PersonalBriefingActivity activity = Robolectric.buildActivity(PersonalBriefingActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.log_list);
        // Waits on both the title and the row count, because they come from two separate requests.
        waitFor(() -> "个人周报".equals(text(activity.getWindow().getDecorView(), R.id.tv_title)) && list.getAdapter().getCount() == 2);
        return activity;
    }

    @Test
    public void theWeekFiguresShowAndAChosenWeekOrMonthIsAskedFor() {
        PersonalBriefingActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("1", server.last(LOG_STATISTICS).param("status"));
        // The first load asks for the current week with status "1" and an empty star_time.
        assertEquals("", server.last(LOG_STATISTICS).param("star_time"));
        assertEquals("18", text(root, R.id.fraction));
        assertEquals("NO.2", text(root, R.id.ranking));
        // rating_rate is comment_on_rate over log_completion_rate (3/4), and completion_rate is
        // log_completion_rate over work_week_number (4/5).
        assertEquals("3/4", text(root, R.id.rating_rate));
        assertEquals("4/5", text(root, R.id.completion_rate));
        assertEquals("张三", text(root, R.id.user_name));
        ListView list = activity.findViewById(R.id.log_list);
        assertEquals(Arrays.asList("周一", "18:00", "4", "拜访协和", ""), logRow(list, 0));
        // A score of "0" shows 未点评 in the fifth column; a scored row leaves that column empty.
        assertEquals("未点评", logRow(list, 1).get(4));
        LineChartView line = activity.findViewById(R.id.lineChartView);
        // One point per work day, Monday to Friday: Monday's log scores 4, Wednesday's scores 0,
        // and days with no log are 0.
        assertEquals(floats(4, 0, 0, 0, 0), points(line));

        // The weeks run Monday to Friday from 2010-05-24 on.
        activity.findViewById(R.id.data_time).performClick();
        View picker = picker(activity);
        picker.findViewById(R.id.week_report).performClick();
        ListView weeks = picker.findViewById(R.id.week_list);
        View firstWeek = weeks.getAdapter().getView(0, null, weeks);
        assertEquals("2010-05-24", text(firstWeek, R.id.day_start));
        assertEquals("2010-05-28", text(firstWeek, R.id.day_end));
        // Index 1 is the week after the first one listed; its Monday and Friday are shown on the
        // screen joined by 至.
        pick(picker, R.id.week_list, 1);
        assertEquals("2010-05-31至2010-06-04", text(root, R.id.year_month_day));
        reply(LOG_STATISTICS_DATA, "{'error':'200','msg':'ok','data':[" + log("2010-06-04", "周五", "5", "周总结") + "]}");
        // Clearing the log means the checks below can only see requests sent by this confirm.
        server.clearLog();
        picker.findViewById(R.id.determine).performClick();
        waitFor(() -> "周总结".equals(logRow(list, 0).get(3)));
        for (String path : new String[]{LOG_STATISTICS, LOG_STATISTICS_DATA}) {
            ApiStandIn.Logged sent = server.last(path);
            assertEquals("1", sent.param("status"));
            assertEquals("2010-05-31", sent.param("star_time"));
            assertEquals("2010-06-04", sent.param("end_time"));
        }
        // The only log is on Friday with score 5, so only the fifth of the five points is 5.
        assertEquals(floats(0, 0, 0, 0, 5), points(line));

        // A month: its figures over the month's work days, a label per day.
        activity.findViewById(R.id.data_time).performClick();
        picker = picker(activity);
        picker.findViewById(R.id.month_report).performClick();
        // Picks the first month in the month list.
        pick(picker, R.id.datatime_list, 0);
        reply(LOG_STATISTICS_DATA, "{'error':'200','msg':'ok','data':[" + log("2007-01-01", "周一", "1", "a") + ","
                + log("2007-01-02", "周二", "2", "b") + "," + log("2007-01-03", "周三", "3", "c") + ","
                + log("2007-01-04", "周四", "4", "d") + "," + log("2007-01-05", "周五", "5", "e") + ","
                + log("2007-01-08", "周一", "3", "f") + "]}");
        server.clearLog();
        picker.findViewById(R.id.determine).performClick();
        // In month mode the completion figure uses work_month_number, so 4 over 22 reads "4/22".
        waitFor(() -> list.getAdapter().getCount() == 6 && "4/22".equals(text(root, R.id.completion_rate)));
        assertEquals("个人月报", text(root, R.id.tv_title));
        for (String path : new String[]{LOG_STATISTICS, LOG_STATISTICS_DATA}) {
            assertEquals("2", server.last(path).param("status"));
            // Month requests send status "2" and the month, as year-month, in a parameter spelled
            // "mouth".
            assertEquals("2007-01", server.last(path).param("mouth"));
        }
        // The month chart has one x-axis label per returned log, so the sixth label is the date of
        // the sixth log.
        assertEquals("2007-01-08", new String(line.getLineChartData().getAxisXBottom().getValues().get(5).getLabelAsChars()));
        assertEquals(6, points(line).size());
    }

    @Test
    public void aWeekListRefusedEmptiesTheList() {
        PersonalBriefingActivity activity = open();
        // Any error code other than 200 counts as a refusal; its "message" field is what the toast
        // shows.
        reply(LOG_STATISTICS_DATA, "{'error':'1001','msg':'x','message':'暂无日志'}");
        activity.findViewById(R.id.data_time).performClick();
        // Confirming without choosing anything resends the log request for whatever range the
        // picker holds.
        picker(activity).findViewById(R.id.determine).performClick();
        final ListView list = activity.findViewById(R.id.log_list);
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("暂无日志", ShadowToast.getTextOfLatestToast());
    }
}
