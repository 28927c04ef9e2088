/*
 * Tests the company phone book. The top list of companies comes from the address book request.
 * Tapping a company or sub-department fetches its organization, which replaces the top list with a
 * second level of departments and staff and adds a step to the path bar. A staff row opens that
 * user's page, and the company header returns to the top.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CompanyStructureActivityTest extends StandInTest {

    /**
     * Builds a fresh row for the position and reads one view from it, so adapter data can be
     * checked without the list being laid out.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void departmentsOpenLevelByLevelUnderTheirPath() {
        SignedIn.token();
        server.put("/v1/workCopeUser/seller/addressBook", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"item\":["
                + "{\"framework_id\":\"11\",\"name\":\"销售一部\"},{\"framework_id\":\"12\",\"name\":\"销售二部\"}]}}");
        server.put("/v1/personnelRelation/seller/organization", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{"
                + "\"department\":{\"items\":[{\"department_id\":\"21\",\"department_name\":\"华东区\"}]},"
                + "\"user\":{\"items\":[{\"user_id\":\"5\",\"name\":\"赵六\"}]}}}");
        CompanyStructureActivity activity = Robolectric.buildActivity(CompanyStructureActivity.class).setup().get();
        ListView top = activity.findViewById(R.id.phone_copany_list);
        ListView departs = activity.findViewById(R.id.self_sector_list);
        ListView people = activity.findViewById(R.id.self_sector_man);
        RecyclerView path = activity.findViewById(R.id.phone_head_recycler);
        waitFor(() -> top.getAdapter().getCount() == 2);
        // The address book is requested with status "2".
        assertEquals("2", server.last("/v1/workCopeUser/seller/addressBook").param("status"));
        assertEquals("销售二部", text(top, 1, R.id.tv_depart_name));

        // A null view is enough because the listener only uses the position; item 0 is framework
        // 11, sent as department_id.
        top.performItemClick(null, 0, 0);
        waitFor(() -> people.getAdapter().getCount() == 1);
        assertEquals("11", server.last("/v1/personnelRelation/seller/organization").param("department_id"));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.second).getVisibility());
        // Opening one company adds one entry to the path bar.
        assertEquals(1, path.getAdapter().getItemCount());
        assertEquals("华东区", text(departs, 0, R.id.tv_depart_name));
        assertEquals("赵六", text(people, 0, R.id.item_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_show).getVisibility());

        // Tapping sub-department 21 loads its own organization and adds a second path entry.
        departs.performItemClick(null, 0, 0);
        waitFor(() -> "21".equals(server.last("/v1/personnelRelation/seller/organization").param("department_id")));
        assertEquals(2, path.getAdapter().getItemCount());

        people.performItemClick(null, 0, 0);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        // The staff row passes its user_id as the USER_ID extra.
        assertEquals("5", user.getStringExtra("USER_ID"));

        // Tapping the company header shows the top list again, hides the second level and empties
        // the path bar.
        activity.findViewById(R.id.company).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.second).getVisibility());
        assertEquals(0, path.getAdapter().getItemCount());
    }

    /**
     * When the organization reply has no "user" part, the sub-departments are still listed and the
     * staff block stays hidden.
     */
    @Test
    public void aDepartmentWithoutStaffListsItsSubDepartments() {
        SignedIn.token();
        server.put("/v1/workCopeUser/seller/addressBook", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"item\":["
                + "{\"framework_id\":\"11\",\"name\":\"销售一部\"}]}}");
        server.put("/v1/personnelRelation/seller/organization", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{"
                + "\"department\":{\"items\":[{\"department_id\":\"21\",\"department_name\":\"华东区\"}]}}}");
        CompanyStructureActivity activity = Robolectric.buildActivity(CompanyStructureActivity.class).setup().get();
        ListView top = activity.findViewById(R.id.phone_copany_list);
        ListView departs = activity.findViewById(R.id.self_sector_list);
        waitFor(() -> top.getAdapter().getCount() == 1);
        top.performItemClick(null, 0, 0);
        waitFor(() -> departs.getAdapter().getCount() == 1);
        assertEquals("华东区", text(departs, 0, R.id.tv_depart_name));
        assertEquals(View.GONE, activity.findViewById(R.id.user_show).getVisibility());
    }

    /**
     * No token is set and no replies are registered, so the search screen is opened before any
     * phone book data exists and its result list must be empty.
     */
    @Test
    public void searchOpensEmptyBeforeThePhoneBookHasLoaded() {
        CompanyStructureActivity activity = Robolectric.buildActivity(CompanyStructureActivity.class).setup().get();
        activity.findViewById(R.id.serch_phone).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPhoneActivity.class.getName(), search.getComponent().getClassName());
        FindPhoneActivity find = Robolectric.buildActivity(FindPhoneActivity.class, search).setup().get();
        assertEquals(0, ((ListView) find.findViewById(R.id.serch_result_list)).getAdapter().getCount());
    }
}
