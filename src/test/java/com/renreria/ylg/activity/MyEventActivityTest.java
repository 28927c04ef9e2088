/*
 * Checks the event screen's three tabs, its banner slides and the event lists behind each tab, and
 * that a short detail screen opens the list of people who signed up. The banner, the all-events
 * tab and the two flagged tabs each read their own request, so all three replies go on the server
 * before the activity is built. pageList forces the pager to create a page's fragment and its view
 * so that the test can reach that page's list without swiping.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.webview.WebViewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyEventActivityTest extends SalesStandInTest {

    /**
     * Two banner slides, each with a title, a picture and a target URL.
     */
    private static final String SLIDES = "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
            + "{\"title\":\"春季学术会\",\"title_pic\":\"http://img.example/1.png\",\"url\":\"http://event.example/1\"},"
            + "{\"title\":\"新品发布\",\"title_pic\":\"http://img.example/2.png\",\"url\":\"http://event.example/2\"}]}}";

    @Test
    public void bannerAndTabsListTheEventsAndOpenThem() {
        server.put("/common/slide/index", SLIDES);
        // The second event has an empty url so that a tap on it shows the empty-link toast.
        server.put("/common/event/index", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"春季学术会\",\"title_pic\":\"\",\"url\":\"http://event.example/1\"},"
                + "{\"title\":\"读书会\",\"title_pic\":\"\",\"url\":\"\"}]}}");
        server.put("/common/event/eventList", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"新品发布\",\"title_pic\":\"\",\"url\":\"http://event.example/2\"}]}}");
        MyEventActivity activity = Robolectric.buildActivity(MyEventActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        assertEquals("全部活动", tabs.getTabAt(0).getText());
        assertEquals("感兴趣", tabs.getTabAt(1).getText());
        assertEquals("已报名", tabs.getTabAt(2).getText());

        // The banner's slides come from the stand-in; the second slide opens its page.
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager.
        ViewPager slides = (ViewPager) banner.getChildAt(0);
        waitFor(() -> slides.getAdapter().getCount() == 2);
        assertEquals("sales_bbs", server.last("/common/slide/index").param("alias"));
        // Switching without animation makes the second slide current at once, before its view is
        // clicked.
        slides.setCurrentItem(1, false);
        slides.getChildAt(1).performClick();
        Intent slide = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("http://event.example/2", slide.getStringExtra("url"));

        // All events: the titles, and a tap opens the event's page.
        ListView all = pageList(activity, 0);
        waitFor(() -> all.getAdapter().getCount() == 2);
        assertEquals("sales_event", server.last("/common/event/index").param("alias"));
        assertEquals("1001", server.last("/common/event/index").param("user_id"));
        assertEquals(Collections.singletonList("春季学术会"), row(all, 0));
        assertEquals(Collections.singletonList("读书会"), row(all, 1));
        // A tap on an event opens the web page with that event's url and title as extras.
        all.performItemClick(all.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://event.example/1", page.getStringExtra("url"));
        assertEquals("春季学术会", page.getStringExtra("webview_title"));
        // An empty url opens nothing and shows a toast instead.
        all.performItemClick(all.getChildAt(1), 1, 1);
        assertEquals("跳转链接为空", ShadowToast.getTextOfLatestToast());

        // Interested, then signed up: each asks the event list with its own flag.
        ListView interested = pageList(activity, 1);
        waitFor(() -> interested.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("新品发布"), row(interested, 0));
        tabs.getTabAt(2).select();
        ListView joined = pageList(activity, 2);
        // The interested and signed-up tabs both ask for the event list, so the wait also requires
        // the latest request to carry is_join, which only the signed-up tab sends.
        waitFor(() -> joined.getAdapter().getCount() == 1 && server.last("/common/event/eventList").param("is_join") != null);
        assertEquals("1", server.last("/common/event/eventList").param("is_join"));
    }

    /** The list of the pager's page at the position. */
    private static ListView pageList(MyEventActivity activity, int position) {
        // The first idle lets pending work finish; instantiateItem creates the fragment, or
        // returns it if it already exists; finishUpdate commits the fragment transaction; the
        // second idle lets the fragment's view be created.
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        shadowOf(Looper.getMainLooper()).idle();
        Object page = ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) page).getView().findViewById(R.id.lv_listview);
    }

    @Test
    public void anEventOpensItsSignedUpPeople() {
        // The detail is built without any extras, and no reply is put on the server for it.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class).setup().get();
        detail.findViewById(R.id.btn_check_people).performClick();
        Intent people = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventRegisterActivity.class.getName(), people.getComponent().getClassName());

        EventRegisterActivity register = Robolectric.buildActivity(EventRegisterActivity.class, people).setup().get();
        // With nothing put on the server, the list of signed-up people still holds ten rows.
        assertEquals(10, ((ListView) register.findViewById(R.id.lv_listview)).getAdapter().getCount());
        register.findViewById(R.id.iv_goback).performClick();
        assertTrue(register.isFinishing());
    }
}
