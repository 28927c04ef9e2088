/*
 * Binds the three views of the points detail screen to PointsDetailActivity. inject looks each one
 * up by resource id and stores it in its field, and reset clears those fields.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsDetailActivity$$ViewInjector {
    /**
     * findRequiredView fails if an id is absent, and the quoted field name only labels that error.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.PointsDetailActivity target, Object source) {
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    }

    public static void reset(com.renreria.ylg.activity.PointsDetailActivity target) {
        target.ivGoback = null;
        target.lvListview = null;
        target.refreshLayout = null;
    }
}
