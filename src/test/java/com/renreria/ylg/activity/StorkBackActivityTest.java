/*
 * Checks the take-back screen reached from the goods list. The user picks a subordinate, that
 * subordinate's unused stock is listed with steppers, and confirming sends the chosen counts to
 * the recover endpoint and finishes with RESULT_OK. The seller list reply and the pick and tap
 * helpers are shared with ZhuankucunActivityTest. The other tests cover an empty or failed
 * subordinate list, and confirming before anyone is chosen, which sends nothing.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.goods_list.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.renreria.ylg.activity.ZhuankucunActivityTest.SELLERS;
import static com.renreria.ylg.activity.ZhuankucunActivityTest.SELLERS_REPLY;
import static com.renreria.ylg.activity.ZhuankucunActivityTest.pick;
import static com.renreria.ylg.activity.ZhuankucunActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StorkBackActivityTest extends SalesStandInTest {

    private static final String UNUSED = "/v1/stock/seller/getSellerUnuseStock";
    private static final String RECOVER = "/v1/stock/seller/recover";

    /** Opens the take-back screen the way the goods list's "收回库存" does. */
    private StorkBackActivity openFromGoodsList() {
        // An empty goods page is enough, because only the take-back button is used.
        server.put("/v1/goods/seller/list", "{\"error\":\"200\",\"data\":{\"current\":1,\"total\":1,\"data\":[]}}");
        GoodsListActivity goodsList = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        goodsList.findViewById(R.id.stock_back).performClick();
        Intent intent = shadowOf(goodsList).getNextStartedActivity();
        assertEquals(StorkBackActivity.class.getName(), intent.getComponent().getClassName());
        // The goods list marks the intent with the TYPES extra, and the screen under test is built
        // from that same intent.
        assertEquals("TYPES", intent.getStringExtra("TYPES"));
        return Robolectric.buildActivity(StorkBackActivity.class, intent).setup().get();
    }

    @Test
    public void takesTheChosenBoxesBackFromTheChosenSubordinate() {
        StorkBackActivity activity = openFromGoodsList();
        server.put(SELLERS, SELLERS_REPLY);
        // Goods 12 has 3 unused boxes and goods 15 has 4. These values cap the steppers below.
        server.put(UNUSED, "{\"error\":\"200\",\"code\":\"200\",\"message\":\"ok\",\"data\":{\"goods\":["
                + "{\"goods_id\":\"12\",\"goods_name\":\"阿莫西林胶囊\",\"goods_unused\":\"3\"},"
                + "{\"goods_id\":\"15\",\"goods_name\":\"布洛芬缓释胶囊\",\"goods_unused\":\"4\"}]}}");
        activity.findViewById(R.id.transfer_view).performClick();
        // pick(1) chooses the second seller in SELLERS_REPLY, whose seller_id 2002 is expected on
        // the unused-stock request.
        pick(1);
        // The seller list is requested with type recover.
        assertEquals("recover", server.last(SELLERS).param("type"));
        assertEquals("王五", ((TextView) activity.findViewById(R.id.transfer_library)).getText().toString());
        final ListView list = activity.findViewById(R.id.lv_comeback);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("2002", server.last(UNUSED).param("seller_id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transfer_move).getVisibility());
        // A row shows the goods name, its unused total, the chosen count starting at 0, and a
        // running total.
        assertEquals(Arrays.asList("阿莫西林胶囊", "共3盒", "0", "共计: 0 盒"), row(list, 0));

        // Four taps on add against 3 unused boxes stop at 3, so each count is capped by
        // goods_unused. Goods 15 gets one box.
        tap(list, 0, R.id.shopcar_item_btn_add, 4);
        tap(list, 1, R.id.shopcar_item_btn_add, 1);
        assertEquals("3", row(list, 0).get(2));

        server.put(RECOVER, "{\"error\":\"200\",\"message\":\"收回成功\"}");
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        // Confirming opens a dialog, and only its confirm button sends the recover request.
        clickInDialog("确定");
        waitFor(activity::isFinishing);
        assertEquals("2002", server.last(RECOVER).param("seller_id"));
        // Each chosen count is sent as goods[id]: 3 for goods 12 and 1 for goods 15.
        assertEquals("3", server.last(RECOVER).param("goods[12]"));
        assertEquals("1", server.last(RECOVER).param("goods[15]"));
        assertEquals("收回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noSubordinateShowsTheEmptyState() {
        StorkBackActivity activity = openFromGoodsList();
        // A success code with an empty data array produces a toast and the view_hide empty state.
        server.put(SELLERS, "{\"error\":\"200\",\"code\":\"200\",\"data\":[]}");
        activity.findViewById(R.id.transfer_view).performClick();
        waitFor(() -> "当前没有可回收库存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_hide).getVisibility());

        // A failing code shows the server's message and leaves the transfer section hidden.
        server.put(SELLERS, "{\"error\":\"1099\",\"code\":\"1099\",\"message\":\"您没有下属\"}");
        activity.findViewById(R.id.transfer_view).performClick();
        waitFor(() -> "您没有下属".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.transfer_move).getVisibility());
    }

    @Test
    public void confirmingBeforeASubordinateIsChosenSendsNothing() {
        StorkBackActivity activity = openFromGoodsList();
        // With no subordinate chosen, confirming must neither call recover nor finish the
        // activity.
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        clickInDialog("确定");
        // Idling first means any request the click posted would already be in the log.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last(RECOVER));
        assertFalse(activity.isFinishing());
    }
}
