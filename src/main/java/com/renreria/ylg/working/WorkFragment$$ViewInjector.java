/*
 * Binds the views of WorkFragment's layout to its fields and wires its click handling. inject
 * looks up eight views by id through the ButterKnife finder, casts each one to its field type and
 * stores it on the target. The search and add views also get a listener that forwards clicks to
 * target.onClick. WorkFragment calls inject from onCreateView and reset from onDestroyView.
 */
package com.renreria.ylg.working;

import android.view.View;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WorkFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.working.WorkFragment target, Object source) {
    target.tv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.imageView13 = (android.widget.ImageView) finder.findRequiredView(source, R.id.imageView13, "field 'imageView13'");
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // description names both the field and the method, so the error shows which binding broke.
    view = finder.findRequiredView(source, R.id.search_work, "field 'searchWork' and method 'onClick'");
    target.searchWork = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View view) {
          // target is final and captured here, so every click reaches WorkFragment.onClick, which
          // switches on the view id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View view) {
          target.onClick(view);
        }
      });
    target.tabLayout = (android.support.design.widget.TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.layoutWorkMain = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_work_main, "field 'layoutWorkMain'");
    target.tl_2 = (com.flyco.tablayout.SlidingTabLayout) finder.findRequiredView(source, R.id.tl_2, "field 'tl_2'");
  }

  /**
   * Only the eight fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(com.renreria.ylg.working.WorkFragment target) {
    target.tv = null;
    target.imageView13 = null;
    target.searchWork = null;
    target.imgAdd = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.layoutWorkMain = null;
    target.tl_2 = null;
  }
}
