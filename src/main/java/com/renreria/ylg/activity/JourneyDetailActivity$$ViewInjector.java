/*
 * Binds the six annotated view fields of JourneyDetailActivity for Butter Knife. inject finds each
 * view by resource id in source through the finder and casts it to the field's declared class, and
 * reset nulls the same six fields.
 */
package com.renreria.ylg.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

// Generated code from Butter Knife. Do not modify!
public class JourneyDetailActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all six ids: back icon, done text,
   * content box, word count, edit button and time text. A missing id or a view of another class
   * stops the injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.JourneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.tvDone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_word_count, "field 'tvWordCount'");
    target.tvWordCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.btnEdit = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  /**
   * Sets the same six fields to null so the target no longer holds its views.
   */
  public static void reset(com.renreria.ylg.activity.JourneyDetailActivity target) {
    target.ivGoback = null;
    target.tvDone = null;
    target.etContent = null;
    target.tvWordCount = null;
    target.btnEdit = null;
    target.tvTime = null;
  }
}
