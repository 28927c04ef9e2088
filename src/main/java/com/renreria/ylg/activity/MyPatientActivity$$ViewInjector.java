/*
 * Binds the two views of MyPatientActivity: inject looks each one up by resource id in source and
 * casts it into the matching target field, and reset sets both fields back to null.
 */
package com.renreria.ylg.activity;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MyPatientActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.renreria.ylg.activity.MyPatientActivity target, Object source) {
        target.ivGoback = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.lvListview = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    }

    public static void reset(com.renreria.ylg.activity.MyPatientActivity target) {
        target.ivGoback = null;
        target.lvListview = null;
    }
}
