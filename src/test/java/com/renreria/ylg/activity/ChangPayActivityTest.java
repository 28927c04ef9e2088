/*
 * Tests the doctor's price screen, which is opened with the DOCTORID extra. It lists each good
 * with its prices from the seller price reply, and its change button opens a popup that shows the
 * floor price and the current price. Entering a value and confirming closes the popup.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreria.ylg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ChangPayActivityTest extends DoctorsStandInTest {

    @Test
    public void listsTheDoctorsGoodsAndPricesAndOffersAChange() {
        server.put("/v1/userPrice/seller/get", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"doctor_name\":\"李医生\","
                + "\"doctor_hospital\":\"协和医院\",\"goods\":[{\"goods_id\":\"G1\",\"goods_name\":\"降压片\",\"goods_price\":\"20.00\","
                + "\"goods_user_price\":\"25.00\"}]}}");
        Intent intent = new Intent().putExtra("DOCTORID", "D7");
        final ChangPayActivity activity = Robolectric.buildActivity(ChangPayActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.edit_lists);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("D7", server.last("/v1/userPrice/seller/get").param("doctor_id"));
        assertEquals("李医生", text(activity, R.id.transfer_library));
        assertEquals("协和医院", text(activity, R.id.saler_phone));
        assertEquals("降压片", rowText(list, 0, R.id.tv_name));

        // getView with a null convertView builds a fresh row bound to item 0. Its button is
        // clicked directly because the list rows may not be laid out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.bt_chang_pay1).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View dialog = pop.getContentView();
        assertEquals("降压片", ((TextView) dialog.findViewById(R.id.tv_yaopinming)).getText().toString());
        // The floor text comes from goods_price (20.00) and the hint from goods_user_price
        // (25.00).
        assertEquals("(不得低于20.00元)", ((TextView) dialog.findViewById(R.id.tv_zuidijia)).getText().toString());
        assertEquals("原价: 25.00 元", ((EditText) dialog.findViewById(R.id.ed_xiugaijia)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.ed_xiugaijia)).setText("22.50");
        // 22.50 is above the 20.00 floor, and confirming dismisses the popup.
        dialog.findViewById(R.id.tv_queding).performClick();
        assertFalse(pop.isShowing());
    }
}
