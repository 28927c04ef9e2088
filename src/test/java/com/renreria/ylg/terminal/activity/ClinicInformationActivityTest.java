package com.renreria.ylg.terminal.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renreria.ylg.DeviceFix;
import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClinicInformationActivityTest extends StandInTest {

    /**
     * Depth-first search of a view tree that returns the first view of the given type whose text
     * equals text, or any view of that type when text is null; it returns null if nothing matches.
     * A non-null text needs a TextView kind of type, because the match casts to TextView.
     */
    private static View find(ViewGroup group, Class<?> type, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child) && (text == null || text.equals(((TextView) child).getText().toString()))) {
                return child;
            }
            // Nested groups are searched before later siblings, so the first match in tree order
            // wins.
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void formPickerLocationAndStampedPhotoButNoAddressToSubmit() throws Exception {
        SignedIn.as("0");
        DeviceFix.grantLocationCameraAndStorage();
        ClinicInformationActivity activity = start(Robolectric.buildActivity(ClinicInformationActivity.class));

        // The hospital type is picked on the wheel.
        activity.findViewById(R.id.pop_window).performClick();
        // The wheel lives in a dialog, so its decor view is the root to search.
        ViewGroup wheel = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(wheel, NumberPicker.class, null)).setValue(1);
        // Confirming picker value 1 writes "卫生院" into the form field.
        find(wheel, TextView.class, "确定").performClick();
        assertEquals("卫生院", ((TextView) activity.findViewById(R.id.pop_window)).getText().toString());

        // Located: the SDK hands on the device's fix.
        DeviceFix.giveUntil(39.9087, 116.3975, () -> "定位成功".equals(ShadowToast.getTextOfLatestToast()));

        // The photo: the camera writes the file it was given, the screen stamps it.
        activity.findViewById(R.id.im_zhaopian).performClick();
        DeviceFix.takePhoto(activity);
        // The delete button only shows once a photo has been set on the form.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_delete).getVisibility());

        ((EditText) activity.findViewById(R.id.tv_hospital)).setText("仁和诊所");
        ((EditText) activity.findViewById(R.id.tv_address1)).setText("北京市东城区1号");
        ((EditText) activity.findViewById(R.id.tv_photo)).setText("13800138000");
        // Every field is filled, but the fix has no address, so submission stops at the location
        // check.
        activity.findViewById(R.id.btn_clinic_submit).performClick();
        // Reverse geocoding needs AMap's servers, so the located address stays empty here and the
        // form is refused before its other checks and the upload (ADD_HOSPITAL).
        assertEquals("获取不到定位信息,请查看定位权限", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Null means no request was logged for the path, so nothing was uploaded.
        assertNull(server.last("/v1/hospital/add"));
    }

    @Test
    public void aLocatedFixWithItsAddressUploadsTheClinicAfterConfirming() throws Exception {
        SignedIn.as("0");
        // Stubs a successful add reply so that the screen finishes after the upload.
        server.put("/v1/hospital/add", "{\"error\":\"200\",\"message\":\"ok\"}");
        DeviceFix.grantLocationCameraAndStorage();
        ClinicInformationActivity activity = start(Robolectric.buildActivity(ClinicInformationActivity.class));
        activity.findViewById(R.id.pop_window).performClick();
        ViewGroup wheel = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(wheel, NumberPicker.class, null)).setValue(2);
        // The picked value 2 is sent unchanged as the category parameter.
        find(wheel, TextView.class, "确定").performClick();
        // A fix that already carries an address avoids reverse geocoding, so the location check
        // passes.
        activity.locationListener.onLocationChanged(DeviceFix.withAddress(39.9087, 116.3975));

        activity.findViewById(R.id.im_zhaopian).performClick();
        DeviceFix.takePhoto(activity);

        ((EditText) activity.findViewById(R.id.tv_hospital)).setText("仁和诊所");
        ((EditText) activity.findViewById(R.id.tv_address1)).setText("北京市东城区1号");
        ((EditText) activity.findViewById(R.id.tv_photo)).setText("13800138000");
        activity.findViewById(R.id.btn_clinic_submit).performClick();
        // A complete form first asks for confirmation, and the upload only starts from the
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes after a successful upload, which marks the request as sent.
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/hospital/add");
        assertEquals("仁和诊所", sent.param("name"));
        assertEquals("北京市东城区1号", sent.param("address"));
        assertEquals("13800138000", sent.param("phone"));
        // Latitude and longitude are sent as the decimal strings of the fix.
        assertEquals("39.9087", sent.param("lat"));
        assertEquals("116.3975", sent.param("lng"));
        assertEquals("2", sent.param("category"));
        assertTrue(sent.param("image").startsWith("<file "));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedPhotoIsNotUploaded() throws Exception {
        SignedIn.as("0");
        DeviceFix.grantLocationCameraAndStorage();
        ClinicInformationActivity activity = start(Robolectric.buildActivity(ClinicInformationActivity.class));
        activity.locationListener.onLocationChanged(DeviceFix.withAddress(39.9087, 116.3975));
        activity.findViewById(R.id.im_zhaopian).performClick();
        DeviceFix.takePhoto(activity);
        // Deleting the photo goes through a confirm dialog, whose positive button clears it.
        activity.findViewById(R.id.ib_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextTap();

        ((TextView) activity.findViewById(R.id.pop_window)).setText("卫生院");
        ((EditText) activity.findViewById(R.id.tv_hospital)).setText("仁和诊所");
        ((EditText) activity.findViewById(R.id.tv_address1)).setText("北京市东城区1号");
        ((EditText) activity.findViewById(R.id.tv_photo)).setText("13800138000");
        // The type field is set directly instead of through the wheel. With the photo removed,
        // submitting is refused with the empty-photo toast.
        activity.findViewById(R.id.btn_clinic_submit).performClick();
        assertEquals("上传照片不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraResultForARecreatedScreenDoesNotCrashIt() {
        SignedIn.as("0");
        DeviceFix.grantLocationCameraAndStorage();
        ClinicInformationActivity activity = start(Robolectric.buildActivity(ClinicInformationActivity.class));
        // A screen recreated while the camera was in front no longer knows the photo file.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        // After a RESULT_OK with no data and no remembered file, the screen still works: another
        // tap starts a new ACTION_IMAGE_CAPTURE.
        activity.findViewById(R.id.im_zhaopian).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
