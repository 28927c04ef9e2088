/*
 * Tests cover the upload history list with its review-state badges, one record's detail and
 * picture, and how refresh and load-more behave when replies fail. The first test follows one row
 * through VerifyTerHisDeitalActivity to BigImageActivity, building each screen from the intent the
 * previous one started. The second test shows that a failed refresh empties the list, and that
 * rows loaded afterwards are cleared again by the next failed refresh.
 */
package com.renreria.ylg.terminal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.SignedIn;
import com.renreria.ylg.StandInTest;
import com.renreria.ylg.activity.BigImageActivity;
import com.renreria.ylg.activity.VerifyTerHisDeitalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TerminalHistoryActivityTest extends StandInTest {

    @Test
    public void uploadsWithTheirReviewStateAndOneRecordWithItsPicture() {
        SignedIn.as("0");
        // Three uploads with cer_status "1", "0" and "2" in that order; the second has no seller
        // field.
        server.put("/v1/hospital/seller/uploadList", "{\"error\":\"200\",\"message\":\"ok\",\"data\":{\"total\":1,\"current\":1,\"data\":["
                + "{\"hospital_id\":\"21\",\"name\":\"仁和诊所\",\"address\":\"北京市东城区1号\",\"image\":\"\",\"cer_status\":\"1\",\"seller\":\"张三\"},"
                + "{\"hospital_id\":\"22\",\"name\":\"康宁药店\",\"address\":\"北京市海淀区2号\",\"image\":\"\",\"cer_status\":\"0\"},"
                + "{\"hospital_id\":\"23\",\"name\":\"安康卫生院\",\"address\":\"北京市朝阳区3号\",\"image\":\"\",\"cer_status\":\"2\"}]}}");
        TerminalHistoryActivity activity = Robolectric.buildActivity(TerminalHistoryActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.history_terminalist);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("1", server.last("/v1/hospital/seller/uploadList").param("page"));
        // Expected badges by row: status "1" shows verify_ing, "0" shows verify_yes and "2" shows
        // verify_no.
        int[] badges = {R.drawable.verify_ing, R.drawable.verify_yes, R.drawable.verify_no};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            ImageView state = row.findViewById(R.id.img_state);
            // The shadow tells which drawable resource the badge image was created from.
            assertEquals(badges[i], shadowOf(state.getDrawable()).getCreatedFromResId());
        }
        assertEquals("张三", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sales_name)).getText().toString());
        // A row without a seller field shows the placeholder.
        assertEquals("暂无销售人员", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.sales_name)).getText().toString());

        // Row 1 is terminal 22, whose id is later sent to uploadDetail.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyTerHisDeitalActivity.class.getName(), open.getComponent().getClassName());
        // The detail reply's image url is the one the photo tap passes on as imgUrl.
        server.put("/v1/hospital/seller/uploadDetail", "{\"error\":\"200\",\"code\":\"200\",\"data\":{\"name\":\"康宁药店\","
                + "\"address\":\"北京市海淀区2号\",\"phone\":\"010-87654321\",\"image\":\"http://img.example/22.jpg\",\"seller\":\"张三\"}}");
        final VerifyTerHisDeitalActivity detail = Robolectric.buildActivity(VerifyTerHisDeitalActivity.class, open).setup().get();
        waitFor(() -> "康宁药店".equals(((TextView) detail.findViewById(R.id.d_terminal_name)).getText().toString()));
        assertEquals("22", server.last("/v1/hospital/seller/uploadDetail").param("hospital_id"));
        assertEquals("010-87654321", ((TextView) detail.findViewById(R.id.d_terminal_phone)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.d_terminal_salesman)).getText().toString());

        detail.findViewById(R.id.d_terminal_photo).performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals("http://img.example/22.jpg", big.getStringExtra("imgUrl"));
        BigImageActivity picture = Robolectric.buildActivity(BigImageActivity.class, big).setup().get();
        // Tapping the enlarged picture closes its screen.
        picture.findViewById(R.id.big_img).performClick();
        assertEquals(true, picture.isFinishing());
    }

    @Test
    public void rowsLoadedAfterAFailedRefreshAreGoneAfterTheNextOne() {
        SignedIn.as("0");
        // Page template whose current page and hospital id are filled in by String.format; a total
        // of 2 allows one load-more.
        String page = "{\"error\":\"200\",\"data\":{\"total\":2,\"current\":%d,\"data\":["
                + "{\"hospital_id\":\"%s\",\"name\":\"仁和诊所\",\"cer_status\":\"1\"}]}}";
        server.put("/v1/hospital/seller/uploadList", String.format(page, 1, "21"));
        TerminalHistoryActivity activity = start(Robolectric.buildActivity(TerminalHistoryActivity.class));
        final ListView list = activity.findViewById(R.id.history_terminalist);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_history);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A failing refresh clears the list rather than keeping the old row.
        server.put("/v1/hospital/seller/uploadList", "{\"error\":\"500\",\"message\":\"服务繁忙\"}");
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getCount() == 0);
        server.put("/v1/hospital/seller/uploadList", String.format(page, 2, "22"));
        // Load-more after the failure still fetches page 2 and shows its single row.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 1);

        // The next failing refresh toasts the server's message and clears the row that load-more
        // brought in.
        server.put("/v1/hospital/seller/uploadList", "{\"error\":\"500\",\"message\":\"请稍后再试\"}");
        refresh.autoRefresh();
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }
}
