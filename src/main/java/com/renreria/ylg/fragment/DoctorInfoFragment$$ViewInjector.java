/*
 * Binds DoctorInfoFragment's view fields to views found under a source object for ButterKnife, and
 * clears them again. inject looks up fifteen ids with findRequiredView and casts each result to
 * its field's declared type. reset nulls the same fifteen fields, so the fragment no longer holds
 * views once its view is gone. The two methods must list the same set of fields so that nothing is
 * left bound after a reset.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorInfoFragment$$ViewInjector {
  /**
   * Every lookup is required: the finder fails if the id is absent under source, and the quoted
   * field name in the last argument is used in that failure message. A view whose class doesn't
   * match the field type fails at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.fragment.DoctorInfoFragment target, Object source) {
    // One local is reused for every lookup and holds each found view only until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints'");
    target.tvPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dept, "field 'tvDept'");
    target.tvDept = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'");
    target.tvTab1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'");
    target.tvTab2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_skill_title, "field 'tvSkillTitle'");
    target.tvSkillTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
    target.tvSkill = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exp_title, "field 'tvExpTitle'");
    target.tvExpTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'tvExp'");
    target.tvExp = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_skill_content, "field 'llSkillContent'");
    target.llSkillContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    target.lvListview = (ListView) view;
  }

  /**
   * Reached from DoctorInfoFragment.onDestroyView through ButterKnife.reset. Afterwards every
   * bound field is null, so code that runs later must not dereference them.
   */
  public static void reset(com.renreria.ylg.fragment.DoctorInfoFragment target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvPoints = null;
    target.tvDept = null;
    target.tvJob = null;
    target.tvAddress = null;
    target.llInfo = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvSkillTitle = null;
    target.tvSkill = null;
    target.tvExpTitle = null;
    target.tvExp = null;
    target.llSkillContent = null;
    target.lvListview = null;
  }
}
