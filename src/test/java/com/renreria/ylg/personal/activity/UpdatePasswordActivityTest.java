/*
 * Checks the password-change form: valid input is posted, the reply's message is toasted, and the
 * user is signed out and sent to login. Bad input is stopped before any request. A 1013 reply is
 * treated as the account being signed in on another device and also ends in login. The change
 * helper fills all three fields and taps submit, building a fresh activity on each call.
 */
package com.renreria.ylg.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.util.BaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePasswordActivityTest extends StandInTest {

    @Before
    public void signIn() {
        SignedIn.token();
    }

    /**
     * Returns right after the click; callers wait on isFinishing when a request is expected.
     */
    private static UpdatePasswordActivity change(String old, String password, String again) {
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(activity, R.id.et_old_password, old);
        type(activity, R.id.et_new_password, password);
        type(activity, R.id.et_confirm_new_password, again);
        activity.findViewById(R.id.btn_update_password).performClick();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aGoodChangeIsSentAndTheUserSignsInAgain() {
        server.put("/v1/account/updatePassword", "{\"error\":\"200\",\"msg\":\"修改成功\"}");
        // The new password has spaces on both sides yet matches the confirmation and is sent as
        // newpass1, so the form trims before comparing and sending.
        final UpdatePasswordActivity activity = change("abc123", " newpass1 ", "newpass1");
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/account/updatePassword");
        // mode records how the request body was encoded; this endpoint is sent as aes.
        assertEquals("aes", sent.mode);
        assertEquals("abc123", sent.param("old_password"));
        assertEquals("newpass1", sent.param("new_password"));
        assertEquals("sample-token", sent.param("api_token"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseUtil.isLogin(activity));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void badInputIsRefusedAndAnotherDevicesLoginSignsOut() throws Exception {
        // Empty new and confirmation fields are refused first, and a mismatch is refused next.
        change("abc123", "", "");
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        change("abc123", "newpass1", "newpass2");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300); // a request, had one been made, reaches the stand-in by now
        assertNull(server.last("/v1/account/updatePassword"));

        // Error 1013 must sign out even though the form was valid.
        server.put("/v1/account/updatePassword", "{\"error\":\"1013\",\"msg\":\"token失效\"}");
        final UpdatePasswordActivity activity = change("abc123", "newpass1", "newpass1");
        waitFor(activity::isFinishing);
        assertEquals("用户在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseUtil.isLogin(activity));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
