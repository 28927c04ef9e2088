package com.renreria.ylg;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the report and statistics tests: a signed-in leader (user 1001, token "sample-token")
 * and helpers for the period picker and the charts. Replies are written with ' for ".
 */
public abstract class ReportsStandInTest extends SalesStandInTest {

    @Before
    public void withToken() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"name\":\"张三\",\"api_token\":\"sample-token\",\"framework_level_type\":\"1\"}").commit();
    }

    protected void reply(String path, String json) {
        server.put(path, json.replace('\'', '"'));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the period picker the screen has just opened. */
    protected static View picker(android.app.Activity activity) {
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    /** Taps the row at the position of a list in the picker. */
    protected static void pick(View picker, int listId, int position) {
        ListView list = picker.findViewById(listId);
        list.performItemClick(null, position, position);
    }

    /** The weekday, time, score, summary and score word of a log row. */
    protected static List<String> logRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.week, R.id.time, R.id.fraction, R.id.content, R.id.left}) {
            out.add(text(row, id));
        }
        return out;
    }

    /** The heights of the points of the chart's line. */
    protected static List<Float> points(LineChartView chart) {
        List<Float> out = new ArrayList<>();
        for (PointValue value : chart.getLineChartData().getLines().get(0).getValues()) {
            out.add(value.getY());
        }
        return out;
    }

    protected static List<Float> floats(float... values) {
        List<Float> out = new ArrayList<>();
        for (float value : values) {
            out.add(value);
        }
        return out;
    }
}
