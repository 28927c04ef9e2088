/*
 * Binds MyBusinessActivity's back-arrow and list fields to the views found by id in the given
 * source, and reset clears them again. Each lookup passes a field description that the finder uses
 * when a required view is absent.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

@SuppressWarnings("unchecked")
public class MyBusinessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyBusinessActivity target, Object source)
    {
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback,
                "field 'ivGoback'");
        target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview,
                "field 'lvListview'");
    }

    /**
     * Nulls both fields so the activity no longer holds references to its views.
     */
    public static void reset(MyBusinessActivity target)
    {
        target.ivGoback = null;
        target.lvListview = null;
    }
}
