package com.renreria.ylg.working;

import android.view.View;

/**
 * Callbacks for taps on a list row and its parts. Each one passes the tapped view and the position
 * of its row.
 */
public interface OnItemMoreClickListener {
    /**
     * 工作列表点击回调
     * @param view
     * @param position
     */
    void  onItemClick(View view, int position);

    /**
     * 头像点击回调
     */
    void onHeadClick(View view, int position);

    /**
     * 查看图片
     * @param view
     * @param position
     */
    void onImageClick(View view, int position);

    /**
     * 点击更多
     * @param view
     * @param position
     */
    void onMoreClick(View view, int position);

    /**
     * 评论
     * @param view
     * @param position
     */
    void  onCommentClick(View view, int position);

    /**
     * 赞
     * @param view
     * @param position
     */
    void onPraiseClick(View view, int position);

}
