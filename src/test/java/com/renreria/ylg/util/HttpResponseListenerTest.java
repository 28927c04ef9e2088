package com.renreria.ylg.util;

import android.app.Activity;
import android.content.Intent;

import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.application.App;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.RestResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HttpResponseListenerTest extends StandInTest {

    private Activity activity;
    /**
     * Records which listener callback ran, so null means neither did.
     */
    private final AtomicReference<String> delivered = new AtomicReference<>();

    private final HttpListener<JSONObject> listener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            delivered.set("succeed");
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            delivered.set("failed");
        }
    };

    @Before
    public void signIn() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the token is stored before isLogin reads it.
        activity.getSharedPreferences("UserBaseInfo", 0).edit()
                .putString("toke_id", "{\"user_id\":\"1001\",\"api_token\":\"t\"}").commit();
        App.setIsTokenlose(false);
    }

    private void assertSignedOutToLogin() {
        assertFalse(BaseUtil.isLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set so the login screen replaces the task instead of sitting on top
        // of the old screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void expiredTokenSignsOutBeforeTheCallerSeesTheReply() {
        server.put("/v1/work/x", "{\"error\":\"100000\",\"msg\":\"expired\"}");
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.x.example/v1/work/x", RequestMethod.POST);
        // The reply arrives asynchronously, hence the wait on the next line.
        CallServer.getRequestInstance().add(activity, 0, request, listener, false, false);
        waitFor(() -> !BaseUtil.isLogin(activity));
        assertSignedOutToLogin();
        assertNull(delivered.get());
        assertTrue(App.isTokenlose);
    }

    @Test
    public void code1013SignsOutAndOtherCodesFail() throws Exception {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.x.example/v1/y");
        JSONObject ok = new JSONObject("{\"error\":\"200\"}");
        HttpResponseListener<JSONObject> wrapper = new HttpResponseListener<>(activity, request, listener, false, false);

        // The body carries error "200", yet response code 500 still goes to onFailed, so here the
        // wrapper decides by the response code.
        wrapper.onSucceed(0, new RestResponse<>(request, false, new Headers(500, null), ok, 0, null));
        assertEquals("failed", delivered.get());
        assertTrue(BaseUtil.isLogin(activity));

        wrapper.onSucceed(0, new RestResponse<>(request, false, new Headers(1013, null), ok, 0, null));
        assertSignedOutToLogin();
    }
}
