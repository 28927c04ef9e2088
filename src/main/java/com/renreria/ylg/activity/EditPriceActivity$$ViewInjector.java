/*
 * Binds the five views of EditPriceActivity by resource ID: the doctor name and hospital text
 * views, the head image, the sub_edit text and the goods list. reset nulls all five. The field
 * names differ from the IDs: doctorName comes from transfer_library and doctorPalce from
 * saler_phone. An ID or a field must therefore be renamed on both sides together.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class EditPriceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.EditPriceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transfer_library, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.saler_phone, "field 'doctorPalce'");
    target.doctorPalce = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_headimg, "field 'doctorHead'");
    target.doctorHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sub_edit, "field 'subEdit'");
    target.subEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_lists, "field 'editList'");
    target.editList = (ListView) view;
  }

  public static void reset(com.renreria.ylg.activity.EditPriceActivity target) {
    target.doctorName = null;
    target.doctorPalce = null;
    target.doctorHead = null;
    target.subEdit = null;
    target.editList = null;
  }
}
