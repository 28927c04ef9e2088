package com.renreria.ylg.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanActivityTest extends SalesStandInTest {

    /**
     * Path of the code lookup; each case stubs it before scanning and reads the sent parameters
     * back through server.last.
     */
    private static final String SCAN = "/v1/scan/code";

    /** A picture of the text as a QR code, as the camera would see it. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 240x240 module grid and paints each set module black and every
        // other pixel white, giving the decoder a full-contrast image of the same size.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Builds a success reply (error "200") that echoes the code and coin and has one order_goods
     * line with goods_num "2", so the tests can find these values again inside the page's data
     * parameter.
     */
    private static String reply(String code, String coin) {
        return "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"code\":\"" + code + "\",\"goods_id\":\"12\","
                + "\"goods_name\":\"阿莫西林胶囊\",\"batch_no\":\"B01\",\"coin\":\"" + coin + "\","
                + "\"order_goods\":[{\"goods_name\":\"阿莫西林胶囊\",\"goods_num\":\"2\"}]}}";
    }

    /**
     * The settings reply has to be stubbed before setup, because the activity is created, started
     * and resumed in that one call.
     */
    private ScanActivity open(String scanSwitch) {
        server.put("/v1/getSets", "{\"error\":\"200\",\"data\":{\"scanSwitch\":\"" + scanSwitch + "\"}}");
        return Robolectric.buildActivity(ScanActivity.class, new Intent()).setup().get();
    }

    @Test
    public void aScannedCodeOpensThePageTheReplyNames() throws Exception {
        final ScanActivity activity = open("0");
        server.put(SCAN, reply("81234567890123456789", "5.00"));
        ((ZBarView) activity.findViewById(R.id.zbarview)).decodeQRCode(qr("81234567890123456789"));
        // The activity finishing is the signal that the reply was handled and the next page was
        // started.
        waitFor(activity::isFinishing);

        assertEquals("81234567890123456789", server.last(SCAN).param("code"));
        assertEquals("sample-token", server.last(SCAN).param("api_token"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        String data = Uri.parse(url).getQueryParameter("data");
        // With a coin value the reply's data goes to scanDetail.html as JSON, which is why the
        // decoded parameter starts with "{".
        assertTrue(url, url.startsWith("https://www.health-app.example/app/dist/scanDetail.html?data=") && data.startsWith("{"));
        // A camera scan ends the url with type=1, while a typed code gives type=2.
        assertTrue(url, data.contains("\"coin\":\"5.00\"") && data.contains("\"goods_num\":\"2\"") && url.endsWith("&type=1"));
        // With scanSwitch "0" the shouShu view stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.shouShu).getVisibility());
    }

    @Test
    public void aPictureWithoutACodeLetsTheUserTryAgain() throws Exception {
        final ScanActivity activity = open("1");
        // With scanSwitch "1" the shouShu view only turns visible once the settings reply is
        // applied, so the test waits for it.
        waitFor(() -> activity.findViewById(R.id.shouShu).getVisibility() == View.VISIBLE);
        ZBarView scanner = activity.findViewById(R.id.zbarview);

        server.put(SCAN, "{\"error\":\"1099\",\"message\":\"无法识别该码\"}");
        // A blank bitmap holds no code, yet a lookup is still sent with an empty code. The
        // server's message is toasted and the screen stays open for another try.
        scanner.decodeQRCode(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888));
        waitFor(() -> "无法识别该码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.last(SCAN).param("code"));
        assertFalse(activity.isFinishing());

        // An empty coin leads to the "药监码" toast and the scanDetailOther page. That page's data
        // parameter is the reply object's toString ("DataBean{...") rather than JSON.
        server.put(SCAN, reply("6901234567892", ""));
        scanner.decodeQRCode(qr("6901234567892"));
        waitFor(activity::isFinishing);
        assertEquals("6901234567892", server.last(SCAN).param("code"));
        assertEquals("药监码", ShadowToast.getTextOfLatestToast());
        String other = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertTrue(other.startsWith("https://www.health-app.example/app/dist/scanDetailOther.html?data=")
                && Uri.parse(other).getQueryParameter("data").startsWith("DataBean{"));

        final ScanActivity typed = open("1");
        typed.findViewById(R.id.tv_scan).performClick();
        PopupWindow popup = shadowOf(typed.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_scan)).setText(" 81234567890123456789 ");
        server.put(SCAN, reply("81234567890123456789", ""));
        // The code was typed with spaces around it, and the request must carry it trimmed.
        popup.getContentView().findViewById(R.id.tv_yes).performClick();
        waitFor(typed::isFinishing);
        assertEquals("81234567890123456789", server.last(SCAN).param("code"));
        assertTrue(shadowOf(typed).getNextStartedActivity().getStringExtra("url").endsWith("&type=2"));
    }

    @Test
    public void aCodeLeftInViewIsLookedUpOnceAndItsPageGetsTheWholeName() throws Exception {
        final ScanActivity activity = open("0");
        // The goods name contains "&", which would split the query string unless it is encoded.
        // The last assertion checks that the whole name survives Uri parsing.
        server.put(SCAN, "{\"error\":\"200\",\"data\":{\"code\":\"81234567890123456789\",\"goods_name\":\"维生素B1&B6片\",\"coin\":\"5.00\"}}");
        ZBarView scanner = activity.findViewById(R.id.zbarview);
        scanner.decodeQRCode(qr("81234567890123456789"));
        // The same code decoded twice while still in view must produce exactly one lookup.
        scanner.decodeQRCode(qr("81234567890123456789"));
        waitFor(activity::isFinishing);
        // Counts only the logged requests whose path is the scan lookup.
        assertEquals(1, server.requests().stream().filter(r -> SCAN.equals(r.path())).count());
        Uri page = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("维生素B1&B6片", new JSONObject(page.getQueryParameter("data")).getString("goods_name"));
    }
}
