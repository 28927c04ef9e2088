package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DailyVisitActivityTest extends SalesStandInTest {

    private static final String TRAVELS = "/sales/sales/travelList";
    private static final String TRAVEL = "/sales/sales/travel";
    private static final String LOGS = "/sales/sales/workList";
    private static final String LOG = "/sales/sales/work";
    private static final String SHARES = "/sales/sales/shareList";
    private static final String SHARE = "/sales/sales/share";
    /**
     * Generic success reply for saves and deletes, with error "0".
     */
    private static final String OK = "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{}}";

    /**
     * Kept from open so that a test can pause and resume the screen.
     */
    private ActivityController<DailyVisitActivity> controller;

    /**
     * Every list reply holds one item, which tab relies on when it waits for a count of 1.
     */
    private DailyVisitActivity open() {
        server.put(TRAVELS, "{\"error\":\"0\",\"data\":{\"count\":1,\"items\":[{\"travel_id\":\"7\","
                + "\"travel_content\":\"拜访人民医院王主任\",\"travel_date\":\"2024-05-06 09:30\"}]}}");
        server.put(LOGS, "{\"error\":\"0\",\"data\":{\"count\":1,\"items\":[{\"work_id\":\"12\",\"date\":\"2024-05-06\","
                + "\"work_summary\":\"拜访三家医院\",\"work_plan\":\"跟进招标\",\"work_experience\":\"客户关心价格\"}]}}");
        server.put(SHARES, "{\"error\":\"0\",\"data\":{\"count\":1,\"items\":[{\"share_id\":\"5\",\"share_content\":\"新品上市培训资料\"}]}}");
        controller = Robolectric.buildActivity(DailyVisitActivity.class).setup();
        return controller.get();
    }

    /** The list of the tab's fragment, once its first page has come. */
    private static ListView tab(DailyVisitActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tl_tab_layout)).getTabAt(position).select();
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        assertEquals(position, pager.getCurrentItem());
        // Runs pending main-thread work so the pager creates the selected fragment.
        // instantiateItem then returns that fragment rather than a new one, and its list is read
        // once its single row has come.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        final ListView list = fragment.getView().findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    /** Picks an entry of the add menu. */
    private static Intent add(DailyVisitActivity activity, int position) {
        activity.findViewById(R.id.iv_add).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView menu = pop.getContentView().findViewById(R.id.lv_listview);
        assertEquals(Arrays.asList("添加行程"), row(menu, 0));
        menu.performItemClick(null, position, position);
        assertFalse(pop.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks the intent targets the expected class, then builds the activity from it.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Long-presses the row, confirms, and waits for the list to be asked for again. */
    private void delete(ListView list, String listPath) {
        final int asked = count(listPath);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickInDialog("确定");
        waitFor(() -> count(listPath) == asked + 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts how many logged requests went to the path, by a full scan of the request log.
     */
    private int count(String path) {
        int n = 0;
        for (ApiStandIn.Logged logged : server.requests()) {
            if (logged.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void journeysShowOpenForEditingAndDelete() {
        DailyVisitActivity activity = open();
        ListView list = tab(activity, 0);
        assertEquals(Arrays.asList("2024-05-06 09:30", "拜访人民医院王主任"), row(list, 0));
        // List requests are logged in the "3des" mode and carry user_id and page "1".
        assertEquals("3des", server.last(TRAVELS).mode);
        assertEquals("1001", server.last(TRAVELS).param("user_id"));
        assertEquals("1", server.last(TRAVELS).param("page"));

        list.performItemClick(null, 0, 0);
        JourneyDetailActivity detail = start(JourneyDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("拜访人民医院王主任", text(detail, R.id.et_content));
        assertEquals("2024-05-06 09:30", text(detail, R.id.tv_time));
        // The detail opens read-only, and the edit button enables the field.
        assertFalse(detail.findViewById(R.id.et_content).isEnabled());
        detail.findViewById(R.id.btn_edit).performClick();
        assertTrue(detail.findViewById(R.id.et_content).isEnabled());
        ((EditText) detail.findViewById(R.id.et_content)).setText("拜访人民医院李主任");
        // The counter shows the character count: "拜访人民医院李主任" has 9 characters.
        assertEquals("9", text(detail, R.id.tv_word_count));
        server.put(TRAVEL, OK);
        detail.findViewById(R.id.tv_done).performClick();
        waitFor(detail::isFinishing);
        ApiStandIn.Logged sent = server.last(TRAVEL);
        assertEquals("7", sent.param("travel_id"));
        assertEquals("拜访人民医院李主任", sent.param("travel_content"));
        // An edit sends back the unchanged date along with the travel_id and new text.
        assertEquals("2024-05-06 09:30", sent.param("travel_date"));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        server.put("/sales/sales/deleteTravel", OK);
        delete(list, TRAVELS);
        assertEquals("7", server.last("/sales/sales/deleteTravel").param("travel_id"));
        assertEquals("1001", server.last("/sales/sales/deleteTravel").param("user_id"));
    }

    /**
     * Text without a time is refused locally and nothing is sent. Confirming the time dialog fills
     * tv_time in the "yyyy-MM-dd HH:mm" form, and that exact string is sent as travel_date with no
     * travel_id.
     */
    @Test
    public void aJourneyNeedsItsTextAndATimeBeforeItIsSent() {
        DailyVisitActivity activity = open();
        AddJourneyActivity add = start(AddJourneyActivity.class, add(activity, 0));
        ((EditText) add.findViewById(R.id.et_content)).setText("拜访人民医院");
        add.findViewById(R.id.btn_send).performClick();
        assertEquals("请将内容补充完整", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(TRAVEL));

        add.findViewById(R.id.tv_time).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickInDialog("确定");
        final String time = text(add, R.id.tv_time);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        server.put(TRAVEL, OK);
        add.findViewById(R.id.btn_send).performClick();
        waitFor(add::isFinishing);
        ApiStandIn.Logged sent = server.last(TRAVEL);
        assertEquals("3des", sent.mode);
        assertEquals("1001", sent.param("user_id"));
        assertEquals("拜访人民医院", sent.param("travel_content"));
        assertEquals(time, sent.param("travel_date"));
        assertNull(sent.param("travel_id"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsShowOpenForEditingAndDelete() {
        DailyVisitActivity activity = open();
        ListView list = tab(activity, 1);
        assertEquals(Arrays.asList("2024-05-06", "拜访三家医院"), row(list, 0));
        assertEquals("1001", server.last(LOGS).param("user_id"));

        list.performItemClick(null, 0, 0);
        LogDetailActivity detail = start(LogDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("拜访三家医院", text(detail, R.id.et_summarize));
        assertEquals("跟进招标", text(detail, R.id.et_plan));
        assertEquals("客户关心价格", text(detail, R.id.et_feel));
        assertEquals("2024-05-06", text(detail, R.id.tv_time));
        detail.findViewById(R.id.btn_edit).performClick();
        ((EditText) detail.findViewById(R.id.et_plan)).setText("");
        detail.findViewById(R.id.tv_done).performClick();
        assertEquals("请将内容补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_plan)).setText("下周跟进招标");
        server.put(LOG, OK);
        detail.findViewById(R.id.tv_done).performClick();
        waitFor(detail::isFinishing);
        ApiStandIn.Logged sent = server.last(LOG);
        assertEquals("12", sent.param("work_id"));
        // The date is sent under work_date, although the list reply calls it date.
        assertEquals("2024-05-06", sent.param("work_date"));
        assertEquals("拜访三家医院", sent.param("work_summary"));
        assertEquals("下周跟进招标", sent.param("work_plan"));
        assertEquals("客户关心价格", sent.param("work_experience"));

        server.put("/sales/sales/deleteWork", OK);
        delete(list, LOGS);
        assertEquals("12", server.last("/sales/sales/deleteWork").param("work_id"));
    }

    /**
     * A new log is dated today in "yyyy-MM-dd". Two of the three texts are not enough. A server
     * error keeps the screen open with its message, and a later success sends the same fields with
     * no work_id.
     */
    @Test
    public void aLogNeedsItsThreeTextsAndIsDatedToday() {
        DailyVisitActivity activity = open();
        AddLogActivity add = start(AddLogActivity.class, add(activity, 1));
        String today = text(add, R.id.tv_time);
        assertTrue(today, today.matches("\\d{4}-\\d{2}-\\d{2}"));
        ((EditText) add.findViewById(R.id.et_summarize)).setText("拜访三家医院");
        ((EditText) add.findViewById(R.id.et_plan)).setText("跟进招标");
        add.findViewById(R.id.btn_send).performClick();
        assertEquals("请将内容补充完整", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(LOG));

        ((EditText) add.findViewById(R.id.et_feel)).setText("客户关心价格");
        // "客户关心价格" has 6 characters.
        assertEquals("6", text(add, R.id.tv_feel_word_count));
        server.put(LOG, "{\"error\":\"1\",\"message\":\"今日已写\"}");
        add.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "今日已写".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        server.put(LOG, OK);
        add.findViewById(R.id.btn_send).performClick();
        waitFor(add::isFinishing);
        ApiStandIn.Logged sent = server.last(LOG);
        assertEquals(today, sent.param("work_date"));
        assertEquals("拜访三家医院", sent.param("work_summary"));
        assertEquals("跟进招标", sent.param("work_plan"));
        assertEquals("客户关心价格", sent.param("work_experience"));
        assertNull(sent.param("work_id"));
    }

    @Test
    public void sharesShowOpenForEditingAndDelete() {
        DailyVisitActivity activity = open();
        ListView list = tab(activity, 2);
        assertEquals(Arrays.asList("新品上市培训资料"), row(list, 0));

        list.performItemClick(null, 0, 0);
        ShareDetailActivity detail = start(ShareDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("新品上市培训资料", text(detail, R.id.et_content));
        // The done button stays hidden until editing is turned on.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_done).getVisibility());
        detail.findViewById(R.id.btn_edit).performClick();
        ((EditText) detail.findViewById(R.id.et_content)).setText("新品培训资料（第二版）");
        server.put(SHARE, OK);
        detail.findViewById(R.id.tv_done).performClick();
        waitFor(detail::isFinishing);
        assertEquals("5", server.last(SHARE).param("share_id"));
        assertEquals("新品培训资料（第二版）", server.last(SHARE).param("share_content"));

        server.put("/sales/sales/deleteShare", OK);
        delete(list, SHARES);
        assertEquals("5", server.last("/sales/sales/deleteShare").param("share_id"));
    }

    /**
     * Empty text is refused. Once the text is set, the share is sent without a share_id and the
     * screen closes with the add toast.
     */
    @Test
    public void aShareNeedsItsText() {
        DailyVisitActivity activity = open();
        AddShareActivity add = start(AddShareActivity.class, add(activity, 2));
        add.findViewById(R.id.btn_send).performClick();
        assertEquals("请将内容补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("新品上市培训资料");
        server.put(SHARE, OK);
        add.findViewById(R.id.btn_send).performClick();
        waitFor(add::isFinishing);
        assertEquals("新品上市培训资料", server.last(SHARE).param("share_content"));
        assertNull(server.last(SHARE).param("share_id"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Pausing and resuming makes the screen ask for its list again. With an error reply, the tab
     * empties, the server message is toasted and the empty view reads "没有数据".
     */
    @Test
    public void aListErrorShowsTheMessageAndEmptiesTheTab() {
        DailyVisitActivity activity = open();
        ListView list = tab(activity, 0);
        server.put(TRAVELS, "{\"error\":\"1\",\"message\":\"无权限\"}");
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertEquals("没有数据", ((TextView) list.getEmptyView()).getText().toString());
    }
}
