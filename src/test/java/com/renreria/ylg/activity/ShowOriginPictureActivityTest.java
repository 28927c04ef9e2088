/*
 * Covers the full-size picture viewer from both sides. A photo tapped in the work feed opens the
 * viewer with that item's picture list and position. A directly built intent checks three things:
 * the ViewPager and TabLayout start on choose_position, each follows the other in both directions,
 * and each page fragment receives its URL as the tag argument. A tap on a picture finishes the
 * viewer.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import android.support.v7.widget.RecyclerView;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.working.WorkData;
import com.renreria.ylg.working.WorkFragment;
import com.renreria.ylg.fragment.ShowOriginPictureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowOriginPictureActivityTest extends StandInTest {

    @Test
    public void feedPictureOpensTheViewerAtIt() {
        // The feed page holds a single item, so the tapped photo is the only entry in the list and
        // its position is 0.
        server.put("/v2/workAll/seller/workAllList", WorkData.page(1, 1, null, WorkData.item("41", "2", "2002", "李四")));
        WorkFragment feed = WorkData.openFeed();
        RecyclerView rows = WorkData.rows(WorkData.page(feed, ""));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping row 0's sign photo starts the viewer from the feed's host activity.
        WorkData.row(rows, 0, R.id.iv_sign_photo).performClick();
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(Arrays.asList("https://img.example/41.png"), intent.getStringArrayListExtra("show_origin_picture_list"));
        assertEquals(0, intent.getIntExtra("choose_position", -1));
        ShowOriginPictureActivity viewer = Robolectric.buildActivity(ShowOriginPictureActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // A one-picture list gives one page, opened at index 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void opensAtThePictureAndSwipesBetweenThem() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                "https://img.example/1.png", "https://img.example/2.png", "https://img.example/3.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowOriginPictureActivity.class)
                .putStringArrayListExtra("show_origin_picture_list", pictures).putExtra("choose_position", 1);
        ShowOriginPictureActivity viewer = Robolectric.buildActivity(ShowOriginPictureActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        TabLayout tabs = viewer.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        // instantiateItem returns the fragment for a page, and its tag argument is the URL at the
        // same index of the list.
        ShowOriginPictureFragment shown = (ShowOriginPictureFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("https://img.example/2.png", shown.getArguments().getString("tag"));

        // Moving the pager selects the matching tab, and selecting tab 0 moves the pager back, so
        // the two stay in step in both directions.
        pager.setCurrentItem(2, true);
        assertEquals(2, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        // Tapping the picture closes the viewer.
        ShowOriginPictureFragment first = (ShowOriginPictureFragment) pager.getAdapter().instantiateItem(pager, 0);
        // pv_origin is the picture view inside the page, and its click finishes the viewer.
        first.getView().findViewById(R.id.pv_origin).performClick();
        assertTrue(viewer.isFinishing());
    }
}
