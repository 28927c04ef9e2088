/*
 * Binds MyBusinessDetailActivity's six view fields to the views found by id in the given source,
 * and reset clears them. The ivIcon field is looked up with the refresh_layout id, matching its
 * @InjectView annotation, and cast to CircleImageView. That id must therefore name a
 * CircleImageView in the layout.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public class MyBusinessDetailActivity$$ViewInjector
{
    /**
     * Each cast assumes that the view with that id has the field's type; a mismatch throws
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MyBusinessDetailActivity target, Object source)
    {
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback,
                "field 'ivGoback'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field " +
                "'tvTitle'");
        target.lvListview = (ListView) finder.findRequiredView(source, R.id.lv_listview,
                "field 'lvListview'");
        target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.refresh_layout,
                "field 'ivIcon'");
        target.tvCompanyName = (TextView) finder.findRequiredView(source,
                R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field " +
                "'tvAddress'");
    }

    /**
     * Nulls all six fields so the activity stops referencing its views.
     */
    public static void reset(MyBusinessDetailActivity target)
    {
        target.ivGoback = null;
        target.tvTitle = null;
        target.lvListview = null;
        target.ivIcon = null;
        target.tvCompanyName = null;
        target.tvAddress = null;
    }
}
