/*
 * Binds every view the transfer screen uses from its layout into TranseferTakeBackActivity's
 * package-visible fields, and clears those fields in reset. inject looks each id up through the
 * ButterKnife Finder, which fails when a required view is absent from the layout. It casts each
 * view to its field's type and gives the five clickable views a listener that passes the click to
 * the activity's single onClick. reset sets all fifteen fields back to null, so the activity no
 * longer references any bound view.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TranseferTakeBackActivity$$ViewInjector {
  /**
   * The quoted description passed with each id only feeds the error message for a missing view;
   * fields declared as plain View, such as mCheakSaler, take the view without a cast.
   */
  public static void inject(ButterKnife.Finder finder, final TranseferTakeBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cheak_sales, "field 'mCheakSaler' and method 'onClick'");
    target.mCheakSaler = view;
    // Each anonymous listener captures the final target, so every click reaches the same onClick
    // method, which tells the views apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.transfer, "field 'mTransfer' and method 'onClick'");
    target.mTransfer = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The display-only views that follow get no listener; only ids listed in the activity's
    // @OnClick receive one.
    view = finder.findRequiredView(source, R.id.sales_name2, "field 'msales_name2'");
    target.msales_name2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_addres, "field 'mAddres'");
    target.mAddres = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'mHosName'");
    target.mHosName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sales_name1, "field 'mSalerName'");
    target.mSalerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // transfer_saler is bound twice over: as the ImageView field salers and as a click source that
    // triggers a seller reload in the activity.
    view = finder.findRequiredView(source, R.id.transfer_saler, "field 'salers' and method 'onClick'");
    target.salers = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_name, "field 'hospName'");
    target.hospName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'hospImage'");
    target.hospImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.hosp_addres, "field 'hospAddres'");
    target.hospAddres = (TextView) view;
    view = finder.findRequiredView(source, R.id.sales_now, "field 'salesNowList'");
    target.salesNowList = (ListView) view;
    view = finder.findRequiredView(source, R.id.sales_new, "field 'salesNewList'");
    target.salesNewList = (ListView) view;
    view = finder.findRequiredView(source, R.id.new_salerstext, "field 'newSalersText'");
    target.newSalersText = view;
    // edit_saler is the last clickable view; it opens the same seller picker that the transfer
    // button opens on its first tap.
    view = finder.findRequiredView(source, R.id.edit_saler, "field 'editSaler' and method 'onClick'");
    target.editSaler = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the fields in the order inject set them; afterwards any access to these views from the
   * activity would see null.
   */
  public static void reset(TranseferTakeBackActivity target) {
    target.mCheakSaler = null;
    target.mTransfer = null;
    target.msales_name2 = null;
    target.mAddres = null;
    target.mHosName = null;
    target.mSalerName = null;
    target.mIvBack = null;
    target.salers = null;
    target.hospName = null;
    target.hospImage = null;
    target.hospAddres = null;
    target.salesNowList = null;
    target.salesNewList = null;
    target.newSalersText = null;
    target.editSaler = null;
  }
}
