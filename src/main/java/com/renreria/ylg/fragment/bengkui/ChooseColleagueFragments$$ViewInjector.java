/*
 * Binds and unbinds the view fields of ChooseColleagueFragments. inject uses ButterKnife's finder
 * to look up the search box, list, dialog text and side bar by id in the given source, and it
 * fails if any required view is absent. reset sets the same four fields back to null.
 */
package com.renreria.ylg.fragment.bengkui;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.IconCenterEditText;
import com.renreria.ylg.view.SideBar;

public class ChooseColleagueFragments$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseColleagueFragments target, Object source) {
    target.icetSearch = (IconCenterEditText) finder.findRequiredView(source, R.id.icet_search, "field 'icetSearch'");
    target.lvChooseColleague = (ListView) finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'lvChooseColleague'");
    target.dialog = (TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.sidebar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
  }

  public static void reset(ChooseColleagueFragments target) {
    target.icetSearch = null;
    target.lvChooseColleague = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
