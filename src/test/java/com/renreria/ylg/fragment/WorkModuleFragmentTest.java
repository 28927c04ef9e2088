/*
 * Tests WorkModuleFragment, which lists work items from listAll for a tag. Items loaded by one
 * instance are kept and shown by a later instance when the server refuses. Server rows replace
 * those kept items, and later pages append after them. Each show builds a new host and fragment,
 * so only state kept outside the fragment links two calls.
 */
package com.renreria.ylg.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class WorkModuleFragmentTest extends SalesStandInTest {

    /**
     * Builds one work item. The summary and content are derived from officeId, the author id is
     * fixed, and the status is the same for every item. WorkingFragmentTest also uses it.
     */
    static String item(int officeId, int type, String name, String createdAt) {
        return "{\"office_id\":" + officeId + ",\"user_id\":2002,\"user_name\":\"" + name + "\",\"type\":" + type
                + ",\"created_at\":\"" + createdAt + "\",\"today_summary\":\"拜访" + officeId + "\",\"status\":\"待点评\""
                + ",\"reply\":0,\"reply_name\":\"李四\",\"content\":\"内容" + officeId + "\"}";
    }

    /**
     * Wraps items in a one-page reply (total 1, current 1). The second test edits total to 2 so
     * loading more is allowed.
     */
    static String page(String... items) {
        return "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"items\":["
                + String.join(",", items) + "]}}";
    }

    private static ListView show(String tag) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkModuleFragment fragment = WorkModuleFragment.newInstance(tag);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.lv_listview);
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_worker_name)).getText().toString();
    }

    @Test
    public void itemsAreKeptAndShownWhenTheServerRefusesLater() {
        server.put("/v1/workAll/seller/listAll", page(item(11, 1, "王五", "2024-05-19 09:30"), item(12, 1, "赵六", "2024-05-20 09:30")));
        ListView list = show("0");
        // The first instance loads the two items from the server.
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Shown again with the server refusing: the kept items show, newest first.
        server.put("/v1/workAll/seller/listAll", "{\"error\":\"500\",\"msg\":\"busy\"}");
        ListView again = show("0");
        // The count is asserted without waiting, so the kept items are already in place when the
        // view is created. They show newest first: the item created on the later date leads.
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("赵六", name(again, 0));
        assertEquals("王五", name(again, 1));
    }

    @Test
    public void theNextPageFollowsTheServerRowsThatReplacedTheKeptOnes() {
        server.put("/v1/workAll/seller/listAll", page(item(11, 1, "王五", "2024-05-19 09:30")));
        ListView first = show("0");
        waitFor(() -> first.getAdapter().getCount() == 1);

        // This second reply reports two pages, so a load more is possible afterwards.
        server.put("/v1/workAll/seller/listAll", page(item(13, 1, "赵六", "2024-05-21 09:30")).replace("\"total\":1", "\"total\":2"));
        ListView list = show("0");
        // Waiting for item 13 to lead shows the server rows have replaced the kept item 11.
        waitFor(() -> "赵六".equals(name(list, 0)));
        server.put("/v1/workAll/seller/listAll", page(item(14, 1, "孙七", "2024-05-18 09:30")));
        ((SmartRefreshLayout) list.getRootView().findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> "2".equals(server.last("/v1/workAll/seller/listAll").param("page")) && list.getAdapter().getCount() > 1);
        // Page 2 was requested and the list holds exactly item 13 then item 14. Item 11 did not
        // come back.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("赵六", name(list, 0));
        assertEquals("孙七", name(list, 1));
    }
}
