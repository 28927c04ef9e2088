package com.renreria.ylg.work_online.todoList;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.work_online.todoList.activity.ToDoListActivity;
import com.renreria.ylg.work_online.todoList.fragment.DealTodoFragment;
import com.renreria.ylg.working.WorkData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class ToDoListActivityTest extends StandInTest {

    private static final String PATH = "/v2/workAll/seller/toDoList";

    /**
     * Signs in first because the requests carry user_id 1001 from the stored UserData; setup()
     * takes the activity through create, start and resume.
     */
    static ToDoListActivity open(int waitCount) {
        WorkData.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToDoListActivity.class);
        intent.putExtra("waitCount", waitCount);
        return Robolectric.buildActivity(ToDoListActivity.class, intent).setup().get();
    }

    /**
     * Throws instead of returning null so a missing page fails with its type named; the pager page
     * at index i has type i + 1, from "1" to "4".
     */
    static DealTodoFragment page(ToDoListActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DealTodoFragment && type.equals(f.getArguments().getString("type"))) {
                return (DealTodoFragment) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    static RecyclerView list(DealTodoFragment page) {
        return page.getView().findViewById(R.id.rv_todo_deal);
    }

    @Test
    public void eachTabListsItsTypeWithTheBadgeAndPages() {
        // The badge starts with the count the work tab hands on.
        ToDoListActivity activity = open(3);
        TextView badge = activity.findViewById(R.id.iv_tab_wait);
        ViewPager pager = activity.findViewById(R.id.vp_deal_list);
        // The pager opens on index 1, the type "2" page.
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> server.last(PATH) != null);
        // Before a reply with a pending count, the badge shows the handed-on 3 with a space on
        // each side.
        assertEquals(" 3 ", badge.getText().toString());

        // The waiting tab asks at once; a reply with rows also sets the badge.
        server.put(PATH, WorkData.page(2, 1, "\"pending\":\"12\"",
                WorkData.item("11", "1", "1001", "张三"), WorkData.item("12", "3", "2002", "李四")));
        ((SmartRefreshLayout) page(activity, "2").getView().findViewById(R.id.refresh_todo_deal)).autoRefresh();
        waitFor(() -> list(page(activity, "2")).getAdapter().getItemCount() == 2);
        assertEquals("2", server.last(PATH).param("type"));
        assertEquals("1", server.last(PATH).param("page"));
        assertEquals("1001", server.last(PATH).param("user_id"));
        // A reply with pending 12 sets the badge to "12" with no spaces, unlike the one-digit
        // counts " 3 " and " 5 ".
        assertEquals("12", badge.getText().toString());

        // The other tabs load when they are first shown.
        for (int tab : new int[]{0, 2, 3}) {
            server.clearLog();
            pager.setCurrentItem(tab);
            // Tab index 0, 2 or 3 maps to type 1, 3 or 4.
            String type = String.valueOf(tab + 1);
            waitFor(() -> server.last(PATH) != null);
            assertEquals(type, server.last(PATH).param("type"));
            waitFor(() -> list(page(activity, type)).getAdapter().getItemCount() == 2);
        }

        // Load more asks for page 2 of the shown type and appends it; pull to refresh asks page 1.
        DealTodoFragment done = page(activity, "4");
        SmartRefreshLayout refresh = done.getView().findViewById(R.id.refresh_todo_deal);
        // A page 2 of 2 with one row, appended to the two rows already shown, gives three.
        server.put(PATH, WorkData.page(2, 2, null, WorkData.item("13", "5", "2002", "李四")));
        server.clearLog();
        refresh.autoLoadMore();
        waitFor(() -> list(done).getAdapter().getItemCount() == 3);
        assertEquals("2", server.last(PATH).param("page"));
        assertEquals("4", server.last(PATH).param("type"));
        server.clearLog();
        // Pull to refresh goes back to page 1 for the same type.
        refresh.autoRefresh();
        waitFor(() -> server.last(PATH) != null);
        assertEquals("1", server.last(PATH).param("page"));
    }

    @Test
    public void theBadgeShowsAgainAfterACountOfZero() {
        // Error 1099 with no rows must hide the badge; the later reply with pending 5 must show it
        // again as " 5 ".
        server.put(PATH, "{\"error\":\"1099\",\"msg\":\"暂无数据\"}");
        ToDoListActivity activity = open(3);
        TextView badge = activity.findViewById(R.id.iv_tab_wait);
        waitFor(() -> badge.getVisibility() == View.GONE);
        server.put(PATH, WorkData.page(1, 1, "\"pending\":\"5\"", WorkData.item("11", "1", "1001", "张三")));
        ((SmartRefreshLayout) page(activity, "2").getView().findViewById(R.id.refresh_todo_deal)).autoRefresh();
        waitFor(() -> " 5 ".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
