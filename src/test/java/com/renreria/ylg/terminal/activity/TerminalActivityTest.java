package com.renreria.ylg.terminal.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.SettledDoctorActivity;
import com.renreria.ylg.application.App;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TerminalActivityTest extends StandInTest {

    /**
     * Two terminals: one with seller "李四" and one with an empty seller. hospital_total and
     * hospital_pending_total fill the header counts of a manager's list.
     */
    private static final String LIST = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,"
            + "\"hospital_total\":\"2\",\"hospital_pending_total\":\"1\",\"data\":["
            + "{\"hospital_id\":\"11\",\"name\":\"仁和诊所\",\"address\":\"北京市东城区1号\",\"image\":\"\",\"seller\":\"李四\"},"
            + "{\"hospital_id\":\"12\",\"name\":\"康宁药店\",\"address\":\"北京市海淀区2号\",\"image\":\"\",\"seller\":\"\"}]}}";

    /**
     * Builds a fresh row through the adapter without a convert view and returns one TextView's
     * text, so rows can be read without laying out the list.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheTerminalsAndARowOpensItsDetail() {
        SignedIn.as("1");
        server.put("/v1/hospital/seller/list", LIST);
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Three items: the header plus the two terminals.
        waitFor(() -> list.getAdapter().getCount() == 3);

        ApiStandIn.Logged sent = server.last("/v1/hospital/seller/list");
        // The user id and token are the ones the signed-in session carries, and the first load
        // asks for page 1.
        assertEquals("1001", sent.param("user_id"));
        assertEquals("sample-token", sent.param("api_token"));
        assertEquals("1", sent.param("page"));
        // A manager's list has the totals header as row 0.
        assertEquals("2", ((TextView) activity.findViewById(R.id.hospticl_sum)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.cheak_sum)).getText().toString());
        assertEquals("仁和诊所", text(list, 1, R.id.tv_hospital_name));
        assertEquals("李四", text(list, 1, R.id.sales_name));
        // An empty seller is shown as the placeholder text.
        assertEquals("暂无销售人员", text(list, 2, R.id.sales_name));

        // Because of the header, position 2 is the second terminal, so the detail gets id "12".
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TerminalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("hospital_id"));
    }

    @Test
    public void aSellersListHasNoHeaderAndEachRowOpensItsOwnTerminal() {
        SignedIn.as("0");
        server.put("/v1/hospital/seller/list", LIST);
        TerminalActivity activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Only the two terminals appear, because a seller's list has no header.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Positions map straight to terminals here: 1 gives "12" and 0 gives "11".
        shadowOf(list).performItemClick(1);
        assertEquals("12", shadowOf(activity).getNextStartedActivity().getStringExtra("hospital_id"));
        shadowOf(list).performItemClick(0);
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("hospital_id"));
    }

    @Test
    public void searchSendsTheNameAndShowsTheMatches() {
        SignedIn.as("0");
        server.put("/v1/hospital/seller/list", "{\"error\":\"200\",\"data\":{\"total\":1,\"current\":1,\"data\":["
                + "{\"hospital_id\":\"11\",\"name\":\"仁和诊所\",\"address\":\"北京市东城区1号\",\"seller\":\"李四\"}]}}");
        TerminalSerchActivity activity = Robolectric.buildActivity(TerminalSerchActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.serch_list);
        ((EditText) activity.findViewById(R.id.tv_serach)).setText("仁和");
        // Typing into the field is enough to start the search, with no button press.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The typed text is sent as the name parameter.
        assertEquals("仁和", server.last("/v1/hospital/seller/list").param("name"));
        assertEquals("仁和诊所", text(list, 0, R.id.tv_hospital_name));
        shadowOf(list).performItemClick(0);
        assertEquals("11", shadowOf(activity).getNextStartedActivity().getStringExtra("hospital_id"));

        // An empty data array shows the not-found toast and leaves the list with no rows.
        server.put("/v1/hospital/seller/list", "{\"error\":\"200\",\"data\":{\"total\":0,\"current\":1,\"data\":[]}}");
        ((EditText) activity.findViewById(R.id.tv_serach)).setText("无此");
        waitFor(() -> "没有搜索到该终端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void detailShowsTheTerminalAndOpensItsSignedDoctors() {
        SignedIn.as("0");
        server.put("/v1/hospital/seller/detail", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"id\":\"11\","
                + "\"name\":\"仁和诊所\",\"image\":\"\",\"address\":\"北京市东城区1号\",\"phone\":\"010-12345678\","
                + "\"seller\":[{\"name\":\"李四\"},{\"name\":\"王五\"}]}}");
        Intent intent = new Intent().putExtra("hospital_id", "11");
        final TerminalDetailActivity detail = Robolectric.buildActivity(TerminalDetailActivity.class, intent).setup().get();
        waitFor(() -> "仁和诊所".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("11", server.last("/v1/hospital/seller/detail").param("hospital_id"));
        assertEquals("010-12345678", ((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString());
        // Seller names are joined with a comma and no space.
        assertEquals("李四,王五", ((TextView) detail.findViewById(R.id.salers_name)).getText().toString());
        // A plain seller gets no hand-over button.
        assertEquals(View.GONE, detail.findViewById(R.id.transfer_take_back).getVisibility());

        // The started intent is reused to build SettledDoctorActivity, so the hospital_id it
        // carries reaches the doctor-list request.
        detail.findViewById(R.id.ll_doctor_list).performClick();
        Intent doctors = shadowOf(detail).getNextStartedActivity();
        assertEquals(SettledDoctorActivity.class.getName(), doctors.getComponent().getClassName());

        // This endpoint replies in another shape, with error "0", msg and data.items.
        server.put("/sales/hospital/doctorlist", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"name\":\"赵医生\",\"department\":\"内科\",\"work_title\":\"主任医师\"},"
                + "{\"name\":\"钱医生\",\"department\":\"儿科\",\"work_title\":\"主治医师\"}]}}");
        SettledDoctorActivity settled = Robolectric.buildActivity(SettledDoctorActivity.class, doctors).setup().get();
        final ListView list = settled.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The doctor-list request is logged under the path with a trailing slash.
        ApiStandIn.Logged sent = server.last("/sales/hospital/doctorlist/");
        assertEquals("11", sent.param("hospital_id"));
        assertEquals("1", sent.param("page"));
        assertEquals("赵医生", text(list, 0, R.id.tv_name));
        // Department and work title are joined with a single space.
        assertEquals("内科 主任医师", text(list, 0, R.id.tv_department));
    }

    @Test
    public void aRefreshAfterLoadingMoreAsksForTheFirstPageAgain() {
        SignedIn.as("0");
        // A total of 2 means a second page exists, which lets load-more fetch page 2.
        server.put("/v1/hospital/seller/list", LIST.replace("\"total\":1", "\"total\":2"));
        TerminalActivity activity = start(Robolectric.buildActivity(TerminalActivity.class));
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        server.put("/v1/hospital/seller/list", "{\"error\":\"200\",\"data\":{\"total\":2,\"current\":2,\"data\":["
                + "{\"hospital_id\":\"13\",\"name\":\"安康卫生院\",\"seller\":\"李四\"}]}}");
        ((SmartRefreshLayout) activity.findViewById(R.id.mFilterContentView)).autoLoadMore();
        // The page-2 row is appended after the two first-page rows.
        waitFor(() -> list.getAdapter().getCount() == 3);

        // Request count before the broadcast, so the wait below notices the new request.
        final int sent = server.requests().size();
        // A local CART_BROADCAST with data "refresh" reloads the list, and that request must ask
        // for page 1 again rather than carry on from page 2.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("android.intent.action.CART_BROADCAST").putExtra("data", "refresh"));
        waitFor(() -> server.requests().size() > sent);
        assertEquals("1", server.last("/v1/hospital/seller/list").param("page"));
    }

    @Test
    public void aSearchReplyWithoutDataLeavesTheListEmpty() {
        SignedIn.as("0");
        // A success reply that has no data object at all.
        server.put("/v1/hospital/seller/list", "{\"error\":\"200\",\"message\":\"ok\"}");
        final TerminalSerchActivity activity = start(Robolectric.buildActivity(TerminalSerchActivity.class));
        ((EditText) activity.findViewById(R.id.tv_serach)).setText("仁和");
        // listData becomes non-null even for this reply, and the adapter stays empty.
        waitFor(() -> activity.listData != null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.serch_list)).getAdapter().getCount());
    }

    @Test
    public void tapsBeforeTheDetailHasLoadedOpenNothing() {
        SignedIn.as("1");
        // There is no hospital_id and no stubbed detail, so nothing loads, and neither tap may
        // start an activity.
        TerminalDetailActivity detail = start(Robolectric.buildActivity(TerminalDetailActivity.class));
        detail.findViewById(R.id.ll_doctor_list).performClick();
        detail.findViewById(R.id.transfer_take_back).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aClosedDetailIsNoLongerHeldByTheApp() throws Exception {
        SignedIn.as("0");
        ActivityController<TerminalDetailActivity> controller = Robolectric.buildActivity(TerminalDetailActivity.class,
                new Intent().putExtra("hospital_id", "11")).setup();
        TerminalDetailActivity detail = controller.get();
        detail.findViewById(R.id.iv_goback).performClick();
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy();
        // App keeps its activities in a static field that is not public, so the test reads it by
        // reflection.
        Field held = App.class.getDeclaredField("listActivity");
        held.setAccessible(true);
        // After destroy, the detail screen must have been removed from that list.
        assertFalse(((List<?>) held.get(null)).contains(detail));
    }
}
