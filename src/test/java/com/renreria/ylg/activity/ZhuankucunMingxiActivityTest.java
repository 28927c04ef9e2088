/*
 * Opens the stock history from the goods list and pages through it with the refresh layout. Each
 * reply carries a total that the screen treats as the page count, so after page 2 of 2, load-more
 * sends nothing and shows a toast. A refused refresh keeps the rows already shown. Replies are
 * swapped on the stub server before each load.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.goods_list.GoodsListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZhuankucunMingxiActivityTest extends SalesStandInTest {

    private static final String HISTORY = "/v1/stock/seller/history";

    /**
     * Builds a successful history reply. Its total is compared with the page number, not with the
     * number of records, as the load-more checks show.
     */
    private static String page(int total, String... records) {
        return "{\"error\":\"200\",\"code\":\"200\",\"message\":\"ok\",\"data\":{\"total\":" + total
                + ",\"data\":[" + String.join(",", records) + "]}}";
    }

    /**
     * One history record with a fixed order number, phone, time and two goods. Here type 4 shows
     * 转让库存 with 收货人, 3 shows 订单代付 with 订单号, and 5 shows 收回库存.
     */
    private static String record(String type, String typePath, String name) {
        return "{\"type\":\"" + type + "\",\"type_path\":\"" + typePath + "\",\"order_sn\":\"SN100\","
                + "\"relate_name\":\"" + name + "\",\"relate_phone\":\"13900000001\",\"operate_time\":\"2024-05-06 10:00\","
                + "\"goods\":[{\"goods_name\":\"阿莫西林胶囊\",\"goods_num\":\"2\"},{\"goods_name\":\"布洛芬缓释胶囊\",\"goods_num\":\"1\"}]}";
    }

    @Test
    public void historyShowsByPage() {
        server.put("/v1/goods/seller/list", "{\"error\":\"200\",\"data\":{\"current\":1,\"total\":1,\"data\":[]}}");
        GoodsListActivity goodsList = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        goodsList.findViewById(R.id.ll_zhuan_kucun).performClick();
        Intent intent = shadowOf(goodsList).getNextStartedActivity();
        assertEquals(ZhuankucunMingxiActivity.class.getName(), intent.getComponent().getClassName());

        server.put(HISTORY, page(2, record("4", "0", "李四"), record("3", "1", "王五")));
        ZhuankucunMingxiActivity activity = Robolectric.buildActivity(ZhuankucunMingxiActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The first load asks for page 1 as soon as the activity opens.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", server.last(HISTORY).param("page"));
        // Goods show one per line as the name, three spaces, an asterisk and the count.
        assertTrue(row(list, 0).containsAll(Arrays.asList("2024-05-06 10:00", "13900000001", "李四",
                "阿莫西林胶囊   *2\n布洛芬缓释胶囊   *1", "转让库存", "收货人")));
        assertTrue(row(list, 1).containsAll(Arrays.asList("SN100", "订单代付", "订单号")));

        server.put(HISTORY, page(2, record("5", "1", "赵六")));
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("2", server.last(HISTORY).param("page"));
        assertTrue(row(list, 2).contains("收回库存"));

        // Requests are counted only after loading ends, so the next load-more can be checked for
        // sending nothing.
        waitFor(() -> !refresh.isLoading());
        int sent = server.requests().size();
        refresh.autoLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, server.requests().size());

        server.put(HISTORY, "{\"error\":\"1099\",\"code\":\"1099\",\"message\":\"暂无记录\"}");
        // The refresh asks again, but the 1099 reply is refused; its message is shown as a toast
        // and the three rows stay.
        refresh.autoRefresh();
        waitFor(() -> "暂无记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());

        // The refused refresh keeps both pages, so load-more does not ask for page 2 again.
        server.put(HISTORY, page(2, record("5", "1", "赵六")));
        // With page 2 already held, this load-more sends nothing and shows a toast, which leaves 3
        // rows.
        refresh.autoLoadMore();
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());
    }
}
