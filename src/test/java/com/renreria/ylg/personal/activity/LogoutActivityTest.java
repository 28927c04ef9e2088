/*
 * Checks the account-cancellation screen and the settings back button with the plain Robolectric
 * runner; no server is needed because no reply is set or read. The same LogoutActivity is used
 * twice: the negative dialog button must leave the user signed in, and only after that does the
 * positive button sign out, finish the screen and open login.
 */
package com.renreria.ylg.personal.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.util.BaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest {

    @Test
    public void cancellingTheAccountSignsOutAndSettingsGoBack() {
        // Stores a signed-in user and returns the context that BaseUtil.isLogin reads.
        Context app = SignedIn.token();
        LogoutActivity activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(BaseUtil.isLogin(app));

        activity.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-out completes only after the main looper runs its queued work, so the checks
        // must follow idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseUtil.isLogin(app));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(R.id.iv_goback).performClick();
        assertTrue(settings.isFinishing());
    }
}
