package com.renreria.ylg.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoinListActivityTest {

    @Test
    public void listsTheCoinsOfAnOrder() {
        // The first entry carries coin "5". The second has no coin field, which the list treats as
        // not yet scanned.
        OrderDeatialListBean.DataBean order = JSON.parseObject("{\"order_sn\":\"SN100\",\"buyer_name\":\"李医生\",\"coin\":["
                + "{\"seller_name\":\"张三\",\"goods_code\":\"A1\",\"goods_name\":\"药品甲\",\"coin\":\"5\"},"
                + "{\"seller_name\":\"张三\",\"goods_code\":\"A2\",\"goods_name\":\"药品乙\"}]}", OrderDeatialListBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinListActivity.class).putExtra("bean", order);
        CoinListActivity activity = Robolectric.buildActivity(CoinListActivity.class, intent).setup().get();
        assertEquals("李医生", ((TextView) activity.findViewById(R.id.order_man)).getText().toString());
        assertEquals("SN100", ((TextView) activity.findViewById(R.id.order_num)).getText().toString());
        ListView list = activity.findViewById(R.id.list_coin);
        View scanned = list.getAdapter().getView(0, null, list);
        // A coin value of "5" is shown as "+5社区币".
        assertEquals("+5社区币", ((TextView) scanned.findViewById(R.id.coin_number)).getText().toString());
        View unscanned = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, unscanned.findViewById(R.id.no_scan).getVisibility());
        assertEquals(View.GONE, unscanned.findViewById(R.id.have_scan).getVisibility());
    }
}
