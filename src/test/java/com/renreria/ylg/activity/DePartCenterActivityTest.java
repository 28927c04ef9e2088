/*
 * Robolectric tests for the department center screen: each test registers a departmentIndex reply,
 * opens the activity through open() and reads the views once the department name has loaded. The
 * first test checks that every figure lands in its view and that confirming the call dialog starts
 * a dial intent for the leader's phone. The second blanks the phone and clears the leader flag,
 * then checks which views are hidden.
 */
package com.renreria.ylg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DePartCenterActivityTest extends StandInTest {

    /**
     * Both tests start from this reply, and the second edits it with String.replace. The phone
     * literal and the exact "work_log_is_lead":"1" text must therefore stay as written, or the
     * replacement matches nothing and the hidden-view checks fail.
     */
    private static final String REPLY = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"department\":{"
            + "\"department_name\":\"销售一部\",\"user_name\":\"王经理\",\"user_phone\":\"13900000000\","
            + "\"user_count\":\"12\",\"work_log_is_lead\":\"1\"},"
            + "\"office\":{\"work_log_count\":\"30\",\"work_register_count\":\"8\",\"work_application_count\":\"5\"}}}";

    @Before
    public void signIn() {
        SignedIn.token();
    }

    private DePartCenterActivity open(String reply) {
        server.put("/v1/workAll/seller/departmentIndex", reply);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DePartCenterActivity.class).putExtra("order_id", "11");
        DePartCenterActivity activity = Robolectric.buildActivity(DePartCenterActivity.class, intent).setup().get();
        // The name view is filled only from the reply, so a reply with an empty department_name
        // would leave this condition false.
        waitFor(() -> ((TextView) activity.findViewById(R.id.department_name)).getText().length() > 0);
        return activity;
    }

    private static String text(DePartCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDepartmentShowsAndCallingTheLeaderDials() {
        DePartCenterActivity activity = open(REPLY);
        // The order_id extra given in open() is what the screen sends as framework_id.
        assertEquals("11", server.last("/v1/workAll/seller/departmentIndex").param("framework_id"));
        assertEquals("销售一部", text(activity, R.id.department_name));
        assertEquals("王经理", text(activity, R.id.name));
        assertEquals("12", text(activity, R.id.total_peple));
        // The office counts map crosswise: log_day shows work_log_count, approval_day shows
        // work_application_count and out_work shows work_register_count.
        assertEquals("30", text(activity, R.id.log_day));
        assertEquals("5", text(activity, R.id.approval_day));
        assertEquals("8", text(activity, R.id.out_work));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.depart_log).getVisibility());

        activity.findViewById(R.id.call_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued tasks so the dial started from the button handler is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000000"), dial.getData());
    }

    @Test
    public void noPhoneHidesTheCallAndOnlyALeaderSeesTheDepartmentLog() {
        DePartCenterActivity activity = open(REPLY.replace("13900000000", "").replace("\"work_log_is_lead\":\"1\"", "\"work_log_is_lead\":\"0\""));
        assertEquals(View.GONE, activity.findViewById(R.id.call_phone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.depart_log).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
    }
}
