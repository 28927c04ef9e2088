/*
 * Drives the form activity that hosts the server's log page, playing the page's part by hand. A
 * link is fed straight to the WebViewClient to stand for the page asking the app for something,
 * and the last URL loaded into the WebView shows the javascript: call the app made in return.
 * openLogForm signs in, puts the previous copy record on the server and starts the activity with
 * the log URL, so each test has to call it first. Every picker that is started for a result is
 * built from its intent, used, and then handed back through back(), which passes the picker's
 * result to the form. Between them the tests cover the copy range, the reviewer, sending the form,
 * an album picture, a city and the device's position.
 */
package com.renreria.ylg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivityTest;
import com.renreria.ylg.choose_range.activity.ChooseCCRangeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log, notice and share forms are the server's pages in MoreWebViewActivity; the page asks
 * for pickers with xycallback:// links and gets their results back through javascript: calls.
 */
public class MoreWebViewActivityTest extends StandInTest {

    /**
     * The page URL carries a JSON data query with a sample user id and token, and the first load
     * uses it unchanged.
     */
    static final String LOG_URL = "https://www.medportal.example/app/dist/publishLog.html?data="
            + "{\"user_id\":\"1001\",\"api_token\":\"sample-token\"}";

    /**
     * The activity under test; it is null until openLogForm runs.
     */
    private MoreWebViewActivity form;
    private WebView web;

