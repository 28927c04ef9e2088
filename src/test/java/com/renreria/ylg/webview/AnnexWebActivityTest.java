/*
 * Follows links from web pages by calling each activity's WebViewClient directly, as a page load
 * would. From TestWebActivity, an openWebPage callback with link_type "1" starts AnnexWebActivity
 * for a result, and that screen loads the url and shows link_title. Inside AnnexWebActivity, a
 * tel: link and a phone callback each start a dialer. In MoreWebViewActivity, a storage link to a
 * .docx opens Webview2Activity at the online viewer address.
 */
package com.renreria.ylg.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.MoreWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Documents linked from a form page: an attachment opens in AnnexWebActivity, a stored office file
 * in the online office viewer, and a phone number in the dialer.
 */
public class AnnexWebActivityTest extends StandInTest {

    /**
     * Only the client's decision runs here and nothing is loaded, so the test sees only the
     * activities the client starts.
     */
    private static void page(WebView web, String link) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void attachmentsOfficeFilesAndPhoneNumbersOpenWhereTheyBelong() throws Exception {
        SignedIn.user();
        TestWebActivity form = Robolectric.buildActivity(TestWebActivity.class,
                new Intent().putExtra("url", "https://www.clinic-app.example/secapp/dist/checkDetail.html")).setup().get();
        // The JSON is URL-encoded so its quotes and braces reach the client as one data parameter.
        page(form.findViewById(R.id.wv_test), "xycallback://openWebPage?data=" + URLEncoder.encode(
                "{\"link_type\":\"1\",\"url\":\"https://files.example/contract.pdf\",\"link_title\":\"合同\"}", "UTF-8"));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AnnexWebActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The annex screen is built from the requested intent, so it gets the url and title extras
        // that the form put in.
        AnnexWebActivity annex = Robolectric.buildActivity(AnnexWebActivity.class, asked.intent).setup().get();
        WebView annexWeb = annex.findViewById(R.id.my_webview);
        assertEquals("https://files.example/contract.pdf", shadowOf(annexWeb).getLastLoadedUrl());
        assertEquals("合同", ((TextView) annex.findViewById(R.id.tv_webview_title)).getText().toString());

        page(annexWeb, "tel:01088886666");
        Intent dial = shadowOf(annex).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // A plain tel: link gives ACTION_VIEW. The phone callback below gives ACTION_DIAL, with a
        // tel: uri built from its phone parameter.
        assertEquals(Uri.parse("tel:01088886666"), dial.getData());
        page(annexWeb, "xycallback://phone?phone=13900001111");
        // the dialer is the last screen started: the handled link is not also handed to the system
        dial = shadowOf(annex).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900001111"), dial.getData());

        MoreWebViewActivity detail = Robolectric.buildActivity(MoreWebViewActivity.class,
                new Intent().putExtra("url", "https://www.app.example/app/dist/checkDetail.html")).setup().get();
        page(detail.findViewById(R.id.webview), "https://api.app.example/storage/files/plan.docx");
        Intent office = shadowOf(detail).getNextStartedActivity();
        assertEquals(Webview2Activity.class.getName(), office.getComponent().getClassName());
        // The file link is appended unencoded as the viewer's src parameter.
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=https://api.app.example/storage/files/plan.docx",
                office.getStringExtra("url"));
    }
}
