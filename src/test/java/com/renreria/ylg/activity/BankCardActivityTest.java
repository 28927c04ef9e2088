package com.renreria.ylg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BankCardActivityTest extends StandInTest {

    /**
     * Two cards, ids 7 and 9, whose numbers end in 1234 and 5678.
     */
    private static final String TWO_CARDS = "{\"error\":\"200\",\"data\":["
            + "{\"user_bankcard_id\":\"7\",\"bank_name\":\"工商银行\",\"card_no\":\"6222020000001234\"},"
            + "{\"user_bankcard_id\":\"9\",\"bank_name\":\"招商银行\",\"card_no\":\"6225880000005678\"}]}";

    @Before
    public void signIn() {
        SignedIn.token();
    }

    @Test
    public void listsTheCardsAndDeletesOne() {
        server.put("/v1/userBankcard/list", TWO_CARDS);
        final BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // Child count is awaited because the assertions below read the laid-out rows through
        // getChildAt.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("sample-token", server.last("/v1/userBankcard/list").param("api_token"));
        assertEquals("招商银行", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bankcard_bankname)).getText().toString());
        assertEquals("5678", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bankcard_lastnumber)).getText().toString());

        // Delete on the first row (card 7) only opens a confirmation dialog; the replies are put
        // before the positive button is pressed, so both the delete and the list request that
        // follows it get them.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        server.put("/v1/userBankcard/delete", "{\"error\":\"200\"}");
        // This list reply carries no cards, which is what makes the screen show its no-card view.
        server.put("/v1/userBankcard/list", "{\"error\":\"1099\",\"message\":\"没有银行卡\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final View none = activity.findViewById(R.id.has_card);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        ApiStandIn.Logged sent = server.last("/v1/userBankcard/delete");
        assertEquals("7", sent.param("user_bankcard_id"));
        assertEquals("1001", sent.param("user_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The adapter is emptied too, not only hidden behind the no-card view.
        assertEquals(0, list.getAdapter().getCount());
        // The form that opened the list is told to look for its card again.
        assertEquals(1002, shadowOf(activity).getResultCode());
    }

    @Test
    public void addsACardWithTheHoldersName() throws Exception {
        server.put("/v1/userBankcard/list", TWO_CARDS);
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        cards.findViewById(R.id.ll_add_card).performClick();
        // The add form is built from the intent the list started, so its result can be handed back
        // to the list later.
        Intent add = shadowOf(cards).getNextStartedActivity();

        final AddBankCardActivity activity = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        final TextView name = activity.findViewById(R.id.et_name);
        // The holder's name is filled in from a server reply, so the test waits for it before
        // typing.
        waitFor(() -> "张三".equals(name.getText().toString()));
        ((EditText) activity.findViewById(R.id.et_addbankcard_kaihuhangname)).setText("工商银行北京分行");
        EditText number = activity.findViewById(R.id.et_card_number);
        // Fifteen digits fail the format check. With sixteen digits the check passes, but the
        // empty bank field then triggers the fill-everything-in toast.
        number.setText("622202000000123");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("银行卡号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_addbankcard_kaihuhangname)).setText("");
        number.setText("6222020000001234");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300); // a request, had one been made, reaches the stand-in by now
        // Neither refusal sent an add request.
        assertNull(server.last("/v1/userBankcard/add"));

        ((EditText) activity.findViewById(R.id.et_addbankcard_kaihuhangname)).setText("工商银行北京分行");
        // The number field shows the digits in groups of four, yet the request below carries them
        // without spaces.
        assertEquals("6222 0200 0000 1234", number.getText().toString());
        server.put("/v1/userBankcard/add", "{\"error\":\"200\"}");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);
        ApiStandIn.Logged sent = server.last("/v1/userBankcard/add");
        assertEquals("6222020000001234", sent.param("card_no"));
        assertEquals("工商银行北京分行", sent.param("bank_account"));
        // The add form finishes with result code 1001 after a successful save.
        assertEquals(1001, shadowOf(activity).getResultCode());

        shadowOf(cards).receiveResult(add, 1001, new Intent());
        // Handing 1001 back to the list keeps the no-card view hidden, since the list reply still
        // has two cards.
        assertEquals(View.GONE, cards.findViewById(R.id.has_card).getVisibility());
    }
}
