/*
 * Looks up the four views that EditGenderActivity binds, by resource ID, and stores them in its
 * package-private fields; reset sets the same four fields back to null. inject has to run after
 * the activity's layout is set, because every lookup goes through the finder against that source.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class EditGenderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.EditGenderActivity target, Object source) {
    View view;
    // The quoted text names the target field, so a failed lookup can say which field it was for.
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = (RadioButton) view;
  }

  public static void reset(com.renreria.ylg.activity.EditGenderActivity target) {
    target.ivGoback = null;
    target.tvDone = null;
    target.rbMan = null;
    target.rbWoman = null;
  }
}
