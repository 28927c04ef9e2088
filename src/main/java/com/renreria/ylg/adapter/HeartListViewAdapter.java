package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renreria.ylg.bean.nwbean.HomePageBanner;

/**
 * The home page's nested "hot" list under the promotion list, built like PromotionListView on the
 * home data. That data holds no list of its own for these rows, so the list has none.
 */
public class HeartListViewAdapter extends BaseAdapter {

    private final HomePageBanner.DataBeanX dataBean;
    private final Context mContext;

    public HeartListViewAdapter(HomePageBanner.DataBeanX dataBean, Context mContext) {
        this.dataBean = dataBean;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
