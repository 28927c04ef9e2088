/*
 * Binds the four annotated view fields of JourneyActivity for Butter Knife. inject looks up each
 * view by resource id in source and casts it to the field's type, and reset sets the same fields
 * back to null.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.AutoHeightListView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

// Generated code from Butter Knife. Do not modify!
public class JourneyActivity$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is absent, so the layout must
   * hold all four ids; a view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.JourneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (AutoHeightListView) view;
  }

  public static void reset(com.renreria.ylg.activity.JourneyActivity target) {
    target.ivGoback = null;
    target.ivAdd = null;
    target.calendarView = null;
    target.lvListview = null;
  }
}
