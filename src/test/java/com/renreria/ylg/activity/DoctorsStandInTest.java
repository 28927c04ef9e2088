package com.renreria.ylg.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;

import org.junit.Before;

/**
 * Base of the doctor, case and patient screen tests: a signed-in seller (user 1001, a manager
 * level) against the API stand-in.
 */
public abstract class DoctorsStandInTest extends StandInTest {

    @Before
    public void signIn() {
        SignedIn.as("1");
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
