/*
 * Tests how an approval web page asks for linked applications or loans and gets the user's choice
 * back. openFromPage loads the page in TestWebActivity and feeds its WebViewClient a selectPage
 * callback URL, which makes the page start a picker for a result. The picker fetches rows from the
 * fake server, the test taps rows and the confirm button, and backOnThePage hands the picker's
 * result to the page, which answers with a javascript: URL. openFromPage must run first in each
 * test because it sets the page and web fields that backOnThePage reads.
 */
package com.renreria.ylg.working.approve;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.webview.TestWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An approval form page asks for linked applications or loans ("xycallback://selectPage"); the
 * picker's choice goes back to the page's function.
 */
public class ChooseApproveActivityTest extends StandInTest {

    /**
     * Both pickers read this list: id 12 (type 1, remark 采购, 100.5) and id 13 (type 10, remark 拜访,
     * 20). The expected results map type to "type", remark to "detail", type name to "title", and
     * total_money to "money".
     */
    private static final String APPLICATIONS = "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"items\":["
            + "{\"work_application_id\":\"12\",\"work_application_type_id\":\"1\",\"work_application_type_name\":\"通用审批\","
            + "\"user_name\":\"张三\",\"remark\":\"采购\",\"total_money\":\"100.5\"},"
            + "{\"work_application_id\":\"13\",\"work_application_type_id\":\"10\",\"work_application_type_name\":\"客户审批\","
            + "\"user_name\":\"张三\",\"remark\":\"拜访\",\"total_money\":\"20\"}]}}";

    /**
     * Set by openFromPage and read later by backOnThePage, so each test holds one page at a time.
     */
    private TestWebActivity page;
    private WebView web;

    /**
     * The callback URL goes straight to shouldOverrideUrlLoading, as if the page had navigated to
     * it. The data is URL-encoded as UTF-8 so its braces and quotes survive in the query. Returns
     * the activity the page then started for a result.
     */
    private ShadowActivity.IntentForResult openFromPage(String data) throws Exception {
        SignedIn.user();
        page = Robolectric.buildActivity(TestWebActivity.class,
                new Intent().putExtra("url", "https://www.clinic-app.example/secapp/dist/approval.html")).setup().get();
        web = page.findViewById(R.id.wv_test);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "xycallback://selectPage?data=" + URLEncoder.encode(data, "UTF-8"));
        return shadowOf(page).getNextStartedActivityForResult();
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Holds off until both APPLICATIONS rows are in the adapter.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Lays the list out at a fixed 1080x1920 size. Without a layout no view holders are bound,
        // and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private String backOnThePage(ShadowActivity.IntentForResult asked, android.app.Activity picker) {
        assertTrue(picker.isFinishing());
        // Delivers the picker's code and intent under the page's original request. The page's
        // reply is the last URL its web view loaded.
        shadowOf(page).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void linkedApplicationsGoBackToThePage() throws Exception {
        ShadowActivity.IntentForResult asked = openFromPage(
                "{\"name\":\"setRelation\",\"type\":\"1\",\"proposer_user_id\":\"1001\",\"work_type\":\"3\",\"relation_data\":[\"12\"]}");
        assertEquals(ChooseApproveActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The relation picker uses request code 1003; the loan test expects 1004.
        assertEquals(1003, asked.requestCode);

        server.put("/v1/correlationApplication/seller/applicationList", APPLICATIONS);
        ChooseApproveActivity picker = Robolectric.buildActivity(ChooseApproveActivity.class, asked.intent).setup().get();
        RecyclerView rv = list(picker, R.id.rv_choose_approve);
        // The page's type, proposer_user_id and work_type reach the server as query parameters.
        assertEquals("1", server.last("/v1/correlationApplication/seller/applicationList").param("type"));
        assertEquals("1001", server.last("/v1/correlationApplication/seller/applicationList").param("proposer_user_id"));
        assertEquals("3", server.last("/v1/correlationApplication/seller/applicationList").param("work_type"));

        // 12 was already linked by the page; tick 13 as well
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // 1000 is the result code the picker must set for a confirmed choice.
        assertEquals(1000, shadowOf(picker).getResultCode());
        // The "name" from the page's data becomes the JavaScript function. Row 12 appears although
        // only 13 was clicked, because relation_data ["12"] ticks it in advance; the rows come
        // back in list order.
        assertEquals("javascript:setRelation('{\"type\":\"1\",\"data\":["
                + "{\"application_id\":\"12\",\"type\":\"1\",\"detail\":\"采购\",\"title\":\"通用审批\"},"
                + "{\"application_id\":\"13\",\"type\":\"10\",\"detail\":\"拜访\",\"title\":\"客户审批\"}]}')",
                backOnThePage(asked, picker));
    }

    @Test
    public void loansAreSummedAndTheDeductionGoesBackToThePage() throws Exception {
        ShadowActivity.IntentForResult asked = openFromPage(
                "{\"name\":\"setLoan\",\"type\":\"2\",\"proposer_user_id\":\"1001\",\"check_total_money\":\"150\",\"relation_data\":[]}");
        assertEquals(ChooseBorrowActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(1004, asked.requestCode);

        server.put("/v1/correlationApplication/seller/applicationList", APPLICATIONS);
        ChooseBorrowActivity picker = Robolectric.buildActivity(ChooseBorrowActivity.class, asked.intent).setup().get();
        RecyclerView rv = list(picker, R.id.rv_borrow);
        assertEquals("2", server.last("/v1/correlationApplication/seller/applicationList").param("type"));
        // The page's check_total_money of 150 is shown with two decimals.
        assertEquals("可选金额（元）：150.00", ((TextView) picker.findViewById(R.id.tv_residue)).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 100.5 + 20 = 120.50, which is within 150, so confirm is accepted. Each item's money
        // keeps the server's own string.
        assertEquals("已选抵扣金额（元）：120.50", ((TextView) picker.findViewById(R.id.tv_choose)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("javascript:setLoan('{\"type\":\"2\",\"total_money\":\"120.50\",\"data\":["
                + "{\"application_id\":\"12\",\"money\":\"100.5\"},{\"application_id\":\"13\",\"money\":\"20\"}]}')",
                backOnThePage(asked, picker));
    }

    @Test
    public void loansOverTheAmountAreRefusedAndNoneReturnsAnEmptyChoice() throws Exception {
        ShadowActivity.IntentForResult asked = openFromPage(
                "{\"name\":\"setLoan\",\"type\":\"2\",\"proposer_user_id\":\"1001\",\"check_total_money\":\"110\",\"relation_data\":[]}");
        server.put("/v1/correlationApplication/seller/applicationList", APPLICATIONS);
        ChooseBorrowActivity picker = Robolectric.buildActivity(ChooseBorrowActivity.class, asked.intent).setup().get();
        RecyclerView rv = list(picker, R.id.rv_borrow);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        // Here the limit is 110 and 120.50 > 110, so confirm only shows a toast and the picker
        // stays open.
        assertEquals("选择借款总金额不得大于抵扣总金额", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // A second click on each row unticks it; the sum then reads "0" with no decimals.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("已选抵扣金额（元）：0", ((TextView) picker.findViewById(R.id.tv_choose)).getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        // With nothing ticked, total_money comes back as ".00" and data is an empty array.
        assertEquals("javascript:setLoan('{\"type\":\"2\",\"total_money\":\".00\",\"data\":[]}')", backOnThePage(asked, picker));
    }
}
