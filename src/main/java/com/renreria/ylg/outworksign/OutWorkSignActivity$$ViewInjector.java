/*
 * Binds the sign-in screen's views into OutWorkSignActivity fields and releases them again. inject
 * looks up each view by resource id through the ButterKnife finder and casts it to the field's
 * declared type. reset sets the same fields back to null. Both methods cover the same twenty-four
 * fields in the same order, so a field added to one must be added to the other.
 */
package com.renreria.ylg.outworksign;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.renreria.ylg.R;

public class OutWorkSignActivity$$ViewInjector {
  /**
   * source is the object the finder searches, such as the activity itself when
   * ButterKnife.inject(this) is called. findRequiredView fails instead of returning null when an
   * id is absent from the layout. The description string names the field in that failure message.
   * Each cast fails at run time if the layout view with that id is of a different class.
   */
  public static void inject(ButterKnife.Finder finder, final OutWorkSignActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.llTime = (LinearLayout) finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.tvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    // llScope is cast to TextView to match the field declared in the activity. Despite the ll
    // prefix, the ll_scope view in the layout must therefore be a TextView or a subclass of it.
    target.llScope = (TextView) finder.findRequiredView(source, R.id.ll_scope, "field 'llScope'");
    target.etRemark = (EditText) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.btnSubmit = (Button) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.tvScope = (TextView) finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.mBg = (ImageView) finder.findRequiredView(source, R.id.mBg, "field 'mBg'");
    target.mPhotoView = (PhotoView) finder.findRequiredView(source, R.id.mPhotoView, "field 'mPhotoView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.mParent = (FrameLayout) finder.findRequiredView(source, R.id.mParent, "field 'mParent'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvWeek = (TextView) finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvHour = (TextView) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.imZhaopian = (ImageView) finder.findRequiredView(source, R.id.im_zhaopian, "field 'imZhaopian'");
    target.mIvDelete = (ImageButton) finder.findRequiredView(source, R.id.ib_delete, "field 'mIvDelete'");
    target.refreshLoaction = (TextView) finder.findRequiredView(source, R.id.refresh_loaction, "field 'refreshLoaction'");
    target.openView = (ImageView) finder.findRequiredView(source, R.id.open_view, "field 'openView'");
    target.rvScope = (RecyclerView) finder.findRequiredView(source, R.id.rv_scope, "field 'rvScope'");
    target.llSubmit = (LinearLayout) finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.ivScope = (ImageView) finder.findRequiredView(source, R.id.iv_scope, "field 'ivScope'");
    target.tvSign = (TextView) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.llRemind = (LinearLayout) finder.findRequiredView(source, R.id.ll_remind, "field 'llRemind'");
    target.ll_local = (LinearLayout) finder.findRequiredView(source, R.id.ll_local, "field 'll_local'");
  }

  /**
   * Nulls every injected field so the activity no longer holds its views. Any later use of these
   * fields hits a NullPointerException until inject runs again.
   */
  public static void reset(OutWorkSignActivity target) {
    target.ivGoback = null;
    target.llTime = null;
    target.tvLocation = null;
    target.llScope = null;
    target.etRemark = null;
    target.btnSubmit = null;
    target.tvScope = null;
    target.mBg = null;
    target.mPhotoView = null;
    target.progressBar = null;
    target.mParent = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.tvHour = null;
    target.imZhaopian = null;
    target.mIvDelete = null;
    target.refreshLoaction = null;
    target.openView = null;
    target.rvScope = null;
    target.llSubmit = null;
    target.ivScope = null;
    target.tvSign = null;
    target.llRemind = null;
    target.ll_local = null;
  }
}
