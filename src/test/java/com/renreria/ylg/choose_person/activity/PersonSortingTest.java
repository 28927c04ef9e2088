/*
 * Opens ChoosePersonActivity on a server reply of six colleagues and checks the list order, the
 * "#" section header, the side index jump and the search filter. All checks run on the first
 * fragment's page. That page fills asynchronously, so every assertion waits until six rows are
 * present. The index and the list are measured and laid out by hand before their positions are
 * read.
 */
package com.renreria.ylg.choose_person.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.view.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Colleagues sort by the pinyin initial of their names, A to Z, with names that start with no
 * letter under "#" at the end; the side index holds the letters the list has and jumps to them.
 */
public class PersonSortingTest extends StandInTest {

    /**
     * Builds one colleague entry as JSON text. The name fills both user_name and name, and the
     * head image and department are fixed. The parts are joined without escaping, so a name must
     * not contain a quote or backslash.
     */
    private static String user(String id, String name) {
        return "{\"user_id\":\"" + id + "\",\"user_name\":\"" + name + "\",\"name\":\"" + name
                + "\",\"head_img\":\"\",\"framework_name\":\"销售部\"}";
    }

    /**
     * Reads each row's item_name by asking the adapter for a new view at each position, passing no
     * view to reuse. The result follows the adapter's data, not what is drawn on screen.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void namesSortByPinyinAndTheIndexJumpsToTheirLetter() {
        SignedIn.user();
        // The six names cover four Latin initials, a second name under Z, and one name starting
        // with a digit.
        server.put("/v1/personnelRelation/seller/userAll", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"user\":{\"items\":["
                + user("1", "张三") + "," + user("2", "9号仓管") + "," + user("3", "安娜") + ","
                + user("4", "李四") + "," + user("5", "bob") + "," + user("6", "赵六") + "]}}}");
        Intent intent = new Intent().putExtra("type", "1").putExtra("title", "选择同事")
                .putExtra("data", "{\"name\":\"setUser\",\"type\":\"1\",\"data\":[]}");
        ChoosePersonActivity picker = Robolectric.buildActivity(ChoosePersonActivity.class, intent).setup().get();
        View page = picker.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = page.findViewById(R.id.lv_choose_colleague);
        // The fragment loads the colleagues after setup returns, so the test waits for the adapter
        // to exist and hold all six.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);

        List<String> expected = new ArrayList<>();
        // Expected initials are A, B, L, Z, Z, then the digit-led name under "#". The two Z names
        // keep zhang before zhao.
        for (String n : new String[]{"安娜", "bob", "李四", "张三", "赵六", "9号仓管"}) {
            expected.add(n);
        }
        assertEquals(expected, names(list));
        // Row 5 is the digit-led name, and its catalog header reads "#" instead of a letter.
        assertEquals("#", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.catalog)).getText().toString());

        // the index holds A B L Z #; touching Z shows 张三 first
        SideBar index = page.findViewById(R.id.sidebar_person);
        // Nothing lays out the views on its own here, so the SideBar gets an exact 60 by 500 size.
        // If the five letters A B L Z # share the height evenly, each cell is 100 px tall. A touch
        // at y=350 then falls in the fourth cell, 300 to 400, which is Z.
        index.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        index.layout(0, 0, 60, 500);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 350, 0));
        // The touched letter is echoed in the dialog text view.
        assertEquals("Z", ((TextView) page.findViewById(R.id.dialog)).getText().toString());
        // The list also needs a layout pass before getFirstVisiblePosition reflects the jump.
        // Position 3 is the first Z row.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 60);
        assertEquals(3, list.getFirstVisiblePosition());

        // search by name part, no match, then back to all
        EditText search = page.findViewById(R.id.icet_search);
        // Search matches part of a name: "李" leaves one row, and "钱" leaves none and shows a
        // no-result toast. Clearing the text brings back all six.
        search.setText("李");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("钱");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        search.setText("");
        assertEquals(6, list.getAdapter().getCount());
    }
}
