/*
 * Binds the six views of Self_SectorActivity by id through the ButterKnife finder, casting each
 * into its field. No listeners are attached here, because the activity registers them itself in
 * setListener. reset sets all six fields back to null.
 */
package com.renreria.ylg.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class Self_SectorActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field.
   */
  public static void inject(ButterKnife.Finder finder, final Self_SectorActivity target, Object source) {
    target.selfMan = (ListView) finder.findRequiredView(source, R.id.self_sector_man, "field 'selfMan'");
    target.selfList = (ListView) finder.findRequiredView(source, R.id.self_sector_list, "field 'selfList'");
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.userShow = (TextView) finder.findRequiredView(source, R.id.user_show, "field 'userShow'");
    target.department = (TextView) finder.findRequiredView(source, R.id.department, "field 'department'");
    target.serchPhone = (ImageView) finder.findRequiredView(source, R.id.serch_phone, "field 'serchPhone'");
  }

  public static void reset(Self_SectorActivity target) {
    target.selfMan = null;
    target.selfList = null;
    target.goBack = null;
    target.userShow = null;
    target.department = null;
    target.serchPhone = null;
  }
}
