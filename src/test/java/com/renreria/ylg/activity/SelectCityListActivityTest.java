/*
 * Checks the city picker. Cities from /v1/area/getAll are flattened out of their provinces into
 * one list ordered by pinyin initial, the letter side bar scrolls that list, typing filters it,
 * and the tapped city is returned as the activity result together with the request extra. A second
 * test covers a failed load: the message is shown as a toast, and typing afterwards leaves the
 * list without an adapter.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.view.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectCityListActivityTest extends StandInTest {

    /**
     * Builds a fresh row view from the adapter and reads the city name from its child at index 1.
     */
    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString();
    }

    @Test
    public void citiesFromTheServerAreIndexedSearchedAndOneIsReturned() {
        // Four cities across three provinces. The list counts cities, not provinces, which is why
        // the wait below is for 4.
        server.put("/v1/area/getAll", "{\"error\":\"0\",\"_encode\":\"3des\",\"data\":["
                + "{\"id\":\"110000\",\"title\":\"北京市\",\"city\":[{\"id\":\"110100\",\"title\":\"北京市\"}]},"
                + "{\"id\":\"320000\",\"title\":\"江苏省\",\"city\":[{\"id\":\"320100\",\"title\":\"南京市\"},{\"id\":\"320500\",\"title\":\"苏州市\"}]},"
                + "{\"id\":\"440000\",\"title\":\"广东省\",\"city\":[{\"id\":\"440100\",\"title\":\"广州市\"}]}]}");
        // The request extra type=2 comes back unchanged as the result's type extra.
        SelectCityListActivity cities = Robolectric.buildActivity(SelectCityListActivity.class,
                new Intent().putExtra("request", "type=2")).setup().get();
        ListView list = cities.findViewById(R.id.lv_choose_colleague);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // The order follows each name's pinyin initial (B, G, N, S), not the order of the
        // provinces in the reply.
        assertEquals("北京市", name(list, 0));
        assertEquals("广州市", name(list, 1));
        assertEquals("南京市", name(list, 2));
        assertEquals("苏州市", name(list, 3));

        // the index: A to Z and #; touching S brings 苏州市 to the top
        SideBar index = cities.findViewById(R.id.sidebar);
        // The side bar must be measured and laid out before any touch, because the letter under a
        // touch depends on the bar's height.
        index.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        index.layout(0, 0, 60, 540);
        long now = SystemClock.uptimeMillis();
        // At 540 px high with 27 entries (A to Z plus #), each entry is 20 px tall. y = 18.5 × 20
        // = 370 falls in the middle of slot 18, which is S.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 18.5f * 20, 0));
        assertEquals("S", ((TextView) cities.findViewById(R.id.dialog)).getText().toString());
        // Laying out the list applies the pending selection, so the first visible row becomes 3,
        // the S city.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 60);
        assertEquals(3, list.getFirstVisiblePosition());

        // search, then choose
        ((EditText) cities.findViewById(R.id.et_message)).setText("州");
        // Typing a character keeps only the names that contain it, which is two of the four
        // cities.
        assertEquals(2, list.getAdapter().getCount());
        ((android.view.ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(1).performClick();
        // Tapping the name in the second filtered row finishes the picker with result code 1006
        // and that city's id and name.
        assertTrue(cities.isFinishing());
        assertEquals(1006, shadowOf(cities).getResultCode());
        Intent chosen = shadowOf(cities).getResultIntent();
        assertEquals("320500", chosen.getStringExtra("city_id"));
        assertEquals("苏州市", chosen.getStringExtra("city_name"));
        assertEquals("type=2", chosen.getStringExtra("type"));
    }

    @Test
    public void typingWhenNoCitiesCameKeepsTheScreen() {
        // A non-zero error reply leaves the adapter unset and shows its message as a toast.
        server.put("/v1/area/getAll", "{\"error\":\"1\",\"message\":\"暂无城市\"}");
        SelectCityListActivity cities = Robolectric.buildActivity(SelectCityListActivity.class).setup().get();
        waitFor(() -> "暂无城市".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cities.findViewById(R.id.et_message)).setText("州");
        // The list still has no adapter after typing, so filtering with no data loaded must not
        // crash or create a list.
        assertNull(((ListView) cities.findViewById(R.id.lv_choose_colleague)).getAdapter());
    }
}
