/*
 * Binds the order screen's view fields. inject looks up each required view by id in the source,
 * failing with the quoted field name if one is missing, and casts it to the field's type. reset
 * sets the same four fields back to null so the views are no longer referenced.
 */
package com.renreria.ylg.medicine_order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MedicineOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.medicine_order.MedicineOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tl_tab_layout, "field 'tlTabLayout'");
    target.tlTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewpager'");
    target.vpViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.coin_list, "field 'coinList'");
    target.coinList = (ImageView) view;
  }

  public static void reset(com.renreria.ylg.medicine_order.MedicineOrderActivity target) {
    target.ivGoback = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
    target.coinList = null;
  }
}
