/*
 * Binds and releases the five view fields of MessageFragment: inject looks each one up by its
 * layout id through the ButterKnife finder and casts it to the field's type, and reset sets all
 * five back to null.
 */
package com.renreria.ylg.message_list.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here instead of
   * leaving a null field; the quoted field name goes into that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final com.renreria.ylg.message_list.fragment.MessageFragment target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_message, "field 'mRecyclerView'");
    target.refreshMessage = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_message, "field 'refreshMessage'");
    target.ivMore = (ImageView) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.tvMessageNodata = (TextView) finder.findRequiredView(source, R.id.tv_message_nodata, "field 'tvMessageNodata'");
    target.llMessageHead = (RelativeLayout) finder.findRequiredView(source, R.id.ll_message_head, "field 'llMessageHead'");
  }

  /**
   * ButterKnife.reset in the fragment's onDestroyView lands here, so no view is held once the view
   * is gone.
   */
  public static void reset(com.renreria.ylg.message_list.fragment.MessageFragment target) {
    target.mRecyclerView = null;
    target.refreshMessage = null;
    target.ivMore = null;
    target.tvMessageNodata = null;
    target.llMessageHead = null;
  }
}
