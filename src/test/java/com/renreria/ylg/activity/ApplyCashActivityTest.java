package com.renreria.ylg.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.SignedIn;
import com.renreria.ylg.R;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyCashActivityTest extends StandInTest {

    @Before
    public void signIn() {
        // Stores user id 1001 and token "sample-token", which the tests later expect as request
        // parameters.
        SignedIn.token();
        // The default card reply that every open() waits on; its card number ends in 1234, which
        // the form shows as its last four digits.
        server.put("/v1/userBankcard/get", "{\"error\":\"200\",\"msg\":\"ok\",\"data\":"
                + "{\"user_bankcard_id\":\"7\",\"bank_name\":\"工商银行\",\"card_no\":\"6222020000001234\"}}");
    }

    /** The form as the cash centre opens it. */
    private ApplyCashActivity open(String canCash) {
        // The can_cash extra is the limit the entered amount is checked against: with "50.0", "50"
        // is sent and "50.01" is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCashActivity.class);
        intent.putExtra("can_cash", canCash);
        // setup() creates, starts and resumes the form, and the card request it sends is answered
        // on another thread.
        final ApplyCashActivity activity = Robolectric.buildActivity(ApplyCashActivity.class, intent).setup().get();
        final TextView bank = activity.findViewById(R.id.tv_bank_name);
        // Runs the main looper until the default card reply has drawn the bank name, so callers
        // see a loaded form.
        waitFor(() -> "工商银行".equals(bank.getText().toString()));
        return activity;
    }

    private static void apply(Activity activity, String money) {
        ((EditText) activity.findViewById(R.id.et_money)).setText(money);
        activity.findViewById(R.id.btn_apply).performClick();
    }

    @Test
    public void picksACardAndSendsTheWithdrawal() {
        final ApplyCashActivity activity = open("50.0");
        // The token comes from the login reply that SignedIn.token stored.
        assertEquals("sample-token", server.last("/v1/userBankcard/get").param("api_token"));
        assertEquals("尾号1234", ((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString());

        // Choosing a card starts the card list screen; that intent is kept so the list's result
        // can be handed back against it.
        activity.findViewById(R.id.ll_choose_card).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Put before the list screen is built, because the screen requests its cards while it is
        // being set up.
        server.put("/v1/userBankcard/list", "{\"error\":\"200\",\"data\":["
                + "{\"user_bankcard_id\":\"7\",\"bank_name\":\"工商银行\",\"card_no\":\"6222020000001234\"},"
                + "{\"user_bankcard_id\":\"9\",\"bank_name\":\"招商银行\",\"card_no\":\"6225880000005678\"}]}");
        final BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, pick).setup().get();
        final ListView list = cards.findViewById(R.id.lv_listview);
        // Both counts are awaited because the tap below goes through getChildAt, which has rows
        // only once the list has laid them out.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
        // Tapping the second card finishes the list screen with a result, and receiveResult
        // delivers that result to the form the way the system would.
        list.getChildAt(1).findViewById(R.id.card_id).performClick();
        assertTrue(cards.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());

        // The success reply makes the form finish, which waitFor watches for.
        server.put("/v1/withdraw/apply", "{\"error\":\"200\",\"msg\":\"申请成功\"}");
        apply(activity, "50");
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/withdraw/apply");
        // Card 9 is the one picked from the list, not the default card 7.
        assertEquals("9", sent.param("user_bankcard_id"));
        assertEquals("50", sent.param("money"));
        assertEquals("1001", sent.param("user_id"));
        // The result code the form finishes with after a successful withdrawal.
        assertEquals(13140, shadowOf(activity).getResultCode());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrTooLargeAmountOrNoCardIsRefused() throws Exception {
        ApplyCashActivity activity = open("50.0");
        apply(activity, "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 50.01 is one cent over the 50.0 limit, which is enough to be refused.
        apply(activity, "50.01");
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        // The last card deleted in the card list: the form asks for the default card again.
        server.put("/v1/userBankcard/get", "{\"error\":\"1099\",\"msg\":\"没有银行卡\"}");
        Intent empty = new Intent().putExtra("shuaxin", "shuaxin");
        activity.findViewById(R.id.ll_choose_card).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 1002, empty);
        final TextView bank = activity.findViewById(R.id.tv_bank_name);
        // The bank name falls back to the choose-a-card prompt once the no-card reply has been
        // handled.
        waitFor(() -> "请选择银行卡".equals(bank.getText().toString()));
        apply(activity, "10");
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300); // a request, had one been made, reaches the stand-in by now
        assertNull(server.last("/v1/withdraw/apply"));
    }
}
