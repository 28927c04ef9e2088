/*
 * Checks the doctor case list. The first page loads with the doctor_id taken from the case_info1
 * extra, a load-more gesture asks for page 2 and appends its rows, and tapping a row opens the
 * case details with both ids. cases() builds each listAll reply from patient names.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorCaseActivityTest extends DoctorsStandInTest {

    /**
     * Each record_id is R followed by the name length times 10 plus the row index. With these
     * three-character names, the first row of a reply gets R30 and the second gets R31.
     */
    private static String cases(String... names) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"record_id\":\"R").append(names[i].length() * 10 + i)
                    .append("\",\"name\":\"").append(names[i]).append("\",\"phone\":\"13700000000\",\"address\":\"北京\",\"status\":1,\"sex\":1}");
        }
        return "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"item\":[" + rows + "]}}";
    }

    @Test
    public void listsTheDoctorsCasesPageByPageAndOpensOne() {
        server.put("/v1/medicalRecord/seller/listAll", cases("患者甲", "患者乙"));
        Intent intent = new Intent().putExtra("case_info1", "D7");
        DoctorCaseActivity activity = Robolectric.buildActivity(DoctorCaseActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.id_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("患者乙", rowText(list, 1, R.id.tv_name_a));
        assertEquals("D7", server.last("/v1/medicalRecord/seller/listAll").param("doctor_id"));
        assertEquals("1", server.last("/v1/medicalRecord/seller/listAll").param("page"));

        server.put("/v1/medicalRecord/seller/listAll", cases("患者丙"));
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("2", server.last("/v1/medicalRecord/seller/listAll").param("page"));
        assertEquals("患者丙", rowText(list, 2, R.id.tv_name_a));

        // Position 2 is the row from the second page, where it was index 0, so its id is R30.
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R30", detail.getStringExtra("case_info"));
        assertEquals("D7", detail.getStringExtra("case_info1"));
    }
}
