/*
 * Drives the payment screen for an unpaid medicine order under Robolectric, against canned HTTP
 * replies keyed by request path. The open helper follows the app's own route: it taps the first
 * order on the waiting-for-payment tab, answers the detail request, clicks the detail screen's 代付
 * button, and starts PaymentActivity with the intent that click launched. Before the payment
 * screen is built it also queues the stock reply. The tests then check the names, amount and
 * per-goods stock rows shown, and the parameters sent with the pay request for normal and
 * face-to-face payment. They also cover an order asking for more boxes than are in stock.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderWaitPayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.renreria.ylg.activity.MedicineOrderDetailActivityTest.DETAIL;
import static com.renreria.ylg.activity.MedicineOrderDetailActivityTest.detail;
import static com.renreria.ylg.activity.MedicineOrderDetailActivityTest.tapFirstOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentActivityTest extends SalesStandInTest {

    private static final String STOCK = "/v1/stock/seller/getUserStock";
    private static final String PAY = "/v1/stock/seller/payOrder";

    /** Opens payment for an unpaid order as its detail screen's "代付" does; goods 12 asks for the boxes. */
    private PaymentActivity open(String boxes12, String stock12) {
        Intent order = tapFirstOrder(server, 1, MedicineOrderWaitPayFragment.class);
        // The detail reply must be queued after tapFirstOrder and before the detail activity is
        // built, because building it sends the detail request.
        server.put(DETAIL, detail("0", boxes12));
        MedicineOrderDetailActivity detail = Robolectric.buildActivity(MedicineOrderDetailActivity.class, order).setup().get();
        final View screen = detail.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("代付"));
        // Every touchable Button labelled 代付 is clicked; the intent it launches is read afterwards
        // from the detail activity's queue of started activities.
        for (View view : screen.getTouchables()) {
            if (view instanceof Button && "代付".equals(((Button) view).getText().toString())) {
                view.performClick();
            }
        }
        // Queued before PaymentActivity is built so that its stock lookup finds stock12 boxes of
        // goods 12 and one box of goods 15.
        server.put(STOCK, "{\"error\":\"200\",\"data\":{\"stock\":{\"12\":\"" + stock12 + "\",\"15\":\"1\"}}}");
        return Robolectric.buildActivity(PaymentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void payingForTheBuyerSendsTheOrderAndShowsTheResult() {
        final PaymentActivity activity = open("2", "10");
        final ListView list = activity.findViewById(R.id.lv_listview1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("李医生", "张三"), Arrays.asList(
                texts(activity.findViewById(R.id.tv_maijia_name)).get(0), texts(activity.findViewById(R.id.tv_jizi_name)).get(0)));
        assertEquals("￥5.00", texts(activity.findViewById(R.id.tv_shequbi_yuan1)).get(0));
        // With 10 in stock and 2 ordered, the first row shows total 10, ordered 2 and remaining 10
        // − 2 = 8; the second row is 1 in stock, 1 ordered, 0 left.
        assertTrue(row(list, 0).containsAll(Arrays.asList("阿莫西林胶囊", "共10盒", "2盒", "8盒")));
        assertTrue(row(list, 1).containsAll(Arrays.asList("布洛芬缓释胶囊", "共1盒", "1盒", "0盒")));

        server.put(PAY, "{\"error\":\"200\",\"message\":\"ok\"}");
        activity.findViewById(R.id.bt_querenzhifu).performClick();
        // Paying needs a second confirmation in a dialog; without this click no pay request is
        // sent.
        clickInDialog("是");
        waitFor(activity::isFinishing);
        assertEquals("SN1", server.last(PAY).param("order_sn"));
        assertEquals("0", server.last(PAY).param("is_delivered"));
        assertEquals("1001", server.last(PAY).param("user_id"));
        assertEquals("订单代付成功", ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineOrderActivity.class.getName(), orders.getComponent().getClassName());
        // On success the screen finishes and opens the medicine order list with the int extra
        // "medicine" set to 1.
        assertEquals(1, orders.getIntExtra("medicine", 0));
    }

    @Test
    public void faceToFaceIsSentAndTooLittleStockBlocksPaying() {
        final PaymentActivity activity = open("2", "10");
        waitFor(() -> ((ListView) activity.findViewById(R.id.lv_listview1)).getAdapter().getCount() == 2);
        // Turning on face-to-face payment changes is_delivered in the pay request from "0" to "1".
        activity.findViewById(R.id.mToggleButton01).performClick();
        assertEquals("开启当面代付", ShadowToast.getTextOfLatestToast());
        // A reply with an error code other than 200 shows its message as a toast and leaves the
        // screen open.
        server.put(PAY, "{\"error\":\"1099\",\"message\":\"库存不足\"}");
        activity.findViewById(R.id.bt_querenzhifu).performClick();
        clickInDialog("是");
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.last(PAY).param("is_delivered"));
        assertFalse(activity.isFinishing());

        // Ordering 12 boxes against 10 in stock leaves 10 − 12 = −2, shown as "-2盒", and the
        // confirm button is then not clickable.
        final PaymentActivity shortOfStock = open("12", "10");
        final ListView list = shortOfStock.findViewById(R.id.lv_listview1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("-2盒", row(list, 0).get(3));
        assertFalse(shortOfStock.findViewById(R.id.bt_querenzhifu).isClickable());
    }
}
