/*
 * Fills the two-text rows of its base adapter with each share's content and hides the time text,
 * so a share row shows no time at all.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.bean.ShareListBean;

import java.util.List;

/**
 * Rows of the share tab: each share's text.
 */
public class ShareAdapter extends DailyVisitRowAdapter<ShareListBean.ItemsBean> {

    public ShareAdapter(List<ShareListBean.ItemsBean> dataList, Context mContext) {
        super(dataList, mContext);
    }

    @Override
    protected void bind(ShareListBean.ItemsBean item, TextView time, TextView content) {
        // Set on every bind, so the row has no time whichever view the base hands over.
        time.setVisibility(View.GONE);
        content.setText(item.getShare_content());
    }
}