    private void openLogForm() {
        SignedIn.user();
        // The previous record gives the form its initial copy range title and reviewer.
        server.put("/v1/workCopeUser/seller/lastRecord", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{"
                + "\"cope\":{\"title\":\"销售一部\"},\"reply\":{\"reply_name\":\"赵六\",\"reply_id\":1009}}}");
        // The logType extra of "1" is sent as the type parameter of the previous-record request.
        form = start(Robolectric.buildActivity(MoreWebViewActivity.class, new Intent().putExtra("url", LOG_URL)
                .putExtra("lastData", "lastData").putExtra("logType", "1")));
        web = form.findViewById(R.id.webview);
    }

    /**
     * Stands for the page navigating to the link; the activity's client takes xycallback links and
     * does not load them as pages.
     */
    private void page(String link) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    /**
     * Right after a callback, this is the javascript: call that the activity sent back to the
     * page.
     */
    private String js() {
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * The picker has to be finishing, meaning it set its result and called finish, before that
     * result is given to the form together with the original request intent.
     */
    private void back(ShadowActivity.IntentForResult asked, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Moves the picker's pager to the given page and waits until that page's colleague list holds
     * two rows; this relies on the fragment manager listing the fragments in page order.
     */
    private static ListView colleagues(ChooseCCRangeActivity picker, int page) {
        ((ViewPager) picker.findViewById(R.id.viewPager)).setCurrentItem(page);
        ListView list = picker.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.lv_choose_colleague);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void theLogFormGetsItsCopyRangeAndReviewerFromThePickers() {
        openLogForm();
        // Before any callback the last load is the page URL itself.
        assertEquals(LOG_URL, js());
        waitFor(() -> "赵六".equals(((TextView) form.findViewById(R.id.approver)).getText().toString()));
        assertEquals("1", server.last("/v1/workCopeUser/seller/lastRecord").param("type"));
        assertEquals("销售一部", ((TextView) form.findViewById(R.id.present_more)).getText().toString());
        // The name given here is the page function that the send button calls later.
        page("xycallback://toFunctionName?name=publishLog");

        // the copy range: 李四 from the colleagues tab
        server.put("/v1/personnelRelation/seller/recentCcRange", com.renreria.ylg.choose_range.activity.ChooseCCRangeActivityTest.RECENT);
        // The copy picker loads recent ranges, colleagues and departments when it opens, so all
        // three replies go on the server first.
        server.put("/v1/personnelRelation/seller/userAll", ReplaceApprovalActivityTest.COLLEAGUES);
        server.put("/v1/personnelRelation/seller/userCarbonCopy", ChoosePersonActivityTest.DEPARTMENTS);
        page("xycallback://members?type=copy");
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChooseCCRangeActivity.class.getName(), asked.intent.getComponent().getClassName());
        ChooseCCRangeActivity copy = Robolectric.buildActivity(ChooseCCRangeActivity.class, asked.intent).setup().get();
        // Page 1 of the copy picker is the colleagues tab; its first row is the colleague picked
        // here.
        ListView people = colleagues(copy, 1);
        people.getAdapter().getView(0, null, people).findViewById(R.id.layout_choose).performClick();
        // The copy picker needs a confirm press to return its choice, unlike the reviewer picker
        // further down.
        copy.findViewById(R.id.btn_confirm).performClick();
        back(asked, copy);
        assertEquals("李四", ((TextView) form.findViewById(R.id.present_more)).getText().toString());

        // the reviewer: one person, handed to the page's function at once
        page("xycallback://toAt?name=setApprover");
        asked = shadowOf(form).getNextStartedActivityForResult();
        // With choose_count set to 10001, the picker returns after a single tap and needs no
        // confirm press.
        assertEquals(10001, asked.intent.getIntExtra("choose_count", 0));
        ChooseCCRangeActivity reviewer = Robolectric.buildActivity(ChooseCCRangeActivity.class, asked.intent).setup().get();
        people = colleagues(reviewer, 0);
        people.getAdapter().getView(1, null, people).findViewById(R.id.layout_choose).performClick();
        back(asked, reviewer);
        // The chosen person reaches the page as one escaped JSON string argument that holds name,
        // user_id and an empty head_img.
        assertEquals("javascript:setApprover(\"{\\\"data\\\":{\\\"name\\\":\\\"王五\\\",\\\"user_id\\\":\\\"1006\\\",\\\"head_img\\\":\\\"\\\"}}\")", js());
        assertEquals("王五", ((TextView) form.findViewById(R.id.approver)).getText().toString());

        // send: the page's function gets the range and the reviewer
        form.findViewById(R.id.work_send).performClick();
        // The send call carries the copy range name, the reviewer's name and id, and a scope made
        // of colleague ids plus an empty framework_id list.
        assertEquals("javascript:publishLog(\"{\\\"scopeName\\\":\\\"李四\\\",\\\"cetName\\\": \\\"王五\\\",\\\"cet\\\": \\\"1006\\\","
                + "\\\"scope\\\": {\\\"colleague\\\": [\\\"1005\\\"],\\\"framework_id\\\": []}}\")", js());
    }

    @Test
    public void aPictureAPlaceAndACityGoBackToTheForm() throws Exception {
        openLogForm();
        // a picture from the album comes back as base64 to the page's function
        page("xycallback://imgUpload?name=setImg");
        // The upload request opens a popup window instead of an activity, so the test takes the
        // application's latest popup.
        PopupWindow upload = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        upload.getContentView().findViewById(R.id.tv_choose_from_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
        // A real 40×30 red JPEG is written to the cache directory so that the album result points
        // at a decodable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String js = js();
        // The image comes back as base64 JPEG text, which starts with "/9j/", with its slashes
        // escaped as "\/"; the second argument is an empty string.
        assertTrue(js, js.startsWith("javascript:setImg(\"\\/9j\\/"));
        assertTrue(js, js.endsWith("\",\"\")"));

        // a city: the picker gets the page's request and its choice goes to setCity
        page("xycallback://getCity?type=2");
        // The query string after getCity travels unchanged as the picker's request extra, and the
        // same text returns as setCity's first argument.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectCityListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("type=2", asked.intent.getStringExtra("request"));
        // The city picker's result is given with code 1006 plus city_id, type and city_name, and
        // only the name reaches the page.
        shadowOf(form).receiveResult(asked.intent, 1006, new Intent(asked.intent)
                .putExtra("city_id", "320500").putExtra("type", "type=2").putExtra("city_name", "苏州市"));
        assertEquals("javascript:setCity(\"type=2\",\"苏州市\")", js());

        // a place: the device's position goes to the page's function (the address needs AMap's
        // servers, which are not reachable here, so it is empty)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        page("xycallback://toLocation?name=setPlace");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.3);
        fix.setLongitude(120.6);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is simulated again on each poll because the activity's listener may not yet be
        // registered at the first attempt; polling stops once a setPlace call has been loaded.
        waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return js().startsWith("javascript:setPlace(");
        });
        assertEquals("javascript:setPlace(\"\")", js());
    }
}
