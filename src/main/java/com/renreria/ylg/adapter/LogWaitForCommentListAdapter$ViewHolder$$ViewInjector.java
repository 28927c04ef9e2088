/*
 * Attaches the sixteen row views of the log list's ViewHolder and detaches them again. inject
 * finds each view in the source by its resource id and casts it to the field's type, and reset
 * nulls the same sixteen fields. The ViewHolder constructor calls ButterKnife.inject, so each
 * holder gets its fields filled once, right after its row layout is inflated.
 */
package com.renreria.ylg.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogWaitForCommentListAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is a required lookup, and its description string names the target field. A
     * layout that lacks any of these ids therefore fails during this call, instead of leaving a
     * null field to surface later during binding.
     */
    public static void inject(ButterKnife.Finder finder, LogWaitForCommentListAdapter.ViewHolder target, Object source) {
        target.ivPhoto = ((CircleImageView) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"));
        target.tvName = ((TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"));
        target.tvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
        target.tvTime = ((TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
        target.tvStatus = ((TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"));
        target.tvHintText = ((TextView) finder.findRequiredView(source, R.id.tv_hint_text, "field 'tvHintText'"));
        target.tvSummary = ((TextView) finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'"));
        target.tvPlan = ((TextView) finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'"));
        target.tvFeel = ((TextView) finder.findRequiredView(source, R.id.tv_feel, "field 'tvFeel'"));
        target.tvCommentName = ((TextView) finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'"));
        target.tvCommentStatus = ((TextView) finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommentStatus'"));
        target.llReply = ((LinearLayout) finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'"));
        target.llLaud = ((LinearLayout) finder.findRequiredView(source, R.id.ll_laud, "field 'llLaud'"));
        target.llMore = ((LinearLayout) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"));
        target.ivLaud = ((ImageView) finder.findRequiredView(source, R.id.iv_laud, "field 'ivLaud'"));
        target.tvLaudCount = ((TextView) finder.findRequiredView(source, R.id.tv_laud_count, "field 'tvLaudCount'"));
    }

    /**
     * Clears exactly the fields that inject sets, in the same order, so the holder no longer
     * refers to its views. logId is not touched.
     */
    public static void reset(LogWaitForCommentListAdapter.ViewHolder target) {
        target.ivPhoto = null;
        target.tvName = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.tvHintText = null;
        target.tvSummary = null;
        target.tvPlan = null;
        target.tvFeel = null;
        target.tvCommentName = null;
        target.tvCommentStatus = null;
        target.llReply = null;
        target.llLaud = null;
        target.llMore = null;
        target.ivLaud = null;
        target.tvLaudCount = null;
    }
}
