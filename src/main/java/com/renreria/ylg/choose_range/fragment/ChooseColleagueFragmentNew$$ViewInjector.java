/*
 * Binds the four view fields of ChooseColleagueFragmentNew to views looked up by id in the
 * inflated source. findRequiredView throws when a view is missing. reset nulls the same fields
 * again.
 */
package com.renreria.ylg.choose_range.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.IconCenterEditText;
import com.renreria.ylg.view.SideBar;

public class ChooseColleagueFragmentNew$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseColleagueFragmentNew target, Object source) {
    target.icetSearch = (IconCenterEditText) finder.findRequiredView(source, R.id.icet_search, "field 'icetSearch'");
    target.lvChooseColleague = (ListView) finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'lvChooseColleague'");
    target.dialog = (TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.sidebar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
  }

  /**
   * Called through ButterKnife.reset in the fragment's onDestroyView, so the fragment stops
   * holding views that have been torn down.
   */
  public static void reset(ChooseColleagueFragmentNew target) {
    target.icetSearch = null;
    target.lvChooseColleague = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
