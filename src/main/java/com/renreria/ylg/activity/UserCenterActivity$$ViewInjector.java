/*
 * Binds the views of UserCenterActivity's layout to its fields and clears them again. inject looks
 * up each id through the ButterKnife finder on the given source, casts the view to the field's
 * declared type and stores it on the target. reset sets the same sixteen fields back to null.
 * inject has to run after the layout has been inflated, because every lookup is required.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class UserCenterActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and its message uses the quoted
   * field text. So a layout missing any of these ids fails here instead of leaving a null field to
   * fail later. A view of a different class fails at the cast on the following line.
   */
  public static void inject(ButterKnife.Finder finder, final UserCenterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_ioc, "field 'goBack'");
    target.goBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.head_pic, "field 'headImage'");
    target.headImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.logo_day, "field 'logoDay'");
    target.logoDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.out_work, "field 'outWork'");
    target.outWork = (TextView) view;
    view = finder.findRequiredView(source, R.id.approval_day, "field 'approvalDay'");
    target.approvalDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.department, "field 'department'");
    target.department = (TextView) view;
    view = finder.findRequiredView(source, R.id.office, "field 'office'");
    target.office = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_place, "field 'workPlace'");
    target.workPlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_work_place, "field 'llWorkPlace'");
    target.llWorkPlace = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone'");
    target.callPhone = (ImageView) view;
    // personLog is declared as a plain View, so this is the one assignment with no cast; any
    // widget type under that id is accepted.
    view = finder.findRequiredView(source, R.id.person_log, "field 'personLog'");
    target.personLog = view;
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_work_log, "field 'llWorkLog'");
    target.llWorkLog = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
  }

  /**
   * Only the field references are dropped. Listeners already set on those views are not touched
   * here.
   */
  public static void reset(UserCenterActivity target) {
    target.goBack = null;
    target.headImage = null;
    target.logoDay = null;
    target.outWork = null;
    target.approvalDay = null;
    target.department = null;
    target.office = null;
    target.workPlace = null;
    target.llWorkPlace = null;
    target.phone = null;
    target.name = null;
    target.callPhone = null;
    target.personLog = null;
    target.tvHead = null;
    target.llWorkLog = null;
    target.ivIcon = null;
  }
}
