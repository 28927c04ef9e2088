/*
 * Binds the three views CashDetailActivity marks with @InjectView: inject looks each id up in
 * source through the Finder and casts it to the field's type, while reset nulls those same fields.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.CashDetailActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.ivGoback = (ImageView) view;
        view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
        target.lvListview = (ListView) view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;
    }

    public static void reset(com.renreria.ylg.activity.CashDetailActivity target) {
        target.ivGoback = null;
        target.lvListview = null;
        target.refreshLayout = null;
    }
}
