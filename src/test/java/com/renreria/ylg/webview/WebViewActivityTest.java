package com.renreria.ylg.webview;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.LoginActivity;
import com.renreria.ylg.activity.ReplaceApprovalActivityTest;
import com.renreria.ylg.bean.ChooseSubmitBean;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivityTest;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A share or notice form in WebViewActivity: the copy range and the reviewer come back to the
 * page through its setValue function.
 */
public class WebViewActivityTest extends StandInTest {

    /**
     * Both helpers share these fields, so every test sets them before calling picker or back.
     */
    private WebViewActivity form;
    private WebView web;

    /**
     * The request code tells the kinds apart: copy asks with 1001 and comment with 1003.
     */
    private ChooseCCRangeActivity picker(String link, int requestCode) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        // the handled link is not also handed to the system as a view intent
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        return Robolectric.buildActivity(ChooseCCRangeActivity.class, asked.intent).setup().get();
    }

    private String back(Activity picker) {
        assertTrue(picker.isFinishing());
        // picker.getIntent() is the intent the form asked with, so receiveResult matches it to the
        // pending request.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theCopyRangeAndTheReviewerGoBackToThePage() {
        SignedIn.user();
        server.put("/v1/personnelRelation/seller/recentCcRange", ChooseCCRangeActivityTest.RECENT);
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        server.put("/v1/personnelRelation/seller/userCarbonCopy", ChoosePersonActivityTest.DEPARTMENTS);
        String url = "https://www.app.example/app/dist/publishShare.html?data={\"user_id\":\"1001\",\"api_token\":\"sample-token\"}";
        form = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)
                .putExtra("HIDE", "hide").putExtra("share", "")).setup().get();
        web = form.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // copy to the whole company
        ChooseCCRangeActivity copy = picker("xycallback://members?type=copy", 1001);
        // The first fragment is the recent-range page. Its list adapter appears only after the
        // recentCcRange reply arrives, hence the wait.
        View recent = copy.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> ((ListView) recent.findViewById(R.id.lv_recently_colleague)).getAdapter() != null);
        recent.findViewById(R.id.layout_all_company).performClick();
        copy.findViewById(R.id.btn_confirm).performClick();
        // The result comes back as setValue(type, JSON of the choice, display name); choosing the
        // whole company gives other_id "0" and the title 全公司.
        assertEquals("javascript:setValue('copy','{\"company\":{\"other_id\":\"0\",\"title\":\"全公司\"}}','全公司')", back(copy));

        // one reviewer
        ChooseCCRangeActivity reviewer = picker("xycallback://members?type=comment", 1003);
        ListView people = reviewer.findViewById(R.id.lv_choose_colleague);
        ((ViewPager) reviewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // The row view is built through the adapter and its choose layout is tapped. For a
        // comment, that single tap finishes the picker, since back requires finishing and there is
        // no confirm tap.
        people.getAdapter().getView(0, null, people).findViewById(R.id.layout_choose).performClick();
        String js = back(reviewer);
        // The first colleague in the reply, user_id "1005", is sent as colleage.
        assertTrue(js, js.startsWith("javascript:setValue('comment','{\"colleage\":[{\"user_id\":\"1005\""));
        assertTrue(js, js.contains("\"realname\":\"李四\""));
    }

    private void openForm() {
        SignedIn.user();
        form = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://www.app.example/app/dist/publishShare.html")).setup().get();
        web = form.findViewById(R.id.webview);
    }

    @Test
    public void aCopyRangeNamedWithAQuoteReachesThePage() {
        openForm();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xycallback://members?type=copy");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        ChooseSubmitBean chosen = new ChooseSubmitBean();
        chosen.setMessage("O'Neil组");
        // Result code 1000 with a choose_submit_bean extra stands for the picker's answer.
        shadowOf(form).receiveResult(asked.intent, 1000, new Intent().putExtra("choose_submit_bean", chosen));
        // The apostrophe is escaped with a backslash so the single-quoted JavaScript string is not
        // cut short.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith(",'O\\'Neil组')"));
    }

    @Test
    public void aSignInOnAnotherDeviceSignsOut() {
        openForm();
        // type=true makes the form send the user to the login screen and close itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xycallback://replaceUserId?type=true");
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }
}
