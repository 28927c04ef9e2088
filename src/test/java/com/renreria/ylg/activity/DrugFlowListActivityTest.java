/*
 * Tests the drug flow report list and its detail screen. With goods, hospital and flow replies
 * registered, the list shows two flows, and tapping the second starts DrugFlowDetailActivity. That
 * intent then builds the detail screen; its request must carry the doctor, hospital and goods of
 * the tapped row, and its views must show the detail reply.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renreria.ylg.R;
import com.renreria.ylg.ReportsStandInTest;
import com.renreria.ylg.stubserver.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DrugFlowListActivityTest extends ReportsStandInTest {

    @Test
    public void theFlowsShowAndOneOpensWithItsDoctor() {
        // These replies are written with single quotes in place of double quotes around keys and
        // values.
        reply("/sales/report/salesGoods", "{'error':'0','message':'ok','data':{'items':[{'goods_id':'G1','goods_title':'降压片'}]}}");
        reply("/sales/report/salesHospitals", "{'error':'0','message':'ok','data':{'items':[{'hospital_id':'H1','hospital_title':'协和医院'}]}}");
        reply("/sales/report/flowReport", "{'error':'0','message':'ok','data':{'items':[{'goods_title':'降压片','hospital_id':'H1',"
                + "'hospital_name':'协和医院','doctor_id':'D7','doctor_name':'王医生'},{'goods_title':'阿莫西林','hospital_id':'H2',"
                + "'hospital_name':'同仁医院','doctor_id':'D9','doctor_name':'赵医生'}]}}");
        DrugFlowListActivity activity = Robolectric.buildActivity(DrugFlowListActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.lv_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("1001", server.last("/sales/report/flowReport").param("user_id"));
        assertEquals(Arrays.asList("降压片", "协和医院", "王医生"), row(list, 0));

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrugFlowDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail reply is registered after the tap but before the detail screen is built,
        // since the detail request is only checked once that screen has been built from the
        // captured intent.
        reply("/sales/report/flowReportDetail", "{'error':'0','message':'ok','data':{'goods_title':'阿莫西林','hospital_name':'同仁医院',"
                + "'sales_name':'张三','district':'东城区','address':'东单北大街1号','company_name':'仁和医药',"
                + "'doctor_name':'赵医生','doctor_mobile':'13800138000'}}");
        DrugFlowDetailActivity detailScreen = Robolectric.buildActivity(DrugFlowDetailActivity.class, detail).setup().get();
        View root = detailScreen.getWindow().getDecorView();
        // The mobile number serves as the readiness signal; it is the one detail field not
        // compared in the list at the end.
        waitFor(() -> "13800138000".equals(text(root, R.id.tv_mobile)));
        ApiStandIn.Logged sent = server.last("/sales/report/flowReportDetail");
        // All three parameters come from the second flow row, which is the one at the tapped
        // position 1.
        assertEquals("D9", sent.param("doctor_id"));
        assertEquals("H2", sent.param("hospital_id"));
        assertEquals("阿莫西林", sent.param("goods_title"));
        assertEquals(Arrays.asList("阿莫西林", "同仁医院", "张三", "东城区", "东单北大街1号", "仁和医药", "赵医生"), Arrays.asList(
                text(root, R.id.tv_title), text(root, R.id.tv_hospital_name), text(root, R.id.tv_delegate),
                text(root, R.id.tv_district), text(root, R.id.tv_address), text(root, R.id.tv_company),
                text(root, R.id.tv_doctor_name)));
    }
}
