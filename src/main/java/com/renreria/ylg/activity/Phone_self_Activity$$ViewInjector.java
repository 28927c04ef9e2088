/*
 * Binds the views of Phone_self_Activity. inject looks up five required views by layout id, casts
 * each one and stores it in the matching activity field. reset sets the same fields back to null.
 * The activity reaches inject through ButterKnife.inject in onCreate and reset through
 * ButterKnife.reset in onDestroy.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class Phone_self_Activity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final Phone_self_Activity target, Object source)
    {
        // The quoted text names the field in the error that findRequiredView raises when the
        // layout lacks the view.
        target.goBack = (ImageView) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.department = (TextView) finder.findRequiredView(source, R.id.department, "field 'department'");

        target.area = (TextView) finder.findRequiredView(source, R.id.area, "field 'area'");

        target.selfManList = (ListView) finder.findRequiredView(source, R.id.self_sector_man, "field 'selfManList'");
        target.serchPhone = (ImageView) finder.findRequiredView(source, R.id.serch_phone, "field 'serchPhone'");

    }


    public static void reset(Phone_self_Activity target)
    {
        target.goBack = null;
        target.department = null;
        target.area = null;
        target.selfManList = null;

        target.serchPhone = null;
    }
}
