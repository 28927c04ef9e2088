/*
 * Drives DoctorDetailActivity with a doctor_id. The id is sent to both the detail and the
 * prescription-list requests, and their replies fill the info fields and the list. Clicks on a
 * prescription, the info area and the call button each start an activity, and the test checks what
 * those activities receive. The text helper and the server come from DoctorsStandInTest.
 */
package com.renreria.ylg.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.activity.DoctorDetailActivity;
import com.renreria.ylg.activity.DoctorsStandInTest;
import com.renreria.ylg.activity.PointsDetailActivity;
import com.renreria.ylg.activity.RecipeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DoctorInfoFragmentTest extends DoctorsStandInTest {

    @Test
    public void showsTheDoctorAndPrescriptionsAndOpensThePoints() {
        // Only realname, credit, hospital_title and speciality are checked on screen; credit 350
        // shows as the points.
        server.put("/sales/doctor/detail", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"doctor_id\":\"D7\",\"realname\":\"李医生\","
                + "\"credit\":\"350\",\"department\":\"心内科\",\"job\":\"主任医师\",\"hospital_title\":\"协和医院\",\"speciality\":\"高血压\"}}");
        server.put("/sales/doctor/recipeList", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"items\":[{\"recipe_id\":\"RX1\","
                + "\"patient_id\":\"P2\",\"patient_name\":\"患者乙\",\"patient_age\":52,\"patient_sex\":\"2\"}]}}");
        Intent intent = new Intent().putExtra("doctor_id", "D7").putExtra("doctor_name", "李医生");
        final DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        final ListView recipes = activity.findViewById(R.id.lv_listview);
        // Both replies come back asynchronously, so the test waits for the points text and the
        // single prescription row together.
        waitFor(() -> "350".equals(text(activity, R.id.tv_points)) && recipes.getAdapter().getCount() == 1);
        assertEquals("D7", server.last("/sales/doctor/detail").param("doctor_id"));
        assertEquals("D7", server.last("/sales/doctor/recipeList").param("doctor_id"));
        assertEquals("协和医院", text(activity, R.id.tv_address));
        assertEquals("高血压", text(activity, R.id.tv_skill));

        // Tab 2 shows the prescription list.
        activity.findViewById(R.id.tv_tab2).performClick();
        assertEquals(View.VISIBLE, recipes.getVisibility());
        // Clicking row 0 opens RecipeDetailActivity with that row's recipe_id, RX1.
        shadowOf(recipes).performItemClick(0);
        Intent recipe = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("RX1", recipe.getStringExtra("recipe_id"));

        // The info area opens PointsDetailActivity for the same doctor id.
        activity.findViewById(R.id.ll_info).performClick();
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(PointsDetailActivity.class.getName(), points.getComponent().getClassName());
        assertEquals("D7", points.getStringExtra("doctor_id"));
    }

    @Test
    public void theCallButtonDialsTheDoctor() {
        server.put("/sales/doctor/detail", "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"doctor_id\":\"D7\",\"mobile\":\"13900001111\"}}");
        Intent intent = new Intent().putExtra("doctor_id", "D7").putExtra("doctor_name", "李医生");
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        // The profile is asked for once the doctor's details have come back.
        waitFor(() -> server.last("/sales/account/info") != null);
        // The call button first asks for confirmation. The positive button's work runs on the main
        // looper, so the looper is idled before the started intent is read. Its data is a tel: URI
        // built from the detail reply's mobile field.
        activity.findViewById(R.id.ll_phone_call).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("tel:13900001111"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
