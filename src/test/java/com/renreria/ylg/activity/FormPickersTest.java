package com.renreria.ylg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The office, linked-approval and reminder screens that form pages open.
 */
public class FormPickersTest extends StandInTest {

    /**
     * form and web are set by fromForm() and read by back(), so back() needs fromForm() to have
     * run first in the same test.
     */
    private MoreWebViewActivity form;
    private WebView web;

    private ShadowActivity.IntentForResult fromForm(String link) {
        SignedIn.user();
        form = Robolectric.buildActivity(MoreWebViewActivity.class,
                new Intent().putExtra("url", "https://www.app.example/app/dist/sendCheck.html")).setup().get();
        web = form.findViewById(R.id.webview);
        // Simulates the page navigating to the link; the name query value becomes the JavaScript
        // function the result is later passed to, as setOffice and setOrigin show.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return shadowOf(form).getNextStartedActivityForResult();
    }

    private String back(ShadowActivity.IntentForResult asked, Activity picker) {
        assertTrue(picker.isFinishing());
        // Passes the picker's own result code and intent back to the form, using the intent the
        // picker was started with, as the system would on return.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(web).getLastLoadedUrl();
    }

    private static ListView loaded(Activity activity, int id, int count) {
        ListView list = activity.findViewById(id);
        // The null check lets the wait begin before the list has any adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void officesAreListedAndTheTickedOnesGoBackToThePage() {
        ShadowActivity.IntentForResult asked = fromForm("xycallback://officeNameMethod?name=setOffice");
        assertEquals(Choose_OfficeActivity.class.getName(), asked.intent.getComponent().getClassName());
        server.put("/v1/workCopeUser/seller/subdivision", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"item\":["
                + "{\"department_id\":\"7\",\"name\":\"苏州办事处\"},{\"department_id\":\"8\",\"name\":\"南京办事处\"}]}}");
        Choose_OfficeActivity offices = Robolectric.buildActivity(Choose_OfficeActivity.class, asked.intent).setup().get();
        ListView list = loaded(offices, R.id.lv_choose_colleague, 2);
        // The subdivision request carries the api_token of the user signed in by fromForm().
        assertEquals("sample-token", server.last("/v1/workCopeUser/seller/subdivision").param("api_token"));

        offices.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        // 南京 (N) sorts before 苏州 (S)
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_choose).performClick();
        assertEquals("南京办事处", ((TextView) offices.findViewById(R.id.tv_choose_message)).getText().toString());
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_choose).performClick();
        // One ticked office is shown by name; two ticked offices switch the message to a count.
        assertEquals("已选2办事处", ((TextView) offices.findViewById(R.id.tv_choose_message)).getText().toString());
        offices.findViewById(R.id.btn_confirm).performClick();
        String js = back(asked, offices);
        // The result arrives as a JSON array escaped inside a JavaScript string literal, with the
        // Nanjing office (id 8) first because the rows are sorted.
        assertTrue(js, js.startsWith("javascript:setOffice(\"[{\\\"department_id\\\":\\\"8\\\""));
        assertTrue(js, js.contains("\\\"name\\\":\\\"苏州办事处\\\""));
    }

    @Test
    public void aLinkedApprovalIsChosenFromTheListAndGoesBackToThePage() {
        ShadowActivity.IntentForResult asked = fromForm("xycallback://ordApproval?name=setOrigin");
        assertEquals(LinkApprovalActivity.class.getName(), asked.intent.getComponent().getClassName());
        server.put("/v1/workAll/seller/workApplicationList", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"item\":["
                + "{\"office_id\":\"301\",\"user_name\":\"张三\",\"status\":\"已通过\",\"content\":\"学术会议\",\"work_application_type_id\":\"9\",\"total_money\":\"3000\"},"
                + "{\"office_id\":\"302\",\"user_name\":\"张三\",\"status\":\"审批中\",\"content\":\"客户拜访\",\"work_application_type_id\":\"10\",\"total_money\":\"800\"}]}}");
        LinkApprovalActivity link = Robolectric.buildActivity(LinkApprovalActivity.class, asked.intent).setup().get();
        ListView list = loaded(link, R.id.approval_list, 2);
        assertEquals("1", server.last("/v1/workAll/seller/workApplicationList").param("page"));
        View row = list.getAdapter().getView(1, null, list);
        // This label is derived from work_application_type_id, here 10, and is not taken from any
        // text field of the reply.
        assertEquals("客情申请", ((TextView) row.findViewById(R.id.approval_str)).getText().toString());
        // Choosing one approval returns at once with no confirm step, so back() finds the picker
        // already finishing.
        row.findViewById(R.id.choose_layout).performClick();
        String js = back(asked, link);
        // A linked approval comes back as a single JSON object rather than an array.
        assertTrue(js, js.startsWith("javascript:setOrigin(\"{"));
        assertTrue(js, js.contains("\\\"office_id\\\":\\\"302\\\""));
    }

    @Test
    public void aCustomReminderIsSentWithItsTimeAndPeople() {
        SignedIn.user();
        CustomRemindActivity remind = Robolectric.buildActivity(CustomRemindActivity.class,
                new Intent().putExtra("log_id", "77").putExtra("type", "3")).setup().get();
        remind.findViewById(R.id.btn_submit).performClick();
        assertEquals(remind.getString(R.string.participant_is_null), ShadowToast.getTextOfLatestToast());

        // the time, through the date and time picker
        remind.findViewById(R.id.layout_remind).performClick();
        // Commits the pending fragment transaction so the picker dialog fragment is attached and
        // can be found by its tag.
        remind.getSupportFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) remind.getSupportFragmentManager().findFragmentByTag("month_day_hour_minute");
        Dialog dialog = picker.getDialog();
        View root = dialog.getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class)).updateDate(2027, 0, 15);
        TimePicker time = (TimePicker) find(root, TimePicker.class);
        time.setHour(9);
        time.setMinute(30);
        // The dialog's confirm button is located by its visible text.
        findText(root, "确定").performClick();
        // Hour 9 is zero-padded to 09 in the shown value, and the same string is later sent as
        // remind_at.
        assertEquals("2027-01-15 09:30", ((TextView) remind.findViewById(R.id.tv_date)).getText().toString());

        // the people, through the range picker
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        remind.findViewById(R.id.layout_participant).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(remind).getNextStartedActivityForResult();
        ChooseCCRangeActivity people = Robolectric.buildActivity(ChooseCCRangeActivity.class, asked.intent).setup().get();
        ListView list = loaded(people, R.id.lv_choose_colleague, 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_choose).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_choose).performClick();
        people.findViewById(R.id.btn_confirm).performClick();
        assertTrue(people.isFinishing());
        // Hands the range picker's result to the reminder screen, as the system would when the
        // picker returns.
        shadowOf(remind).receiveResult(asked.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        // The ticked names are joined with a comma and no space.
        assertEquals("李四,王五", ((TextView) remind.findViewById(R.id.tv_participants)).getText().toString());

        server.put("/sales/Work/CustomRemind", "{\"error\":\"0\",\"data\":{\"ok\":1}}");
        remind.findViewById(R.id.btn_submit).performClick();
        waitFor(remind::isFinishing);
        assertEquals(remind.getString(R.string.set_remind_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("77", server.last("/sales/Work/CustomRemind").param("source_id"));
        assertEquals("3", server.last("/sales/Work/CustomRemind").param("type"));
        assertEquals("2027-01-15 09:30", server.last("/sales/Work/CustomRemind").param("remind_at"));
        // The chosen people are sent as a JSON array of their user ids written as strings.
        assertEquals("[\"1005\",\"1006\"]", server.last("/sales/Work/CustomRemind").param("remind_users"));
        // Only checks that some user id is sent, not what its value is.
        assertFalse(server.last("/sales/Work/CustomRemind").param("user_id").isEmpty());
    }

    /**
     * Depth-first search from view that returns the first view, itself included, that is an
     * instance of type, or null when none is.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or spannable text
        // matches on its characters alone. The first exact match in depth-first order is returned,
        // or null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
