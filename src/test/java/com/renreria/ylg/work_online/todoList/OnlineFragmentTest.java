/*
 * Drives the work tab (OnlineFragment) under Robolectric, with the replies of the work endpoints
 * set per test on the inherited server object. Each test signs user 1001 in, stores whether the
 * user is a salesperson in the "User" preferences, adds the fragment to a bare FragmentActivity
 * and idles the main looper so its first requests go out. The tests then check which tiles show,
 * what the tab sends for push registration, how a hide-then-show cycle refreshes the pending count
 * and tiles, and which activity and extras each tile tap starts. Shared preferences carry state
 * between the tests and the fragment, so values the first display should see are written before
 * openTab.
 */
package com.renreria.ylg.work_online.todoList;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.goods_list.GoodsListActivity;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.my_doctor.MyDoctorActivity;
import com.renreria.ylg.outworksign.OutWorkSignActivity;
import com.renreria.ylg.scan.ScanActivity;
import com.renreria.ylg.terminal.activity.TerminalActivity;
import com.renreria.ylg.webview.BriefingWebviewActivity;
import com.renreria.ylg.webview.TestWebActivity;
import com.renreria.ylg.webview.WebViewActivity;
import com.renreria.ylg.work_online.todoList.activity.ToDoListActivity;
import com.renreria.ylg.working.WorkData;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OnlineFragmentTest extends StandInTest {

    /** Signs in as a salesperson and shows the work tab in a plain host, as MainActivity holds it. */
    private OnlineFragment openTab() {
        // Most tests need the sales layout, so this form passes true.
        return openTab(true);
    }

    private OnlineFragment openTab(boolean saler) {
        WorkData.signIn(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the isSaler flag is stored before the fragment is
        // created on the next lines.
        RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).edit().putBoolean("isSaler", saler).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlineFragment tab = new OnlineFragment();
        // commitNow runs the transaction at once, so the fragment has its view when this returns;
        // the idle that follows lets work the fragment posted to the main looper run before the
        // test inspects it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** Hides and shows the tab again, as switching tabs in MainActivity does. */
    private static void showAgain(OnlineFragment tab) {
        // Two separate commitNow calls make the fragment really pass through a hidden state; the
        // tests expect the show to start the pending-count, department-tile and log-reminder
        // requests.
        FragmentManager fm = tab.getFragmentManager();
        fm.beginTransaction().hide(tab).commitNow();
        fm.beginTransaction().show(tab).commitNow();
    }

    private static Intent tap(OnlineFragment tab, int tile) {
        // nextTap from the base class is called before every click whose started activity a test
        // reads.
        nextTap();
        tab.getView().findViewById(tile).performClick();
        // getNextStartedActivity returns null when the click started nothing, so callers fail on
        // the following getComponent call.
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    @Test
    public void tabRegistersForPushAndShowsThePendingCount() {
        // The getSets reply holds an empty registration id, which is the case where the tab is
        // expected to send the device id; the banner reply sets pending 3 and flags 1 for the
        // department icon and the log reminder.
        server.put("/v1/getSets", "{\"error\":\"200\",\"data\":{\"jpush_registration_id\":\"\"}}");
        server.put("/v2/banner/banner", "{\"error\":\"200\",\"data\":{\"pending\":\"3\","
                + "\"is_department_briefing_icon\":\"1\",\"work_log_remind\":\"1\"}}");
        OnlineFragment tab = openTab();
        View view = tab.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_sale).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.no_sales).getVisibility());
        // Before any banner reply the department tile is INVISIBLE, not GONE, so it still keeps
        // its place in the layout.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ll_department).getVisibility());

        // With no id on the server, the device's push registration id is sent.
        waitFor(() -> server.last("/v1/account/jpushRegistration") != null);
        // getSets carries the user id from the stored UserData, and jpushRegistration carries the
        // token that the sign-in helper stores.
        assertEquals("1001", server.last("/v1/getSets").param("user_id"));
        assertEquals(JPushInterface.getRegistrationID(tab.getActivity()),
                server.last("/v1/account/jpushRegistration").param("jpush_registration_id"));
        assertEquals("sample-token", server.last("/v1/account/jpushRegistration").param("api_token"));

        // Shown again, it fetches the pending count, the department tile and the log reminder.
        showAgain(tab);
        TextView badge = view.findViewById(R.id.tv_message_count);
        // The badge shows a one-digit count with a space on each side; waitFor polls until the
        // banner reply has been applied.
        waitFor(() -> " 3 ".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_department).getVisibility());
        // The log reminder is a PopupWindow; its confirm button starts the log form, read here as
        // the next started activity.
        PopupWindow remind = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(remind.isShowing());
        remind.getContentView().findViewById(R.id.confirm_bt).performClick();
        Intent log = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertTrue(log.getStringExtra("url").contains("v2.3-send-log.html?data="));

        // The to-do tile hands the count on.
        Intent todo = tap(tab, R.id.brief_report);
        assertEquals(ToDoListActivity.class.getName(), todo.getComponent().getClassName());
        // The count 3 from the banner reply travels as the int extra waitCount; the 0 is only the
        // default used if the extra were absent.
        assertEquals(3, todo.getIntExtra("waitCount", 0));
    }

    @Test
    public void onlySalespeopleSeeTheSalesTiles() {
        // The five tiles only salespeople see; isShown also checks every ancestor, so the
        // assertions hold whether the tiles or their container are hidden.
        int[] sales = {R.id.ll_doctor, R.id.ll_medical, R.id.ll_order, R.id.ll_terminals, R.id.ll_yufahuo};
        // A second host with isSaler true is built later in the same test, so the flag is
        // rewritten between the two halves.
        View others = openTab(false).getView();
        assertEquals(View.VISIBLE, others.findViewById(R.id.no_sales).getVisibility());
        for (int tile : sales) {
            assertFalse(others.findViewById(tile).isShown());
        }
        View seller = openTab(true).getView();
        for (int tile : sales) {
            assertTrue(seller.findViewById(tile).isShown());
        }
    }

    @Test
    public void aKnownRegistrationIsNotSentAgainAndAnotherDeviceSignsOut() {
        // getSets already holds a registration id, so no jpushRegistration request is expected;
        // the banner reply carries error 1013, which the test expects to end the session.
        server.put("/v1/getSets", "{\"error\":\"200\",\"data\":{\"jpush_registration_id\":\"abc\"}}");
        server.put("/v2/banner/banner", "{\"error\":\"1013\",\"msg\":\"x\"}");
        OnlineFragment tab = openTab();
        // Waiting for getSets first makes sure the registration check has run, so the assertNull
        // below proves no request was sent rather than none yet.
        waitFor(() -> server.last("/v1/getSets") != null);
        showAgain(tab);
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
        // below.
        waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        assertNull(server.last("/v1/account/jpushRegistration"));
        assertEquals(com.renreria.ylg.activity.LoginActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab.getActivity().isFinishing());
        // The token under "toke_id" in UserBaseInfo must read back as empty, whether it was
        // cleared or removed.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("UserBaseInfo", 0).getString("toke_id", ""));
    }

    @Test
    public void eachTileOpensItsScreenOrPage() {
        OnlineFragment tab = openTab();
        // Each row is tile id, HTML page, expected title extra, and a JSON fragment the url's data
        // must contain, null when none is checked; every page must also carry user_id 1001.
        Object[][] pages = {
                {R.id.write_log, "v2.3-send-log.html", "日志", null},
                {R.id.ll_normal, "v2.3-send-check.html", "普通审批", "\"check_type\":\"1\""},
                {R.id.ll_cost, "v2.3-send-check.html", "费用报销", "\"check_type\":\"3\""},
                {R.id.ll_leave, "v2.3-send-check.html", "请假", "\"check_type\":\"2\""},
                {R.id.ll_payment, "v2.3-send-check.html", "付款申请", "\"check_type\":\"4\""},
                {R.id.ll_travel, "v2.3-send-check.html", "差旅报销", "\"check_type\":\"5\""},
                {R.id.ll_loan, "v2.3-send-check.html", "借款申请", "\"check_type\":\"6\""},
                {R.id.ll_travel_apply, "v2.3-send-check.html", "出差申请", "\"check_type\":\"7\""},
                {R.id.ll_overtime, "v2.3-send-check.html", "加班申请", "\"check_type\":\"8\""},
                {R.id.ll_activity, "v2.3-send-check.html", "活动申请", "\"check_type\":\"9\""},
                {R.id.ll_treat, "v2.3-send-check.html", "客情申请", "\"check_type\":\"10\""},
                {R.id.ll_share, "v2.3-send-share.html", "分享", "\"work_type\":\"5\""},
                {R.id.ll_notice, "v2.3-send-notice.html", "通知", "\"work_type\":\"4\""}};
        for (Object[] page : pages) {
            Intent intent = tap(tab, (Integer) page[0]);
            assertEquals(TestWebActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("url");
            assertTrue(url, url.contains(page[1] + "?data=") && url.contains("\"user_id\":\"1001\""));
            assertTrue(url, page[3] == null || url.contains((String) page[3]));
            assertEquals(page[2], intent.getStringExtra("title"));
        }
        Intent statistic = tap(tab, R.id.ll_statistic);
        // The statistics tile opens WebViewActivity, unlike the other web tiles in the table,
        // which open TestWebActivity.
        assertEquals(WebViewActivity.class.getName(), statistic.getComponent().getClassName());
        assertTrue(statistic.getStringExtra("url").contains("/echarts/index.html?data="));

        // Native screens are checked only by component class.
        Object[][] screens = {
                {R.id.work_singin, OutWorkSignActivity.class}, {R.id.ll_terminals, TerminalActivity.class},
                {R.id.ll_doctor, MyDoctorActivity.class}, {R.id.ll_medical, GoodsListActivity.class},
                {R.id.ll_order, MedicineOrderActivity.class}, {R.id.iv_scan, ScanActivity.class}};
        for (Object[] screen : screens) {
            Intent intent = tap(tab, (Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void statisticsTilesOpenTheBriefingPages() {
        OnlineFragment tab = openTab();
        // Personal expects statsPerson.html with time_type 1, while both department and sign
        // expect statsDepartment.html with time_type 3; each intent is then run in a real
        // BriefingWebviewActivity to check that the page loads exactly that url.
        Object[][] tiles = {{R.id.ll_personal, "statsPerson.html", "\"time_type\":\"1\""},
                {R.id.ll_department, "statsDepartment.html", "\"time_type\":\"3\""},
                {R.id.ll_sign, "statsDepartment.html", "\"time_type\":\"3\""}};
        for (Object[] tile : tiles) {
            Intent intent = tap(tab, (Integer) tile[0]);
            assertEquals(BriefingWebviewActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("url");
            assertTrue(url, url.contains(tile[1] + "?data=") && url.contains((String) tile[2]));
            BriefingWebviewActivity page = Robolectric.buildActivity(BriefingWebviewActivity.class, intent).setup().get();
            WebView web = findWebView(page.getWindow().getDecorView());
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
        }
    }

    /**
     * Depth-first search from the decor view that returns the first WebView in child order, or
     * null; searching the whole tree means the test needs no layout id from the briefing page.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aZeroManagerFlagHidesTheDepartmentTileAgain() {
        // The banner reply sets is_department_briefing_icon to 0 while the stored isMannger flag
        // starts true, so the tile first shows VISIBLE and must turn INVISIBLE after showAgain.
        server.put("/v2/banner/banner", "{\"error\":\"200\",\"data\":{\"is_department_briefing_icon\":\"0\"}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).edit().putBoolean("isMannger", true).commit();
        OnlineFragment tab = openTab();
        View tile = tab.getView().findViewById(R.id.ll_department);
        assertEquals(View.VISIBLE, tile.getVisibility());
        showAgain(tab);
        waitFor(() -> tile.getVisibility() == View.INVISIBLE);
        // getBoolean defaults to true here, so the check passes only if false was stored, not if
        // the key was merely removed.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).getBoolean("isMannger", true));
    }

    @Test
    public void aTileOpensItsScreenWithNoStoredUserInfo() {
        OnlineFragment tab = openTab();
        // UserData is removed after the tab is open, so the tap runs with no stored user info and
        // must still start MyDoctorActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("User", 0).edit().remove("UserData").commit();
        Intent doctors = tap(tab, R.id.ll_doctor);
        assertEquals(MyDoctorActivity.class.getName(), doctors.getComponent().getClassName());
    }
}
