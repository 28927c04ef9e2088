/*
 * Covers three screens that read doctor and patient data. My patients loads page 1 for the
 * signed-in user plus three filter menus, and opens a patient's credit records by patient id. That
 * patient's screen fills a header and a credit record list from a single reply. A doctor's
 * prescription list opens a prescription's detail by recipe and patient id, and the detail shows
 * sex as text and hides the age of 0.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;

import com.renreria.ylg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seller's patients, one patient's credit records, and a doctor's prescriptions.
 */
public class PatientScreensTest extends DoctorsStandInTest {

    /** My patients also loads its filter menus (cities, disease tags, goods): none here. */
    private void noFilters() {
        // Each filter request gets a valid reply with no items, so the screen's extra loads finish
        // without adding menu entries.
        for (String path : new String[]{"/sales/patient/salesCity", "/sales/patient/salesTags", "/sales/report/salesGoods"}) {
            server.put(path, "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"items\":[]}}");
        }
    }

    @Test
    public void myPatientsListsThePatientsAndOpensOne() {
        // The reply's count is 1 while items holds two patients; the list shows both, so its rows
        // come from items.
        server.put("/sales/patient/list", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"count\":1,\"items\":["
                + "{\"patient_id\":\"P1\",\"realname\":\"患者甲\",\"credit\":\"120\"},{\"patient_id\":\"P2\",\"realname\":\"患者乙\",\"credit\":\"30\"}]}}");
        noFilters();
        MyPatientActivity activity = Robolectric.buildActivity(MyPatientActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", server.last("/sales/patient/list").param("page"));
        assertEquals("1001", server.last("/sales/patient/list").param("user_id"));
        assertEquals("患者乙", rowText(list, 1, R.id.tv_name));
        assertEquals("30", rowText(list, 1, R.id.tv_points));

        // The second row opens the detail with that patient's id, P2.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2", detail.getStringExtra("patient_id"));
    }

    @Test
    public void aPatientShowsTheHeaderAndCreditRecords() {
        server.put("/sales/patient/creditList", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"count\":1,\"realname\":\"患者乙\","
                + "\"sex\":\"女\",\"age\":\"52\",\"credit\":\"30\",\"items\":[{\"goods_title\":\"降压片\",\"date\":\"2024-05-01\",\"credit\":\"10\"}]}}");
        Intent intent = new Intent().putExtra("patient_id", "P2");
        final PatientDetailActivity activity = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
        // The header fills only after the reply arrives, so the wait is on the title.
        waitFor(() -> "患者乙".equals(text(activity, R.id.tv_title)));
        assertEquals("P2", server.last("/sales/patient/creditList").param("patient_id"));
        assertEquals("52", text(activity, R.id.tv_age));
        ListView list = activity.findViewById(R.id.lv_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("降压片", rowText(list, 0, R.id.tv_medicine_name));
    }

    @Test
    public void aDoctorsPrescriptionsOpenTheirDetail() {
        // Age comes as a number and sex as the code "2"; the row shows "52" and "女".
        server.put("/sales/doctor/recipeList", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"items\":[{\"recipe_id\":\"RX1\","
                + "\"patient_id\":\"P2\",\"patient_name\":\"患者乙\",\"patient_age\":52,\"patient_sex\":\"2\",\"created_at\":\"2024-05-01\"}]}}");
        Intent intent = new Intent().putExtra("doctor_id", "D7");
        PatientCaseInfoActivity activity = Robolectric.buildActivity(PatientCaseInfoActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("D7", server.last("/sales/doctor/recipeList").param("doctor_id"));
        assertEquals("52", rowText(list, 0, R.id.tv_age));
        assertEquals("女", rowText(list, 0, R.id.tv_gender));

        shadowOf(list).performItemClick(0);
        Intent recipe = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("RX1", recipe.getStringExtra("recipe_id"));
        assertEquals("P2", recipe.getStringExtra("patient_id"));

        // A sex code of "1" is shown as "男", and a patient_age of 0 leaves the age view invisible.
        server.put("/doctor/recipe/info", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"patient_name\":\"患者乙\",\"patient_age\":0,"
                + "\"patient_sex\":\"1\",\"content\":\"低盐饮食\",\"medicinal\":[{\"goods_title\":\"降压片\",\"goods_number\":\"2盒\",\"goods_dose\":\"每日一次\"}]}}");
        final RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, recipe).setup().get();
        // The doctor's advice fills in last from the reply, so it signals that loading has
        // finished.
        waitFor(() -> "低盐饮食".equals(text(detail, R.id.tv_finaladvice)));
        assertEquals("RX1", server.last("/doctor/recipe/info").param("recipe_id"));
        assertEquals("男", text(detail, R.id.tv_gender));
        assertEquals(android.view.View.INVISIBLE, detail.findViewById(R.id.tv_age).getVisibility());
        assertEquals("每日一次", rowText((ListView) detail.findViewById(R.id.lv_listview), 0, R.id.tv_instructions));
    }
}
