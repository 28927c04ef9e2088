/*
 * Drives the coin-management screen and its record detail through Robolectric against the
 * inherited server. Replies are set per path with server.put, and the logged requests are read
 * back with server.last. Each test sets the list reply before building the activity, then uses
 * waitFor until the background request lands before checking views, started intents or dialogs.
 * The coins helper gives a one-page reply with two records, and later tests rewrite it with
 * replace to reach the edge cases.
 */
package com.renreria.ylg.personal.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.ApplyCashActivity;
import com.renreria.ylg.activity.CoinDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CashManageActivityTest extends StandInTest {

    /**
     * Builds the list reply: total 300, withdrawn 80, record c1 (type 1, way 6, 200) and record c2
     * (type 0, way 2, 80). coin and totalUnpaid go inside quotes but managerUnpaid goes in raw, so
     * callers pass "null" for a JSON null or "\"20\"" for a string.
     */
    private static String coins(String coin, String totalUnpaid, String managerUnpaid) {
        return "{\"error\":\"200\",\"data\":{\"total_coin\":\"300\",\"coin\":\"" + coin + "\",\"total_unpaid\":\"" + totalUnpaid + "\","
                + "\"manager_unpaid\":" + managerUnpaid + ",\"total_withdraw\":\"80\",\"total_page\":1,\"current_page\":1,\"items\":["
                + "{\"coin_id\":\"c1\",\"type\":\"1\",\"way\":\"6\",\"coin\":\"200\",\"time\":\"2024-05-01\"},"
                + "{\"coin_id\":\"c2\",\"type\":\"0\",\"way\":\"2\",\"coin\":\"80\",\"status\":\"4\",\"time\":\"2024-05-02\"}]}}";
    }

    @Before
    public void signIn() {
        // Stores a signed-in token, which every list request then sends as api_token.
        SignedIn.token();
    }

    @Test
    public void showsTheBalanceAndARecordOpensItsDetail() {
        server.put("/v2/coin/list", coins("100", "0", "null"));
        final CashManageActivity activity = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // The list fills only after the reply is parsed, so a count of two marks it as applied.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("sample-token", server.last("/v2/coin/list").param("api_token"));
        // Income shows total_coin, withdrawable shows coin as sent, and withdrawn shows
        // total_withdraw: 300, 100 and 80.
        assertEquals("300", ((TextView) activity.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_can_cash)).getText().toString());
        assertEquals("80", ((TextView) activity.findViewById(R.id.tv_had_cash)).getText().toString());
        // Row 1 is record c2, type 0 with way 2, which the adapter labels as a withdrawal.
        TextView status = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status);
        assertEquals("提现", status.getText().toString());

        // Tapping the row hands that record's coin_id to the detail screen as COIN_ID.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("c2", detail.getStringExtra("COIN_ID"));

        server.put("/v2/coin/info", "{\"error\":\"200\",\"data\":{\"type\":\"0\",\"way\":\"2\",\"status\":\"4\",\"coin\":\"80\","
                + "\"name\":\"张三\",\"card_no\":\"6222020000001234\",\"bank_name\":\"工商银行\",\"time\":\"2024-05-02\"}}");
        final CoinDetailActivity coin = Robolectric.buildActivity(CoinDetailActivity.class, detail).setup().get();
        final TextView type = coin.findViewById(R.id.type_coin);
        waitFor(() -> "提现".equals(type.getText().toString()));
        assertEquals("c2", server.last("/v2/coin/info").param("coin_id"));
        // A type 0 record shows as a debit, so 80 becomes -80; the card number is cut to its last
        // four digits, and status 4 reads as a finished withdrawal.
        assertEquals("-80", ((TextView) coin.findViewById(R.id.coin_sum)).getText().toString());
        assertEquals("(尾号1234)", ((TextView) coin.findViewById(R.id.end_number)).getText().toString());
        assertEquals("提现成功", ((TextView) coin.findViewById(R.id.have_cash_cion)).getText().toString());
    }

    @Test
    public void aRecordOfAnUnknownKindShowsNothingOfTheRowItReuses() {
        // Way 9 matches no known kind, so record c2 falls through every branch of the row binding.
        server.put("/v2/coin/list", coins("100", "0", "null").replace("\"way\":\"2\"", "\"way\":\"9\""));
        final CashManageActivity activity = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // A fresh row for record c1 (type 1, way 6) gets a label, which gives the reused view old
        // text to clear.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("工资", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Passing that row back as convertView returns the same view; the checks below show the
        // unknown kind blanks status, total and icon while the amount 80 is still set.
        assertEquals(row, list.getAdapter().getView(1, row, list));
        assertEquals("", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("80", ((TextView) row.findViewById(R.id.tv_credit)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_total_credit)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.imge_state)).getDrawable());
    }

    @Test
    public void theWithdrawableAmountIsTheBalanceLessTheDebts() {
        // With coin 100, total_unpaid 30 and manager_unpaid 20, the withdrawable sum is 100 - 30 -
        // 20 = 50.
        server.put("/v2/coin/list", coins("100", "30", "\"20\""));
        final CashManageActivity activity = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final TextView arrears = activity.findViewById(R.id.arrears);
        waitFor(() -> arrears.getText().length() > 0);
        assertTrue(arrears.getText().toString().contains("20"));
        activity.findViewById(R.id.ll_cashmanage_passablecash).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyCashActivity.class.getName(), apply.getComponent().getClassName());
        // The sum reaches ApplyCashActivity as text made from a double, hence 50.0 rather than 50.
        assertEquals("50.0", apply.getStringExtra("can_cash"));

        // With coin 40 the same debts give 40 - 50 = -10, below zero.
        server.put("/v2/coin/list", coins("40", "30", "\"20\""));
        final CashManageActivity indebted = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final TextView canCash = indebted.findViewById(R.id.tv_can_cash);
        // The shown withdrawable value stays the raw coin 40; the debts count only when tapping.
        waitFor(() -> "40".equals(canCash.getText().toString()));
        indebted.findViewById(R.id.ll_cashmanage_passablecash).performClick();
        // A negative sum starts no screen and shows a dialog instead.
        assertNull(shadowOf(indebted).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aPageWithoutItsDataBlockLeavesTheWithdrawTapHarmless() {
        // Two pages let the refresh layout ask for a second one.
        server.put("/v2/coin/list", coins("100", "0", "null").replace("\"total_page\":1", "\"total_page\":2"));
        final CashManageActivity activity = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        server.put("/v2/coin/list", "{\"error\":\"200\",\"msg\":\"ok\"}");
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // Waiting for both the page 2 request and the end of loading makes sure the reply without
        // data was handled before the tap.
        waitFor(() -> "2".equals(server.last("/v2/coin/list").param("page")) && !refresh.isLoading());
        activity.findViewById(R.id.ll_cashmanage_passablecash).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aMissingTotalUnpaidCountsAsNoDebt() {
        // A null total_unpaid together with a null manager_unpaid leaves 100 - 0 - 0 = 100.0 to
        // withdraw.
        server.put("/v2/coin/list", coins("100", "0", "null").replace("\"total_unpaid\":\"0\"", "\"total_unpaid\":null"));
        final CashManageActivity activity = Robolectric.buildActivity(CashManageActivity.class).setup().get();
        final TextView canCash = activity.findViewById(R.id.tv_can_cash);
        waitFor(() -> "100".equals(canCash.getText().toString()));
        activity.findViewById(R.id.ll_cashmanage_passablecash).performClick();
        assertEquals("100.0", shadowOf(activity).getNextStartedActivity().getStringExtra("can_cash"));
    }
}
