/*
 * Binds the two views of ChooseDepartmentFragment by id through ButterKnife, casting each to its
 * field's type, and clears both fields again in reset.
 */
package com.renreria.ylg.choose_range.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.IconCenterEditText;

public class ChooseDepartmentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseDepartmentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icet_search, "field 'icetSearch'");
    target.icetSearch = (IconCenterEditText) view;
    view = finder.findRequiredView(source, R.id.lv_choose_colleague, "field 'lvChooseColleague'");
    target.lvChooseColleague = (ListView) view;
  }

  /**
   * Nulls both view fields, so the fragment holds no view references after its view is destroyed.
   */
  public static void reset(ChooseDepartmentFragment target) {
    target.icetSearch = null;
    target.lvChooseColleague = null;
  }
}
