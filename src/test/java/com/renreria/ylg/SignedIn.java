package com.renreria.ylg;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * Stores a signed-in user the way LoginActivity leaves it (login reply and user info), for tests
 * that start a screen behind the login.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** The login reply alone: user id 1001 and its API token. */
    public static Context token() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("UserBaseInfo", 0).edit()
                .putString("toke_id", "{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}").commit();
        return app;
    }

    /** frameworkLevelType "0" is a plain seller; any other value a manager. */
    public static void as(String frameworkLevelType) {
        token().getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"user_id\":\"1001\",\"name\":\"张三\",\"framework_level_type\":\""
                        + frameworkLevelType + "\"}").commit();
    }

    /** A signed-in user with name, phone and department. */
    public static Context user() {
        Context context = token();
        context.getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"user_id\":\"1001\",\"name\":\"张三\",\"phone\":\"13800138000\",\"head_img\":\"\",\"framework\":\"销售一部\"}").commit();
        return context;
    }
}
