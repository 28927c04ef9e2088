/*
 * Tests the withdrawal list and its detail screen. The list asks for page 1 for user 1001, shows
 * each amount with its sign, and a tapped row first fetches that withdrawal by cash_id, then
 * starts WithdrawInfoActivity with the result. The test builds that activity from the captured
 * intent and checks its fields.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CashDetailActivityTest extends StandInTest {

    @Test
    public void listsTheWithdrawalsAndOneOpensItsDetail() {
        SignedIn.token();
        server.put("/sales/account/withdrawList", "{\"error\":\"0\",\"data\":{\"pageCount\":1,\"items\":["
                + "{\"cash_id\":\"31\",\"money\":\"-50\",\"status\":\"提现成功\",\"created_at\":\"2024-05-02\"},"
                + "{\"cash_id\":\"32\",\"money\":\"50\",\"status\":\"退还\",\"created_at\":\"2024-05-03\"}]}}");
        final CashDetailActivity activity = Robolectric.buildActivity(CashDetailActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Both counts are awaited: the adapter count shows the data arrived, and the child count
        // shows the rows were laid out, which getChildAt needs.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        assertEquals("1001", server.last("/sales/account/withdrawList").param("user_id"));
        assertEquals("1", server.last("/sales/account/withdrawList").param("page"));
        assertEquals("-50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_cashmanage_money)).getText().toString());
        // A positive amount gets a leading "+", so "50" shows "+50", while "-50" keeps its own
        // sign.
        assertEquals("+50", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cashmanage_money)).getText().toString());

        server.put("/sales/account/withdrawInfo", "{\"error\":\"0\",\"data\":{\"name\":\"张三\",\"bank_name\":\"工商银行\","
                + "\"card_no\":\"6222020000001234\",\"money\":\"50\",\"status\":\"提现成功\",\"created_at\":\"2024-05-02\","
                + "\"verified_at\":\"2024-05-03\",\"comment\":\"五月\"}}");
        // The detail screen starts only after the withdrawInfo reply, so the test waits for a
        // started activity instead of reading it at once.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("31", server.last("/sales/account/withdrawInfo").param("cash_id"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        WithdrawInfoActivity info = Robolectric.buildActivity(WithdrawInfoActivity.class, detail).setup().get();
        assertEquals("工商银行", ((TextView) info.findViewById(R.id.tv_bankcard_bankname)).getText().toString());
        // Only the last four digits of the card number are shown: "6222020000001234" becomes
        // "1234".
        assertEquals("1234", ((TextView) info.findViewById(R.id.tv_bankcard_lastnumber)).getText().toString());
        assertEquals("50", ((TextView) info.findViewById(R.id.tv_credit)).getText().toString());
        assertEquals("张三", ((TextView) info.findViewById(R.id.tv_name_shoukuan)).getText().toString());
        assertEquals("提现成功", ((TextView) info.findViewById(R.id.tv_credit_zhuagntai)).getText().toString());
        assertEquals("五月", ((TextView) info.findViewById(R.id.tv_credit_beizhu)).getText().toString());
    }
}
