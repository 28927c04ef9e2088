/*
 * Drives the sales-report screens through canned JSON replies: the summary totals and its tap into
 * the list, the list rows and a row's tap into the detail screen, the list's empty and error
 * paths, and the leader report's date range. Each test registers replies with reply(...) before
 * building the activity, because the screens send their requests during setup. waitFor then polls
 * until the asynchronous result has landed, and server.last(path) returns the logged request so
 * that its parameters can be checked. Intents captured with getNextStartedActivity are passed to
 * the next buildActivity, so each screen starts with what the previous one put in its intent.
 */
package com.renreria.ylg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.ReportsStandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SalesReportActivityTest extends ReportsStandInTest {

    /**
     * Path of the list endpoint, used both to register its replies and to look up the logged list
     * request.
     */
    static final String LIST = "/sales/report/salesReport";

    /**
     * Registers the goods and hospital filter replies that the list screen requests next to its
     * rows. Every test that builds SalesReportListActivity calls this first, so those requests get
     * an answer.
     */
    private void filters() {
        reply("/sales/report/salesGoods", "{'error':'0','message':'ok','data':{'items':[{'goods_id':'G1','goods_title':'降压片'}]}}");
        reply("/sales/report/salesHospitals", "{'error':'0','message':'ok','data':{'items':[{'hospital_id':'H1','hospital_title':'协和医院'}]}}");
    }

    @Test
    public void theSummaryOpensTheListAndARowOpensItsDetail() {
        reply("/sales/report/index", "{'error':'0','message':'ok','data':{'goods_total_number':12,'goods_total_price':2345.5,"
                + "'sales_total_number':8,'total_hospital':3}}");
        final SalesReportActivity summary = Robolectric.buildActivity(SalesReportActivity.class).setup().get();
        View root = summary.getWindow().getDecorView();
        // Waits for the hospital count and then checks the other three fields. All four come from
        // the same reply, and an immediate assertion could run before that reply is applied.
        waitFor(() -> "3".equals(text(root, R.id.tv_hospital_count)));
        assertEquals("1001", server.last("/sales/report/index").param("user_id"));
        // The price 2345.5 is expected as the plain text of the JSON number, with no formatting.
        assertEquals(Arrays.asList("12", "2345.5", "8"), Arrays.asList(text(root, R.id.tv_order_number),
                text(root, R.id.tv_order_price), text(root, R.id.tv_total_count)));

        summary.findViewById(R.id.ll_sales_report).performClick();
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(SalesReportListActivity.class.getName(), next.getComponent().getClassName());
        // The list screen's replies are registered only after the intent is captured, just before
        // that screen is built.
        filters();
        reply(LIST, "{'error':'0','message':'ok','data':{'items':[{'goods_id':'G1','goods_title':'降压片','hospital_id':'H1',"
                + "'hospital_name':'协和医院','sales_volume':30},{'goods_id':'G2','goods_title':'阿莫西林','hospital_id':'H2',"
                + "'hospital_name':'同仁医院','sales_volume':12}]}}");
        SalesReportListActivity listScreen = Robolectric.buildActivity(SalesReportListActivity.class, next).setup().get();
        final ListView list = listScreen.findViewById(R.id.lv_listview);
        // The rows and the two filter requests arrive independently, so both are awaited before
        // logged parameters are read. Otherwise server.last could still return null.
        waitFor(() -> list.getAdapter().getCount() == 2);
        waitFor(() -> server.last("/sales/report/salesGoods") != null && server.last("/sales/report/salesHospitals") != null);
        assertEquals("1001", server.last(LIST).param("user_id"));
        assertEquals("1001", server.last("/sales/report/salesHospitals").param("user_id"));
        // Row 1 is the second item, so the expected text is its goods title, its hospital name and
        // the volume 12 as text.
        assertEquals(Arrays.asList("阿莫西林", "同仁医院", "12"), row(list, 1));

        // Clicking row 1 has to carry that row's identifiers into the detail intent, and the
        // request check further down confirms this.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(SalesReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Each field of the detail reply maps onto one detail text view asserted at the end.
        // goods_production is the field that is waited on.
        reply("/sales/report/salesReportDetail", "{'error':'0','message':'ok','data':{'goods_title':'阿莫西林','goods_price':'25.00',"
                + "'goods_production':'华北制药','sales_volume':'12','hospital_name':'同仁医院','express':'顺丰',"
                + "'sales_name':'张三','address':'东城区'}}");
        SalesReportDetailActivity detailScreen = Robolectric.buildActivity(SalesReportDetailActivity.class, detail).setup().get();
        View detailRoot = detailScreen.getWindow().getDecorView();
        waitFor(() -> "华北制药".equals(text(detailRoot, R.id.tv_factory)));
        // G2, H2 and 12 belong to the clicked second row, not the first, which shows that the
        // intent carried the right row.
        ApiStandIn.Logged sent = server.last("/sales/report/salesReportDetail");
        assertEquals("G2", sent.param("goods_id"));
        assertEquals("H2", sent.param("hospital_id"));
        assertEquals("12", sent.param("sales_volume"));
        assertEquals(Arrays.asList("阿莫西林", "25.00", "同仁医院", "顺丰", "张三", "东城区"), Arrays.asList(
                text(detailRoot, R.id.tv_title), text(detailRoot, R.id.tv_price), text(detailRoot, R.id.tv_name),
                text(detailRoot, R.id.tv_logistics), text(detailRoot, R.id.tv_delegate), text(detailRoot, R.id.tv_address)));
    }

    @Test
    public void anEmptyReportShowsNoDataAndAnotherCodeItsMessage() {
        filters();
        // Code 50089 is treated as an empty report: the empty view shows its placeholder text and
        // no toast is raised.
        reply(LIST, "{'error':'50089','message':'没有销售记录'}");
        SalesReportListActivity activity = Robolectric.buildActivity(SalesReportListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Both the list request and the hospital filter request must be logged before the empty
        // view is checked.
        waitFor(() -> server.last(LIST) != null && server.last("/sales/report/salesHospitals") != null);
        waitFor(() -> list.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("没有数据", ((TextView) list.getEmptyView()).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Any other error code is shown as a toast of the server's message. The message here is
        // written as JSON unicode escapes, and the check compares it with the decoded text.
        reply(LIST, "{'error':'50001','message':'\\u7cfb\\u7edf\\u7e41\\u5fd9'}");
        // A fresh activity is built so that the new reply is fetched.
        Robolectric.buildActivity(SalesReportListActivity.class).setup();
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the date in the date dialog that the tap opened and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // Idling the main looper runs the work posted by the click, so the dialog exists before
        // getLatestDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker is found by a recursive search of the dialog's view tree. updateDate takes a
        // zero-based month.
        findDatePicker(dialog.getWindow().getDecorView()).updateDate(year, month, day);
        clickInDialog("确定");
    }

    /**
     * Depth-first search that returns the first DatePicker found in a view tree. It returns null
     * when there is none, and the caller then throws a NullPointerException.
     */
    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theLeadersReportAsksForThisMonthAndTheDatesPicked() {
        // An empty items list is enough, because this test checks only the dates requested and how
        // the pickers are handled.
        reply("/sales/report/leaderReport", "{'error':'0','message':'ok','data':{'items':[]}}");
        reply("/sales/report/getGoods", "{'error':'0','message':'ok','data':{'items':[{'goods_id':'G1','goods_title':'降压片'}]}}");
        reply("/sales/report/leaderArea", "{'error':'0','message':'ok','data':{'items':[{'city_id':'C1','city_title':'北京',"
                + "'district':[{'district_id':'D1','district_title':'东城区'}]}]}}");
        reply("/sales/report/getSales", "{'error':'0','message':'ok','data':{'items':[{'sales_id':'S1','sales_name':'李四'}]}}");
        SalesReport2Activity activity = Robolectric.buildActivity(SalesReport2Activity.class).setup().get();
        // The four requests go out independently at start, so all four must be logged before their
        // parameters are read.
        waitFor(() -> server.last("/sales/report/leaderReport") != null && server.last("/sales/report/getSales") != null
                && server.last("/sales/report/getGoods") != null && server.last("/sales/report/leaderArea") != null);
        // The expected range is the current month: day 1, then the day set to getActualMaximum,
        // both formatted as yyyy-MM-dd. A 30-day month gives a first date ending in -01 and a last
        // date ending in -30.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DATE, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String first = day.format(month.getTime());
        month.set(Calendar.DATE, month.getActualMaximum(Calendar.DATE));
        String last = day.format(month.getTime());
        ApiStandIn.Logged sent = server.last("/sales/report/leaderReport");
        assertEquals("1001", sent.param("user_id"));
        assertEquals(first, sent.param("start_date"));
        assertEquals(last, sent.param("end_date"));
        // At first the start view shows the yyyy-MM-dd form, unlike the year-month-day character
        // form it shows after a pick.
        assertEquals(first, text(activity.getWindow().getDecorView(), R.id.tv_start_time));

        // A start after the end is refused; one before it asks again.
        server.clearLog();
        // The log was cleared just above, so the final size check counts only requests caused by
        // the two picks.
        activity.findViewById(R.id.tv_start_time).performClick();
        // January 1 of next year is later than the end of this month, so it is refused with a
        // toast and sends no request.
        pickDate(month.get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("时间设置有错误哦", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_start_time).performClick();
        // Month index 2 is March in Calendar's zero-based months, which is why both the text shown
        // and the start_date sent read 03.
        pickDate(2020, 2, 15);
        assertEquals("2020年03月15日", text(activity.getWindow().getDecorView(), R.id.tv_start_time));
        waitFor(() -> server.last("/sales/report/leaderReport") != null);
        assertEquals("2020-03-15", server.last("/sales/report/leaderReport").param("start_date"));
        assertEquals(last, server.last("/sales/report/leaderReport").param("end_date"));
        // Exactly one request shows that the refused pick sent nothing and the accepted pick sent
        // a single refresh.
        assertEquals(1, server.requests().size());
    }
}
