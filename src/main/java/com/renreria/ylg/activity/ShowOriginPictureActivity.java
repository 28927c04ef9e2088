/*
 * Shows a list of strings passed in the "show_origin_picture_list" extra as pictures, one fragment
 * per string, in a pager with scrollable tabs. It opens on the index given by "choose_position",
 * which defaults to 0.
 */
package com.renreria.ylg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ShowOriginPictureAdapter;
import com.renreria.ylg.fragment.ShowOriginPictureFragment;

import java.util.ArrayList;
import java.util.List;

public class ShowOriginPictureActivity extends AppCompatActivity {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    private List<ShowOriginPictureFragment> fragments;

    ArrayList<String> list = new ArrayList<>();

    /**
     * Index of the page to open first.
     */
    int position=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_origin_picture);
        ButterKnife.inject(this);

        Intent intent = getIntent();//获取启动页面传递过来的数据
        if (intent != null) {
            list = intent.getStringArrayListExtra("show_origin_picture_list");
            position = intent.getIntExtra("choose_position", 0);

        }

        initShowOriginPicture();

    }

    public void initShowOriginPicture() {
        fragments = new ArrayList<>();
        // One fragment per string, in list order, so tab and page i both correspond to list entry
        // i.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(ShowOriginPictureFragment.newInstance(list.get(i)));
        }
        viewPager.setAdapter(new ShowOriginPictureAdapter(getSupportFragmentManager(), fragments));
        // Runs after setAdapter, because the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // position must lie between 0 and list.size() - 1, because getTabAt returns null for an
        // index outside that range.
        tabLayout.getTabAt(position).select();
        viewPager.setCurrentItem(position);

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ShowOriginPictureActivity.this, "123", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
