/*
 * Drives the person and department chooser, both when a web page's callback URL starts it and when
 * it is started directly with a type and preselected data. The chooser's pager holds recent,
 * colleague and department lists, each loaded from its own endpoint. Ticks from any tab gather in
 * one summary line and in a popup where they can be removed. Confirming returns a result that the
 * web page turns into a javascript: call to the function named in the callback.
 */
package com.renreria.ylg.choose_person.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.ReplaceApprovalActivityTest;
import com.renreria.ylg.webview.TestWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChoosePersonActivityTest extends StandInTest {

    /**
     * Recent picks hold one colleague, 王五 (1006), and one department; only 王五 is ticked from this
     * tab.
     */
    static final String RECENT = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{"
            + "\"copy_user\":{\"items\":[{\"user_id\":\"1006\",\"user_name\":\"王五\",\"name\":\"王五\",\"head_img\":\"\",\"framework_name\":\"销售一部\"}]},"
            + "\"copy_framework\":{\"items\":[{\"department_id\":\"31\",\"department_name\":\"市场部\",\"department_count\":\"5\"}]}}}";
    /**
     * Listed in the chooser by pinyin, so 财务部 (32) appears before 市场部 (31).
     */
    public static final String DEPARTMENTS = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"items\":["
            + "{\"department_id\":\"31\",\"department_name\":\"市场部\",\"department_count\":\"5\"},"
            + "{\"department_id\":\"32\",\"department_name\":\"财务部\",\"department_count\":\"3\"}]}}";

    /**
     * Moves the pager to the page and reads the fragment at the same index, which relies on the
     * fragment manager listing fragments in page order. It then waits until that list has rows.
     */
    private static ListView listIn(ChoosePersonActivity activity, int page, int id) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        View root = activity.getSupportFragmentManager().getFragments().get(page).getView();
        ListView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Builds a fresh row view on each call, so clicks on it go through the adapter's view rather
     * than one shown on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void ticksFromTheThreeTabsGatherAndGoBackToThePage() throws Exception {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/recentCcRange", RECENT);
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        server.put("/v1/personnelRelation/seller/userCarbonCopy", DEPARTMENTS);
        TestWebActivity page = Robolectric.buildActivity(TestWebActivity.class,
                new Intent().putExtra("url", "https://www.clinic-app.example/secapp/dist/log.html")).setup().get();
        WebView web = page.findViewById(R.id.wv_test);
        // setCopy is the function the page is called back with; type 2 with empty lists starts
        // with nothing chosen.
        String data = "{\"name\":\"setCopy\",\"type\":\"2\",\"data\":{\"colleague_id_items\":[],\"department_id_items\":[]}}";
        // The page's client intercepts the xycallback scheme, reads the URL-encoded JSON in data,
        // and starts the chooser for a result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "xycallback://openUserDept?data=" + URLEncoder.encode(data, "UTF-8"));
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChoosePersonActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("选择抄送范围", asked.intent.getStringExtra("title"));

        ChoosePersonActivity picker = Robolectric.buildActivity(ChoosePersonActivity.class, asked.intent).setup().get();
        TextView chosen = picker.findViewById(R.id.tv_choose_message);

        // recent: the colleague 王五
        ListView recent = listIn(picker, 0, R.id.lv_recently_colleague);
        // The recent tab's request carries status cope.
        assertEquals("cope", server.last("/v1/personnelRelation/seller/recentCcRange").param("status"));
        row(recent, 0).findViewById(R.id.layout_choose).performClick();
        assertEquals("已选择：王五", chosen.getText().toString());

        // people, A to Z: 李四 (L) before 王五 (W); tick 李四
        ListView people = listIn(picker, 1, R.id.lv_choose_colleague);
        assertEquals("user", server.last("/v1/personnelRelation/seller/userAll").param("other"));
        assertEquals("李四", ((TextView) row(people, 0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("L", ((TextView) row(people, 0).findViewById(R.id.catalog)).getText().toString());
        row(people, 0).findViewById(R.id.layout_choose).performClick();
        // With two colleagues ticked, the summary shows a count instead of names.
        assertEquals("已选择：2位同事", chosen.getText().toString());

        // departments: 财务部 (C) before 市场部 (S); tick 财务部
        ListView departments = listIn(picker, 2, R.id.lv_choose_depart);
        assertEquals("department", server.last("/v1/personnelRelation/seller/userCarbonCopy").param("status"));
        row(departments, 0).findViewById(R.id.layout_choose).performClick();
        // Departments are named first, followed by the colleague count.
        assertEquals("已选择：财务部,2位同事", chosen.getText().toString());

        // the selection popup: remove 王五 there
        picker.findViewById(R.id.ll_choose_message).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView popPeople = popup.getContentView().findViewById(R.id.lv_recently_colleague);
        // The popup lists the two ticked colleagues, with 王五 first.
        assertEquals(2, popPeople.getAdapter().getCount());
        View wang = row(popPeople, 0);
        // The delete icon, followed by the ll_hidden view of a freshly built first row, removes
        // 王五. With one colleague left, the summary names him instead of counting.
        wang.findViewById(R.id.iv_delete).performClick();
        row(popPeople, 0).findViewById(R.id.ll_hidden).performClick();
        assertEquals("已选择：财务部,李四", chosen.getText().toString());

        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the page by hand.
        shadowOf(page).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String js = shadowOf(web).getLastLoadedUrl();
        // The page loads a javascript: URL that calls setCopy with colleague 1005 and department
        // 32; 王五 (1006) no longer appears.
        assertTrue(js, js.startsWith("javascript:setCopy('{\"type\":\"2\",\"data\":{\"colleague_id_items\":[{\"user_id\":\"1005\""));
        assertTrue(js, js.contains("\"department_id_items\":[{\"department_id\":\"32\",\"department_name\":\"财务部\""));
        assertTrue(js, !js.contains("1006"));
    }

    @Test
    public void aTickedColleagueUnticksAfterOtherRowsWereShown() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        Intent asked = new Intent().putExtra("type", "1").putExtra("data", "{\"type\":\"1\",\"data\":[]}");
        ChoosePersonActivity picker = Robolectric.buildActivity(ChoosePersonActivity.class, asked).setup().get();
        TextView chosen = picker.findViewById(R.id.tv_choose_message);
        ListView people = listIn(picker, 0, R.id.lv_choose_colleague);
        // The row view for 李四 is kept and clicked again after row 1 has been built. After that
        // second click the summary shows nothing chosen.
        View li = row(people, 0);
        li.findViewById(R.id.layout_choose).performClick();
        assertEquals("已选择：李四", chosen.getText().toString());
        row(people, 1);
        li.findViewById(R.id.layout_choose).performClick();
        assertEquals("已选择：", chosen.getText().toString());
    }

    @Test
    public void aSessionEndedAfterLeavingOpensTheLogin() {
        SignedIn.user();
        // Error code 1013 from the colleague list is the reply that leads to the login screen.
        server.put("/v1/personnelRelation/seller/userAll", "{\"error\":\"1013\",\"message\":\"\"}");
        Intent asked = new Intent().putExtra("type", "1").putExtra("data", "{\"type\":\"1\",\"data\":[]}");
        ActivityController<ChoosePersonActivity> controller = Robolectric.buildActivity(ChoosePersonActivity.class, asked).setup();
        ChoosePersonActivity picker = controller.get();
        // The chooser is destroyed before the reply is handled, and the test still expects the
        // login screen to start from it.
        controller.pause().stop().destroy();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPreselectionIsShownAndTheChoiceStaysOpen() {
        SignedIn.user();
        Intent departments = new Intent().putExtra("type", "2").putExtra("data",
                "{\"type\":\"2\",\"data\":{\"department_id_items\":[{\"department_id\":\"31\",\"department_name\":\"市场部\"}]}}");
        ChoosePersonActivity range = Robolectric.buildActivity(ChoosePersonActivity.class, departments).setup().get();
        // Preselected departments appear in the summary as soon as the chooser opens.
        assertEquals("已选择：市场部", ((TextView) range.findViewById(R.id.tv_choose_message)).getText().toString());

        Intent reviewer = new Intent().putExtra("type", "4").putExtra("data",
                "{\"type\":\"4\",\"data\":[{\"user_id\":\"1005\",\"user_name\":\"李四\"}]}");
        ChoosePersonActivity picker = Robolectric.buildActivity(ChoosePersonActivity.class, reviewer).setup().get();
        // A type 4 request with one preselected user keeps the chooser open instead of finishing
        // at once.
        assertFalse(picker.isFinishing());
    }
}
