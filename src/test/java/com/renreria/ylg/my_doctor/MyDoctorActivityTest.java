/*
 * Tests that MyDoctorActivity lists doctors from /v1/doctor/seller/list on start, appends the next
 * page on load-more, stops with a toast and no request once the last page is in, opens a doctor's
 * detail on row click and opens the verify screen from doctor_verify.
 */
package com.renreria.ylg.my_doctor;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.DoctorDetail2Activity;
import com.renreria.ylg.activity.DoctorsStandInTest;
import com.renreria.ylg.activity.MyDoctorRenzhengActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyDoctorActivityTest extends DoctorsStandInTest {

    /**
     * Builds a page reply with a fixed total of 2, the page number given and one row per name;
     * doctor_id is "D" plus the page plus the row index, so page(2, "赵医生") gives "D20".
     */
    private static String page(int current, String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"doctor_id\":\"D").append(current).append(i)
                    .append("\",\"name\":\"").append(names[i]).append("\",\"hospital\":\"协和医院\",\"last_logged_at\":\"2024-05-20\"}");
        }
        return "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":2,\"current\":" + current + ",\"data\":[" + rows + "]}}";
    }

    @Test
    public void listsTheDoctorsPageByPageAndOpensOne() {
        server.put("/v1/doctor/seller/list", page(1, "李医生", "王医生"));
        MyDoctorActivity activity = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("王医生", rowText(list, 1, R.id.tv_name));
        assertEquals("协和医院", rowText(list, 1, R.id.tv_address));
        assertEquals("1001", server.last("/v1/doctor/seller/list").param("user_id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.doctor_verify).getVisibility());

        server.put("/v1/doctor/seller/list", page(2, "赵医生"));
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // The second page's one row is appended after the first two, so the count goes to 3.
        waitFor(() -> list.getAdapter().getCount() == 3 && !refresh.isLoading());
        assertEquals("2", server.last("/v1/doctor/seller/list").param("page"));
        assertEquals("赵医生", rowText(list, 2, R.id.tv_name));

        // The last page is reached: nothing is sent.
        server.clearLog();
        refresh.autoLoadMore();
        // After page 2 of total 2, load-more ends in a toast, and the null check that follows
        // shows no request went out.
        waitFor(() -> "没有更多信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("/v1/doctor/seller/list"));

        // Position 2 is the row from page 2, so its detail intent carries "D20".
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetail2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D20", detail.getStringExtra("doctor_id"));
        assertEquals("赵医生", detail.getStringExtra("doctor_name"));

        activity.findViewById(R.id.doctor_verify).performClick();
        assertEquals(MyDoctorRenzhengActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
