/*
 * Tests ChooseCCRangeActivity and ChooseCCRangeNewActivity. Each test seeds the server paths,
 * builds the activity from an intent, then reaches the ViewPager pages through the support
 * fragment manager. The integer "choose_submit_bean" extra picks the flow. With it set to 1005
 * plus a source_id, confirm posts the ticked people to AddCopy and finishes only on success. In
 * the other flows shown, confirm finishes with result code 1000 and returns a ChooseSubmitBean.
 * The selection label tv_choose_message mirrors every tick and is compared as exact text.
 */
package com.renreria.ylg.choose_range.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.ReplaceApprovalActivityTest;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivityTest;
import com.renreria.ylg.choose_range.fragment.ChooseDepartmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseCCRangeActivityTest extends StandInTest {

    /**
     * A recent range reply: one recent colleague plus four framework rows. Ids 0, -1 and -2 back
     * the whole-company, own-department and self entries, and 31 is an ordinary department. The
     * first test reads those ids back from the result bean.
     */
    public static final String RECENT = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{"
            + "\"copy_user\":{\"items\":[{\"user_id\":\"1006\",\"user_name\":\"王五\",\"name\":\"王五\",\"head_img\":\"\",\"framework_name\":\"销售一部\"}]},"
            + "\"copy_framework\":{\"items\":[{\"department_id\":\"0\",\"department_name\":\"全公司\"},"
            + "{\"department_id\":\"-1\",\"department_name\":\"所在部门\"},{\"department_id\":\"-2\",\"department_name\":\"本人\"},"
            + "{\"department_id\":\"31\",\"department_name\":\"市场部\",\"department_count\":\"5\"}]}}}";

    /**
     * Switches the pager to a page, then takes the fragment at the same index in the fragment
     * manager, so fragment order must match page order. It waits for exactly two rows, so only
     * replies with two entries fit.
     */
    private static ListView colleagues(android.support.v4.app.FragmentActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        ListView list = activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.lv_choose_colleague);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    /**
     * Clicks layout_choose on a newly created row view. This reaches the selection only because
     * getView wires the click to that position's data.
     */
    private static void tick(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.layout_choose).performClick();
    }

    @Test
    public void companyDepartmentMeAndPeopleAreReturnedOnConfirm() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/recentCcRange", RECENT);
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        server.put("/v1/personnelRelation/seller/userCarbonCopy", ChoosePersonActivityTest.DEPARTMENTS);
        ChooseCCRangeActivity picker = Robolectric.buildActivity(ChooseCCRangeActivity.class, new Intent()).setup().get();
        TextView chosen = picker.findViewById(R.id.tv_choose_message);
        View recent = picker.getSupportFragmentManager().getFragments().get(0).getView();
        // The recent reply arrives asynchronously. The test waits first for the request, then for
        // the recent list's adapter.
        waitFor(() -> server.last("/v1/personnelRelation/seller/recentCcRange") != null);
        waitFor(() -> ((ListView) recent.findViewById(R.id.lv_recently_colleague)).getAdapter() != null);

        recent.findViewById(R.id.layout_all_company).performClick();
        // The label starts with "已选择：" and then lists the chosen parts.
        assertEquals("已选择：全公司", chosen.getText().toString());
        recent.findViewById(R.id.layout_my_department).performClick();
        recent.findViewById(R.id.cb_myself).performClick();
        // Own department was clicked before self, yet the label puts self first. The order of the
        // parts comes from the activity, not from click order.
        assertEquals("已选择：全公司，本人，所在部门", chosen.getText().toString());

        tick(colleagues(picker, 1), 0);
        // Ticking the first colleague on page 1 turns the self entry into "2位同事". The text before
        // 所在部门 now uses an ASCII comma, and it must match exactly.
        assertEquals("已选择：全公司，2位同事,所在部门", chosen.getText().toString());

        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        // The result carries each special entry's id from RECENT: company other_id "0", own
        // department "-1", self other_id "-2". The message is the label without its "已选择：" prefix.
        assertEquals(1000, shadowOf(picker).getResultCode());
        ChooseSubmitBean bean = (ChooseSubmitBean) shadowOf(picker).getResultIntent().getSerializableExtra("choose_submit_bean");
        assertEquals("0", bean.getCopy().getCompany().getOther_id());
        assertEquals("-1", bean.getCopy().getMy_department().getDepartment_id());
        assertEquals("-2", bean.getCopy().getMe().getOther_id());
        assertEquals("1005", bean.getCopy().getColleage().get(0).getUser_id());
        assertEquals("全公司，2位同事,所在部门", bean.getMessage());
    }

    @Test
    public void aPreselectedDepartmentThatIsUntickedIsNotChosenAgain() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/recentCcRange", RECENT);
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        server.put("/v1/personnelRelation/seller/userCarbonCopy", ChoosePersonActivityTest.DEPARTMENTS);
        // Type "2" with department_android ["31"] preselects department 31 on the department tab,
        // page 2.
        Intent intent = new Intent().putExtra("type", "2")
                .putExtra("data", "{\"department_android\":[\"31\"],\"colleague_android\":[]}");
        ChooseCCRangeActivity picker = Robolectric.buildActivity(ChooseCCRangeActivity.class, intent).setup().get();
        ListView departments = colleagues(picker, 2);
        ChooseDepartmentFragment tab = (ChooseDepartmentFragment) picker.getSupportFragmentManager().getFragments().get(2);
        assertEquals("31", tab.getCheckList().get(0).getDepartment_id());

        // Unticking that row empties the check list and leaves no user.
        tick(departments, 0);
        assertTrue(tab.getCheckList().isEmpty());
        assertNull(tab.getUser());
    }

    @Test
    public void addingCopyPeopleToAnApprovalSendsThemAndReportsTheReply() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        // With 1005 and a source_id, confirm sends the ticked people to AddCopy. The activity
        // finishes only when that call succeeds.
        Intent asked = new Intent().putExtra("choose_submit_bean", 1005).putExtra("source_id", "501");
        ChooseCCRangeActivity picker = Robolectric.buildActivity(ChooseCCRangeActivity.class, asked).setup().get();
        ListView people = colleagues(picker, 0);
        tick(people, 0);
        tick(people, 1);

        server.put("/sales/Work/AddCopy", "{\"error\":\"1001\",\"message\":\"审批已结束\"}");
        picker.findViewById(R.id.btn_confirm).performClick();
        // An error reply (1001) shows its message as a toast and keeps the picker open.
        waitFor(() -> "审批已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isFinishing());
        // source_id comes from the intent and user_id from the signed-in user. copys is JSON
        // holding both ticked colleagues.
        assertEquals("501", server.last("/sales/Work/AddCopy").param("source_id"));
        assertEquals("1001", server.last("/sales/Work/AddCopy").param("user_id"));
        String copys = server.last("/sales/Work/AddCopy").param("copys");
        assertTrue(copys, copys.contains("\"user_id\":\"1005\"") && copys.contains("\"user_id\":\"1006\""));

        server.put("/sales/Work/AddCopy", "{\"error\":\"0\",\"data\":{\"ok\":1}}");
        picker.findViewById(R.id.btn_confirm).performClick();
        waitFor(picker::isFinishing);
        // On success the result code equals the value passed in the extra.
        assertEquals(1005, shadowOf(picker).getResultCode());
    }

    @Test
    public void theNewRangePickerReturnsTheColleaguesToAt() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        Intent asked = new Intent().putExtra("choose_submit_bean", 1007).putExtra("title", "添加@人");
        ChooseCCRangeNewActivity picker = Robolectric.buildActivity(ChooseCCRangeNewActivity.class, asked).setup().get();
        ListView people = colleagues(picker, 0);
        // Confirm with nothing ticked does not finish.
        picker.findViewById(R.id.btn_confirm).performClick();
        assertFalse(picker.isFinishing());
        // Rows are ticked in reverse order, and the count still reads two.
        tick(people, 1);
        tick(people, 0);
        assertEquals("已选择：2位同事", ((TextView) picker.findViewById(R.id.tv_choose_message)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1000, shadowOf(picker).getResultCode());
        ChooseSubmitBean bean = (ChooseSubmitBean) shadowOf(picker).getResultIntent().getSerializableExtra("choose_submit_bean");
        assertEquals(2, bean.getCopy().getColleage().size());
        // Only colleagues are returned here, so the company entry stays null.
        assertNull(bean.getCopy().getCompany());
    }

    /**
     * Checks that there are three tabs and returns the third tab's custom-view label.
     */
    private static String thirdTab(android.support.v4.app.FragmentActivity picker) {
        TabLayout tabs = picker.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        return ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab)).getText().toString();
    }

    @Test
    public void bothRangePickersOpenType1006WithThreeTabs() {
        SignedIn.user();
        // The same intent is reused, and both pickers must title their third tab "部门".
        Intent asked = new Intent().putExtra("choose_submit_bean", 1006);
        assertEquals("部门", thirdTab(Robolectric.buildActivity(ChooseCCRangeActivity.class, asked).setup().get()));
        assertEquals("部门", thirdTab(Robolectric.buildActivity(ChooseCCRangeNewActivity.class, asked).setup().get()));
    }
}
