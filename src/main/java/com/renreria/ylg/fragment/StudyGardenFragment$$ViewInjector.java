/*
 * Looks up the fragment's banner and list view in a source view through the ButterKnife finder,
 * failing when either id is missing, and nulls both fields again on reset.
 */
package com.renreria.ylg.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.youth.banner.Banner;

public class StudyGardenFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StudyGardenFragment target, Object source) {
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
  }

  public static void reset(StudyGardenFragment target) {
    target.banner = null;
    target.lvListview = null;
  }
}
