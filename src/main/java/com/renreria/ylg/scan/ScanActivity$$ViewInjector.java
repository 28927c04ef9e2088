/*
 * Binds the six annotated view fields of ScanActivity to their layout views and clears them again,
 * so the activity can use them only between inject and reset.
 */
package com.renreria.ylg.scan;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.renreria.ylg.R;

public class ScanActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given field description if the
   * ID is missing from the source; shouShuLayout is kept as a plain View, so it needs no cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.scan.ScanActivity target, Object source) {
    target.zbarview = (ZBarView) finder.findRequiredView(source, R.id.zbarview, "field 'zbarview'");
    target.goBack = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'goBack'");
    target.imScan = (ImageView) finder.findRequiredView(source, R.id.im_scan, "field 'imScan'");
    target.shouShuLayout = finder.findRequiredView(source, R.id.shouShu, "field 'shouShuLayout'");
    target.tvScan = (TextView) finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.ivScanClose = (ImageView) finder.findRequiredView(source, R.id.iv_scan_close, "field 'ivScanClose'");
  }

  /**
   * Sets all six bound references back to null.
   */
  public static void reset(com.renreria.ylg.scan.ScanActivity target) {
    target.zbarview = null;
    target.goBack = null;
    target.imScan = null;
    target.shouShuLayout = null;
    target.tvScan = null;
    target.ivScanClose = null;
  }
}
