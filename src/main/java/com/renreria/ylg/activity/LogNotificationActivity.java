package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.LogNotificationPagerAdapter;
import com.renreria.ylg.bean.NotificationCountBean;
import com.renreria.ylg.bean.nwbean.HomePageBanner;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LogNotificationActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    private Context mContext;
    private String log_count;
    private TextView tvTips1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_notification);
        ButterKnife.inject(this);
        mContext = this;

        EventBus.getDefault().register(this);

        setListeners();
        initTabLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNotificationCount();
    }

    private void getNotificationCount() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("type", "3");
            Request request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/common/im/getRemindCount");

            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {

                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String xy = BaseJsonUtil.getXy(response);
                        String iv = BaseJsonUtil.getIv(response);
                        String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(iv, xy));
                        Log.i("未读通知数量", s);

                        NotificationCountBean notificationCountBean = BaseUtil.getGson().fromJson(s, NotificationCountBean.class);
                        if (notificationCountBean != null) {

                            EventBus.getDefault().postSticky(notificationCountBean);//赋值发送EventBus
                        }
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            },false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    private void initTabLayout() {
        //第一个tab
        View tabView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_my, null);
        tvTips1 = (TextView) tabView1.findViewById(R.id.tv_tips);
        TextView tabText1 = (TextView) tabView1.findViewById(R.id.tab_text);
        tabText1.setText("待点评");

        //第二个tab
        View tabView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_my, null);
        TextView tvTips2 = (TextView) tabView2.findViewById(R.id.tv_tips);
        TextView tabText2 = (TextView) tabView2.findViewById(R.id.tab_text);
        tvTips2.setVisibility(View.GONE);
        tabText2.setText("已点评");

        if(TextUtils.isEmpty(log_count) || Integer.valueOf(log_count) == 0){
            tvTips1.setVisibility(View.GONE);
        }else {
            tvTips1.setVisibility(View.VISIBLE);
            tvTips1.setText(log_count);
        }

        tlTabLayout.addTab(tlTabLayout.newTab()
                .setCustomView(tabView1));//添加tab实体
        tlTabLayout.addTab(tlTabLayout.newTab()
                .setCustomView(tabView2));

        //创建adapter
        LogNotificationPagerAdapter adapter = new LogNotificationPagerAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());
        vpViewpager.setAdapter(adapter);
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));
        tlTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }

    //EventBus 接收
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HomePageBanner message) {

        if (message != null) {
            try {
                log_count = message.getData().getMessage().getTotal();

                if(tlTabLayout.getTabAt(0) == null){
                    return;
                }

                tvTips1 = (TextView) tlTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tips);
                if(tvTips1 != null){
                    if (Integer.valueOf(log_count) > 0) {
                        tvTips1.setText(log_count);
                        tvTips1.setVisibility(View.VISIBLE);
                    } else {
                        tvTips1.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
