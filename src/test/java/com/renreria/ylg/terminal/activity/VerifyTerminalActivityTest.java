package com.renreria.ylg.terminal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.VerifyTerIngActivity;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VerifyTerminalActivityTest extends StandInTest {

    /**
     * A format template whose %s takes the cer_status, so review(open, "1") answers with status
     * "1" and review(open, "0") with "0". Every other field is fixed, including hospital_id "31"
     * and the name that review waits for.
     */
    private static final String DETAIL = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"hospital_id\":\"31\","
            + "\"name\":\"仁和诊所\",\"address\":\"北京市东城区1号\",\"phone\":\"010-12345678\",\"image\":\"\","
            + "\"seller\":\"李四\",\"cer_status\":\"%s\"}}";

    private VerifyTerIngActivity review(Intent open, String state) {
        server.put("/v1/hospital/seller/certDetail", String.format(DETAIL, state));
        final VerifyTerIngActivity activity = Robolectric.buildActivity(VerifyTerIngActivity.class, open).setup().get();
        // waitFor polls until the name view holds the name from DETAIL, which shows the
        // asynchronous detail reply has been bound to the views.
        waitFor(() -> "仁和诊所".equals(((TextView) activity.findViewById(R.id.d_terminal_name)).getText().toString()));
        return activity;
    }

    /**
     * Clicks the positive button of the most recent dialog, so it must run right after the button
     * tap that opened the dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void managerReviewsATerminal() {
        SignedIn.as("1");
        // The list reply holds a single row, which is why the wait below ends at a count of 1.
        server.put("/v1/hospital/seller/certList", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"data\":["
                + "{\"hospital_id\":\"31\",\"name\":\"仁和诊所\",\"address\":\"北京市东城区1号\",\"seller\":\"李四\",\"cer_status\":1}]}}");
        VerifyTerminalActivity list = Robolectric.buildActivity(VerifyTerminalActivity.class).setup().get();
        final ListView rows = list.findViewById(R.id.cheak_list_detail);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // The first load asks for page "1".
        assertEquals("1", server.last("/v1/hospital/seller/certList").param("page"));
        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VerifyTerIngActivity.class.getName(), open.getComponent().getClassName());

        // The cert reply is registered before the tap, so the request sent on confirmation finds
        // it.
        server.put("/v1/hospital/seller/cert", "{\"error\":\"200\",\"message\":\"审核成功\"}");
        final VerifyTerIngActivity pass = review(open, "1");
        assertEquals("31", server.last("/v1/hospital/seller/certDetail").param("hospital_id"));
        assertEquals("李四", ((TextView) pass.findViewById(R.id.d_terminal_salesman)).getText().toString());
        pass.findViewById(R.id.yes_review).performClick();
        confirm();
        waitFor(pass::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/hospital/seller/cert");
        assertEquals("31", sent.param("hospital_id"));
        // A pass sends cer_status "0", while the rejection below sends "2" together with the typed
        // comment.
        assertEquals("0", sent.param("cer_status"));

        // A second review screen opens from the same intent; server.last returns the newest cert
        // request, so sent is re-read after the rejection.
        final VerifyTerIngActivity reject = review(open, "1");
        ((EditText) reject.findViewById(R.id.cer_comment_txt)).setText("证照不清晰");
        reject.findViewById(R.id.no_review).performClick();
        confirm();
        waitFor(reject::isFinishing);
        sent = server.last("/v1/hospital/seller/cert");
        assertEquals("2", sent.param("cer_status"));
        assertEquals("证照不清晰", sent.param("cer_comment"));
    }

    @Test
    public void aReviewedTerminalOffersNoReview() {
        SignedIn.as("1");
        Intent open = new Intent().putExtra("hospital_id", "31");
        VerifyTerIngActivity done = review(open, "0");
        assertEquals(View.GONE, done.findViewById(R.id.yes_review).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.no_review).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.cer_comment_txt).getVisibility());
        // Null from server.last means no cert request was logged at all while this screen was
        // open.
        assertNull(server.last("/v1/hospital/seller/cert"));
    }
}
