/*
 * Checks that tapping an order in the seller's order tabs opens a detail screen for that order
 * number, and that the detail screen shows the order's goods, totals and state. tapFirstOrder
 * reuses the order-list test's helpers to put one order on the server, open a tab, wait for the
 * row and tap it. It returns the intent that the tap started, and each test then builds the detail
 * activity from that intent. The detail reply must be put on the server before the activity is
 * built, because the screen asks for it during setup. The tab that is tapped decides which detail
 * class the intent names: MedicineOrderDetailActivity from the all-orders tab,
 * MedicineOrderDetailActivity1 from tab 3.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;
import com.renreria.ylg.medicine_order.MedicineOrderActivity;
import com.renreria.ylg.stubserver.ApiStandIn;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderAllFragment;
import com.renreria.ylg.medicine_order.fragment.MedicineOrderShipFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.renreria.ylg.medicine_order.MedicineOrderActivityTest.ORDERS;
import static com.renreria.ylg.medicine_order.MedicineOrderActivityTest.list;
import static com.renreria.ylg.medicine_order.MedicineOrderActivityTest.open;
import static com.renreria.ylg.medicine_order.MedicineOrderActivityTest.orders;
import static com.renreria.ylg.medicine_order.MedicineOrderActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicineOrderDetailActivityTest extends SalesStandInTest {

    /**
     * Path of the order detail request; tests put its reply with server.put and read the sent
     * parameters back with server.last.
     */
    static final String DETAIL = "/v1/order/seller/detail";

    /**
     * Builds a detail reply for order SN1 with two goods at 25.00 each; status fills order_status
     * and stock12 fills goods_num of goods 12, so detail("0", "2") is an unpaid order whose first
     * row reads "2个".
     */
    static String detail(String status, String stock12) {
        return "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"order_sn\":\"SN1\",\"order_status\":\"" + status + "\","
                + "\"total_price\":\"75.00\",\"buyer_name\":\"李医生\",\"use_coin\":\"5.00\",\"coin\":[],\"goods\":["
                + "{\"goods_id\":\"12\",\"goods_name\":\"阿莫西林胶囊\",\"goods_num\":\"" + stock12 + "\",\"price\":\"25.00\",\"goods_pic\":\"\"},"
                + "{\"goods_id\":\"15\",\"goods_name\":\"布洛芬缓释胶囊\",\"goods_num\":\"1\",\"price\":\"25.00\",\"goods_pic\":\"\"}]}}";
    }

    /** Opens the order of the first row of the tab, as a tap on it does. */
    static Intent tapFirstOrder(ApiStandIn server, int tab, Class<? extends Fragment> type) {
        // The list loads as soon as the tab opens, so its single order has to be on the server
        // first.
        server.put(ORDERS, orders(1, "SN1"));
        MedicineOrderActivity orders = open(tab);
        final Fragment page = page(orders, type);
        // The rows arrive asynchronously, and a click made before the adapter holds its one row
        // would hit nothing.
        waitFor(() -> list(page).getAdapter().getCount() == 1);
        list(page).performItemClick(null, 0, 0);
        // This is only the intent the tap started; no detail activity is running until a caller
        // builds one from it.
        return shadowOf(orders).getNextStartedActivity();
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree has none; on the detail screen the first one found is expected to be the goods list.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOrderShowsItsGoodsAmountsAndState() {
        // Tab 0 with the all-orders fragment leads to MedicineOrderDetailActivity, and the order
        // number travels as the order_sn extra.
        Intent intent = tapFirstOrder(server, 0, MedicineOrderAllFragment.class);
        assertEquals(MedicineOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SN1", intent.getStringExtra("order_sn"));

        server.put(DETAIL, detail("0", "2"));
        final MedicineOrderDetailActivity activity = Robolectric.buildActivity(MedicineOrderDetailActivity.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // The buyer line appears only after the detail reply is parsed, so it serves as the signal
        // that loading has finished.
        waitFor(() -> texts(screen).contains("买家：李医生"));
        assertEquals("SN1", server.last(DETAIL).param("order_sn"));
        // Status "0" is shown as awaiting payment, and only in that state is the "代付" button
        // present.
        assertTrue(texts(screen).containsAll(Arrays.asList("订单号：SN1", "订单状态：待付款", "合计：￥75.00", "使用社区币：5.00", "代付")));
        ListView goods = findList(screen);
        assertEquals(2, goods.getAdapter().getCount());
        assertTrue(row(goods, 0).containsAll(Arrays.asList("阿莫西林胶囊", "2个", "￥25.00")));

        // The loop keeps the last touchable Button whose label is "代付", and pay stays null when
        // there is no such button.
        Button pay = null;
        for (View view : screen.getTouchables()) {
            pay = view instanceof Button && "代付".equals(((Button) view).getText().toString()) ? (Button) view : pay;
        }
        pay.performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen gets the whole parsed detail bean as a serializable extra under
        // NAME_BUYER, not just the order number.
        assertEquals("SN1", ((OrderDeatialListBean) payment.getSerializableExtra("NAME_BUYER")).getData().getOrder_sn());
    }

    @Test
    public void aPaidOrderOffersNoPaymentAndAnErrorShowsItsMessage() {
        // Tab 3 with the shipping fragment leads to the second detail class,
        // MedicineOrderDetailActivity1.
        Intent intent = tapFirstOrder(server, 3, MedicineOrderShipFragment.class);
        assertEquals(MedicineOrderDetailActivity1.class.getName(), intent.getComponent().getClassName());
        // Status "2" is shown as awaiting receipt, and no pay button is offered.
        server.put(DETAIL, detail("2", "2"));
        MedicineOrderDetailActivity1 activity = Robolectric.buildActivity(MedicineOrderDetailActivity1.class, intent).setup().get();
        final View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("订单状态：待收货"));
        assertFalse(texts(screen).contains("代付"));

        // A second activity is built from the same intent after an error reply is put; the
        // server's message has to show up as the latest toast.
        server.put(DETAIL, "{\"error\":\"1099\",\"message\":\"订单不存在\"}");
        Robolectric.buildActivity(MedicineOrderDetailActivity1.class, intent).setup();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
