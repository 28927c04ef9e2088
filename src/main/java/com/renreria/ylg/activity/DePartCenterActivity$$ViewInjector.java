/*
 * Binds the views of DePartCenterActivity to its fields and clears them again. inject looks up
 * each layout id in the given source, casts the view where the field needs it, and stores it.
 * Because every lookup is a required one, inject must run after the activity's layout has been
 * set. reset then nulls the same fields one by one.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class DePartCenterActivity$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, and the quoted string names the field so an absent
   * id can be reported. departLog and line are stored as plain View, with no cast.
   */
  public static void inject(ButterKnife.Finder finder, DePartCenterActivity activity, Object source)
  {
    activity.goBack = ((ImageView)finder.findRequiredView(source, R.id.back_ioc, "field 'goBack'"));
    activity.name = ((TextView)finder.findRequiredView(source, R.id.name, "field 'name'"));
    activity.phone = ((TextView)finder.findRequiredView(source, R.id.phone, "field 'phone'"));
    activity.total = ((TextView)finder.findRequiredView(source, R.id.total_peple, "field 'total'"));
    activity.departmentName = ((TextView)finder.findRequiredView(source, R.id.department_name, "field 'departmentName'"));
    activity.logSum = ((TextView)finder.findRequiredView(source, R.id.log_day, "field 'logSum'"));
    activity.approvlSum = ((TextView)finder.findRequiredView(source, R.id.approval_day, "field 'approvlSum'"));
    activity.outWorkSum = ((TextView)finder.findRequiredView(source, R.id.out_work, "field 'outWorkSum'"));
    activity.workPlace = ((TextView)finder.findRequiredView(source, R.id.work_place, "field 'workPlace'"));
    activity.callPhone = ((ImageView)finder.findRequiredView(source, R.id.call_phone, "field 'callPhone'"));
    activity.depPic = ((ImageView)finder.findRequiredView(source, R.id.dep_pic, "field 'depPic'"));
    activity.departLog = finder.findRequiredView(source, R.id.depart_log, "field 'departLog'");
    activity.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * Nulls all thirteen fields that inject assigns, one to one, so the activity holds no views
   * after this runs.
   */
  public static void reset(DePartCenterActivity activity)
  {
    activity.goBack = null;
    activity.name = null;
    activity.phone = null;
    activity.total = null;
    activity.departmentName = null;
    activity.logSum = null;
    activity.approvlSum = null;
    activity.outWorkSum = null;
    activity.workPlace = null;
    activity.callPhone = null;
    activity.depPic = null;
    activity.departLog = null;
    activity.line = null;
  }
}
