/*
 * Covers the stock screen in both of its modes: handing boxes to another salesman, and, when
 * started with the TYPES extra, taking unused boxes back from one. A salesman is picked on a
 * NumberPicker wheel inside a dialog. Boxes are counted with each row's add and subtract buttons,
 * and confirming posts the counts to the transfer or recover endpoint. The first test also feeds
 * the result back to the goods list to check that the list reloads.
 */
package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.goods_list.GoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZhuankucunActivityTest extends SalesStandInTest {

    static final String SELLERS = "/v1/stock/seller/getSeller";
    /**
     * Two sellers in this order, so wheel position 0 is 李四 (2001) and position 1 is 王五 (2002). The
     * screen shows the choice as name-phone.
     */
    static final String SELLERS_REPLY = "{\"error\":\"200\",\"code\":\"200\",\"message\":\"ok\",\"data\":["
            + "{\"seller_id\":\"2001\",\"seller_name\":\"李四\",\"seller_phone\":\"13900000001\",\"seller_head_img\":\"\"},"
            + "{\"seller_id\":\"2002\",\"seller_name\":\"王五\",\"seller_phone\":\"13900000002\",\"seller_head_img\":\"\"}]}";
    private static final String STOCK = "/v1/stock/seller/getUserStock";
    private static final String MOVE = "/v1/stock/seller/transfer";
    private static final String BACK = "/v1/stock/seller/recover";

    /**
     * Kept after openFromGoodsList so a test can later deliver the stock screen's result back to
     * the list that started it.
     */
    private GoodsListActivity goodsList;

    /** Opens the transfer screen the way the goods list does: its "转让库存" fetches the user's stock. */
    private ZhuankucunActivity openFromGoodsList() {
        // The user's stock is goods 12 with 2 boxes and goods 15 with 5; these counts cap how many
        // boxes each row can choose.
        server.put(STOCK, "{\"error\":\"200\",\"code\":\"200\",\"message\":\"ok\",\"data\":{\"stock\":["
                + "{\"goods_id\":\"12\",\"goods_name\":\"阿莫西林胶囊\",\"goods_num\":\"2\"},"
                + "{\"goods_id\":\"15\",\"goods_name\":\"布洛芬缓释胶囊\",\"goods_num\":\"5\"}]}}");
        // An empty goods page lets the goods list finish its own load while the test uses it.
        server.put("/v1/goods/seller/list", "{\"error\":\"200\",\"data\":{\"current\":1,\"total\":1,\"data\":[]}}");
        goodsList = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        goodsList.findViewById(R.id.stock_transfer).performClick();
        // The stock request goes out before the stock screen starts. The test waits for the
        // started intent, then checks the request that preceded it.
        waitFor(() -> shadowOf(goodsList).peekNextStartedActivity() != null);
        assertEquals("transfer", server.last(STOCK).param("type"));
        Intent intent = shadowOf(goodsList).getNextStartedActivity();
        assertEquals(ZhuankucunActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZhuankucunActivity.class, intent).setup().get();
    }

    /** Picks the option at the position on the wheel that the latest tap opened. */
    static void pick(int position) {
        // Polls the latest dialog's view tree until a NumberPicker appears, sets it to the
        // position, then confirms with the 确定 button.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(position);
        clickInDialog("确定");
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when the tree
     * holds none.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the row view once and clicks the same button on it times times; with times 0 nothing
     * is clicked.
     */
    static void tap(ListView list, int position, int button, int times) {
        View row = list.getAdapter().getView(position, null, list);
        for (int i = 0; i < times; i++) {
            row.findViewById(button).performClick();
        }
    }

    @Test
    public void transfersTheChosenBoxesToTheChosenSalesman() {
        ZhuankucunActivity activity = openFromGoodsList();
        ListView list = activity.findViewById(R.id.lv_zhuanghuo);
        // A row reads as name, stock, chosen count and running total; nothing is chosen when the
        // screen opens.
        assertEquals(Arrays.asList("阿莫西林胶囊", "共2盒", "0", "共计: 0 盒"), row(list, 0));

        server.put(SELLERS, SELLERS_REPLY);
        activity.findViewById(R.id.transfer_library).performClick();
        pick(1);
        assertEquals("transfer", server.last(SELLERS).param("type"));
        assertEquals("王五-13900000002", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // Row 0 has 2 boxes, so three adds stop at 2. Row 1 goes up to 1, and two subtracts stop
        // at 0, which leaves a total of 2.
        tap(list, 0, R.id.shopcar_item_btn_add, 3);
        tap(list, 1, R.id.shopcar_item_btn_add, 1);
        tap(list, 1, R.id.shopcar_item_btn_sub, 2);
        assertEquals(Arrays.asList("阿莫西林胶囊", "共2盒", "2", "共计: 2 盒"), row(list, 0));
        assertEquals("0", row(list, 1).get(2));

        server.put(MOVE, "{\"error\":\"200\",\"message\":\"转让成功\"}");
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        // The confirm dialog must be accepted before anything is posted.
        clickInDialog("确定");
        waitFor(activity::isFinishing);
        assertEquals("2002", server.last(MOVE).param("seller_id"));
        // Counts go out under goods[id] keys; goods 15, left at 0, is not sent at all.
        assertEquals("2", server.last(MOVE).param("goods[12]"));
        assertNull(server.last(MOVE).param("goods[15]"));
        assertEquals("1001", server.last(MOVE).param("user_id"));
        // The toast shows 转出成功, the screen's own text, not the server's 转让成功 message.
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Clearing the log lets the next lookup see only the reload that the result triggers.
        server.clearLog();
        shadowOf(goodsList).receiveResult(new Intent(goodsList, ZhuankucunActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> server.last("/v1/goods/seller/list") != null);
        // The RESULT_OK delivered to the goods list makes it load its list again from page 1.
        assertEquals("1", server.last("/v1/goods/seller/list").param("page"));
    }

    @Test
    public void noSalesmanOrNoBoxesIsRefused() {
        ZhuankucunActivity activity = openFromGoodsList();
        // With no salesman picked, confirming only shows a toast and posts nothing.
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        assertEquals("请选择转货人员", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(MOVE));

        server.put(SELLERS, SELLERS_REPLY);
        // The name row opens the same wheel as the transfer_library button.
        activity.findViewById(R.id.ll_xuanzeren).performClick();
        pick(0);
        // With a salesman but no boxes, the screen still posts. The server refuses, and its
        // message is shown as a toast.
        server.put(MOVE, "{\"error\":\"1099\",\"message\":\"请选择要转让的商品\"}");
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        clickInDialog("确定");
        waitFor(() -> "请选择要转让的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2001", server.last(MOVE).param("seller_id"));
        // No key starting with goods is sent when every count is 0.
        assertFalse(server.last(MOVE).params().keySet().stream().anyMatch(k -> k.startsWith("goods")));
        assertFalse(activity.isFinishing());
        // The earlier confirm without a salesman fetched no sellers; only opening the wheel did,
        // once.
        assertTrue(server.requests().stream().filter(r -> r.path.equals(SELLERS)).count() == 1);
    }

    @Test
    public void takesTheChosenBoxesBackFromTheChosenSalesman() {
        // The TYPES extra switches the screen to taking stock back. In this mode it asks for
        // sellers with type recover and loads the chosen seller's unused stock instead of the
        // user's own.
        ZhuankucunActivity activity = Robolectric.buildActivity(ZhuankucunActivity.class,
                new Intent().putExtra("TYPES", "TYPES")).setup().get();
        server.put(SELLERS, SELLERS_REPLY);
        server.put("/v1/stock/seller/getSellerUnuseStock", "{\"error\":\"200\",\"code\":\"200\",\"data\":{\"goods\":["
                + "{\"goods_id\":\"12\",\"goods_name\":\"阿莫西林胶囊\",\"goods_unused\":\"3\"}]}}");
        // Nothing can be confirmed before a seller's stock has loaded.
        assertFalse(activity.findViewById(R.id.bt_zhuanhuo).isShown());
        activity.findViewById(R.id.transfer_library).performClick();
        pick(1);
        assertEquals("recover", server.last(SELLERS).param("type"));
        ListView list = activity.findViewById(R.id.lv_zhuanghuo);
        // The stock list exists only after a seller is picked and that seller's unused stock has
        // loaded.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(activity.findViewById(R.id.bt_zhuanhuo).isShown());
        assertEquals("2002", server.last("/v1/stock/seller/getSellerUnuseStock").param("seller_id"));
        assertEquals(Arrays.asList("阿莫西林胶囊", "共3盒", "0", "共计: 0 盒"), row(list, 0));

        // Four adds stop at the 3 unused boxes, so 3 is posted.
        tap(list, 0, R.id.shopcar_item_btn_add, 4);
        server.put(BACK, "{\"error\":\"200\",\"message\":\"收回成功\"}");
        activity.findViewById(R.id.bt_zhuanhuo).performClick();
        clickInDialog("确定");
        waitFor(activity::isFinishing);
        assertEquals("2002", server.last(BACK).param("seller_id"));
        assertEquals("3", server.last(BACK).param("goods[12]"));
        // Taking back posts only to the recover endpoint.
        assertNull(server.last(MOVE));
    }
}
