/*
 * Drives TestWebActivity through its WebViewClient callbacks. imgUpload opens a chooser dialog
 * whose second entry starts an image picker for a result, and the picked file is returned to the
 * page as a javascript: call to the function named in the callback. openDetailPage starts a screen
 * whose url carries the data parameter unchanged. Ordinary https links are left to the WebView,
 * and the back icon finishes the activity. open builds the same form that the first test builds
 * inline.
 */
package com.renreria.ylg.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An approval form page attaches a picture: the app picks it and hands it to the page's function
 * as base64.
 */
public class TestWebActivityTest extends StandInTest {

    @Test
    public void anAttachedPictureGoesToThePageAsBase64() throws Exception {
        SignedIn.user();
        TestWebActivity form = Robolectric.buildActivity(TestWebActivity.class,
                new Intent().putExtra("url", "https://www.clinic-app.example/secapp/dist/v2.3-send-check.html")).setup().get();
        WebView web = form.findViewById(R.id.wv_test);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xycallback://imgUpload?name=setFile");

        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = choose.getRecyclerView();
        // The dialog's list is not laid out under the test, so it is measured and laid out at 800
        // by 800 pixels. Without this, no view holders exist for the lookup below.
        items.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 800, 800);
        // Position 1 is the album entry, which the GET_CONTENT action checked next shows.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());

        // A real 64 by 48 PNG in the cache directory gives the activity a file to read through the
        // returned uri.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is a file uri in the result data, delivered against the intent the
        // form asked with.
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setFile('/9j/"));
        // The base64 text is single-quoted and the call is closed.
        assertTrue(js, js.endsWith("')"));
    }

    private static TestWebActivity open() {
        SignedIn.user();
        return Robolectric.buildActivity(TestWebActivity.class,
                new Intent().putExtra("url", "https://www.clinic-app.example/secapp/dist/v2.3-send-check.html")).setup().get();
    }

    @Test
    public void aDetailPageGetsItsDataWhole() {
        TestWebActivity page = open();
        WebView web = page.findViewById(R.id.wv_test);
        // The title holds & and %, so the check proves Uri.encode going in and getQueryParameter
        // coming out return the exact string.
        String data = "{\"url_data\":\"secapp/dist/v2.3-check-detail.html\",\"title\":\"差旅 & 住宿 100%\"}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xycallback://openDetailPage?data=" + Uri.encode(data));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(data, Uri.parse(detail.getStringExtra("url")).getQueryParameter("data"));
    }

    @Test
    public void ordinaryLinksLoadAndTheBackIconLeaves() {
        TestWebActivity page = open();
        WebView web = page.findViewById(R.id.wv_test);
        // False means the WebView loads the link itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.clinic-app.example/help.html"));
        // A toFunctionName callback is sent before the back tap; the test then only checks that
        // the activity finishes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xycallback://toFunctionName?name=saveDraft");
        page.findViewById(R.id.iv_goback).performClick();
        assertTrue(page.isFinishing());
    }
}
