/*
 * Copies each required view from the source into the matching GoodsListActivity field by resource
 * id, casting it to the field's type. reset clears those fields again, so inject must run before
 * the activity touches any of the nine fields.
 */
package com.renreria.ylg.goods_list;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Both methods are static and keep no state, so one class serves every GoodsListActivity instance.
 */
public class GoodsListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.goods_list.GoodsListActivity target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is not found in the
        // source, so a layout lacking any of these ids stops injection at that view.
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.ivGoback = (ImageView) view;
        view = finder.findRequiredView(source, R.id.gv_listview, "field 'gvListview'");
        target.gvListview = (GridView) view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        // tvSearch and dmSupe are typed as plain View, so the layout may use any widget type for
        // these two ids.
        target.tvSearch = (View) view;
        view = finder.findRequiredView(source, R.id.ll_zhuan_kucun, "field 'llZhuanKucun'");
        target.llZhuanKucun = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.im_zhuanhuo, "field 'imZhuanhuo'");
        target.imZhuanhuo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.stock_back, "field 'stockBack'");
        target.stockBack = (TextView) view;
        view = finder.findRequiredView(source, R.id.stock_transfer, "field 'stockTransfer'");
        target.stockTransfer = (TextView) view;
        view = finder.findRequiredView(source, R.id.dm_supe, "field 'dmSupe'");
        target.dmSupe = (View) view;
    }

    /**
     * Nulls exactly the nine fields that inject sets, dropping the activity's references to its
     * views.
     */
    public static void reset(com.renreria.ylg.goods_list.GoodsListActivity target) {
        target.ivGoback = null;
        target.gvListview = null;
        target.refreshLayout = null;
        target.tvSearch = null;
        target.llZhuanKucun = null;
        target.imZhuanhuo = null;
        target.stockBack = null;
        target.stockTransfer = null;
        target.dmSupe = null;
    }
}
