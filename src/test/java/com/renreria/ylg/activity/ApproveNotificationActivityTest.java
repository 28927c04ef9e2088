/*
 * Tests the approval screen's two pager lists, waiting and answered, which both come from the same
 * list endpoint and are told apart by its type parameter. A sticky unread-total event drives the
 * first tab's badge. The reply sheet opens a web page whose URL carries encrypted JSON parameters.
 * Likes are kept in the row data, and on resume the screen re-fetches the row it last acted on,
 * then keeps, moves or drops it according to the reply.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApproveNotificationActivityTest extends SalesStandInTest {

    /**
     * The approvals list endpoint; both lists are fed from it with type 0 and type 1.
     */
    private static final String LIST = "/sales/Work/Check";
    /**
     * The endpoint for a single approval, which the screen calls for the row it last handled when
     * it resumes.
     */
    private static final String ONE = "/sales/Work/Detail";
    /**
     * The row template is filled in the order is_check, click_count, is_click. For example,
     * format(ITEM, 0, "3", 1) gives a waiting row with 3 likes that the user has liked.
     */
    private static final String ITEM = "{\"log_id\":\"31\",\"type\":2,\"is_check\":%d,\"realname\":\"李四\","
            + "\"created_at\":\"2024-05-06 10:00\",\"application_content\":\"家中有事\",\"approver_status_text\":\"已同意\","
            + "\"approvers\":[{\"approver_name\":\"王经理\",\"approver_status_text\":\"审批中\"}],"
            + "\"thing\":{\"thing_type\":\"请假\",\"thing_content\":\"5月8日至9日\",\"tag\":\"2\"},"
            + "\"click_count\":\"%s\",\"is_click\":%d,\"comment_count\":\"0\"}";

    /**
     * Kept so that close() can take the screen through pause, stop and destroy after each test.
     */
    private ActivityController<ApproveNotificationActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the badge event posted by the first test so that it cannot reach a screen built
        // in a later test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The URL's parameters, as the web page that it opens reads them. */
    static JSONObject params(Intent page) throws Exception {
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        String xy = url.substring(url.indexOf("?xy=") + 4, url.indexOf("&iv="));
        return new JSONObject(ThreeDESUtil.des3DecodeCBC(url.substring(url.indexOf("&iv=") + 4), xy));
    }

    /**
     * The tests use position 0 for the waiting list and position 1 for the answered list;
     * instantiateItem returns the pager's fragment for the position.
     */
    static ListView list(android.support.v4.app.FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return fragment.getView().findViewById(R.id.lv_listview);
    }

    /**
     * Returns null when the tab's tips view is hidden, so a test can assert that there is no
     * badge.
     */
    static String badge(android.app.Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        TextView tips = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tips);
        return tips.getVisibility() == View.VISIBLE ? tips.getText().toString() : null;
    }

    /** The like count of the list's first row, drawn anew as when it scrolls back into view. */
    static String likes(ListView list) {
        // A null convertView makes the adapter inflate a fresh row from its data, so only state
        // kept in the data shows up here.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_laud_count)).getText().toString();
    }

    @Test
    public void waitingAndAnsweredApprovalsShowAndAnAnsweredOneLeavesTheWaitingList() throws Exception {
        // Posted as sticky before the screen is built, so the screen still receives the total of 2
        // for its badge.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"data\":{\"message\":{\"total\":\"2\"}}}", HomePageBanner.class));
        // Both types get the same reply, so each list ends up with one row.
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, 0, "0", 0) + "]}}");
        controller = Robolectric.buildActivity(ApproveNotificationActivity.class).setup();
        ApproveNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        final ListView answered = list(activity, 1);
        waitFor(() -> waiting.getAdapter().getCount() == 1 && answered.getAdapter().getCount() == 1);
        assertEquals("2", badge(activity));
        assertEquals("3", server.last("/common/im/getRemindCount").param("type"));
        // The two list requests are paired as type/page and then sorted, because they are sent
        // from other threads in no fixed order.
        assertEquals(Arrays.asList("0/1", "1/1"), server.requests().stream().filter(r -> r.path.equals(LIST))
                .map(r -> r.param("type") + "/" + r.param("page")).sorted().collect(Collectors.toList()));
        List<String> row = row(waiting, 0);
        // The waiting row's status line is built from the first approver's name.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("李四", "已提交，等待王经理审批", "请假", "5月8日至9日", "家中有事", "赞")));
        assertTrue(row(answered, 0).contains("已同意"));

        // The reply action opens a popup sheet, and its agree button starts the web page with type
        // 1.
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.ll_reply).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_agree).performClick();
        JSONObject sent = params(shadowOf(activity).getNextStartedActivity());
        assertEquals("31", sent.getString("application_id"));
        assertEquals(1, sent.getInt("type"));
        assertEquals("1001", sent.getString("user_id"));

        // The row now comes back with is_check 1, so resuming the screen moves it out of the
        // waiting list.
        server.put(ONE, "{\"error\":\"0\",\"data\":" + String.format(ITEM, 1, "0", 0) + "}");
        controller.pause().resume();
        waitFor(() -> waiting.getAdapter().getCount() == 0);
        assertEquals("31", server.last(ONE).param("source_id"));
        assertEquals("2", server.last(ONE).param("type"));
        // The answered list still has one row, so the answered row is not added to it a second
        // time.
        assertEquals(1, answered.getAdapter().getCount());
    }

    @Test
    public void theReplySheetAnswersTheRowItWasOpenedFrom() throws Exception {
        // Two waiting rows that differ only in their ids, 31 and 32.
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, 0, "0", 0) + ","
                + String.format(ITEM, 0, "0", 0).replace("\"31\"", "\"32\"") + "]}}");
        controller = Robolectric.buildActivity(ApproveNotificationActivity.class).setup();
        ApproveNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        waitFor(() -> waiting.getAdapter().getCount() == 2);
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.ll_reply).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Row 1 is drawn after the sheet was opened for row 0, and agreeing must still answer row
        // 31, not the row drawn last.
        waiting.getAdapter().getView(1, null, waiting);
        pop.getContentView().findViewById(R.id.tv_agree).performClick();
        assertEquals("31", params(shadowOf(activity).getNextStartedActivity()).getString("application_id"));
    }

    @Test
    public void aStillWaitingApprovalIsRedrawnAndAGoneOneRemoved() {
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, 0, "0", 0) + "]}}");
        controller = Robolectric.buildActivity(ApproveNotificationActivity.class).setup();
        ApproveNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        waitFor(() -> waiting.getAdapter().getCount() == 1);
        assertEquals(null, badge(activity));

        // The like reply sets the count to 3 and marks the row as liked.
        server.put("/sales/Work/Click", "{\"error\":\"0\",\"data\":{\"click_count\":3,\"is_click\":1}}");
        View row = waiting.getAdapter().getView(0, null, waiting);
        row.findViewById(R.id.ll_laud).performClick();
        final TextView likes = row.findViewById(R.id.tv_laud_count);
        // The tapped row's own count view is updated once the like reply arrives.
        waitFor(() -> "3".equals(likes.getText().toString()));
        assertEquals("31", server.last("/sales/Work/Click").param("source_id"));
        // Drawn again, the row keeps the like; so does a row of the answered list.
        assertEquals("3", likes(waiting));
        final ListView answered = list(activity, 1);
        waitFor(() -> answered.getAdapter().getCount() == 1);
        View answeredRow = answered.getAdapter().getView(0, null, answered);
        answeredRow.findViewById(R.id.ll_laud).performClick();
        final TextView answeredLikes = answeredRow.findViewById(R.id.tv_laud_count);
        waitFor(() -> "3".equals(answeredLikes.getText().toString()));
        assertEquals("3", likes(answered));

        // A reply that is still waiting (is_check 0) with 3 likes keeps the row in the waiting
        // list and redraws it with the new count.
        server.put(ONE, "{\"error\":\"0\",\"data\":" + String.format(ITEM, 0, "3", 1) + "}");
        controller.pause().resume();
        // Waits for the detail request before checking the row, because the redraw can only follow
        // that reply.
        waitFor(() -> server.last(ONE) != null);
        waitFor(() -> row(waiting, 0).contains("3"));

        // The same row with error 70001 makes the screen drop it from the waiting list.
        server.put(ONE, "{\"error\":\"70001\",\"data\":" + String.format(ITEM, 0, "3", 1) + "}");
        controller.pause().resume();
        waitFor(() -> waiting.getAdapter().getCount() == 0);
    }
}
