/*
 * Opens the hot-article web page from a "url" extra and checks three things in turn: the page
 * loads and its title fills the header, a work-module link caught by the web client starts the
 * form page for a result, and the form's answer reloads the page. One activity and its WebView
 * shadow carry all three steps, so the reload check depends on the form intent queued by the
 * earlier link.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeatListActivityTest extends SalesStandInTest {

    /**
     * Passed in as the "url" extra; the first assertion expects the WebView to load exactly this
     * address.
     */
    private static final String ARTICLE = "https://www.app-host.example/app/dist/hosiptalArticle_detail.html?data=x";

    @Test
    public void showsThePageAndOpensAWorkItemLinkedFromIt() throws Exception {
        HeatListActivity activity = Robolectric.buildActivity(HeatListActivity.class,
                new Intent().putExtra("url", ARTICLE)).setup().get();
        WebView web = activity.findViewById(R.id.sweb_discovery);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(ARTICLE, shadow.getLastLoadedUrl());
        // Calls the chrome client directly, as a page does once its title arrives; the header text
        // must follow it.
        shadow.getWebChromeClient().onReceivedTitle(web, "热门文章");
        assertEquals("热门文章", ((TextView) activity.findViewById(R.id.titleWe)).getText().toString());

        // A link to a work module opens it in the form page with the signed-in user's data.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web,
                "https://www.app-host.example/app/dist/toDiscoveryModules?url=logDetail.html&id=12&type=1&is_send=0&commetId=5");
        // The link must start an activity for a result, not a plain one, or this returns null and
        // the next line fails.
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MoreWebViewActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(2018, form.requestCode);
        String url = form.intent.getStringExtra("url");
        assertTrue(url.startsWith("https://www.app-host.example/app/dist/logDetail.html?data="));
        // Everything after "data=" (five characters) is parsed as JSON as it stands, so the form
        // address must carry the object unencoded. The link's id=12 reappears as work_id, and type
        // and commetId pass through unchanged.
        JSONObject data = new JSONObject(url.substring(url.indexOf("data=") + 5));
        assertEquals("1001", data.getString("user_id"));
        assertEquals("sample-token", data.getString("api_token"));
        assertEquals("12", data.getString("work_id"));
        assertEquals("1", data.getString("type"));
        assertEquals("5", data.getString("commetId"));

        // The form's "changed" answer reloads the list.
        shadowOf(activity).receiveResult(form.intent, 14130, null);
        assertEquals(1, shadow.getReloadInvocations());
    }
}
