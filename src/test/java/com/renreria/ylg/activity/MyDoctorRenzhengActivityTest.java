/*
 * Checks that the certification list asks for page 1, shows each doctor's name and area, and opens
 * a doctor on tap. The tapped doctor's id goes out as the case_info extra, and its numeric
 * cer_status goes out as the string extra medicalrecord__doctor_info.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;

import com.renreria.ylg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyDoctorRenzhengActivityTest extends DoctorsStandInTest {

    @Test
    public void listsTheDoctorsWaitingAndOpensOne() {
        // The second doctor has no idcard_status, so each row has to cope with that field being
        // absent.
        server.put("/v1/certification/seller/list", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"data\":["
                + "{\"doctor_id\":\"D7\",\"name\":\"李医生\",\"phone\":\"13900001111\",\"area\":\"北京市\",\"cer_status\":1,\"idcard_status\":\"0\"},"
                + "{\"doctor_id\":\"D8\",\"name\":\"王医生\",\"phone\":\"13900002222\",\"area\":\"南京市\",\"cer_status\":0}]}}");
        MyDoctorRenzhengActivity activity = Robolectric.buildActivity(MyDoctorRenzhengActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", server.last("/v1/certification/seller/list").param("page"));
        assertEquals("李医生", rowText(list, 0, R.id.tv_name_a));
        assertEquals("南京市", rowText(list, 1, R.id.tv_address_a));

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D7", detail.getStringExtra("case_info"));
        // A cer_status of 1 in the reply arrives as the string "1".
        assertEquals("1", detail.getStringExtra("medicalrecord__doctor_info"));
    }
}
