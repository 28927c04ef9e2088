/*
 * Shows study-garden categories as tabs over a ViewPager of pages. onCreate binds the views and
 * the back button, then getTabsData requests the category list with alias "sales_study". Its
 * callback decodes the response into tabsData and calls initTabLayout. initTabLayout builds one
 * tab per item and a pager adapter given the tab count and the item aliases. It then links tab
 * selection and page swipes in both directions.
 */
package com.renreria.ylg.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.StudyGardenPagerAdapter;
import com.renreria.ylg.bean.StudyGardenTabBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 学习园地
public class StudyGardenActivity extends FragmentActivity implements View.OnClickListener {
    @InjectView(R.id.iv_goback)
    ImageView ivGoback;
    @InjectView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @InjectView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    private Context mContext;
    private StudyGardenTabBean tabsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_garden);
        // Must come after setContentView and before setListeners uses ivGoback.
        ButterKnife.inject(this);
        mContext = this;

        setListeners();
        getTabsData();
    }

    //获取标签分类
    private void getTabsData() {
        try {
            JSONObject j = new JSONObject();
            j.put("alias", "sales_study");
            // The JSON body goes through NoHttpUtil.encryptPostRequest rather than being sent as
            // plain form parameters.
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(j, "https://testapi.stockapp.example/common/sort/list");
            CallServer.getRequestInstance().add(this, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    try {
                        Log.i("学习园地标签分类",response.get().toString());
                        // Here "0" means success, unlike the check for "200" used in
                        // StorkBackActivity. Any other value shows BaseJsonUtil.getMsg as a toast.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            // The string Gson parses comes from ThreeDESUtil.des3DecodeCBC applied
                            // to the values of getIv and getXy, then passed through
                            // TextUtil.decodeUnicode.
                            String s = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            Log.i("学习园地标签分类",s);
                            tabsData = BaseUtil.getGson().fromJson(s, StudyGardenTabBean.class);
                            // Tabs are built only when Gson returns an object. A parse exception
                            // is caught and printed, and no tabs are built.
                            if (tabsData != null) {
                                initTabLayout();
                            }
                        } else {
                            Toast.makeText(mContext, BaseJsonUtil.getMsg(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, true);
        } catch (Exception e) {
            // A failure while building the JSON or the request is only printed, and no request is
            // queued.
            e.printStackTrace();
        }
    }

    //初始化tablayout
    private void initTabLayout() {
        List<String> tags = new ArrayList<>();
        // Titles and aliases are collected in the same order, so page i gets the alias of tab i.
        for (int i = 0; i < tabsData.getItems().size(); i++) {
            tlTabLayout.addTab(tlTabLayout.newTab().setText(tabsData.getItems().get(i).getTitle()));
            tags.add(tabsData.getItems().get(i).getAlias());
        }
        // The adapter is created after the loop so that getTabCount equals the number of items.
        StudyGardenPagerAdapter adapter = new StudyGardenPagerAdapter(getSupportFragmentManager(), tlTabLayout.getTabCount(), tags);
        vpViewpager.setAdapter(adapter);
        // Swipes move the selected tab, and the listener below moves the pager when a tab is
        // picked. Unselecting or reselecting a tab does nothing.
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
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }
}
