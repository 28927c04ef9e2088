/*
 * Tests the office feed (WorkFragment) and its filter pages (WorkAllFragment), all fed from the
 * workAllList path with replies built by WorkData. Each filter page is found by its type argument,
 * and rows are laid out by WorkData.row before their views are read. Row actions go through the
 * ll_more popup, confirmation dialogs and ChoosePersonActivity results. Other tests cover the plus
 * menu and its forms, a failed load-more retried, an empty reply clearing the stored list, and a
 * load-more reply that arrives after the feed is removed.
 */
package com.renreria.ylg.working;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.working.fragment.WorkAllFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renreria.ylg.working.WorkData.item;
import static com.renreria.ylg.working.WorkData.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkFragmentTest extends StandInTest {

    private static final String LIST = "/v2/workAll/seller/workAllList";

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Presses the positive button of the latest AlertDialog, so the caller must have opened the
     * dialog just before.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Opens the row's more menu, shown as a PopupWindow, and returns the action view inside it
     * without clicking it; row() lays the list out first, so the position must be in the adapter.
     */
    private static View menu(RecyclerView rows, int position, int action) {
        row(rows, position, R.id.ll_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(action);
    }

    @Test
    public void eachFilterListsItsTypeAndPages() {
        // Five rows, one of each work type from 1 to 5, and total 2 so a second page exists.
        server.put(LIST, WorkData.page(2, 1, null, item("1", "1", "2002", "李四"), item("2", "2", "2002", "李四"),
                item("3", "3", "2002", "李四"), item("4", "4", "2002", "李四"), item("5", "5", "2002", "李四")));
        WorkFragment feed = WorkData.openFeed();
        SlidingTabLayout tabs = feed.getView().findViewById(R.id.tl_2);
        ViewPager pager = feed.getView().findViewById(R.id.viewPager);

        // The "all" page loads at once, and each row shows its bean.
        RecyclerView all = WorkData.rows(WorkData.page(feed, ""));
        waitFor(() -> all.getAdapter().getItemCount() == 5);
        assertEquals("", server.last(LIST).param("type"));
        assertEquals("1", server.last(LIST).param("page"));
        assertEquals("今日1", text(row(all, 0, R.id.tv_content_today)));
        // The state text joins a name and the status with a dash.
        assertEquals("李四-待点评", text(row(all, 0, R.id.tv_state)));
        assertEquals("地点2", text(row(all, 1, R.id.tv_apply_content)));
        // An approval row (type 3) joins work_type_title and work_application_type_name; the head
        // of row 4 shows one character of the name.
        assertEquals("T3-普通审批", text(row(all, 2, R.id.tv_type)));
        assertEquals("通知4", text(row(all, 3, R.id.tv_apply_title)));
        assertEquals("分享5", text(row(all, 4, R.id.tv_apply_title)));
        assertEquals("四", text(row(all, 4, R.id.tv_head)));

        // The other seven filters load their type when first shown.
        String[] types = {"", "4", "6", "7", "2", "1", "3", "5"};
        String[] titles = {"全部", "通知", "@我的", "我的", "签到", "日志", "审批", "分享"};
        for (int i = 1; i < types.length; i++) {
            server.clearLog();
            // Clicking a title moves the pager to that index; the test then expects that page's
            // first request with its type.
            tabs.getTitleView(i).performClick();
            assertEquals(titles[i], text(tabs.getTitleView(i)));
            assertEquals(i, pager.getCurrentItem());
            String type = types[i];
            waitFor(() -> server.last(LIST) != null);
            assertEquals(type, server.last(LIST).param("type"));
            waitFor(() -> WorkData.rows(WorkData.page(feed, type)).getAdapter().getItemCount() == 5);
        }

        // Load more appends page 2 of the shown filter; past the last page nothing is asked.
        WorkAllFragment share = WorkData.page(feed, "5");
        SmartRefreshLayout refresh = share.getView().findViewById(R.id.refresh_layout);
        // Page 2 of 2 with one row appends to five, giving 6; current then equals total, so the
        // next load-more must send no request and show a toast instead.
        server.put(LIST, WorkData.page(2, 2, null, item("6", "5", "2002", "李四")));
        server.clearLog();
        refresh.autoLoadMore();
        waitFor(() -> WorkData.rows(share).getAdapter().getItemCount() == 6);
        assertEquals("2", server.last(LIST).param("page"));
        assertEquals("5", server.last(LIST).param("type"));
        server.clearLog();
        refresh.autoLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last(LIST));
        // Refresh goes back to page 1, but the set reply still holds page 2's single row, which
        // replaces the list instead of being appended, so the count drops to 1.
        refresh.autoRefresh();
        waitFor(() -> WorkData.rows(share).getAdapter().getItemCount() == 1);
        assertEquals("1", server.last(LIST).param("page"));
    }

    @Test
    public void itemActionsSendTheItemAndChangeTheRow() {
        // Rows 11 (approval, type 3) and 12 (share, type 5) belong to the signed-in user 1001, and
        // row 13 (log, type 1) belongs to user 2002.
        server.put(LIST, WorkData.page(1, 1, null, item("11", "3", "1001", "张三"),
                item("12", "5", "1001", "张三"), item("13", "1", "2002", "李四")));
        WorkFragment feed = WorkData.openFeed();
        RecyclerView rows = WorkData.rows(WorkData.page(feed, ""));
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        ShadowActivity host = shadowOf(feed.getActivity());

        // The like reply returns click_count 2, which must appear in the row's praise text; the
        // request sends the row's work_id and its work type as type.
        server.put("/v1/workLike/seller/clickLike", "{\"error\":\"200\",\"data\":{\"is_click\":1,\"click_count\":2}}");
        row(rows, 2, R.id.ll_zan).performClick();
        waitFor(() -> "2".equals(text(row(rows, 2, R.id.tv_praise))));
        assertEquals("13", server.last("/v1/workLike/seller/clickLike").param("work_id"));
        assertEquals("1", server.last("/v1/workLike/seller/clickLike").param("type"));

        server.put("/v1/work/seller/cancel", "{\"error\":\"200\"}");
        // Cancel on row 0 sends office_id o11, built by WorkData.item as "o" plus the id, and
        // changes the state text only after the dialog is confirmed.
        menu(rows, 0, R.id.ll_cancle).performClick();
        confirm();
        waitFor(() -> "审批已取消".equals(text(row(rows, 0, R.id.tv_state))));
        assertEquals("o11", server.last("/v1/work/seller/cancel").param("office_id"));
        assertEquals("3", server.last("/v1/work/seller/cancel").param("type"));

        menu(rows, 1, R.id.ll_at).performClick();
        // The @ action starts ChoosePersonActivity for a result; the result fed back with code
        // 1000 names two users, and the second, 2003, must arrive under index 1 of at[colleague].
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(ChoosePersonActivity.class.getName(), pick.intent.getComponent().getClassName());
        server.put("/v1/work/seller/at", "{\"error\":\"200\",\"message\":\"已提醒\"}");
        host.receiveResult(pick.intent, 1000,
                new Intent().putExtra("jsjsonString", "{\"data\":[{\"user_id\":\"2002\"},{\"user_id\":\"2003\"}]}"));
        waitFor(() -> "已提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o12", server.last("/v1/work/seller/at").param("office_id"));
        assertEquals("5", server.last("/v1/work/seller/at").param("type"));
        assertEquals("2003", server.last("/v1/work/seller/at").param("at[colleague][1]"));

        server.put("/v1/work/seller/deleted", "{\"error\":\"200\"}");
        // Deleting row 1 after confirmation leaves two rows, so log row 13 moves to position 1,
        // which the detail tap below relies on.
        menu(rows, 1, R.id.ll_delete).performClick();
        confirm();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("o12", server.last("/v1/work/seller/deleted").param("office_id"));

        nextTap();
        // An id of 0 makes row() return the whole item view, so this clicks the row itself.
        row(rows, 1, 0).performClick();
        Intent detail = host.getNextStartedActivity();
        assertEquals(TestWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("v2.3-check-detail.html?data="));
        assertEquals("13", detail.getStringExtra("work_id"));
        assertEquals("T1", detail.getStringExtra("title"));
    }

    @Test
    public void plusMenuOpensTheFormsAndSignIn() {
        WorkFragment feed = WorkData.openFeed();
        ShadowActivity host = shadowOf(feed.getActivity());
        // Form ids are kept as strings so one String table can hold them; Integer.parseInt turns
        // them back into ids.
        String[][] forms = {
                {"" + R.id.ll_notice, "v2.3-send-notice.html", "通知", "\"work_type\":\"4\""},
                {"" + R.id.layout_journal, "v2.3-send-log.html", "日志", "\"work_type\":\"1\""},
                {"" + R.id.layout_travel, "v2.3-send-share.html", "分享", "\"work_type\":\"5\""}};
        for (String[] form : forms) {
            feed.getView().findViewById(R.id.img_add).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            menu.findViewById(Integer.parseInt(form[0])).performClick();
            Intent page = host.getNextStartedActivity();
            assertEquals(TestWebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains(form[1] + "?data="));
            assertTrue(page.getStringExtra("url").contains(form[3]));
            assertEquals(form[2], page.getStringExtra("title"));
            // Each form choice must also dismiss the plus dialog.
            assertTrue(!menu.isShowing());
        }

        // Approvals: the type list opens the approval form with its check type.
        feed.getView().findViewById(R.id.img_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_approval).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_listview);
        // The approval type list has 10 entries; position 1 gives check_type 3, so list position
        // and check type differ.
        assertEquals(10, types.getAdapter().getCount());
        assertEquals("费用报销", types.getAdapter().getItem(1));
        shadowOf(types).performItemClick(1);
        Intent approval = host.getNextStartedActivity();
        assertTrue(approval.getStringExtra("url").contains("v2.3-send-check.html?data="));
        assertTrue(approval.getStringExtra("url").contains("\"check_type\":\"3\""));
        assertEquals("费用报销", approval.getStringExtra("title"));

        // Sign-in opens once the location permissions are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        feed.getView().findViewById(R.id.img_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_sign).performClick();
        assertEquals(OutWorkSignActivity.class.getName(),
                host.getNextStartedActivityForResult().intent.getComponent().getClassName());

        feed.getView().findViewById(R.id.search_work).performClick();
        assertEquals(SearchWorkActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // Total 2 leaves a page 2 to load.
        server.put(LIST, WorkData.page(2, 1, null, item("1", "1", "2002", "李四")));
        WorkAllFragment all = WorkData.page(WorkData.openFeed(), "");
        waitFor(() -> WorkData.rows(all).getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = all.getView().findViewById(R.id.refresh_layout);
        System.setProperty("ylg.server", "http://127.0.0.1:1");
        refresh.autoLoadMore();
        // Waiting until loading ends makes sure the failure was handled before the server url is
        // restored.
        waitFor(() -> !refresh.isLoading());
        System.setProperty("ylg.server", server.url());
        server.clearLog();
        refresh.autoLoadMore();
        waitFor(() -> server.last(LIST) != null);
        // The retry must still ask for page 2, so a failed load-more does not advance the page
        // number.
        assertEquals("2", server.last(LIST).param("page"));
    }

    @Test
    public void anEmptyListReplyAlsoForgetsTheStoredList() {
        server.put(LIST, WorkData.page(1, 1, null, item("1", "1", "2002", "李四")));
        WorkAllFragment all = WorkData.page(WorkData.openFeed(), "");
        waitFor(() -> WorkData.rows(all).getAdapter().getItemCount() == 1);
        // An error 1099 reply on refresh must empty the list and drop the stored "workAll" bean; a
        // new feed is then opened against that emptied store.
        server.put(LIST, "{\"error\":\"1099\",\"msg\":\"暂无数据\"}");
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> WorkData.rows(all).getAdapter().getItemCount() == 0);
        assertNull(SPUtil.getBean(all.getActivity(), "workAll"));
        // the next start reads the emptied store
        WorkData.page(WorkData.openFeed(), "");
    }

    @Test
    public void aLoadMoreReplyAfterTheFeedIsGoneIsTakenQuietly() {
        server.put(LIST, WorkData.page(2, 1, null, item("1", "1", "2002", "李四")));
        WorkFragment feed = WorkData.openFeed();
        WorkAllFragment all = WorkData.page(feed, "");
        RecyclerView rows = WorkData.rows(all);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The page 2 reply may arrive after the feed is removed on the next line; the test expects
        // it still appended to the old adapter, 1 + 1 = 2.
        server.put(LIST, WorkData.page(2, 2, null, item("2", "1", "2002", "李四")));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        feed.getFragmentManager().beginTransaction().remove(feed).commitNow();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }
}
