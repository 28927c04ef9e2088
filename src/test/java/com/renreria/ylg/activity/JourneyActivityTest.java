/*
 * Checks the work-plan calendar against two replies. The month list marks days with plans by a
 * dot, and the day list fills the list below the calendar. The helpers walk the calendar's view
 * tree for day cells and collect the texts of those carrying a DotSpan. The test then clicks one
 * dotted day, waits for its plan row, and taps the row to open the log page. The day reply is
 * replaced before the click, so the first load and the clicked day see different data.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JourneyActivityTest extends SalesStandInTest {

    /**
     * Path of the month request, whose reply lists the dates that get a dot.
     */
    private static final String MARKS = "/sales/workPlan/List";
    /**
     * Path of the day request, whose reply lists the plans shown for one date.
     */
    private static final String DAY = "/sales/workPlan/timeList";

    /** The day cells of the calendar: those that show the day or are decorated. */
    private static void days(View view, List<CheckedTextView> out) {
        if (view instanceof CheckedTextView) {
            out.add((CheckedTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                days(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns a sorted set of cell texts, so duplicate texts collapse into one and the comparison
     * ignores order.
     */
    private static TreeSet<String> dotted(View calendar) {
        List<CheckedTextView> cells = new ArrayList<>();
        days(calendar, cells);
        TreeSet<String> out = new TreeSet<>();
        for (CheckedTextView cell : cells) {
            CharSequence text = cell.getText();
            // A cell counts as dotted only if its text is Spanned and holds at least one DotSpan
            // anywhere along its length.
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0) {
                out.add(text.toString());
            }
        }
        return out;
    }

    @Test
    public void daysWithPlansGetADotAndADayShowsItsPlans() {
        // Both dates in the reply use the current month. Otherwise the dots would fall outside the
        // month the calendar opens on.
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        server.put(MARKS, "{\"error\":\"0\",\"data\":[\"" + month + "-16\",\"" + month + "-18\"]}");
        server.put(DAY, "{\"error\":\"0\",\"data\":{\"items\":[]}}");
        Intent intent = new Intent().putExtra("user_id", "1002");
        JourneyActivity activity = Robolectric.buildActivity(JourneyActivity.class, intent).setup().get();
        final View calendar = activity.findViewById(R.id.calendarView);
        waitFor(() -> dotted(calendar).size() == 2);
        assertEquals(new TreeSet<>(Arrays.asList("16", "18")), dotted(calendar));
        // The request sends the month with its first two characters dropped: "yyyy-MM" becomes a
        // two-digit year, a dash and the month.
        assertEquals(month.substring(2), server.last(MARKS).param("time"));
        // The user_id extra 1002 is sent as leader_id, while user_id stays the signed-in 1001.
        assertEquals("1002", server.last(MARKS).param("leader_id"));
        assertEquals("1001", server.last(MARKS).param("user_id"));
        // On opening, the day list is asked for today's full date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), server.last(DAY).param("time"));
        // The add button stays hidden when the screen is opened with this user_id extra.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add).getVisibility());

        // Replaced before the click, so only the clicked day's request gets this one-plan reply.
        server.put(DAY, "{\"error\":\"0\",\"data\":{\"items\":[{\"source_id\":\"88\",\"title\":\"拜访人民医院\",\"time\":\"09:30\"}]}}");
        List<CheckedTextView> cells = new ArrayList<>();
        days(calendar, cells);
        for (CheckedTextView cell : cells) {
            // Takes the first visible cell with the text "16". Any hidden cell with the same text
            // is skipped.
            if (cell.isShown() && "16".equals(cell.getText().toString())) {
                cell.performClick();
                break;
            }
        }
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(month + "-16", server.last(DAY).param("time"));
        // The row shows the plan's time first, then its title.
        assertEquals(Arrays.asList("09:30", "拜访人民医院"), row(list, 0));

        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The started page's url extra must begin with the work-log view address.
        assertTrue(page.getStringExtra("url").startsWith("http://testapi.host.example/WorkLog/View?xy="));
    }
}
