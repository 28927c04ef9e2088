/*
 * Binds the views of OnlineFragment's layout to its fields and wires their clicks, as
 * ButterKnife.inject and ButterKnife.reset require. inject looks each id up in source through the
 * Finder, casts the result to the field's widget type and stores it on the target. For clickable
 * views it also installs a listener that passes the clicked View to target.onViewClicked, the one
 * method that tells them apart by id. reset nulls every field that inject wrote, so inject must
 * run again before those fields are read.
 */
package com.renreria.ylg.work_online.todoList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class OnlineFragment$$ViewInjector {
  /**
   * Must run before any bound field is read: OnlineFragment calls ButterKnife.inject right after
   * inflating, and onCreateView reads noSales, ivScan and llSale straight afterwards. source is
   * the inflated root view. findRequiredView fails when an id is missing from the layout, and the
   * string argument names the field, and the method, in that failure message. A layout that drops
   * any of these ids therefore breaks injection at once instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final OnlineFragment target, Object source) {
    // One local is reused for every clickable binding so the same reference can be cast into the
    // field and then given its listener.
    View view;
    // Plain bindings like this one only assign the field; they get no listener because their ids
    // are not in onViewClicked's @OnClick list.
    target.llSale = (LinearLayout) finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.noSales = (LinearLayout) finder.findRequiredView(source, R.id.no_sales, "field 'noSales'");
    target.top1 = (ImageView) finder.findRequiredView(source, R.id.top1, "field 'top1'");
    // Bindings whose description says "and method" match ids in the @OnClick list: the view is
    // stored first and then given a click listener.
    view = finder.findRequiredView(source, R.id.work_singin, "field 'workSingin' and method 'onViewClicked'");
    target.workSingin = (LinearLayout) view;
    // Each listener is its own anonymous instance, but every one captures the final target and
    // calls the same method. Adding a clickable view means adding its id to @OnClick and a case to
    // the switch in onViewClicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // p0 is the view that was clicked; onViewClicked switches on its id to pick the screen
          // to open.
          target.onViewClicked(p0);
        }
      });
    target.top2 = (ImageView) finder.findRequiredView(source, R.id.top2, "field 'top2'");
    view = finder.findRequiredView(source, R.id.write_log, "field 'writeLog' and method 'onViewClicked'");
    target.writeLog = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.top3 = (ImageView) finder.findRequiredView(source, R.id.top3, "field 'top3'");
    view = finder.findRequiredView(source, R.id.brief_report, "field 'briefReport' and method 'onViewClicked'");
    target.briefReport = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // llNormal and the approval and statistics tiles after it repeat the same store-then-listen
    // pattern; their order has no effect beyond matching the field list.
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal' and method 'onViewClicked'");
    target.llNormal = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cost, "field 'llCost' and method 'onViewClicked'");
    target.llCost = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_travel, "field 'llTravel' and method 'onViewClicked'");
    target.llTravel = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_leave, "field 'llLeave' and method 'onViewClicked'");
    target.llLeave = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime' and method 'onViewClicked'");
    target.llOvertime = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onViewClicked'");
    target.llPayment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_loan, "field 'llLoan' and method 'onViewClicked'");
    target.llLoan = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_treat, "field 'llTreat' and method 'onViewClicked'");
    target.llTreat = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_travel_apply, "field 'llTravelApply' and method 'onViewClicked'");
    target.llTravelApply = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
    target.llNotice = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal' and method 'onViewClicked'");
    target.llPersonal = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_doctor, "field 'llDoctor' and method 'onViewClicked'");
    target.llDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_medical, "field 'llMedical' and method 'onViewClicked'");
    target.llMedical = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_terminals, "field 'llTerminals' and method 'onViewClicked'");
    target.llTerminals = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_statistic, "field 'llStatistic' and method 'onViewClicked'");
    target.llStatistic = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tvMessageCount is only bound here; getBannerList later sets its text and visibility from the
    // pending count.
    target.tvMessageCount = (TextView) finder.findRequiredView(source, R.id.tv_message_count, "field 'tvMessageCount'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    // iv_scan is cast to ImageView, and inspirational below to TextView, so these casts must match
    // the widget types in fragment_online or injection throws a ClassCastException.
    target.ivScan = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.inspirational_pic, "field 'inspirationalPic' and method 'onViewClicked'");
    target.inspirationalPic = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.inspirational, "field 'inspirational' and method 'onViewClicked'");
    target.inspirational = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // rlOnline gets no click handler; showPopWindow uses it as the anchor for the reminder popup.
    target.rlOnline = (RelativeLayout) finder.findRequiredView(source, R.id.rl_online, "field 'rlOnline'");
    // ll_yufahuo and ll_sign keep the underscored field names declared in the fragment, which is
    // why their failure messages use those forms.
    view = finder.findRequiredView(source, R.id.ll_yufahuo, "field 'll_yufahuo' and method 'onViewClicked'");
    target.ll_yufahuo = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onViewClicked'");
    target.ll_sign = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the same fields that inject set, in the same order, so the fragment stops holding on to
   * the destroyed view tree. The listeners are not removed because they belong to those views and
   * go with them. Code that reads these fields after onDestroyView and before the next inject
   * finds null.
   */
  public static void reset(OnlineFragment target) {
    target.llSale = null;
    target.noSales = null;
    target.top1 = null;
    target.workSingin = null;
    target.top2 = null;
    target.writeLog = null;
    target.top3 = null;
    target.briefReport = null;
    target.llNormal = null;
    target.llCost = null;
    target.llTravel = null;
    target.llLeave = null;
    target.llOvertime = null;
    target.llPayment = null;
    target.llLoan = null;
    target.llTreat = null;
    target.llActivity = null;
    target.llTravelApply = null;
    target.llShare = null;
    target.llNotice = null;
    target.llPersonal = null;
    target.llDepartment = null;
    target.llDoctor = null;
    target.llMedical = null;
    target.llOrder = null;
    target.llTerminals = null;
    target.llStatistic = null;
    target.tvMessageCount = null;
    target.ivScan = null;
    target.inspirationalPic = null;
    target.inspirational = null;
    target.rlOnline = null;
    target.ll_yufahuo = null;
    target.ll_sign = null;
  }
}
