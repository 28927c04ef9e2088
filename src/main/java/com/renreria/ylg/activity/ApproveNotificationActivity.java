package com.renreria.ylg.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.renreria.ylg.adapter.ApproveNotificationPagerAdapter;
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
import com.renreria.ylg.util.jstojava.NoTitleActivityUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批通知界面
 */
public class ApproveNotificationActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    private Context mContext;

    private String application_count;
    private TextView tvTips1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoTitleActivityUtil.titleNobackground(getWindow(), this);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_approve_notification);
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

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取通知数量并解析
     */
    private void getNotificationCount() {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("type", "3");
            String url = "http://testapi.service.example/common/im/getRemindCount";
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params,url);
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String iv = BaseJsonUtil.getIv(response);
                        String xy = BaseJsonUtil.getXy(response);
                        String s = ThreeDESUtil.des3DecodeCBC(iv, xy);
                        String data = TextUtil.decodeUnicode(s);
                        Log.i("未读通知数量", data);
                        //对data数据解析
                        NotificationCountBean remindBean = BaseUtil.getGson().fromJson(data, NotificationCountBean.class);
                        //以粘性事件发布未读数量
                        if (remindBean != null) {
                            EventBus.getDefault().postSticky(remindBean);
                        }

                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        ivGoback.setOnClickListener(this);
    }

    /**
     * 选项卡控制器
     */
    private void initTabLayout() {
        //设置小红点
        View tab1 = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_my, null);
        tvTips1 = (TextView) tab1.findViewById(R.id.tv_tips);
        TextView tvTitle1 = (TextView) tab1.findViewById(R.id.tab_text);
        tvTitle1.setText("待批复");

        View tab2 = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_my, null);
        TextView tvTips2 = (TextView) tab2.findViewById(R.id.tv_tips);
        TextView tvTitle = (TextView) tab2.findViewById(R.id.tab_text);
        tvTips2.setVisibility(View.GONE);
        tvTitle.setText("已批复");

        if (!TextUtils.isEmpty(application_count) && Integer.valueOf(application_count) != 0) {
            tvTips1.setVisibility(View.VISIBLE);
            tvTips1.setText(application_count);
        } else {
            tvTips1.setVisibility(View.GONE);
        }


        tlTabLayout.addTab(tlTabLayout.newTab().setCustomView(tab1));
        tlTabLayout.addTab(tlTabLayout.newTab().setCustomView(tab2));

        //填充数据
        ApproveNotificationPagerAdapter adapter = new ApproveNotificationPagerAdapter(getSupportFragmentManager(),tlTabLayout.getTabCount());
        vpViewpager.setAdapter(adapter);
        //将tab与viewpager关联绑定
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(HomePageBanner bannerData) {
        try {
            if (bannerData!=null){
                //设置未读消息数
                application_count = bannerData.getData().getMessage().getTotal();
                if (tlTabLayout.getTabAt(0)!=null){
                    tvTips1 = (TextView) tlTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tips);
                    if (tvTips1!=null){
                        int messageCount = Integer.valueOf(application_count);
                        if (messageCount>0){
                            tvTips1.setVisibility(View.VISIBLE);
                            tvTips1.setText(application_count);
                        }else{
                            tvTips1.setVisibility(View.GONE);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
