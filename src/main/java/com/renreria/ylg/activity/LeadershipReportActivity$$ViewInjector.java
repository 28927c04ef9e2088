/*
 * Binds the leadership report activity's views to its fields by layout id, and clears them again.
 * inject looks up each view in source through the Finder and casts it to the field's type. reset
 * sets the same fields back to null.
 */
package com.renreria.ylg.activity;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.util.jstojava.MyListView;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class LeadershipReportActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the quoted field
   * name in the message. It can only run after the activity's layout has been set.
   */
  public static void inject(ButterKnife.Finder finder, final LeadershipReportActivity target, Object source) {
    target.horiView = (HorizontalScrollView) finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'horiView'");
    target.logList = (MyListView) finder.findRequiredView(source, R.id.log_list, "field 'logList'");
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    // noWrite, parent and isDay are declared as plain View fields, so they need no cast.
    target.noWrite = finder.findRequiredView(source, R.id.no_write, "field 'noWrite'");
    target.parent = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.columnChartView = (ColumnChartView) finder.findRequiredView(source, R.id.columnChar, "field 'columnChartView'");
    target.yearMonthDay = (TextView) finder.findRequiredView(source, R.id.year_month_day, "field 'yearMonthDay'");
    target.completionRate = (TextView) finder.findRequiredView(source, R.id.completion_rate, "field 'completionRate'");
    target.ratingRate = (TextView) finder.findRequiredView(source, R.id.rating_rate, "field 'ratingRate'");
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.logNoWrite = (TextView) finder.findRequiredView(source, R.id.log_no_write, "field 'logNoWrite'");
    target.dataTime = (ImageView) finder.findRequiredView(source, R.id.data_time, "field 'dataTime'");
    target.userName = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.logRate = (TextView) finder.findRequiredView(source, R.id.log_rate, "field 'logRate'");
    target.writeSum = (TextView) finder.findRequiredView(source, R.id.log_sum, "field 'writeSum'");
    target.lineChart = (LineChartView) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChart'");
    target.isDay = finder.findRequiredView(source, R.id.is_day, "field 'isDay'");
    target.seeLog = (TextView) finder.findRequiredView(source, R.id.see_log, "field 'seeLog'");
  }

  /**
   * Nulls every field that inject sets, so the activity no longer holds references to its views.
   */
  public static void reset(LeadershipReportActivity target) {
    target.horiView = null;
    target.logList = null;
    target.goBack = null;
    target.noWrite = null;
    target.parent = null;
    target.columnChartView = null;
    target.yearMonthDay = null;
    target.completionRate = null;
    target.ratingRate = null;
    target.title = null;
    target.logNoWrite = null;
    target.dataTime = null;
    target.userName = null;
    target.logRate = null;
    target.writeSum = null;
    target.lineChart = null;
    target.isDay = null;
    target.seeLog = null;
  }
}
