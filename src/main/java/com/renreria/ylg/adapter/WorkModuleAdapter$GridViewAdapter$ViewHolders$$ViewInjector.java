/*
 * Binds the gv_image child of source to target.gvImage through the ButterKnife finder, which fails
 * when that child is missing, and reset sets the field back to null.
 */
package com.renreria.ylg.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class WorkModuleAdapter$GridViewAdapter$ViewHolders$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.adapter.WorkModuleAdapter.GridViewAdapter.ViewHolders target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = (ImageView) view;
  }

  public static void reset(com.renreria.ylg.adapter.WorkModuleAdapter.GridViewAdapter.ViewHolders target) {
    target.gvImage = null;
  }
}
