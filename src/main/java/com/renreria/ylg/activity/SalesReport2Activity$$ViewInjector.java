/*
 * Binds SalesReport2Activity's four views found under source: each is cast to its widget type and
 * stored in the activity's field, and three of them get click listeners that forward to the
 * activity's handler methods. reset nulls the same fields after unbinding.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class SalesReport2Activity$$ViewInjector {
    /**
     * findRequiredView fails when the id is missing, and its description string names the field
     * and method for that error; target is final so the anonymous listeners can call back into
     * that same activity.
     */
    public static void inject(ButterKnife.Finder finder, final SalesReport2Activity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onIvGobackClicked'");
        target.ivGoback = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onIvGobackClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onTvStartTimeClicked'");
        target.tvStartTime = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onTvStartTimeClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTvEndTimeClicked'");
        target.tvEndTime = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onTvEndTimeClicked();
            }
        });
        // The list view is only assigned to its field; it gets no click binding.
        target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    }

    public static void reset(SalesReport2Activity target) {
        target.ivGoback = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.lvListview = null;
    }
}
