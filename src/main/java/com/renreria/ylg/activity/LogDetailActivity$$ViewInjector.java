/*
 * Binds LogDetailActivity's view fields to the views in its layout for ButterKnife, and clears
 * them again. inject looks up each id through the finder in the given source, casts the found view
 * to the field's declared type and stores it on the target. reset sets the same ten fields back to
 * null, undoing exactly what inject filled.
 */
package com.renreria.ylg.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class LogDetailActivity$$ViewInjector {
  /**
   * Every lookup is required, so findRequiredView fails, citing the quoted field description, when
   * an id is absent. The layout must therefore contain all ten of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.activity.LogDetailActivity target, Object source) {
    target.ivGoback = (ImageView) finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.tvDone = (TextView) finder.findRequiredView(source, R.id.tv_done, "field 'tvDone'");
    target.etSummarize = (EditText) finder.findRequiredView(source, R.id.et_summarize, "field 'etSummarize'");
    target.tvSummarizeWordCount = (TextView) finder.findRequiredView(source, R.id.tv_summarize_word_count, "field 'tvSummarizeWordCount'");
    target.etPlan = (EditText) finder.findRequiredView(source, R.id.et_plan, "field 'etPlan'");
    target.tvPlanWordCount = (TextView) finder.findRequiredView(source, R.id.tv_plan_word_count, "field 'tvPlanWordCount'");
    target.etFeel = (EditText) finder.findRequiredView(source, R.id.et_feel, "field 'etFeel'");
    target.tvFeelWordCount = (TextView) finder.findRequiredView(source, R.id.tv_feel_word_count, "field 'tvFeelWordCount'");
    target.btnEdit = (Button) finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
  }

  public static void reset(com.renreria.ylg.activity.LogDetailActivity target) {
    target.ivGoback = null;
    target.tvDone = null;
    target.etSummarize = null;
    target.tvSummarizeWordCount = null;
    target.etPlan = null;
    target.tvPlanWordCount = null;
    target.etFeel = null;
    target.tvFeelWordCount = null;
    target.btnEdit = null;
    target.tvTime = null;
  }
}
