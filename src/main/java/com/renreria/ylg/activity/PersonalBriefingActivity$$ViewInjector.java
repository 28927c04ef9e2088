/*
 * Binds each view field of a PersonalBriefingActivity to its layout view and later clears those
 * references. inject looks up every field's id in the source through the ButterKnife finder and
 * stores the result on the target. reset sets the same fields back to null. inject has to run
 * before the activity touches any of these fields. reset is only useful once the views should no
 * longer be reachable from the activity.
 */
package com.renreria.ylg.activity;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class PersonalBriefingActivity$$ViewInjector {
	/**
	 * findRequiredView fails, naming the quoted field in its message, when the id is missing from
	 * source. The cast throws ClassCastException when the found view is not the field's declared
	 * type.
	 */
	public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.PersonalBriefingActivity target, Object source) {
		target.logList = (com.renreria.ylg.util.jstojava.MyListView) finder.findRequiredView(source, R.id.log_list, "field 'logList'");
		target.goBack = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
		target.showTime = (android.widget.ImageView) finder.findRequiredView(source, R.id.data_time, "field 'showTime'");
		// parent is declared as a plain View, so the found view is stored with no cast.
		target.parent = finder.findRequiredView(source, R.id.parent, "field 'parent'");
		target.fraction = (android.widget.TextView) finder.findRequiredView(source, R.id.fraction, "field 'fraction'");
		target.ranking = (android.widget.TextView) finder.findRequiredView(source, R.id.ranking, "field 'ranking'");
		target.ratingRate = (android.widget.TextView) finder.findRequiredView(source, R.id.rating_rate, "field 'ratingRate'");
		target.completionRate = (android.widget.TextView) finder.findRequiredView(source, R.id.completion_rate, "field 'completionRate'");
		target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
		target.yearMonthDay = (android.widget.TextView) finder.findRequiredView(source, R.id.year_month_day, "field 'yearMonthDay'");
		target.lineChart = (lecho.lib.hellocharts.view.LineChartView) finder.findRequiredView(source, R.id.lineChartView, "field 'lineChart'");
		target.logRate = (android.widget.TextView) finder.findRequiredView(source, R.id.log_rate, "field 'logRate'");
		target.writeSum = (android.widget.TextView) finder.findRequiredView(source, R.id.log_sum, "field 'writeSum'");
		target.logCompletionRate = (android.widget.TextView) finder.findRequiredView(source, R.id.log_completion_rate, "field 'logCompletionRate'");
		target.userName = (android.widget.TextView) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
	}

	/**
	 * Nulls every field that inject set, so the activity no longer holds its views after this
	 * call.
	 */
	public static void reset(com.renreria.ylg.activity.PersonalBriefingActivity target) {
		target.logList = null;
		target.goBack = null;
		target.showTime = null;
		target.parent = null;
		target.fraction = null;
		target.ranking = null;
		target.ratingRate = null;
		target.completionRate = null;
		target.title = null;
		target.yearMonthDay = null;
		target.lineChart = null;
		target.logRate = null;
		target.writeSum = null;
		target.logCompletionRate = null;
		target.userName = null;
	}
}
