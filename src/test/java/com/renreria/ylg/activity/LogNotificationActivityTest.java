/*
 * Covers the log notification screen, which fills two lists from one list path with types 0 and 1.
 * A sticky HomePageBanner on the default EventBus supplies the unread badge. Tapping reply on a
 * row opens the comment page. On the next resume the screen re-fetches that log by id and drops it
 * from the waiting list when the log is no longer waiting or no longer exists. A like tapped in
 * either list must keep its new count when the adapter draws the row again. The controller field
 * lets close() tear down each activity and clear sticky events, so none carry into the next test.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.bean.nwbean.HomePageBanner;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.renreria.ylg.activity.ApproveNotificationActivityTest.badge;
import static com.renreria.ylg.activity.ApproveNotificationActivityTest.likes;
import static com.renreria.ylg.activity.ApproveNotificationActivityTest.list;
import static com.renreria.ylg.activity.ApproveNotificationActivityTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogNotificationActivityTest extends SalesStandInTest {

    private static final String LIST = "/sales/Work/Log";
    private static final String ONE = "/sales/Work/Detail";
    /**
     * One log template with log_status as its only placeholder. Status "0" puts it in the waiting
     * list, and the detail reply's status "4" takes it out.
     */
    private static final String ITEM = "{\"log_id\":\"41\",\"type\":1,\"log_status\":\"%s\",\"log_status_text\":\"待点评\","
            + "\"title\":\"5月6日工作日志\",\"realname\":\"李四\",\"created_at\":\"2024-05-06 18:00\",\"summary\":\"拜访三家医院\","
            + "\"plan\":\"跟进招标\",\"feeling\":\"客户关心价格\",\"comment_realname\":\"王经理\",\"comment_content\":\"继续跟进\","
            + "\"click_count\":\"0\",\"is_click\":0,\"comment_count\":\"0\"}";

    /**
     * Held so close() can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<LogNotificationActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The default EventBus lives for the whole process, so a sticky banner left here would set
        // the badge in later tests.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void logsWaitingForACommentShowAndACommentedOneLeavesTheList() throws Exception {
        // Posted sticky before the activity starts, so the activity receives it when it registers;
        // its total "4" becomes the badge.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"data\":{\"message\":{\"total\":\"4\"}}}", HomePageBanner.class));
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, "0") + "]}}");
        controller = Robolectric.buildActivity(LogNotificationActivity.class).setup();
        LogNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        final ListView commented = list(activity, 1);
        // Both lists get the same one-item reply, since the server answers the path the same way
        // for either type.
        waitFor(() -> waiting.getAdapter().getCount() == 1 && commented.getAdapter().getCount() == 1);
        assertEquals("4", badge(activity));
        // Sorting makes the check independent of which of the two requests was sent first.
        assertEquals(Arrays.asList("0", "1"), server.requests().stream().filter(r -> r.path.equals(LIST))
                .map(r -> r.param("type")).sorted().collect(Collectors.toList()));
        List<String> row = row(waiting, 0);
        // The approval line is built from comment_realname, and the commenter's name with a colon
        // heads the comment.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("5月6日工作日志", "李四", "待点评",
                "已提交，等待王经理审批", "拜访三家医院", "跟进招标", "客户关心价格", "王经理：")));
        assertTrue(row(commented, 0).contains("继续跟进"));

        // A fresh row view is built with getView, so the click reaches the adapter's own listener
        // without a drawn child.
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.ll_reply).performClick();
        JSONObject sent = params(shadowOf(activity).getNextStartedActivity());
        assertEquals("41", sent.getString("source_id"));
        assertEquals(1, sent.getInt("is_comment"));
        assertEquals(1, sent.getInt("type"));

        server.put(ONE, "{\"error\":\"0\",\"data\":" + String.format(ITEM, "4") + "}");
        // Pausing and resuming triggers the re-fetch of the log last opened, here id 41 of type 1.
        controller.pause().resume();
        waitFor(() -> waiting.getAdapter().getCount() == 0);
        assertEquals("41", server.last(ONE).param("source_id"));
        assertEquals("1", server.last(ONE).param("type"));
    }

    @Test
    public void aLogGoneFromTheServerLeavesTheList() {
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, "0") + "]}}");
        controller = Robolectric.buildActivity(LogNotificationActivity.class).setup();
        LogNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        waitFor(() -> waiting.getAdapter().getCount() == 1);
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.ll_reply).performClick();

        // An error reply for the detail request must also remove the row, not keep it.
        server.put(ONE, "{\"error\":\"70001\",\"message\":\"日志不存在\"}");
        controller.pause().resume();
        waitFor(() -> waiting.getAdapter().getCount() == 0);
        assertEquals("41", server.last(ONE).param("source_id"));
    }

    @Test
    public void aLikeStaysWhenTheRowIsDrawnAgain() {
        server.put(LIST, "{\"error\":\"0\",\"data\":{\"items\":[" + String.format(ITEM, "0") + "]}}");
        controller = Robolectric.buildActivity(LogNotificationActivity.class).setup();
        LogNotificationActivity activity = controller.get();
        final ListView waiting = list(activity, 0);
        final ListView commented = list(activity, 1);
        waitFor(() -> waiting.getAdapter().getCount() == 1 && commented.getAdapter().getCount() == 1);
        server.put("/sales/Work/Click", "{\"error\":\"0\",\"data\":{\"click_count\":5,\"is_click\":1}}");
        // The same log sits in both lists. Each list's row gets its own click and must show the
        // server's count 5.
        for (ListView logs : Arrays.asList(waiting, commented)) {
            View row = logs.getAdapter().getView(0, null, logs);
            row.findViewById(R.id.ll_laud).performClick();
            final TextView shown = row.findViewById(R.id.tv_laud_count);
            // The row view updates after the click reply, and likes() must read the same 5 when
            // the adapter draws the row again.
            waitFor(() -> "5".equals(shown.getText().toString()));
            assertEquals("5", likes(logs));
        }
        assertEquals("41", server.last("/sales/Work/Click").param("source_id"));
    }
}
