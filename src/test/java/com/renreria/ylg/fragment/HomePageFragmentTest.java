/*
 * Adds a HomePageFragment to a MainActivity and checks how the banner reply fills the page. The
 * "new" counts show both in the sales panel and in the promotion list's header row. The approval
 * counts and pending total show in their own views, and a non-zero message total makes the unread
 * badge visible. The fragment is committed with commitNow so its view exists before the reply
 * arrives.
 */
package com.renreria.ylg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SalesStandInTest;
import com.renreria.ylg.activity.MainActivity;
import com.renreria.ylg.activity.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomePageFragmentTest extends SalesStandInTest {

    /**
     * Only the *_new counts and their text labels are shown. The order, hospital and sales totals
     * are not asserted.
     */
    private static final String BANNER = "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{"
            + "\"message\":{\"total\":\"2\",\"data\":[]},"
            + "\"work_count\":{\"meSendOutAlreadyCount\":\"3\",\"waitMeReplyCount\":\"1\",\"alreadyCount\":\"5\",\"meSendOutWaitCount\":\"2\"},"
            + "\"pending\":\"4\",\"isNews\":\"0\",\"scanSwitch\":\"0\",\"incomeSwitch\":\"0\",\"work_log_remind\":\"0\",\"is_department_briefing_icon\":\"0\","
            + "\"count\":{\"order_new\":7,\"order\":70,\"hospital_new\":2,\"hospital\":20,\"sales_new\":1500,\"sales\":9000,"
            + "\"order_new_text\":\"今日订单\",\"hospital_new_text\":\"新增终端\",\"sales_new_text\":\"今日销售\"}}}";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHomeCountsAndTheUnreadBadge() {
        server.put("/v2/banner/banner", BANNER);
        server.put("/v1/getSets", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":{\"work_log_remind\":\"0\",\"jpush_registration_id\":\"\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View page = home.getView();
        // The banner reply is asynchronous; order_sum becoming "7" marks that it was applied.
        waitFor(() -> "7".equals(text(page, R.id.order_sum)));
        // user_id and api_token come from the signed-in session set up by SalesStandInTest.
        assertEquals("1001", server.last("/v2/banner/banner").param("user_id"));
        assertEquals("sample-token", server.last("/v2/banner/banner").param("api_token"));

        // The sales panel and its copy in the promotion list's header.
        assertEquals("1500", text(page, R.id.money_sum));
        // hospital_new 2 fills ter_sum, and the three *_text labels fill their titles.
        assertEquals("2", text(page, R.id.ter_sum));
        assertEquals("今日订单", text(page, R.id.today_type));
        assertEquals("新增终端", text(page, R.id.new_ter_type));
        assertEquals("今日销售", text(page, R.id.today_salers));
        ListView promotions = page.findViewById(R.id.lv_listview2);
        // Adapter position 0 is the header view, which repeats the three new counts.
        View header = promotions.getAdapter().getView(0, null, promotions);
        assertEquals("7", text(header, R.id.new_ordersum));
        assertEquals("2", text(header, R.id.new_termialSum));
        assertEquals("1500", text(header, R.id.newMoney));
        // The promotion list itself has no rows of its own: only its header and footer.
        assertEquals(2, promotions.getAdapter().getCount());

        // The approval counts, and the badge for unread messages.
        assertEquals("3", text(page, R.id.have_feedback));
        // meSendOutAlreadyCount 3, meSendOutWaitCount 2 and alreadyCount 5 map to these three
        // views, and pending 4 maps to tv_pending. waitMeReplyCount is not asserted.
        assertEquals("2", text(page, R.id.feedback));
        assertEquals("5", text(page, R.id.tv_processed));
        assertEquals("4", text(page, R.id.tv_pending));
        // message.total is "2", which is not zero, so the badge is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_total_count2).getVisibility());

        // The notification area opens MessageCenterActivity.
        page.findViewById(R.id.fl_notification).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), messages.getComponent().getClassName());
    }
}
