package com.renreria.ylg.work_online.todoList;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeNewActivity;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.work_online.todoList.activity.ToDoListActivity;
import com.renreria.ylg.work_online.todoList.fragment.DealTodoFragment;
import com.renreria.ylg.working.WorkData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealTodoFragmentTest extends StandInTest {

    private RecyclerView rows;

    /**
     * Finds the view with this id inside the row at this position, so the row must already be
     * bound.
     */
    private View row(int position, int id) {
        return WorkData.row(rows, position, id);
    }

    /**
     * Taps the row's more button and looks up the action in the popup that opens, which is the
     * latest one shown.
     */
    private View menu(int position, int action) {
        row(position, R.id.ll_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(action);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private ToDoListActivity openWaiting(String... items) {
        server.put("/v2/workAll/seller/toDoList", WorkData.page(1, 1, "\"pending\":\"2\"", items));
        ToDoListActivity activity = ToDoListActivityTest.open(2);
        DealTodoFragment waiting = ToDoListActivityTest.page(activity, "2");
        rows = ToDoListActivityTest.list(waiting);
        // The wait ends when all the given items are bound, so callers can address rows by
        // position.
        waitFor(() -> rows.getAdapter().getItemCount() == items.length);
        return activity;
    }

    @Test
    public void actionsSendTheItemAndUpdateTheRow() {
        // Work ids 11, 12 and 13 with types "3", "5" and "1". The like, cancel and @ checks below
        // read these values back.
        ToDoListActivity activity = openWaiting(WorkData.item("11", "3", "1001", "张三"),
                WorkData.item("12", "5", "1001", "张三"), WorkData.item("13", "1", "2002", "李四"));
        ShadowActivity shadow = shadowOf(activity);

        // Like
        server.put("/v1/workLike/seller/clickLike", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"is_click\":1,\"click_count\":5}}");
        row(0, R.id.ll_zan).performClick();
        // The like count shown comes from click_count 5 in the reply.
        waitFor(() -> "5".equals(((TextView) row(0, R.id.tv_praise)).getText().toString()));
        assertEquals("11", server.last("/v1/workLike/seller/clickLike").param("work_id"));
        assertEquals("3", server.last("/v1/workLike/seller/clickLike").param("type"));

        // Withdraw the approval
        server.put("/v1/work/seller/cancel", "{\"error\":\"200\",\"msg\":\"ok\"}");
        menu(0, R.id.ll_cancle).performClick();
        confirm();
        // On success the row's state text changes in place, with no reload.
        waitFor(() -> "审批已取消".equals(((TextView) row(0, R.id.tv_state)).getText().toString()));
        // The cancel request for work id "11" carries office_id "o11".
        assertEquals("o11", server.last("/v1/work/seller/cancel").param("office_id"));

        // @ someone: the range picker's answer is sent with the item
        menu(1, R.id.ll_at).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseCCRangeNewActivity.class.getName(), pick.intent.getComponent().getClassName());
        server.put("/v1/work/seller/at", "{\"error\":\"200\",\"message\":\"已提醒\"}");
        ChooseSubmitBean chosen = JSON.parseObject("{\"copy\":{\"colleage\":[{\"user_id\":\"2002\"}],"
                + "\"department\":[{\"department_id\":\"7\"}]}}", ChooseSubmitBean.class);
        // Delivering code 1000 with the bean sends the @ request, which flattens colleague and
        // department ids into indexed keys such as at[colleague][0].
        shadow.receiveResult(pick.intent, 1000, new Intent().putExtra("choose_submit_bean", chosen));
        waitFor(() -> "已提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o12", server.last("/v1/work/seller/at").param("office_id"));
        assertEquals("5", server.last("/v1/work/seller/at").param("type"));
        assertEquals("2002", server.last("/v1/work/seller/at").param("at[colleague][0]"));
        assertEquals("7", server.last("/v1/work/seller/at").param("at[framework_id][0]"));

        // Delete
        server.put("/v1/work/seller/deleted", "{\"error\":\"200\",\"msg\":\"ok\"}");
        menu(1, R.id.ll_delete).performClick();
        confirm();
        // Deleting item 12 removes its row, so item 13 moves to position 1, which the comment and
        // detail checks below use.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("o12", server.last("/v1/work/seller/deleted").param("office_id"));

        // Comment and detail open their pages for the item
        row(1, R.id.ll_repeat).performClick();
        Intent comment = shadow.getNextStartedActivity();
        assertEquals(TestWebActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("评论", comment.getStringExtra("title"));
        assertTrue(comment.getStringExtra("url").contains("v2.3-new-page.html?data="));
        assertTrue(comment.getStringExtra("url").contains("\"work_id\":\"13\""));
        // Called between the two taps on the same row.
        nextTap();
        row(1, 0).performClick();
        Intent detail = shadow.getNextStartedActivity();
        assertTrue(detail.getStringExtra("url").contains("v2.3-check-detail.html?data="));
        assertEquals("13", detail.getStringExtra("work_id"));
        // The detail screen gets the item's work id and type as extras, next to the url.
        assertEquals("1", detail.getStringExtra("work_type"));
    }

    @Test
    public void refusedActionsShowTheServerMessage() {
        openWaiting(WorkData.item("11", "3", "1001", "张三"), WorkData.item("12", "5", "1001", "张三"));
        // A refused cancel (error "1050") must show the server's message and leave the row's state
        // text unchanged.
        server.put("/v1/work/seller/cancel", "{\"error\":\"1050\",\"message\":\"审批已开始，不能取消\"}");
        menu(0, R.id.ll_cancle).performClick();
        confirm();
        waitFor(() -> "审批已开始，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("李四-审批中", ((TextView) row(0, R.id.tv_state)).getText().toString());

        server.put("/v1/work/seller/deleted", "{\"error\":\"1050\",\"message\":\"不能删除\"}");
        menu(1, R.id.ll_delete).performClick();
        confirm();
        waitFor(() -> "不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());

        // With error "1099" the toast is a fixed text, not the reply's msg "x".
        server.put("/v1/workLike/seller/clickLike", "{\"error\":\"1099\",\"msg\":\"x\"}");
        row(0, R.id.ll_zan).performClick();
        waitFor(() -> "请给其他人点赞哦！！！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        server.put("/v2/workAll/seller/toDoList", WorkData.page(2, 1, "\"pending\":\"1\"", WorkData.item("11", "1", "1001", "张三")));
        DealTodoFragment waiting = ToDoListActivityTest.page(ToDoListActivityTest.open(1), "2");
        waitFor(() -> ToDoListActivityTest.list(waiting).getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = waiting.getView().findViewById(R.id.refresh_todo_deal);
        // The toast count taken before the attempt lets the wait spot a new toast.
        int toasts = ShadowToast.shownToastCount();
        System.setProperty("ylg.server", "http://127.0.0.1:1");
        refresh.autoLoadMore();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        System.setProperty("ylg.server", server.url());
        // The log is cleared so server.last sees only the retry.
        server.clearLog();
        refresh.autoLoadMore();
        waitFor(() -> server.last("/v2/workAll/seller/toDoList") != null);
        // The retry asks for page "2" again, so the failed attempt did not move the page counter
        // forward.
        assertEquals("2", server.last("/v2/workAll/seller/toDoList").param("page"));
    }
}
