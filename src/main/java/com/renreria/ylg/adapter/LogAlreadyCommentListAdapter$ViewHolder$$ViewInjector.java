/*
 * Binds the seventeen view fields of LogAlreadyCommentListAdapter.ViewHolder to views in a row
 * layout, and clears them again. inject looks up each view by its resource id through the
 * ButterKnife finder and casts it to the field's type. reset sets the same fields back to null.
 * The adapter's ViewHolder constructor calls ButterKnife.inject, and that call leads here.
 */
package com.renreria.ylg.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogAlreadyCommentListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when source has no view with the id. The
   * string names the field in that failure's message. source is the row view that the holder
   * constructor passes to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, LogAlreadyCommentListAdapter.ViewHolder target, Object source) {
    target.ivPhoto = (CircleImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.ratingTreat = (SimpleRatingBar) finder.findRequiredView(source, R.id.rating_treat, "field 'ratingTreat'");
    target.tvSummary = (TextView) finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvPlan = (TextView) finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'");
    target.tvFeel = (TextView) finder.findRequiredView(source, R.id.tv_feel, "field 'tvFeel'");
    target.tvCommentName = (TextView) finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentContent = (TextView) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.llReply = (LinearLayout) finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.ivLaud = (ImageView) finder.findRequiredView(source, R.id.iv_laud, "field 'ivLaud'");
    target.tvLaudCount = (TextView) finder.findRequiredView(source, R.id.tv_laud_count, "field 'tvLaudCount'");
    target.llLaud = (LinearLayout) finder.findRequiredView(source, R.id.ll_laud, "field 'llLaud'");
    target.textView = (TextView) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.llMore = (LinearLayout) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.tvReply = (TextView) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
  }

  /**
   * Nulls every field that inject sets, so the holder drops its references to the row's views. The
   * plain logId field is not a view and is left as it is.
   */
  public static void reset(LogAlreadyCommentListAdapter.ViewHolder target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.ratingTreat = null;
    target.tvSummary = null;
    target.tvTitle = null;
    target.tvPlan = null;
    target.tvFeel = null;
    target.tvCommentName = null;
    target.tvCommentContent = null;
    target.llReply = null;
    target.ivLaud = null;
    target.tvLaudCount = null;
    target.llLaud = null;
    target.textView = null;
    target.llMore = null;
    target.tvReply = null;
  }
}
