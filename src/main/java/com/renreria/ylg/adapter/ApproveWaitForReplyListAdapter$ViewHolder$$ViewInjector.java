/*
 * Fills the sixteen view fields of ApproveWaitForReplyListAdapter.ViewHolder with views looked up
 * by id inside one inflated row, and clears them again. The ButterKnife.inject call in the
 * holder's constructor leads here with the row view as source. inject runs once per new holder,
 * before getView reads any field. reset undoes each assignment.
 */
package com.renreria.ylg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;
import com.renreria.ylg.view.AutoHeightListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveWaitForReplyListAdapter$ViewHolder$$ViewInjector {
    /**
     * Each step asks the finder for a required id and casts the result to the field's declared
     * type. A row layout without one of these ids makes findRequiredView fail, and the quoted
     * field name in the message shows which one. A view of a different class fails the cast with a
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final ApproveWaitForReplyListAdapter.ViewHolder target, Object source) {
        View view;
                // The lookups are independent of each other, so their order only decides which
                // missing id is reported first.
                view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = (CircleImageView) view;
                view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_hint_text, "field 'tvHintText'");
        target.tvHintText = (TextView) view;
                view = finder.findRequiredView(source, R.id.iv_reimbursement, "field 'ivReimbursement'");
        target.ivReimbursement = (ImageView) view;
                view = finder.findRequiredView(source, R.id.tv_content_title, "field 'tvContentTitle'");
        target.tvContentTitle = (TextView) view;
                view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
                view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.tv_normal_content, "field 'tvNormalContent'");
        target.tvNormalContent = (TextView) view;
                view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
        target.lvListview = (AutoHeightListView) view;
                view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
        target.llReply = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.iv_laud, "field 'ivLaud'");
        target.ivLaud = (ImageView) view;
                view = finder.findRequiredView(source, R.id.tv_laud_count, "field 'tvLaudCount'");
        target.tvLaudCount = (TextView) view;
                view = finder.findRequiredView(source, R.id.ll_laud, "field 'llLaud'");
        target.llLaud = (LinearLayout) view;
                view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (TextView) view;
                view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
        target.llMore = (LinearLayout) view;
    }

    /**
     * Sets to null the same sixteen fields that inject fills, so the holder stops holding the
     * row's views. logId is not a bound field and keeps its value.
     */
    public static void reset(ApproveWaitForReplyListAdapter.ViewHolder target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvHintText = null;
        target.ivReimbursement = null;
        target.tvContentTitle = null;
        target.tvContent = null;
        target.llContent = null;
        target.tvNormalContent = null;
        target.lvListview = null;
        target.llReply = null;
        target.ivLaud = null;
        target.tvLaudCount = null;
        target.llLaud = null;
        target.textView = null;
        target.llMore = null;
    }
}
