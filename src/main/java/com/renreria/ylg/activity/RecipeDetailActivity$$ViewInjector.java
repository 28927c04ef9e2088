/*
 * Binds the nine views of the prescription detail screen to RecipeDetailActivity. inject finds
 * each view by resource id in source, casts it to the field's type and assigns it directly, which
 * the activity's package-private fields allow. reset sets every one of them back to null.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.AutoHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecipeDetailActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from the inflated layout, and the quoted field
     * name only labels that error. Each cast must match the view type in the layout: for example,
     * iv_icon is a CircleImageView and lv_listview is an AutoHeightListView.
     */
    public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.RecipeDetailActivity target, Object source) {
        target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
        target.ivIcon = (CircleImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.tvPatientname = (TextView) finder.findRequiredView(source, R.id.tv_patientname, "field 'tvPatientname'");
        target.tvGender = (TextView) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
        target.tvAge = (TextView) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvPatienthistory = (TextView) finder.findRequiredView(source, R.id.tv_patienthistory, "field 'tvPatienthistory'");
        target.tvFinaladvice = (TextView) finder.findRequiredView(source, R.id.tv_finaladvice, "field 'tvFinaladvice'");
        target.lvListview = (AutoHeightListView) finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
    }

    /**
     * Drops the references so the activity no longer holds its views.
     */
    public static void reset(com.renreria.ylg.activity.RecipeDetailActivity target) {
        target.ivGoback = null;
        target.ivIcon = null;
        target.tvPatientname = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvDate = null;
        target.tvPatienthistory = null;
        target.tvFinaladvice = null;
        target.lvListview = null;
    }
}
