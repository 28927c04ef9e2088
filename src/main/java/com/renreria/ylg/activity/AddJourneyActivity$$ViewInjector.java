/*
 * Fills AddJourneyActivity's five view fields from a source by resource id, and reset nulls them
 * again.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class AddJourneyActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from the source fails with the quoted field name
   * instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final AddJourneyActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.tvWordCount = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'tvWordCount'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.btnSend = (Button) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
  }

  /**
   * Sets the same five fields back to null, undoing inject.
   */
  public static void reset(AddJourneyActivity target) {
    target.ivGoback = null;
    target.etContent = null;
    target.tvWordCount = null;
    target.tvTime = null;
    target.btnSend = null;
  }
}
