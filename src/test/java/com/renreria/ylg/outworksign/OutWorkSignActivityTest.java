/*
 * Tests of OutWorkSignActivity, the sign-in screen that locates the user, loads the people copied
 * on the sign-in from workFlow, and submits to SIGN. located() signs in, serves a workFlow reply
 * with one colleague and one department, grants permissions, confirms the first dialog and feeds a
 * fix until tv_sign shows its ready text. The tests then check the workFlow params and copied
 * list, the people picker's result replacing that list, refusals when no address is known, the map
 * screen's round trip with result 1413, a full submit that finishes with result 14130, and the
 * locating dialog closing when permissions are refused.
 */
package com.renreria.ylg.outworksign;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.DeviceFix;
import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LocationMapActivity;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OutWorkSignActivityTest extends StandInTest {

    /**
     * Tests assert server.last(SIGN) is null to show no sign-in was sent.
     */
    private static final String SIGN = "/v1/workRegister/seller/add";

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen with the superiors given, agrees to the permissions and waits for a fix. */
    private OutWorkSignActivity located() {
        SignedIn.as("0");
        server.put("/v1/personnelRelation/seller/workFlow", "{\"error\":\"200\",\"data\":{\"cope\":{"
                + "\"colleague_id_items\":[{\"user_id\":\"2001\",\"user_name\":\"王经理\",\"name\":\"王经理\",\"head_img\":\"\",\"framework_name\":\"销售一部\"}],"
                + "\"department_id_items\":[{\"department_id\":\"301\",\"department_name\":\"销售一部\",\"department_count\":\"5\"}]}}}");
        DeviceFix.grantLocationCameraAndStorage();
        final OutWorkSignActivity activity = start(Robolectric.buildActivity(OutWorkSignActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same coordinates are used in the submit test, where they are checked as the lat and
        // lng params.
        DeviceFix.giveUntil(31.2304, 121.4737, () -> "签到".equals(text(activity.getWindow().getDecorView(), R.id.tv_sign)));
        return activity;
    }

    private static List<OutSignBean> copied(OutWorkSignActivity activity) {
        // Assumes the adapter of rv_scope is an OutSignAdapter.
        return ((OutSignAdapter) ((RecyclerView) activity.findViewById(R.id.rv_scope)).getAdapter()).getDataList();
    }

    @Test
    public void locatedSignInShowsTheSuperiorsCopiedButHasNoAddressToSubmit() {
        OutWorkSignActivity activity = located();
        ApiStandIn.Logged flow = server.last("/v1/personnelRelation/seller/workFlow");
        assertEquals("1001", flow.param("user_id"));
        assertEquals("office", flow.param("type"));
        assertEquals("2", flow.param("val"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_local).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_remind).getVisibility());
        List<OutSignBean> people = copied(activity);
        // Colleagues come before departments: the colleague has type 1 and the department type 0.
        assertEquals(2, people.size());
        assertEquals("王经理", people.get(0).getName());
        assertEquals(1, people.get(0).getType());
        assertEquals("销售一部", people.get(1).getName());
        assertEquals(0, people.get(1).getType());

        // The people picker's answer replaces the people copied.
        RecyclerView grid = activity.findViewById(R.id.rv_scope);
        // The grid is measured and laid out by hand so view holders exist; position 2, after the
        // two people, holds the add cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePersonActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getStringExtra("data").contains("\"user_id\":\"2001\""));
        Intent answer = new Intent().putExtra("jsjsonString", "{\"type\":\"2\",\"data\":{\"colleague_id_items\":["
                + "{\"user_id\":\"2002\",\"user_name\":\"刘主管\",\"name\":\"刘主管\",\"head_img\":\"\"}]}}");
        // The answer, returned with request code 1000, holds one colleague and no departments, and
        // replaces both earlier entries.
        shadowOf(activity).receiveResult(pick, 1000, answer);
        people = copied(activity);
        assertEquals(1, people.size());
        assertEquals("刘主管", people.get(0).getName());

        // Reverse geocoding needs AMap's servers, so the fix has no address here: no photo, no sign-in.
        ((EditText) activity.findViewById(R.id.et_remark)).setText("拜访仁和诊所");
        activity.findViewById(R.id.im_zhaopian).performClick();
        assertEquals("请先完成定位操作", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_submit).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // Gives queued work a turn before checking that no sign-in request was logged.
        waitFor(() -> true);
        assertNull(server.last(SIGN));
    }

    @Test
    public void submitWithoutAPositionSendsNothing() {
        SignedIn.as("0");
        OutWorkSignActivity activity = start(Robolectric.buildActivity(OutWorkSignActivity.class));
        // Both btn_submit and ll_submit must refuse with the empty-address toast when no position
        // has been received.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        nextTap();
        activity.findViewById(R.id.ll_submit).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertNull(server.last(SIGN));
    }

    @Test
    public void mapScreenShowsThePositionAndReturnsThePlacePicked() {
        OutWorkSignActivity sign = located();
        sign.findViewById(R.id.open_view).performClick();
        Intent open = shadowOf(sign).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), open.getComponent().getClassName());

        final LocationMapActivity map = start(Robolectric.buildActivity(LocationMapActivity.class, open));
        // The position text starts with the latitude of the fix given in located().
        assertTrue(text(map.getWindow().getDecorView(), R.id.tv_position).startsWith("纬度: 31.2"));
        // Reverse geocoding needs AMap's servers: the address fails and only the fix itself is offered.
        waitFor(() -> "地址获取失败".equals(text(map.getWindow().getDecorView(), R.id.tv_address)));
        ListView places = map.findViewById(R.id.lv_places);
        assertEquals(1, places.getAdapter().getCount());
        String place = (String) places.getAdapter().getItem(0);
        shadowOf(places).performItemClick(0);
        // Picking a place sets result 1413 and finishes; the same code is passed back to the sign
        // screen, which shows the place in tv_location.
        assertEquals(1413, shadowOf(map).getResultCode());
        assertTrue(map.isFinishing());

        shadowOf(sign).receiveResult(open, 1413, shadowOf(map).getResultIntent());
        assertEquals(place, text(sign.getWindow().getDecorView(), R.id.tv_location));
    }

    @Test
    public void aLocatedFixWithItsAddressSignsInWithPhotoRemarkAndCopies() throws Exception {
        SignedIn.as("0");
        server.put("/v1/personnelRelation/seller/workFlow", "{\"error\":\"200\",\"data\":{\"cope\":{"
                + "\"colleague_id_items\":[{\"user_id\":\"2001\",\"user_name\":\"王经理\",\"name\":\"王经理\",\"head_img\":\"\"}],"
                + "\"department_id_items\":[{\"department_id\":\"301\",\"department_name\":\"销售一部\",\"department_count\":\"5\"}]}}}");
        server.put(SIGN, "{\"error\":\"200\",\"message\":\"签到成功\"}");
        DeviceFix.grantLocationCameraAndStorage();
        OutWorkSignActivity activity = start(Robolectric.buildActivity(OutWorkSignActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the workFlow reply's two people before the fix, so both are copied on the
        // sign-in.
        waitFor(() -> copied(activity).size() == 2);
        // The listener is called with a fix that carries an address, which the fix given in
        // located() lacks.
        activity.locationListener2.onLocationChanged(DeviceFix.withAddress(31.2304, 121.4737));
        assertEquals("中国上海市上海市黄浦区南京东路100号", text(activity.getWindow().getDecorView(), R.id.tv_location));

        activity.findViewById(R.id.im_zhaopian).performClick();
        DeviceFix.takePhoto(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_delete).getVisibility());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("拜访仁和诊所");
        activity.findViewById(R.id.ll_submit).performClick();
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last(SIGN);
        assertEquals("中国上海市上海市黄浦区南京东路100号", sent.param("place"));
        assertEquals("拜访仁和诊所", sent.param("remarks"));
        assertEquals("31.2304", sent.param("lat"));
        assertEquals("121.4737", sent.param("lng"));
        // The index is the position in the copied list, shared by both kinds: the colleague at 0
        // and the department at 1.
        assertEquals("2001", sent.param("cope[colleague][0]"));
        assertEquals("301", sent.param("cope[framework_id][1]"));
        assertTrue(sent.param("image").startsWith("<file "));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // A successful sign-in finishes with result 14130 after the server's message is toasted.
        assertEquals(14130, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusingThePermissionsClosesTheLocatingDialog() {
        SignedIn.as("0");
        OutWorkSignActivity activity = start(Robolectric.buildActivity(OutWorkSignActivity.class));
        // The locating dialog is the first one shown; the dialog confirmed next is the latest.
        Dialog locating = ShadowDialog.getShownDialogs().get(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is refused, with one result per permission asked.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // The offer to open the settings is declined.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您拒绝了如下权限"));
        // After the refusal and the declined settings offer, the locating dialog must be closed.
        assertFalse(locating.isShowing());
    }
}
