/*
 * Tests the medical record screen, which is opened with a record id and a doctor id as extras and
 * fills itself from the details reply. A record with status "2" also shows a dialog with the
 * remark, or a fixed message when the remark is blank.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.renreria.ylg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CaseDetailsActivityTest extends DoctorsStandInTest {

    /**
     * The remark is spliced into the JSON as it stands, so "null" gives a JSON null and "\"text\""
     * gives a string. The intent extras case_info and case_info1 become record_id and doctor_id.
     * The call returns once the patient name is shown.
     */
    private CaseDetailsActivity open(String status, String remark) {
        server.put("/v1/medicalRecord/details", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"status\":\"" + status + "\",\"sex\":\"2\","
                + "\"name\":\"患者甲\",\"age\":\"45\",\"phone\":\"13700000000\",\"diagnosis\":\"高血压\",\"treatment\":\"降压\","
                + "\"good\":\"G-100\",\"photo\":\"\",\"remark\":" + remark + "}}");
        Intent intent = new Intent().putExtra("case_info", "R30").putExtra("case_info1", "D7");
        final CaseDetailsActivity activity = Robolectric.buildActivity(CaseDetailsActivity.class, intent).setup().get();
        waitFor(() -> "患者甲".equals(text(activity, R.id.tv_name_a)));
        return activity;
    }

    @Test
    public void showsTheRecordOfTheCase() {
        CaseDetailsActivity activity = open("1", "null");
        assertEquals("R30", server.last("/v1/medicalRecord/details").param("record_id"));
        assertEquals("D7", server.last("/v1/medicalRecord/details").param("doctor_id"));
        assertEquals("高血压", text(activity, R.id.tv_diagnosis));
        // The treatment field is shown in tv_chufang and the goods code in tv_code.
        assertEquals("降压", text(activity, R.id.tv_chufang));
        assertEquals("G-100", text(activity, R.id.tv_code));
        // Only the loading dialog was shown, and it closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Status "2" raises an AlertDialog with the remark as its message. The first dialog is
     * dismissed so that the second open's dialog is the latest one.
     */
    @Test
    public void aRejectedRecordShowsTheReasonOrTheFixedMessage() {
        open("2", "\"照片不清晰\"");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("照片不清晰", shadowMessage(dialog));
        dialog.dismiss();
        open("2", "\"  \"");
        // A remark of only spaces counts as empty and gives the fixed message.
        assertEquals("信息有误,请联系客服", shadowMessage((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    /**
     * Reads the text of the dialog's standard android.R.id.message view.
     */
    private static String shadowMessage(AlertDialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
