/*
 * Follows approver replacement end to end: the add button opens the colleague picker, a real
 * picker activity is built from that same intent and the first colleague is chosen. The picker's
 * result is then fed back to the replacement screen. That screen shows the chosen name, looks up
 * the person's account info, and on confirm sends the change and finishes with result code 1009.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReplaceApprovalActivityTest extends StandInTest {

    /**
     * Public so other tests can queue the same two-person colleague list; the two entries are in
     * different departments.
     */
    public static final String COLLEAGUES = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"user\":{\"items\":["
            + "{\"user_id\":\"1005\",\"user_name\":\"李四\",\"name\":\"李四\",\"head_img\":\"\",\"framework_name\":\"销售二部\"},"
            + "{\"user_id\":\"1006\",\"user_name\":\"王五\",\"name\":\"王五\",\"head_img\":\"\",\"framework_name\":\"销售一部\"}]}}}";

    @Test
    public void picksTheNewApproverAndSendsTheChange() {
        SignedIn.user();
        ReplaceApprovalActivity activity = Robolectric.buildActivity(ReplaceApprovalActivity.class,
                new Intent().putExtra("source_id", "501")).setup().get();
        activity.findViewById(R.id.img_add).performClick();
        // The intent is kept because the picker is built from it and the result is later delivered
        // against it.
        ShadowActivity.IntentForResult forPicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseCCRangeActivity.class.getName(), forPicker.intent.getComponent().getClassName());

        server.put("/v1/personnelRelation/seller/userAll", COLLEAGUES);
        ChooseCCRangeActivity picker = Robolectric.buildActivity(ChooseCCRangeActivity.class, forPicker.intent).setup().get();
        ListView people = picker.findViewById(R.id.lv_choose_colleague);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // sorted by pinyin: 李四 (L) before 王五 (W)
        people.getAdapter().getView(0, null, people).findViewById(R.id.layout_choose).performClick();
        assertTrue(picker.isFinishing());
        // Choosing a colleague finishes the picker with result code 1004.
        assertEquals(1004, shadowOf(picker).getResultCode());

        server.put("/sales/account/info", "{\"error\":\"0\",\"data\":{\"avatar\":\"\"}}");
        // The picker's result code and intent are delivered back by hand, since Robolectric runs
        // the two activities separately.
        shadowOf(activity).receiveResult(forPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_approval)).getText().toString());
        // After the result arrives, the screen requests account info for the chosen user id.
        waitFor(() -> server.last("/sales/account/info") != null);
        assertEquals("1005", server.last("/sales/account/info").param("user_id"));

        server.put("/sales/Work/Change", "{\"error\":\"0\",\"data\":{\"ok\":1}}");
        // The change request carries the chosen id as change_id, the source_id from the launch
        // intent and the signed-in user's id.
        activity.findViewById(R.id.tv_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals("1005", server.last("/sales/Work/Change").param("change_id"));
        assertEquals("501", server.last("/sales/Work/Change").param("source_id"));
        assertEquals("1001", server.last("/sales/Work/Change").param("user_id"));
        assertEquals(1009, shadowOf(activity).getResultCode());
    }
}
