/*
 * Binds the views of the stock-transfer screen to fields of ZhuankucunActivity and connects five
 * clickable views to its onViewClicked method. The activity calls inject once after setting its
 * layout, and reset clears the bound fields again. Each view is looked up in the given source with
 * findRequiredView. The quoted description passed with each lookup names the field or method that
 * needs that view.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class ZhuankucunActivity$$ViewInjector {
  /**
   * Views that also get a click listener are fetched into the shared local view first, so that the
   * same reference can be cast for the field and wired for clicks. Every listener forwards the
   * clicked view to target.onViewClicked, which tells the controls apart by id.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.ZhuankucunActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback' and method 'onViewClicked'");
    target.ivGoback = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.imXiaoyuandian = (ImageView) finder.findRequiredView(source, R.id.im_xiaoyuandian, "field 'imXiaoyuandian'");
    target.textView7 = (TextView) finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.lvZhuanghuo = (ListView) finder.findRequiredView(source, R.id.lv_zhuanghuo, "field 'lvZhuanghuo'");
    view = finder.findRequiredView(source, R.id.bt_zhuanhuo, "field 'btZhuanhuo' and method 'onViewClicked'");
    target.btZhuanhuo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.salerPhone = (TextView) finder.findRequiredView(source, R.id.saler_phone, "field 'salerPhone'");
    view = finder.findRequiredView(source, R.id.transfer_library, "field 'transferLibrary' and method 'onViewClicked'");
    target.transferLibrary = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.transfer_library2, "field 'trasfer2' and method 'onViewClicked'");
    target.trasfer2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.userHeadImage = (ImageView) finder.findRequiredView(source, R.id.user_headimg, "field 'userHeadImage'");
    // noBack and transferMove are stored as plain View with no cast, because the activity only
    // toggles their visibility.
    target.noBack = finder.findRequiredView(source, R.id.no_back, "field 'noBack'");
    target.transferMove = finder.findRequiredView(source, R.id.transfer_move, "field 'transferMove'");
    target.orBackMove = (TextView) finder.findRequiredView(source, R.id.isback_ormove, "field 'orBackMove'");
    // ll_xuanzeren gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_xuanzeren, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets every bound field back to null. Listeners attached in inject stay on their views.
   */
  public static void reset(com.renreria.ylg.activity.ZhuankucunActivity target) {
    target.ivGoback = null;
    target.imXiaoyuandian = null;
    target.textView7 = null;
    target.lvZhuanghuo = null;
    target.btZhuanhuo = null;
    target.tvName = null;
    target.salerPhone = null;
    target.transferLibrary = null;
    target.trasfer2 = null;
    target.userHeadImage = null;
    target.noBack = null;
    target.transferMove = null;
    target.orBackMove = null;
  }
}
