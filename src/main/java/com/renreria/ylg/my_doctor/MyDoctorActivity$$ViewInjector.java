/*
 * Binds the doctor list screen's views to fields of MyDoctorActivity by resource id, and clears
 * those fields again. The activity triggers it through ButterKnife.inject after setContentView.
 */
package com.renreria.ylg.my_doctor;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorActivity$$ViewInjector {
  
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description if
   * source lacks that id. The verify view is assigned as a plain View, with no cast.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.renreria.ylg.my_doctor.MyDoctorActivity target, Object source) {
    target.ivGoback = (android.widget.ImageView) finder.findRequiredView(
        source, R.id.iv_goback, "field 'ivGoback'");
    target.lvListview = (android.widget.ListView) finder.findRequiredView(
        source, R.id.lv_listview, "field 'lvListview'");
    target.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(
        source, R.id.refresh_layout, "field 'refreshLayout'");
	  target.msVerify = finder.findRequiredView(
			  source, R.id.doctor_verify, "field 'msVerify'");
  }

  public static void reset(com.renreria.ylg.my_doctor.MyDoctorActivity target) {
    target.ivGoback = null;
    target.lvListview = null;
    target.refreshLayout = null;
	  target.msVerify = null;

  }
}
