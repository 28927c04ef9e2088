/*
 * Binds the six view fields of RecentFragment from a root view and clears them again. inject looks
 * each field up by its resource id through the ButterKnife Finder, casting the two lists and the
 * two labels to their declared types. findRequiredView takes a field description for the error it
 * raises when a view is missing.
 */
package com.renreria.ylg.choose_person.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.AutoHeightListView;

public class RecentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.choose_person.fragment.RecentFragment target, Object source) {
        target.lvRecentlyDepartment = (AutoHeightListView) finder.findRequiredView(source, R.id.lv_recently_department, "field 'lvRecentlyDepartment'");
        target.lvRecently = (AutoHeightListView) finder.findRequiredView(source, R.id.lv_recently_colleague, "field 'lvRecently'");
        target.colleagueLayout = finder.findRequiredView(source, R.id.recently_colleague_layout, "field 'colleagueLayout'");
        target.departmentLayout = finder.findRequiredView(source, R.id.recently_department_layout, "field 'departmentLayout'");
        target.tvRecentlyDepartment = (TextView) finder.findRequiredView(source, R.id.tv_recently_department, "field 'tvRecentlyDepartment'");
        target.tvRecentlyColleague = (TextView) finder.findRequiredView(source, R.id.tv_recently_colleague, "field 'tvRecentlyColleague'");
    }

    /**
     * Sets every bound field back to null so the fragment no longer holds views from this root.
     */
    public static void reset(com.renreria.ylg.choose_person.fragment.RecentFragment target) {
        target.lvRecentlyDepartment = null;
        target.lvRecently = null;
        target.colleagueLayout = null;
        target.departmentLayout = null;
        target.tvRecentlyDepartment = null;
        target.tvRecentlyColleague = null;
    }
}
