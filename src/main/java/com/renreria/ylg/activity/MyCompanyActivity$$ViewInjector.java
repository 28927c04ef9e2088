/*
 * Binds the view fields of MyCompanyActivity to views found by id, and later clears them. inject
 * looks up each id through the finder and casts the result to the field's type. reset sets the
 * same nine fields back to null, so it belongs at teardown, after inject has run.
 */
package com.renreria.ylg.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.util.jstojava.MyListView;

public class MyCompanyActivity$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
     * instead of leaving a field null. The text argument names the field for that failure. second
     * is kept as a plain View and needs no cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.MyCompanyActivity target, Object source) {
        target.listView = (MyListView) finder.findRequiredView(source, R.id.phone_copany_list, "field 'listView'");
        target.goBack = (ImageView) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.company = (TextView) finder.findRequiredView(source, R.id.company, "field 'company'");
        target.serchPhone = (ImageView) finder.findRequiredView(source, R.id.serch_phone, "field 'serchPhone'");
        target.selfMan = (MyListView) finder.findRequiredView(source, R.id.self_sector_man, "field 'selfMan'");
        target.selfList = (MyListView) finder.findRequiredView(source, R.id.self_sector_list, "field 'selfList'");
        target.userShow = (TextView) finder.findRequiredView(source, R.id.user_show, "field 'userShow'");
        target.second = finder.findRequiredView(source, R.id.second, "field 'second'");
        target.headReycler = (RecyclerView) finder.findRequiredView(source, R.id.phone_head_recycler, "field 'headReycler'");
    }

    /**
     * Drops every view reference held by the target; MyCompanyActivity calls this from onDestroy.
     */
    public static void reset(com.renreria.ylg.activity.MyCompanyActivity target) {
        target.listView = null;
        target.goBack = null;
        target.company = null;
        target.serchPhone = null;
        target.selfMan = null;
        target.selfList = null;
        target.userShow = null;
        target.second = null;
        target.headReycler = null;
    }
}
