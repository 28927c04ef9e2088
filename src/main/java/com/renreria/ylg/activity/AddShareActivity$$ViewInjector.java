/*
 * Fills AddShareActivity's four view fields by resource id as required lookups, and reset sets
 * them back to null.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class AddShareActivity$$ViewInjector {
  /**
   * An id missing from the source fails here and names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final AddShareActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.etContent = (EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.tvWordCount = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'tvWordCount'");
    target.btnSend = (Button) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
  }

  public static void reset(AddShareActivity target) {
    target.ivGoback = null;
    target.etContent = null;
    target.tvWordCount = null;
    target.btnSend = null;
  }
}
