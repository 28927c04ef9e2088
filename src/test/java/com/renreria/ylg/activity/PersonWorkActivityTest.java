/*
 * Checks that on one user's work-log list, choosing delete from a row's more menu sends the delete
 * request and removes that row from the list. The list is seeded with two logs from user 1001
 * after a work user is signed in.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.working.WorkData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.renreria.ylg.working.WorkData.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonWorkActivityTest extends StandInTest {

    @Test
    public void deletingOwnLogFromTheMoreMenuRemovesItsRow() {
        WorkData.signIn(RuntimeEnvironment.getApplication());
        server.put("/v2/workAll/seller/workAllList", WorkData.page(1, 1, null,
                item("11", "1", "1001", "张三"), item("12", "1", "1001", "张三")));
        PersonWorkActivity activity = Robolectric.buildActivity(PersonWorkActivity.class,
                new Intent().putExtra("USER_ID", "1001")).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_personal);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        server.put("/v1/work/seller/deleted", "{\"error\":\"200\"}");
        // The second row holds the item with id 12; the delete request is expected to carry
        // office_id "o12" and type "1".
        WorkData.row(rows, 1, R.id.ll_more).performClick();
        // The more menu opens as a PopupWindow, so its delete entry is reached through the latest
        // popup the application has shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("o12", server.last("/v1/work/seller/deleted").param("office_id"));
        assertEquals("1", server.last("/v1/work/seller/deleted").param("type"));
    }
}
