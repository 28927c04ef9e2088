/*
 * Shows the coin entries of one order passed in by the caller. onCreate locks portrait
 * orientation, binds views and reads the order from the "bean" extra. It then fills the buyer name
 * and order number and lists the order's coins through CoinListAdapter; the back button finishes
 * the screen.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.CoinListAdapter;
import com.renreria.ylg.bean.nwbean.OrderDeatialListBean;
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;

/**
 * @Package com.renreria.ylg.activity
 * @描述: 金币详细列表
 */

public class CoinListActivity extends AppCompatActivity implements View.OnClickListener{

    OrderDeatialListBean.DataBean coinBean;
    private Context mContext;
    @InjectView(R.id.iv_goback)
    ImageView goBack;
    @InjectView(R.id.list_coin)
    ListView listCoin;
    @InjectView(R.id.order_man)
    TextView orderMan;
    @InjectView(R.id.order_num)
    TextView orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        setContentView(R.layout.activity_coin_list);
        ButterKnife.inject(this);
        mContext = this;
        // The extra must be a serialized OrderDeatialListBean.DataBean. If it is missing, the
        // header and list stay blank and only the back button works.
        coinBean= (OrderDeatialListBean.DataBean) getIntent().getSerializableExtra("bean");
        setClickListener();
        if (coinBean!=null) {
            orderMan.setText(coinBean.getBuyer_name());
            orderNum.setText(coinBean.getOrder_sn());
            // The adapter is built once from the order's coin list and never updated afterwards.
            CoinListAdapter coinListAdapter=new CoinListAdapter(mContext,coinBean.getCoin());
            listCoin.setAdapter(coinListAdapter);
        }
    }

    public void setClickListener() {
        goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
     // Only the back button is registered, so this is the only case.
     switch (v.getId()){
         case R.id.iv_goback:
             finish();
             break;
     }
    }
}
