/*
 * Inflates the fragment_blank layout, binds listPromotion by id, and makes each tap on a row show
 * a toast with that row's position.
 */
package com.renreria.ylg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;

public class DiscoverysFragment extends Fragment {

    @InjectView(R.id.list_promotion)
    ListView listPromotion;
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        // Injection must come before initListPromotion, which sets a listener on listPromotion.
        ButterKnife.inject(this, view);
        // mContext is set before any tap can happen, and the toast in the click listener uses it.
        mContext = getActivity();
        initListPromotion();
        return view;
    }


    public void initListPromotion() {
        int[] imgages = new int[]{
                R.drawable.ceshi,
                R.mipmap.bianji1,
                R.drawable.ceshi,
                R.mipmap.approve

        };
        listPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the zero-based position of the row, so tapping the first row shows 0.
                Toast.makeText(mContext, "你点击了第" + i + "个", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
