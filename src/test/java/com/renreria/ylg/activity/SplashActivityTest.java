/*
 * Follows the app's first start. SplashActivity shows an agreement popup: its two links open
 * Webview2Activity pages, exit finishes the splash, and enter leads to the guide pages and from
 * the last guide page to login. The class uses the plain Robolectric runner and registers no
 * replies. Each test builds its own splash controller and gets the popup through
 * startAndGetAgreement.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.renreria.ylg.R;
import com.renreria.ylg.webview.Webview2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Setup can leave the popup's display posted on the main looper. Idling the looper shows it
     * before the application's latest popup is fetched and checked to be showing.
     */
    private PopupWindow startAndGetAgreement(ActivityController<SplashActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(controller.get().getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void firstStartShowsAgreementWhoseLinksOpenThePages() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        PopupWindow popup = startAndGetAgreement(controller);
        SplashActivity splash = controller.get();

        popup.getContentView().findViewById(R.id.agreement_user).performClick();
        Intent user = shadowOf(splash).getNextStartedActivity();
        assertEquals(Webview2Activity.class.getName(), user.getComponent().getClassName());
        // Only the end of each URL is checked, so the part before the page name is not checked by
        // the test.
        assertTrue(user.getStringExtra("url").endsWith("userServiceAllChange_s.html"));

        popup.getContentView().findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("url").endsWith("powerPolicyAllChange_s.html"));
        // The privacy intent is also used to build the web page activity, which only has to start
        // without throwing.
        Robolectric.buildActivity(Webview2Activity.class, privacy).setup();
    }

    @Test
    public void exitClosesTheApp() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        PopupWindow popup = startAndGetAgreement(controller);
        // The exit button finishes the splash activity.
        popup.getContentView().findViewById(R.id.tv_exit).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void enterLeadsThroughTheGuideToLogin() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        PopupWindow popup = startAndGetAgreement(controller);
        popup.getContentView().findViewById(R.id.tv_enter).performClick();
        Intent guideIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumping to the last guide page and then idling lets the pager create that page's view.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's child order need not match page order, so the loop keeps the last child that
        // has a click listener and falls back to the last child if none has one.
        View last = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            last = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : last;
        }
        // Clicking that page starts LoginActivity.
        last.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
