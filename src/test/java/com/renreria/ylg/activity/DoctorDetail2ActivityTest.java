package com.renreria.ylg.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.renreria.ylg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class DoctorDetail2ActivityTest extends DoctorsStandInTest {

    private DoctorDetail2Activity open() {
        server.put("/v1/doctor/seller/detail", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"head_img\":\"\","
                + "\"department\":\"心内科\",\"work_title\":\"主任医师\",\"sex\":\"1\",\"phone\":\"13900001111\"}}");
        Intent intent = new Intent().putExtra("doctor_id", "D7").putExtra("doctor_name", "李医生");
        final DoctorDetail2Activity activity = Robolectric.buildActivity(DoctorDetail2Activity.class, intent).setup().get();
        // The department view is the readiness signal because it is filled from the reply, while
        // the title comes straight from the doctor_name extra.
        waitFor(() -> "心内科".equals(text(activity, R.id.doctor_department)));
        return activity;
    }

    @Test
    public void showsTheDoctorAndCallsTheNumber() {
        DoctorDetail2Activity activity = open();
        assertEquals("D7", server.last("/v1/doctor/seller/detail").param("doctor_id"));
        assertEquals("李医生", text(activity, R.id.tv_title));
        assertEquals("主任医师", text(activity, R.id.doctor_job));

        activity.findViewById(R.id.call_phone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the queued main-looper work run so the dial intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900001111"), dial.getData());
    }

    @Test
    public void chatOpensTheConversationAndPriceTheDoctorsPrices() {
        DoctorDetail2Activity activity = open();
        activity.findViewById(R.id.online_advisory).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The title query parameter carries the doctor name percent-encoded; the conversation
        // screen shows that name again as its title below.
        assertEquals("rong://com.renreria.ylg/myconversation/private?targetId=D7&title=%E6%9D%8E%E5%8C%BB%E7%94%9F",
                chat.getData().toString());
        // Resolving the URI checks that the manifest routes it to ConversationActivity, not merely
        // that some intent was started.
        ResolveInfo screen = activity.getPackageManager().resolveActivity(chat, 0);
        assertNotNull(screen);
        assertEquals(ConversationActivity.class.getName(), screen.activityInfo.name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("李医生", text(conversation, R.id.tv_title));

        activity.findViewById(R.id.edit_price).performClick();
        Intent prices = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangPayActivity.class.getName(), prices.getComponent().getClassName());
        assertEquals("D7", prices.getStringExtra("DOCTORID"));
    }
}
