package com.renreria.ylg;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Stores what a sign-in stores (the login reply under "toke_id" and the user info), as
 * LoginActivity does, so that a screen can be started as a signed-in user's.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static Context user() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("UserBaseInfo", 0).edit()
                .putString("toke_id", "{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}").commit();
        context.getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"user_id\":\"1001\",\"name\":\"张三\",\"phone\":\"13800138000\",\"head_img\":\"\",\"framework\":\"销售一部\"}").commit();
        return context;
    }
}
