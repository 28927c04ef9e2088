/*
 * Tests the screen where a seller approves or rejects a doctor's certification. open() registers
 * both the info and cert replies and starts the activity with the doctor id in case_info;
 * openUnderReview() waits for a reply whose cer_status is 1. Approving sends cer_status 0 with an
 * empty comment, rejecting sends 2 with the text typed into a popup, and both end with RESULT_OK.
 * A failed or unreachable info lookup leaves both decision buttons disabled.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.renreria.ylg.R;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DoctorDetailsActivityTest extends DoctorsStandInTest {

    private DoctorDetailsActivity open(String infoReply) {
        server.put("/v1/certification/seller/info", infoReply);
        // The cert reply is registered up front so either decision button gets an answer,
        // whichever test runs.
        server.put("/v1/certification/seller/cert", "{\"error\":\"200\",\"message\":\"ok\"}");
        Intent intent = new Intent().putExtra("case_info", "D7").putExtra("medicalrecord__doctor_info", "1");
        return Robolectric.buildActivity(DoctorDetailsActivity.class, intent).setup().get();
    }

    private DoctorDetailsActivity openUnderReview() {
        final DoctorDetailsActivity activity = open("{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"name\":\"李医生\","
                + "\"phone\":\"13900001111\",\"sex\":1,\"hospital\":\"协和医院\",\"department\":\"心内科\",\"cer_status\":1}}");
        waitFor(() -> "李医生".equals(text(activity, R.id.tv_name_a)));
        return activity;
    }

    @Test
    public void approvingSendsTheDoctorAndStatus0() {
        DoctorDetailsActivity activity = openUnderReview();
        assertEquals("D7", server.last("/v1/certification/seller/info").param("doctor_id"));
        assertEquals("协和医院", text(activity, R.id.tv_yiyuan));
        // cer_status 1 in the reply is what produces this under-review notice.
        assertEquals("温馨提示： 权威认证，审核中", text(activity, R.id.cer_state));

        activity.findViewById(R.id.btn_certification_apply).performClick();
        // The cert request is sent after the click returns, so the test waits for it to be logged
        // before reading its parameters.
        waitFor(() -> server.last("/v1/certification/seller/cert") != null);
        ApiStandIn.Logged sent = server.last("/v1/certification/seller/cert");
        assertEquals("D7", sent.param("doctor_id"));
        assertEquals("0", sent.param("cer_status"));
        assertEquals("", sent.param("cer_comment"));
        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void rejectingSendsTheReasonWithStatus2AndCloses() {
        DoctorDetailsActivity activity = openUnderReview();
        activity.findViewById(R.id.btn_certification_apply1).performClick();
        // The reject button opens a PopupWindow rather than a dialog, so its content is taken from
        // the application shadow's latest popup.
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        ((EditText) content.findViewById(R.id.et_scan)).setText("资质证书不清晰");
        content.findViewById(R.id.tv_yes).performClick();
        // Finishing signals that the rejection round-trip completed; only then are the sent
        // parameters and the result code read.
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/certification/seller/cert");
        assertEquals("D7", sent.param("doctor_id"));
        assertEquals("2", sent.param("cer_status"));
        assertEquals("资质证书不清晰", sent.param("cer_comment"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void detailsThatFailToLoadDisableTheDecision() {
        DoctorDetailsActivity activity = open("{\"error\":\"1001\",\"message\":\"无权查看\"}");
        waitFor(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.btn_certification_apply).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_certification_apply1).isEnabled());
        // Only one request was made, so a refused lookup sends no certification.
        assertEquals(1, server.requests().size());

        // With the server stopped, the info call cannot connect, so the screen shows its own
        // fallback message instead of a server message.
        server.stop();
        DoctorDetailsActivity unreachable = open("{}");
        waitFor(() -> "加载医生信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unreachable.findViewById(R.id.btn_certification_apply).isEnabled());
        assertFalse(unreachable.findViewById(R.id.btn_certification_apply1).isEnabled());
    }
}
