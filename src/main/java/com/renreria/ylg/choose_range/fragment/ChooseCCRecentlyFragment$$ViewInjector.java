/*
 * Binds the twelve views of ChooseCCRecentlyFragment from the source view, either the fragment's
 * inflated layout or the object ButterKnife is given. Six of them, the three checkboxes and their
 * three row layouts, also get click listeners that forward to the fragment's single onViewClicked
 * handler. The remaining six are bound as fields only. reset clears the same twelve fields, and
 * the fragment calls inject and reset from onCreateView and onDestroyView.
 */
package com.renreria.ylg.choose_range.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.AutoHeightListView;

/**
 * Nested-class-style name that ButterKnife's runtime looks up by convention for the target class,
 * so renaming it would break injection.
 */
public class ChooseCCRecentlyFragment$$ViewInjector {
  /**
   * findRequiredView throws if the id is absent from source, using the quoted description in its
   * message, so every listed id must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.choose_range.fragment.ChooseCCRecentlyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_all_company, "field 'cbAllCompany' and method 'onViewClicked'");
    target.cbAllCompany = (CheckBox) view;
    // Each clickable view gets its own listener, but all of them call the same handler, which
    // tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_all_company, "field 'layoutAllCompany' and method 'onViewClicked'");
    target.layoutAllCompany = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_my_department, "field 'cbMyDepartment' and method 'onViewClicked'");
    target.cbMyDepartment = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_department, "field 'layoutMyDepartment' and method 'onViewClicked'");
    target.layoutMyDepartment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_myself, "field 'cbMyself' and method 'onViewClicked'");
    target.cbMyself = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_self, "field 'layoutSelf' and method 'onViewClicked'");
    target.layoutSelf = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These views are only bound; the casts must match the widget types declared in the layout or
    // a ClassCastException is thrown here.
    target.lvRecently = (AutoHeightListView) finder.findRequiredView(source, R.id.lv_recently_colleague, "field 'lvRecently'");
    target.tvRecentlyDepartment = (TextView) finder.findRequiredView(source, R.id.tv_recently_department, "field 'tvRecentlyDepartment'");
    target.lvRecentlyDepartment = (AutoHeightListView) finder.findRequiredView(source, R.id.lv_recently_department, "field 'lvRecentlyDepartment'");
    target.tvRecentlyColleague = (TextView) finder.findRequiredView(source, R.id.tv_recently_colleague, "field 'tvRecentlyColleague'");
    // Stored as plain View with no cast, because the fragment only toggles their visibility.
    target.colleagueLayout = finder.findRequiredView(source, R.id.recently_colleague_layout, "field 'colleagueLayout'");
    target.departmentLayout = finder.findRequiredView(source, R.id.recently_department_layout, "field 'departmentLayout'");
  }

  /**
   * Called from onDestroyView so the fragment keeps no references to views after its view
   * hierarchy is destroyed.
   */
  public static void reset(com.renreria.ylg.choose_range.fragment.ChooseCCRecentlyFragment target) {
    target.cbAllCompany = null;
    target.layoutAllCompany = null;
    target.cbMyDepartment = null;
    target.layoutMyDepartment = null;
    target.cbMyself = null;
    target.layoutSelf = null;
    target.lvRecently = null;
    target.tvRecentlyDepartment = null;
    target.lvRecentlyDepartment = null;
    target.tvRecentlyColleague = null;
    target.colleagueLayout = null;
    target.departmentLayout = null;
  }
}
