/*
 * Mounts WorkingFragment, whose tabs each hold a WorkModuleFragment as a child fragment. Showing a
 * tab requests that tab's kind of work from listAll. The add button opens a dialog, and choosing
 * approval lists the form kinds. Picking a kind starts MoreWebViewActivity for a result, with a
 * URL carrying the signed-in user's data.
 */
package com.renreria.ylg.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.activity.MoreWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkingFragmentTest extends SalesStandInTest {

    @Test
    public void tabsListTheirWorkItemsAndTheAddMenuOpensAnApprovalForm() {
        server.put("/v1/workAll/seller/listAll", WorkModuleFragmentTest.page(
                WorkModuleFragmentTest.item(31, 1, "王五", "2024-05-20 09:30")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkingFragment working = new WorkingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, working).commitNow();
        // Idling the main looper lets the child fragments attach before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = working.getView().findViewById(R.id.tabLayout);
        assertEquals(8, tabs.getTabCount());
        WorkModuleFragment first = (WorkModuleFragment) working.getChildFragmentManager().getFragments().get(0);
        ListView list = first.getView().findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王五", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_worker_name)).getText().toString());
        // The very first request made, by the first tab, asks for type "0".
        assertEquals("0", server.requests().get(0).param("type"));

        // Another tab asks for its own kind of work when it is shown.
        tabs.getTabAt(4).select();
        // The tab at index 4 asks for type "1".
        waitFor(() -> "1".equals(server.last("/v1/workAll/seller/listAll").param("type")));

        // Add, approval, leave: the leave form opens with the user's data.
        working.getView().findViewById(R.id.img_add).performClick();
        // The approval entry in the add dialog opens a second dialog, so getLatestDialog now
        // returns the list of form kinds.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_approval).performClick();
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        assertEquals(10, kinds.getAdapter().getCount());
        // Position 1 picks the second kind, which is sent as code 1.
        kinds.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult form = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MoreWebViewActivity.class.getName(), form.intent.getComponent().getClassName());
        // The request code is masked to its low 16 bits, because a request started from a fragment
        // can carry extra bits above them.
        assertEquals(13140, form.requestCode & 0xffff);
        assertEquals(1, form.intent.getIntExtra("code", -1));
        String url = form.intent.getStringExtra("url");
        assertTrue(url.startsWith("https://www.app-host.example/app/dist/addCheck.html?data="));
        // The URL's data holds the signed-in user's id and name as JSON.
        assertTrue(url.contains("\"user_id\":\"1001\"") && url.contains("\"name\":\"张三\""));
    }
}
