/*
 * Checks a company's problem orders and each order's goods. The list is opened for company 88 and
 * is expected to request page 1 for the signed-in user in the "3des" request mode. Pressing an
 * order's type area starts the goods screen, which loads the goods for that order number. A second
 * test shows that an error puts the server's message in a toast and shows the "暂无数据" empty view
 * over the list.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTroublesActivityTest extends SalesStandInTest {

    private static final String TROUBLES = "/sales/company/questionOrderList";
    private static final String TROUBLE = "/sales/company/questionOrderDetail";

    private OrderTroublesActivity open() {
        // Every test opens the list for company id 88.
        return Robolectric.buildActivity(OrderTroublesActivity.class, new Intent().putExtra("company_id", "88")).setup().get();
    }

    @Test
    public void aCompanysProblemOrdersShowAndOpenTheirGoods() {
        server.put(TROUBLES, "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"count\":1,\"items\":[{\"consignee\":\"王药师\","
                + "\"mobile\":\"13700000000\",\"goods_count\":\"2\",\"order_sn\":\"QS1\",\"address\":\"南京市鼓楼区\","
                + "\"order_status_title\":\"配送失败\",\"deliver_remark\":\"地址不详\"}]}}");
        OrderTroublesActivity activity = open();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("3des", server.last(TROUBLES).mode);
        assertEquals("88", server.last(TROUBLES).param("company_id"));
        assertEquals("1", server.last(TROUBLES).param("page"));
        assertEquals("1001", server.last(TROUBLES).param("user_id"));
        // A goods_count of "2" is shown as "2种", and the delivery remark appears in the same row.
        assertTrue(row(list, 0).containsAll(Arrays.asList("QS1", "王药师", "13700000000", "2种", "南京市鼓楼区", "配送失败", "地址不详")));

        // The click goes to the ll_type view inside a freshly built row, since that is where the
        // goods screen is opened from.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_type).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MedicineTypeActivity.class.getName(), intent.getComponent().getClassName());
        // The goods reply is put on the server after the tap but before the goods screen is built,
        // because that screen asks for it during setup.
        server.put(TROUBLE, "{\"error\":\"0\",\"data\":{\"order_sn\":\"QS1\",\"goods\":["
                + "{\"goods_name\":\"阿莫西林胶囊\",\"goods_num\":\"2\",\"price\":\"25.00\"},"
                + "{\"goods_name\":\"布洛芬缓释胶囊\",\"goods_num\":\"1\",\"price\":\"18.00\"}]}}");
        MedicineTypeActivity goods = Robolectric.buildActivity(MedicineTypeActivity.class, intent).setup().get();
        final ListView goodsList = goods.findViewById(R.id.lv_listview);
        waitFor(() -> goodsList.getAdapter().getCount() == 2);
        assertEquals("QS1", server.last(TROUBLE).param("order_sn"));
        // A goods_num of "1" is shown as "1个" and the price is shown with a "￥" prefix.
        assertTrue(row(goodsList, 1).containsAll(Arrays.asList("布洛芬缓释胶囊", "1个", "￥18.00")));
    }

    @Test
    public void anErrorShowsItsMessageOverTheEmptyList() {
        server.put(TROUBLES, "{\"error\":\"1\",\"message\":\"\\\\u6ca1\\\\u6709\\\\u6743\\\\u9650\"}");
        OrderTroublesActivity activity = open();
        waitFor(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = activity.findViewById(R.id.lv_listview);
        assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());
    }
}
