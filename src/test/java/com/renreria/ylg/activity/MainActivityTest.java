/*
 * Checks the main screen's tabs, update prompt, permission handling and discovery tab. open()
 * signs a user in and starts the activity. shown() finds the one fragment not hidden, and TABS and
 * SLOTS pair each tab button with its fragment class by index. The version helpers set the version
 * reply, clear the request log and dialogs, open the screen and wait for the request and, for
 * updateDialog, the dialog. The discovery tests reach the fragment through its tab and check that
 * toDiscoveryModules links start the article page while the WebView stays on its page.
 */
package com.renreria.ylg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ImageView;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.webkit.WebView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.discovery.DiscoveryFragment;
import com.renreria.ylg.message_list.fragment.MessageFragment;
import com.renreria.ylg.personal.fragment.PersonalFragment;
import com.renreria.ylg.work_online.todoList.OnlineFragment;
import com.renreria.ylg.working.WorkFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

    /**
     * Tab buttons in bar order; entry i must show SLOTS entry i.
     */
    private static final int[] TABS = {R.id.ll_tabbottom1, R.id.ll_tabbottom2, R.id.ll_tabbottom3, R.id.ll_tabbottom4, R.id.ll_tabbottom5};
    private static final List<Class<?>> SLOTS = Arrays.<Class<?>>asList(MessageFragment.class, DiscoveryFragment.class,
            PersonalFragment.class, WorkFragment.class, OnlineFragment.class);

    private MainActivity open(Intent intent) {
        SignedIn.user();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Fails if more than one fragment is visible, and returns null if none is.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    /**
     * The log and dialog resets ensure the waits below see this opening's request and dialog, not
     * ones left from earlier.
     */
    private void openWithVersion(String version, String compel) {
        server.put("/v1/version/version", "{\"error\":\"200\",\"data\":{\"version\":\"" + version
                + "\",\"content\":\"修复问题\",\"compel_update\":\"" + compel + "\",\"url\":\"/app.apk\"}}");
        server.clearLog();
        ShadowDialog.reset();
        open(new Intent().putExtra("isSaler", true));
        waitFor(() -> server.last("/v1/version/version") != null);
    }

    private AlertDialog updateDialog(String version, String compel) {
        openWithVersion(version, compel);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theWorkTabShowsFirstAndEachTabSwitches() {
        MainActivity main = open(new Intent().putExtra("isSaler", true));
        // With isSaler set, the screen opens on the fifth tab: its fragment shows, its text takes
        // the selected color, and the first tab keeps its default icon.
        assertEquals(OnlineFragment.class, shown(main));
        assertEquals(R.mipmap.message_default, shadowOf(((ImageView) main.findViewById(R.id.iv_tabbottom1_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(main.getResources().getColor(R.color.bt_main_bottom), ((TextView) main.findViewById(R.id.tv_tabbottom5_text)).getCurrentTextColor());
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            // Runs queued fragment transactions so shown() sees the switch.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SLOTS.get(i), shown(main));
        }
        // A "message" type extra opens the screen on the first tab instead.
        MainActivity messages = open(new Intent().putExtra("type", "message"));
        assertEquals(MessageFragment.class, shown(messages));
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAForcedOneCannotBeCancelled() throws Exception {
        AlertDialog dialog = updateDialog("9.0.0", "0");
        // The version request carries the user id and port "2".
        assertEquals("1001", server.last("/v1/version/version").param("user_id"));
        assertEquals("2", server.last("/v1/version/version").param("port"));
        assertTrue(dialog.isShowing());
        assertEquals("修复问题", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // An update that is not forced offers a cancel button with text.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        AlertDialog forced = updateDialog("9.0.0", "1");
        assertTrue(forced.isShowing());
        // A forced update (compel_update "1") leaves the cancel button without text, so it cannot
        // be chosen.
        assertEquals(0, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().length());
    }

    @Test
    public void anInterruptedStorageRequestIsTakenAsDenied() {
        MainActivity main = open(new Intent().putExtra("isSaler", true));
        main.checkPermission();
        // The system answers an interrupted request with empty arrays.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSameVersionOffersNothing() throws Exception {
        // 2.2.0 must count as the current version, so no dialog may appear.
        openWithVersion("2.2.0", "0");
        // Waits and runs the main looper so a dialog shown late would still be caught.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void discoveryLoadsItsPageWithTheTokenAndOpensItsLinks() {
        MainActivity main = open(new Intent());
        DiscoveryFragment discovery = discovery(main);
        WebView web = discovery.getView().findViewById(R.id.sweb_discovery);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page carries index 0 and the user's data, including the token, as JSON in its
        // address.
        assertTrue(page.startsWith("https://www.app-host.example/app/dist/newDiscover_hospitalArticle.html?index=0&data="));
        assertTrue(page.contains("\"api_token\":\"sample-token\""));

        // interceptUrl returns true for a toDiscoveryModules link and starts the article page
        // named by its url parameter, with id 7 sent as work_id.
        assertTrue(discovery.interceptUrl("https://x.example/toDiscoveryModules?url=article.html&id=7&type=2&commetId=3"));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), article.getComponent().getClassName());
        String url = article.getStringExtra("url");
        assertTrue(url.startsWith("https://www.app-host.example/app/dist/article.html?data="));
        assertTrue(url.contains("\"work_id\":\"7\"") && url.contains("\"api_token\":\"sample-token\""));
        // Any other link returns false and starts nothing.
        assertFalse(discovery.interceptUrl("https://x.example/other.html"));
    }

    @Test
    public void discoveryOpensAnInterceptedLinkOnlyAsAnArticleAndKeepsItsPage() {
        MainActivity main = open(new Intent());
        WebView web = discovery(main).getView().findViewById(R.id.sweb_discovery);
        String page = shadowOf(web).getLastLoadedUrl();
        for (String scheme : new String[]{"http", "https"}) {
            // Goes through the WebView client as a real tap would, for both schemes.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, scheme + "://x.example/toDiscoveryModules?url=article.html&id=7&type=2&commetId=3");
            assertEquals(MoreWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // Exactly one activity per link: a second queued start would fail here.
            assertNull(shadowOf(main).getNextStartedActivity());
            // The WebView must not navigate to the caught link; its last loaded page stays the
            // discovery page.
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
        }
    }

    private static DiscoveryFragment discovery(MainActivity main) {
        // The fragment is looked up by its container id after its tab is clicked.
        main.findViewById(R.id.ll_tabbottom2).performClick();
        return (DiscoveryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_discovery);
    }
}
