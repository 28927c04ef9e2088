/*
 * Binds the pv_origin PhotoView and the progress_bar ProgressBar into ShowOriginPictureFragment
 * and routes clicks on the photo to its onViewClicked. reset nulls both fields so the fragment
 * keeps no reference to destroyed views.
 */
package com.renreria.ylg.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.renreria.ylg.R;

public class ShowOriginPictureFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowOriginPictureFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pv_origin, "field 'pvOrigin' and method 'onViewClicked'");
    target.pvOrigin = (PhotoView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
  }

  public static void reset(ShowOriginPictureFragment target) {
    target.pvOrigin = null;
    target.progressBar = null;
  }
}
