/*
 * Tests the sign-in screen through one helper that fills the phone, password and agreement box and
 * taps the button. A good sign-in must send the login request, then the account info request with
 * the returned user id and token, store the user, open the main screen and finish. A login error
 * must show the server's message and skip the info request. Each invalid input must show its own
 * message before any request is sent.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StandInTest {

    /**
     * Each call builds a fresh activity, so attempts in one test share no field state.
     */
    private LoginActivity login(String phone, String password, boolean ticked) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phonenumber)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_login)).setChecked(ticked);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signInStoresTheUserAndOpensMain() {
        final LoginActivity activity = login("13800138000", "abc123", true);
        // Waits until the main screen has been started, which happens only after both requests
        // have returned.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        ApiStandIn.Logged sent = server.last("/v1/account/login");
        assertEquals("13800138000", sent.param("phone"));
        assertEquals("abc123", sent.param("password"));
        // The login request must carry client "3" along with the typed phone and password.
        assertEquals("3", sent.param("client"));
        ApiStandIn.Logged info = server.last("/v1/account/info");
        // The second request uses the user id and token from the first reply.
        assertEquals("1001", info.param("user_id"));
        assertEquals("sample-token", info.param("api_token"));

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(BaseUtil.isLogin(activity));
        assertEquals("1001", SPUtil.getUserId(activity));
        assertEquals("张三", SPUtil.getAllData(activity).getName());
        // The sign-in screen must finish itself after opening the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherCodeShowsTheServerMessage() {
        // A non-success error code with a msg field must surface that msg as the toast.
        server.put("/v1/account/login", "{\"error\":\"1080\",\"msg\":\"密码错误\"}");
        login("13800138000", "abc123", true);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The info request must never be sent when login fails.
        assertNull(server.last("/v1/account/info"));
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() throws InterruptedException {
        // Five digits is not a valid phone number. Checks run in order: phone, empty password,
        // password length, then the agreement box.
        login("12345", "abc123", true);
        assertEquals("请输入有效手机号码", ShadowToast.getTextOfLatestToast());
        nextTap();
        login("13800138000", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        nextTap();
        // Five characters fail the length rule; six were accepted in the sign-in test.
        login("13800138000", "abc12", true);
        assertEquals("请输入6位以上密码", ShadowToast.getTextOfLatestToast());
        nextTap();
        login("13800138000", "abc123", false);
        assertEquals("请阅读并同意隐私协议", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work and gives background threads 300 ms, so a request sent by
        // mistake would reach the server before the empty-log check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertTrue(server.requests().isEmpty());
    }
}
