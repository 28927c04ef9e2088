/*
 * Binds the views of PointsActivity. inject finds each required view by layout id, casts it to its
 * widget type, including the SmartRefreshLayout, and assigns the matching field. reset sets those
 * four fields back to null.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PointsActivity target, Object source)
    {
        // The quoted description names the field in the error raised if the layout lacks this
        // view.
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.tvPoints = (TextView) finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");

        target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");

        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");

    }


    public static void reset(PointsActivity target)
    {
        target.ivGoback = null;
        target.tvPoints = null;
        target.lvListview = null;
        target.refreshLayout = null;
    }
}
