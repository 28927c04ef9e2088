/*
 * Checks that the company list asks for page 1 on behalf of the signed-in user, shows each
 * company's name and address, and opens a company's orders on tap. The detail screen is built from
 * the intent the tap started, then loads that company's order list and fills its header and rows.
 * The second test checks that a refused order list leaves the list empty and shows the server's
 * message.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyBusinessActivityTest extends SalesStandInTest {

    @Test
    public void companiesListAndOneOpensItsOrders() {
        // The company list reply uses code and msg keys while the order list reply uses error and
        // msg; each reply is in the shape its own screen reads.
        server.put("/sales/company/listV2", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"items\":["
                + "{\"company_id\":\"31\",\"company_name\":\"华东医药\",\"address\":\"杭州市\"},"
                + "{\"company_id\":\"32\",\"company_name\":\"九州通\",\"address\":\"武汉市\"}]}}");
        server.put("/sales/company/orderList", "{\"error\":\"0\",\"msg\":\"ok\",\"data\":{\"count\":1,"
                + "\"company_name\":\"九州通\",\"address\":\"武汉市\",\"title_pic\":\"\",\"items\":["
                + "{\"order_sn\":\"SN2024001\",\"delivery_man\":\"王五\",\"delivery_mobile\":\"13900001111\",\"order_status\":\"已发货\"}]}}");
        MyBusinessActivity activity = Robolectric.buildActivity(MyBusinessActivity.class).setup().get();
        ListView companies = activity.findViewById(R.id.lv_listview);
        // The list is filled asynchronously, so the wait also has to cover the adapter still being
        // null.
        waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        assertEquals("1001", server.last("/sales/company/listV2").param("user_id"));
        assertEquals("1", server.last("/sales/company/listV2").param("page"));
        assertEquals(Arrays.asList("华东医药", "杭州市"), row(companies, 0));
        assertEquals(Arrays.asList("九州通", "武汉市"), row(companies, 1));

        // The tap goes through the row view's own click handler, not through performItemClick.
        companies.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBusinessDetailActivity.class.getName(), open.getComponent().getClassName());
        // Only the company id of the tapped row, the second company, is passed on.
        assertEquals("32", open.getStringExtra("company_id"));

        MyBusinessDetailActivity detail = Robolectric.buildActivity(MyBusinessDetailActivity.class, open).setup().get();
        ListView orders = detail.findViewById(R.id.lv_listview);
        waitFor(() -> orders.getAdapter().getCount() == 1);
        assertEquals("32", server.last("/sales/company/orderList").param("company_id"));
        assertEquals("1001", server.last("/sales/company/orderList").param("user_id"));
        // The title and the company name both come from the order list reply, not from the intent.
        assertEquals(Arrays.asList("九州通"), texts(detail.findViewById(R.id.tv_title)));
        assertEquals(Arrays.asList("九州通"), texts(detail.findViewById(R.id.tv_company_name)));
        assertEquals(Arrays.asList("武汉市"), texts(detail.findViewById(R.id.tv_address)));
        assertEquals(Arrays.asList("SN2024001", "王五", "13900001111", "已发货"), row(orders, 0));
    }

    @Test
    public void aRefusedDetailShowsTheServerMessage() {
        server.put("/sales/company/orderList", "{\"error\":\"1001\",\"message\":\"\\\\u65e0\\\\u6743\\\\u9650\"}");
        Intent open = new Intent().putExtra("company_id", "31");
        MyBusinessDetailActivity detail = Robolectric.buildActivity(MyBusinessDetailActivity.class, open).setup().get();
        waitFor(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));
        // After the error the adapter exists but has no rows.
        assertEquals(0, ((ListView) detail.findViewById(R.id.lv_listview)).getAdapter().getCount());
    }
}
