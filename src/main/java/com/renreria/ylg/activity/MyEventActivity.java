/*
 * Builds the events screen: a three-tab strip kept in step with a pager of fragments, and an image
 * banner filled from an encrypted server request. onCreate wires the back button, the tabs and the
 * banner before requesting banner data. The banner therefore starts with one placeholder image and
 * is updated when the response arrives. The decrypted response is stored in bannerData, which both
 * setBanner and the banner click listener read to map a slide to its image and link.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.MyEventPagerAdapter;
import com.renreria.ylg.bean.BannerBean;
import com.renreria.ylg.util.BannerImageLoader;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的活动
 */
public class MyEventActivity extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @InjectView(R.id.banner)
    Banner banner;


    private Context mContext;
    /**
     * Placeholder image list that lets the banner start before real data arrives.
     */
    private List<String> blank = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event);
        ButterKnife.inject(this);
        mContext = MyEventActivity.this;
        setListeners();
        initTabLayout();
        initBanner();
        getBannerData();
    }

    //获取广告数据
    private void getBannerData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("alias", "sales_bbs");
            //加密
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(obj, "http://testapi.service.example/common/slide/index");
            //发送
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    // An error field of 0 means success. The payload is then 3DES-decrypted with
                    // the response's iv and xy fields, Unicode-unescaped and parsed with Gson.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        //No error.
                        String decodeStr = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil
                                .getIv(response), BaseJsonUtil.getXy(response));
                        String bannerdata = TextUtil.decodeUnicode(decodeStr);
                        Log.i("资讯活动轮播图", bannerdata);
                        bannerData = BaseUtil.getGson().
                                fromJson(bannerdata, BannerBean.class);
                        if (bannerData != null) {
                            setBanner();
                        }
                    } else {
                        // Non-zero errors show the server's message after the same Unicode
                        // decoding.
                        Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil
                                .getMsg(response)), Toast.LENGTH_SHORT).show();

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

    private void setBanner() {
        List<String> imagelist = new ArrayList<>();
        // Image URLs are collected in item order, so the click listener can map a slide back to
        // its item in bannerData.
        for (int i = 0; i < bannerData.getItems().size(); i++) {
            imagelist.add(bannerData.getItems().get(i).getTitle_pic());
        }
        // Replaces the placeholder list with the fetched images.
        banner.update(imagelist);
    }

    /**
     * Null until the first successful response; the click listener checks it before use.
     */
    private BannerBean bannerData;

    private void getDisplayWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.i("banner高度", "heigth : " + dm.heightPixels);
        Log.i("banner宽度", "width : " + dm.widthPixels);
        // Sets a 16:9 banner height from the screen width using integer division, e.g. 1080 px
        // wide gives 1080 / 16 = 67, times 9 = 603 px high.
        int heigth = (dm.widthPixels / 16) * 9;
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = heigth;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the banner spans its parent's width.
        lp.width = -1;
        banner.setLayoutParams(lp);
    }

    //初始化轮播图
    private void initBanner() {
        blank.add("http://winner.com");
        banner.setImageLoader(new BannerImageLoader());
        // One placeholder entry so the banner has an image to show before getBannerData completes.
        banner.setImages(blank);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    if (bannerData != null && bannerData.getItems() != null) {
                        // The listener's position is treated as 1-based here: position 1 maps to
                        // the first item, index 0.
                        if (bannerData.getItems().get(position - 1) != null) {
                            String url = bannerData.getItems().get(position - 1).getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                //打开网页
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getDisplayWidth();
        banner.start();
    }

    private void initTabLayout() {
        tlTabLayout.addTab(tlTabLayout.newTab().setText("全部活动"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("感兴趣"));
        tlTabLayout.addTab(tlTabLayout.newTab().setText("已报名"));
        // The pager adapter is given the tab count, 3, so pages and tabs line up one to one.
        MyEventPagerAdapter pagerAdapter = new MyEventPagerAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount());
        vpViewpager.setAdapter(pagerAdapter);
        // Tabs and pager are synced both ways: swiping updates the selected tab here, and
        // selecting a tab moves the pager below.
        vpViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTabLayout));
        tlTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    private void setListeners() {
        // Back clicks go to onClick, since the injector binds this view without a listener.
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is registered, so this is the sole case.
            case R.id.iv_goback:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
