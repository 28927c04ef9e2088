/*
 * Checks both address-book screens against one addressBook reply that holds one sub-department and
 * two people. Each test builds the department bean a caller would pass as log_bean and starts the
 * screen with it. It then waits for the people list to fill and checks the framework_id requested
 * and where the names appear. Because both tests use the same reply, only the request parameters
 * show which department was asked for.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.bean.nwbean.PhoneBookDepart;
import com.renreria.ylg.bean.nwbean.SelfSectorBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A department's address book (Self_SectorActivity) and a sub-department's (Phone_self_Activity),
 * each for the department its caller hands over as "log_bean".
 */
public class SelfSectorActivityTest extends StandInTest {

    /**
     * The framework array feeds the sub-department list and the user array feeds the people list.
     */
    private static final String BOOK = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{"
            + "\"framework\":[{\"framework_id\":\"21\",\"name\":\"华东区\"}],"
            + "\"user\":[{\"user_id\":\"5\",\"name\":\"赵六\"},{\"user_id\":\"6\",\"name\":\"钱七\"}]}}";

    @Before
    public void signIn() {
        // Runs before each test so that both screens start signed in when they send their
        // requests.
        SignedIn.token();
        server.put("/v1/workCopeUser/seller/addressBook", BOOK);
    }

    /**
     * Builds a fresh row view from the adapter and reads one text view by id, so no layout pass is
     * needed.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aDepartmentShowsItsPeopleAndSubDepartments() {
        PhoneBookDepart.DataBean.ItemBean depart = new PhoneBookDepart.DataBean.ItemBean();
        depart.setFramework_id("11");
        depart.setName("销售一部");
        // framework_id 11 on the bean passed as log_bean must come back as the request's
        // framework_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Self_SectorActivity.class).putExtra("log_bean", depart);
        Self_SectorActivity activity = Robolectric.buildActivity(Self_SectorActivity.class, intent).setup().get();
        ListView people = activity.findViewById(R.id.self_sector_man);
        waitFor(() -> people.getAdapter().getCount() == 2);
        assertEquals("11", server.last("/v1/workCopeUser/seller/addressBook").param("framework_id"));
        // The department screen also sends status 3 with its request.
        assertEquals("3", server.last("/v1/workCopeUser/seller/addressBook").param("status"));
        assertEquals("销售一部", ((TextView) activity.findViewById(R.id.department)).getText().toString());
        assertEquals("钱七", text(people, 1, R.id.item_name));
        // The sub-department list shows the framework entry from the same reply, and the user
        // section is visible once people have been returned.
        assertEquals("华东区", text((ListView) activity.findViewById(R.id.self_sector_list), 0, R.id.tv_depart_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_show).getVisibility());
    }

    @Test
    public void aSubDepartmentShowsItsPeople() {
        SelfSectorBean.DataBean.FrameworkBean area = new SelfSectorBean.DataBean.FrameworkBean();
        area.setFramework_id("21");
        area.setName("华东区");
        // The parent department's name arrives in a separate Name extra and goes to the department
        // view. The bean's own name goes to the area view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Phone_self_Activity.class)
                .putExtra("log_bean", area).putExtra("Name", "销售一部");
        Phone_self_Activity activity = Robolectric.buildActivity(Phone_self_Activity.class, intent).setup().get();
        ListView people = activity.findViewById(R.id.self_sector_man);
        waitFor(() -> people.getAdapter().getCount() == 2);
        // The request carries 21, the sub-department's own id, not anything from its parent.
        assertEquals("21", server.last("/v1/workCopeUser/seller/addressBook").param("framework_id"));
        assertEquals("销售一部", ((TextView) activity.findViewById(R.id.department)).getText().toString());
        assertEquals("华东区", ((TextView) activity.findViewById(R.id.area)).getText().toString());
        assertEquals("赵六", text(people, 0, R.id.item_name));
    }
}
