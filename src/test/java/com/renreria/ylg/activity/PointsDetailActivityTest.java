/*
 * Checks the doctor credit list. The first page request carries the doctor id from the intent and
 * page "1". A positive credit is shown with a plus sign in green. A load-more asks for page "2"
 * and appends its row. page builds a reply with a single item and the given count, 2 here, meaning
 * two rows in total.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PointsDetailActivityTest extends DoctorsStandInTest {

    private static String page(int count, String credit, String total) {
        return "{\"error\":\"0\",\"message\":\"ok\",\"data\":{\"count\":" + count + ",\"items\":[{\"credit\":\"" + credit
                + "\",\"credit_amount\":\"" + total + "\",\"date\":\"2024-05-01\"}]}}";
    }

    @Test
    public void listsTheDoctorsCreditsSignedAndLoadsTheNextPage() {
        server.put("/sales/doctor/creditList", page(2, "20", "350"));
        Intent intent = new Intent().putExtra("doctor_id", "D7");
        PointsDetailActivity activity = Robolectric.buildActivity(PointsDetailActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        // The first page holds one item, so the list shows one row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("D7", server.last("/sales/doctor/creditList").param("doctor_id"));
        assertEquals("1", server.last("/sales/doctor/creditList").param("page"));
        TextView credit = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_credit);
        assertEquals("+20", credit.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.green), credit.getCurrentTextColor());

        // The second page's credit is "0", which the row shows as "0" with no sign.
        server.put("/sales/doctor/creditList", page(2, "0", "330"));
        final SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // autoLoadMore starts the footer load the same way a swipe would, sending the next page's
        // request.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 2 && "330".equals(rowText(list, 1, R.id.tv_total_credit)));
        // The footer closes once the page is in.
        assertFalse(refresh.isLoading());
        assertEquals("2", server.last("/sales/doctor/creditList").param("page"));
        assertEquals("0", rowText(list, 1, R.id.tv_credit));
    }
}
