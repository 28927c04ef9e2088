package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.StandInTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the doctor, case and patient screen tests: a signed-in seller (user 1001, a manager
 * level) against the API stand-in.
 */
public abstract class DoctorsStandInTest extends StandInTest {

    @Before
    public void signIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("UserBaseInfo", 0).edit()
                .putString("toke_id", "{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}").commit();
        app.getSharedPreferences("User", 0).edit()
                .putString("UserData", "{\"user_id\":\"1001\",\"name\":\"张三\",\"framework_level_type\":\"1\"}").commit();
    }

    /** The text of the view with the id inside the list's row at the position. */
    protected static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
