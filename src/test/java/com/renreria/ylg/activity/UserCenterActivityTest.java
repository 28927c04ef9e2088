/*
 * Follows a tap on an author's avatar in the work feed to that colleague's personal page, then
 * checks what the page loads and offers. The feed and its rows come from WorkData helpers. The
 * colleague page is built from the intent the feed started, and its dial and work buttons are each
 * checked through the intent they start.
 */
package com.renreria.ylg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.working.WorkData;
import com.renreria.ylg.working.WorkFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterActivityTest extends StandInTest {

    /**
     * Reads a TextView's text as a String; the cast fails if the id names another widget.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void colleaguePageShowsDetailsDialsAndOpensTheirWork() {
        server.put("/v1/personnelRelation/seller/personalCenter", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{"
                + "\"user\":{\"user_name\":\"李四\",\"user_head_img\":\"\",\"phone\":\"13900139000\",\"department\":\"销售二部\",\"job\":\"代表\"},"
                + "\"office\":{\"work_log_count\":\"12\",\"work_register_count\":\"3\",\"work_application_count\":\"4\"}}}");
        // A one-page feed with a single item by 李四. Tapping its avatar sends 2002, the item's
        // third argument, as USER_ID.
        server.put("/v2/workAll/seller/workAllList", WorkData.page(1, 1, null, WorkData.item("31", "2", "2002", "李四")));
        // Tapping an avatar in the feed opens the colleague's page.
        WorkFragment feed = WorkData.openFeed();
        RecyclerView feedRows = WorkData.rows(WorkData.page(feed, ""));
        // The feed loads asynchronously, so the row must exist before its avatar can be clicked.
        waitFor(() -> feedRows.getAdapter().getItemCount() == 1);
        WorkData.row(feedRows, 0, R.id.iv_icon).performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2002", intent.getStringExtra("USER_ID"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        waitFor(() -> "李四".equals(text(center, R.id.name)));
        // The request names the colleague in see_user_id and carries 1001 in user_id, an id this
        // test never sets itself.
        assertEquals("2002", server.last("/v1/personnelRelation/seller/personalCenter").param("see_user_id"));
        assertEquals("1001", server.last("/v1/personnelRelation/seller/personalCenter").param("user_id"));
        assertEquals("销售二部", text(center, R.id.department));
        assertEquals("代表", text(center, R.id.office));
        assertEquals("13900139000", text(center, R.id.phone));
        assertEquals("12", text(center, R.id.logo_day));
        // The avatar text is 四, the last character of 李四, while user_head_img is empty.
        assertEquals("四", text(center, R.id.tv_head));

        center.findViewById(R.id.call_phone).performClick();
        // Tapping call first asks for confirmation with the number in the message; nothing is
        // dialed before the positive button is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打电话给:13900139000？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the started intent instead of reading it at once, so the check holds whether
        // the dial starts inside the click handler or later.
        waitFor(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent dial = shadowOf(center).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());

        center.findViewById(R.id.work_place).performClick();
        Intent work = shadowOf(center).getNextStartedActivity();
        assertEquals(PersonWorkActivity.class.getName(), work.getComponent().getClassName());
        PersonWorkActivity theirWork = Robolectric.buildActivity(PersonWorkActivity.class, work).setup().get();
        RecyclerView rows = theirWork.findViewById(R.id.rv_personal);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The colleague's work page asks workAllList with check_personal_id set to the same 2002
        // and reuses the feed's canned one-row reply.
        assertEquals("2002", server.last("/v2/workAll/seller/workAllList").param("check_personal_id"));
        assertEquals("个人工作台", text(theirWork, R.id.title));
    }
}
