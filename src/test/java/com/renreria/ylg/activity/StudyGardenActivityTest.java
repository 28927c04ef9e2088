/*
 * Checks the study section. StudyGardenActivity asks /common/sort/list for the sales_study
 * categories and turns each one into a tab and a pager page. Each page then asks
 * /common/article/list for its category alias and /common/slide/index for the banner. Every
 * category gets the same article reply, so the tests tell pages apart by the alias each request
 * carries. Further tests cover a recreated activity, whose first page must ask for its own alias
 * again, and a page that is released while its banner request is still pending.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyGardenActivityTest extends SalesStandInTest {

    /**
     * A one-article page; count 1 matches its single item.
     */
    private static final String ARTICLES = "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"count\":1,\"items\":["
            + "{\"title\":\"降压药的选择\",\"title_pic\":\"\",\"url\":\"http://article.example/7\"}]}}";

    @Test
    public void categoriesBecomeTabsThatListTheirArticles() {
        // Two categories, whose alias values become the alias of each page's article request.
        server.put("/common/sort/list", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"产品知识\",\"alias\":\"study_goods\"},{\"title\":\"销售技巧\",\"alias\":\"study_sales\"}]}}");
        server.put("/common/article/list", ARTICLES);
        server.put("/common/slide/index", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":[]}}");
        StudyGardenActivity activity = Robolectric.buildActivity(StudyGardenActivity.class).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        // The category request uses the fixed alias sales_study, not either category's alias.
        assertEquals("sales_study", server.last("/common/sort/list").param("alias"));
        assertEquals("产品知识", tabs.getTabAt(0).getText());
        assertEquals("销售技巧", tabs.getTabAt(1).getText());

        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        // Idling lets the pager create its first pages before page 0 is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        // For a position that already exists, instantiateItem on a FragmentStatePagerAdapter
        // returns the fragment already created for it.
        Fragment first = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        ListView list = first.getView().findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("降压药的选择"), row(list, 0));
        // The first page asks for page 1 of the first category's alias.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/common/article/list")
                && "study_goods".equals(r.param("alias")) && "1".equals(r.param("page"))));
        // The banner is requested under the section's alias, not the category's.
        assertEquals("sales_study", server.last("/common/slide/index").param("alias"));

        // Clicking the row starts WebViewActivity with the article's url, and its title as
        // webview_title.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://article.example/7", page.getStringExtra("url"));
        assertEquals("降压药的选择", page.getStringExtra("webview_title"));

        // The second tab asks for its own category.
        tabs.getTabAt(1).select();
        // Waiting for the second alias shows that the newly selected page sent its own request.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/common/article/list")
                && "study_sales".equals(r.param("alias"))));
    }

    @Test
    public void aRecreatedPageListsItsOwnCategoryAgain() throws Exception {
        server.put("/common/sort/list", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"产品知识\",\"alias\":\"study_goods\"},{\"title\":\"销售技巧\",\"alias\":\"study_sales\"}]}}");
        server.put("/common/article/list", ARTICLES);
        server.put("/common/slide/index", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":[]}}");
        ActivityController<StudyGardenActivity> controller = Robolectric.buildActivity(StudyGardenActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tl_tab_layout);
        waitFor(() -> tabs.getTabCount() == 2);
        // awaitReplies lets the first round of requests finish, so the log cleared next holds only
        // what the recreation sends.
        awaitReplies();

        server.clearLog();
        // Recreation rebuilds the activity and its fragments, and the first page must again
        // request study_goods and show its article.
        controller.recreate();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/common/article/list")
                && "study_goods".equals(r.param("alias"))));
        // The pager is looked up on the new activity instance, whose adapter is set only after the
        // categories arrive again.
        ViewPager pager = controller.get().findViewById(R.id.vp_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        Fragment first = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        ListView list = first.getView().findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("降压药的选择"), row(list, 0));
    }

    @Test
    public void leavingAPageBeforeItsBannerArrivesIsHarmless() throws Exception {
        server.put("/common/sort/list", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title\":\"产品知识\",\"alias\":\"study_goods\"},{\"title\":\"销售技巧\",\"alias\":\"study_sales\"},"
                + "{\"title\":\"行业动态\",\"alias\":\"study_news\"}]}}");
        server.put("/common/article/list", ARTICLES);
        // This time the banner has an entry, so a late banner reply has a picture and a link to
        // apply.
        server.put("/common/slide/index", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"title_pic\":\"http://pic.example/1.png\",\"url\":\"http://article.example/1\"}]}}");
        StudyGardenActivity activity = Robolectric.buildActivity(StudyGardenActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        awaitReplies();

        // The first page is let go, comes back asking for the banner, and is let go again at once.
        tabs.getTabAt(2).select();
        // The log is cleared after the move to tab 2, so it records the banner request sent when
        // page 0 returns.
        server.clearLog();
        tabs.getTabAt(0).select();
        // With three tabs, moving to tab 2 puts page 0 beyond the pager's default retained
        // neighbour, so returning to it recreates the page.
        tabs.getTabAt(2).select();
        // Waiting for replies lets the banner reply arrive after the page is gone. The test passes
        // only if that late reply causes no exception.
        awaitReplies();
        // The logged banner request confirms that the returning page asked for it before it was
        // let go.
        assertEquals("sales_study", server.last("/common/slide/index").param("alias"));
    }
}
