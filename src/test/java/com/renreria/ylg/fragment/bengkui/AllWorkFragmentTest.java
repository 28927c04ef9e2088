/*
 * Mounts AllWorkFragment, which asks listAll for every kind of work for the signed-in user. Each
 * of the four item types gets its own row layout. An error 1013 that arrives after the fragment
 * was removed still makes the host start LoginActivity.
 */
package com.renreria.ylg.fragment.bengkui;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AllWorkFragmentTest extends SalesStandInTest {

    /**
     * Builds a new host, mounts the fragment synchronously and returns its work_all list.
     */
    private static ListView show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllWorkFragment fragment = new AllWorkFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.work_all);
    }

    @Test
    public void listsEveryKindOfWorkItemInItsOwnRow() {
        // One item for each of types 1 to 4, in order.
        server.put("/v1/workAll/seller/listAll", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"items\":["
                + "{\"office_id\":21,\"type\":1,\"user_name\":\"王五\"},{\"office_id\":22,\"type\":2,\"user_name\":\"赵六\"},"
                + "{\"office_id\":23,\"type\":3,\"user_name\":\"孙七\"},{\"office_id\":24,\"type\":4,\"user_name\":\"周八\"}]}}");
        ListView list = show();
        waitFor(() -> list.getAdapter().getCount() == 4);
        // An empty type asks for all kinds at once.
        assertEquals("", server.last("/v1/workAll/seller/listAll").param("type"));
        assertEquals("1001", server.last("/v1/workAll/seller/listAll").param("user_id"));
        // Each row is told apart by a view id found only in that type's layout.
        assertNotNull(list.getAdapter().getView(0, null, list).findViewById(R.id.rating_treat));
        assertNotNull(list.getAdapter().getView(1, null, list).findViewById(R.id.value_field_sign));
        assertNotNull(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_approval_state));
        assertNotNull(list.getAdapter().getView(3, null, list).findViewById(R.id.tv_travel));
    }

    @Test
    public void aSessionEndedAfterLeavingOpensTheLogin() {
        server.put("/v1/workAll/seller/listAll", "{\"error\":\"1013\",\"msg\":\"\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllWorkFragment fragment = new AllWorkFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is removed right after being added, so the 1013 reply arrives after it has
        // left. The host still starts the login.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
