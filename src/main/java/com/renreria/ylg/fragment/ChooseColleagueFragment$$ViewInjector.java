/*
 * Binds the four views of ChooseColleagueFragment's layout to its package-visible fields by id,
 * and clears them again. inject must run after the layout is inflated so that every id can be
 * found under source.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.IconCenterEditText;
import com.renreria.ylg.view.SideBar;

public class ChooseColleagueFragment$$ViewInjector {
  /**
   * If an id is missing, findRequiredView fails, and the field name string is used in its error
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.ChooseColleagueFragment target, Object source) {
    target.icetSearch = (IconCenterEditText) finder.findRequiredView(source, R.id.icet_search, "field 'icetSearch'");
    target.lvChooseColleague = (ListView) finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'lvChooseColleague'");
    target.dialog = (TextView) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.sidebar = (SideBar) finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
  }

  /**
   * Nulling the fields lets the fragment drop its old view hierarchy when its view is destroyed.
   */
  public static void reset(com.renreria.ylg.fragment.ChooseColleagueFragment target) {
    target.icetSearch = null;
    target.lvChooseColleague = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
