/*
 * Looks up the feedback ImageView of FankuiFragmentActivity by the id feedback_massage and stores
 * it in the activity's field, and reset clears that field again.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class FankuiFragmentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.FankuiFragmentActivity target, Object source) {
    View view;
    // view #feedback_massage
    view = finder.findRequiredView(source, R.id.feedback_massage, "field 'feedback'");
    target.feedback = (ImageView) view;
  }

  public static void reset(com.renreria.ylg.activity.FankuiFragmentActivity target) {
    target.feedback = null;
  }
}
