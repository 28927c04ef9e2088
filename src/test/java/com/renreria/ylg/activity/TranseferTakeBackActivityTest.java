/*
 * Drives a manager through handing a clinic to new sellers across three screens, each built by
 * Robolectric from the intent the screen before it started. The terminal detail screen loads the
 * clinic, and its transfer button starts the transfer screen. That screen's button starts the
 * seller chooser, whose result the test feeds back by hand with receiveResult. Canned replies are
 * put on the stub server before each screen asks for them, and waitFor polls for anything the app
 * loads off the main thread.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.terminal.activity.TerminalDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TranseferTakeBackActivityTest extends StandInTest {

    /**
     * Reads a TextView's text as a String so assertions can compare it with literals; the cast
     * throws if the id names another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter with no view to recycle, then clicks its
     * layout_choose area, which toggles that row's seller.
     */
    private static void pick(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.layout_choose).performClick();
    }

    /** The "转让成功" dialog once it shows. */
    private static AlertDialog resultDialog() {
        // Scans every dialog shown so far and returns the first one still showing whose message
        // contains the text of the transfer reply registered below. It returns null until then,
        // which is the condition waitFor polls on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && message.getText().toString().contains("转让成功")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void managerHandsATerminalToTheChosenSellers() {
        // Signs in with the argument 1 before the detail screen opens; the transfer button's
        // visibility is asserted under this sign-in.
        SignedIn.as("1");
        // The clinic has one current seller, 李四, who later fills the only row of the transfer
        // screen's current-seller list.
        server.put("/v1/hospital/seller/detail", "{\"error\":\"200\",\"data\":{\"id\":\"11\",\"name\":\"仁和诊所\",\"image\":\"\","
                + "\"address\":\"北京市东城区1号\",\"phone\":\"010-12345678\",\"seller\":[{\"name\":\"李四\"}]}}");
        // The reply gives the sellers in the order 502, 501, which is not their order in the list.
        // In the list, position 0 is 王五 (501) and position 1 is 赵六 (502).
        server.put("/v1/hospital/seller/getSeller", "{\"error\":\"200\",\"code\":\"200\",\"message\":\"ok\",\"data\":{\"sellers\":["
                + "{\"seller_id\":\"502\",\"seller_name\":\"赵六\",\"head_img\":\"\",\"goods\":[\"布洛芬\",\"板蓝根\"]},"
                + "{\"seller_id\":\"501\",\"seller_name\":\"王五\",\"head_img\":\"\",\"goods\":[\"阿莫西林\"]}]}}");
        server.put("/v1/hospital/seller/transfer", "{\"error\":\"200\",\"message\":\"转让成功\"}");
        Intent open = new Intent().putExtra("hospital_id", "11");
        final TerminalDetailActivity detail = Robolectric.buildActivity(TerminalDetailActivity.class, open).setup().get();
        // The clinic name arrives from the detail request asynchronously, so the test waits for it
        // before it touches the button.
        waitFor(() -> "仁和诊所".equals(text(detail, R.id.tv_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.transfer_take_back).getVisibility());
        detail.findViewById(R.id.transfer_take_back).performClick();
        Intent handOver = shadowOf(detail).getNextStartedActivity();

        // The transfer screen is built from the exact intent the detail screen started, so any
        // extras the detail screen added reach it.
        TranseferTakeBackActivity transfer = Robolectric.buildActivity(TranseferTakeBackActivity.class, handOver).setup().get();
        assertEquals("仁和诊所", text(transfer, R.id.hosp_name));
        assertEquals("李四", text(transfer, R.id.sales_name1));
        assertEquals(1, ((ListView) transfer.findViewById(R.id.sales_now)).getAdapter().getCount());
        transfer.findViewById(R.id.transfer).performClick();
        Intent choose = shadowOf(transfer).getNextStartedActivity();
        // The chooser receives the clinic id under the key hospId and sends it on as hospital_id
        // in its seller request.
        assertEquals("11", choose.getStringExtra("hospId"));

        // The sellers are listed by pinyin (王五, 赵六); picking one, then both, dropping one, then both again.
        TakeBackSallerActivity sellers = Robolectric.buildActivity(TakeBackSallerActivity.class, choose).setup().get();
        final ListView list = sellers.findViewById(R.id.choose_saller);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("11", server.last("/v1/hospital/seller/getSeller").param("hospital_id"));
        pick(list, 1);
        assertEquals("赵六", text(sellers, R.id.tv_choose_message));
        pick(list, 0);
        assertEquals("已选择2位销售", text(sellers, R.id.tv_choose_message));
        pick(list, 0);
        assertEquals("赵六", text(sellers, R.id.tv_choose_message));
        pick(list, 0);
        sellers.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the chooser with the result code 1314 rather than RESULT_OK.
        assertEquals(1314, shadowOf(sellers).getResultCode());
        assertTrue(sellers.isFinishing());

        // The result comes back with a null data intent. The assertions below still expect both
        // chosen sellers and a relabelled button, so the test does not depend on result extras.
        shadowOf(transfer).receiveResult(choose, 1314, null);
        assertEquals(2, ((ListView) transfer.findViewById(R.id.sales_new)).getAdapter().getCount());
        assertEquals("确定重新分配诊所", ((Button) transfer.findViewById(R.id.transfer)).getText().toString());
        transfer.findViewById(R.id.transfer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The second tap on the transfer button opens a confirmation, and its negative button
        // sends the request. The reply's message then shows in a second dialog, which the test
        // waits for.
        waitFor(() -> resultDialog() != null);
        ApiStandIn.Logged sent = server.last("/v1/hospital/seller/transfer");
        assertEquals("11", sent.param("hospital_id"));
        // The seller ids go out in list order, 501 before 502, joined by a comma and a space under
        // the single key sellers[].
        assertEquals("501, 502", sent.param("sellers[]"));
        // Dismissing the success dialog through its negative button finishes the transfer screen
        // with RESULT_OK.
        resultDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
    }
}
