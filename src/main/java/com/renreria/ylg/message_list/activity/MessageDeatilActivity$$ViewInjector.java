/*
 * Binds the views of the message-detail layout to the fields of MessageDeatilActivity and later
 * clears them. inject looks up each view by id through the ButterKnife finder and casts it into
 * the matching field, and reset nulls the same fields, so it must run only after inject.
 */
package com.renreria.ylg.message_list.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

public class MessageDeatilActivity$$ViewInjector {
  /**
   * Each lookup is required, so the finder fails on a missing id rather than leaving a field null;
   * the quoted text names the field for that error. The cast must match the view class declared in
   * activity_message_deatil.
   */
  public static void inject(ButterKnife.Finder finder, final MessageDeatilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_condition, "field 'ivCondition'");
    target.ivCondition = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_condition, "field 'llCondition'");
    target.llCondition = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wb_message_detail, "field 'wbMessageDetail'");
    target.wbMessageDetail = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Drops every view reference set by inject so that the views can be released.
   */
  public static void reset(MessageDeatilActivity target) {
    target.ivGoback = null;
    target.ivMore = null;
    target.ivCondition = null;
    target.tvCondition = null;
    target.ivClose = null;
    target.llCondition = null;
    target.wbMessageDetail = null;
    target.tvTitle = null;
  }
}
