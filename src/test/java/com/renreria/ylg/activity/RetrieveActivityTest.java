/*
 * Covers the password reset screen. The test types a phone number to request an SMS code, then
 * enters the code and a new password twice and sends the reset. Each input check shows its own
 * toast without contacting the server. When the code request cannot connect, the send button stays
 * clickable.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RetrieveActivityTest extends StandInTest {

    /**
     * Sets the text of the EditText with the given id on the activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        final RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        type(activity, R.id.et_retrieve_phonenumber, "13800138000");
        final TextView sendCode = activity.findViewById(R.id.send_code);
        sendCode.performClick();
        // The send button turns unclickable once the code request has gone out, so the wait ends
        // only after the request is logged.
        waitFor(() -> !sendCode.isClickable());
        assertEquals("13800138000", server.last("/v1/sms/send").param("phone"));
        // Password-reset codes are requested with type "2".
        assertEquals("2", server.last("/v1/sms/send").param("type"));

        type(activity, R.id.et_retrieve_code, "1234");
        type(activity, R.id.et_retrieve_newpassword, "newpass1");
        type(activity, R.id.et_retrieve_confirm, "newpass1");
        activity.findViewById(R.id.btn_retrieve).performClick();
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/account/forgetPassword");
        assertEquals("1234", sent.param("code"));
        assertEquals("newpass1", sent.param("password"));
        // A successful reset finishes the screen with RetrieveActivity.SUCCESS as its result code.
        assertEquals(RetrieveActivity.SUCCESS, shadowOf(activity).getResultCode());
    }

    @Test
    public void inputChecksShowTheirMessages() {
        RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        activity.findViewById(R.id.send_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_retrieve_phonenumber, "1380013");
        activity.findViewById(R.id.send_code).performClick();
        assertEquals("输入的手机号码不正确", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_retrieve).performClick();
        // The reset button's phone check has its own wording, distinct from the send button's
        // check above.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_retrieve_phonenumber, "13800138000");
        activity.findViewById(R.id.btn_retrieve).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_retrieve_code, "1234");
        type(activity, R.id.et_retrieve_newpassword, "newpass1");
        type(activity, R.id.et_retrieve_confirm, "newpass2");
        activity.findViewById(R.id.btn_retrieve).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aCodeRequestThatCannotReachTheServerLeavesTheButtonAsItWas() {
        // Points the ylg.server property at a local port so the code request fails to connect.
        System.setProperty("ylg.server", "http://127.0.0.1:1");
        RetrieveActivity activity = Robolectric.buildActivity(RetrieveActivity.class).setup().get();
        type(activity, R.id.et_retrieve_phonenumber, "13800138000");
        TextView sendCode = activity.findViewById(R.id.send_code);
        sendCode.performClick();
        // The failed request logs under the tag "responsew"; waiting for that entry ensures the
        // failure has been handled before the button is checked.
        waitFor(() -> !ShadowLog.getLogsForTag("responsew").isEmpty());
        assertTrue(sendCode.isClickable());
    }
}
