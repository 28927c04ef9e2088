/*
 * Renders a mixed feed of work items in a ListView, choosing one of six row layouts from each
 * ItemsBean's type and binding its text, counts and icons. getView either inflates a layout and
 * caches its child views in a holder kept as the view's tag, or reuses a recycled view of the same
 * type and its holder, and then fills the row for that type. Taps on reply, praise, more, body and
 * photos go to the WorkModuleCallBack given to the constructor, while a tap on the avatar opens
 * UserCenterActivity directly. The list is shared with the caller by reference and replaced
 * through setDataList. Nested adapters fill the approval history list and the sign-in photo grid.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.UserCenterActivity;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.view.ArrowView;
import com.renreria.ylg.view.AutoHeightGridView;
import com.renreria.ylg.view.AutoHeightListView;
import com.renreria.ylg.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作
 */
public class WorkModuleAdapter extends BaseAdapter {
    /**
     * Row kinds as returned by ItemsBean.getType(). Each one picks a layout and a holder class in
     * getView. The same number is passed as the module argument of showDialog, to mainClick, and
     * as a string to updateLaud, so TYPE3 rows report module 3 and praise code "3".
     */
    private final int TYPE1 = 1;//日志
    private final int TYPE2 = 2;//签到
    private final int TYPE3 = 3;//审批
    private final int TYPE4 = 4;//计划
    private final int TYPE5 = 5;//分享
    private final int TYPE6 = 6;//@我的
    /**
     * This list is shared with the caller and with getList(). getView and every click listener
     * read rows from it by position, so a listener sees whatever the list holds at the moment of
     * the tap, not at bind time.
     */
    List<ItemsBean> list;
    Context mContext;
    private LayoutInflater inflater;
    int tag;
    WorkModuleCallBack workModuleCallBack;
    private boolean canClickHead;
    /**
     * The list must be non-null here because its size is logged. The inflater is built once from
     * the context and reused for every row layout that getView inflates.
     */
    public WorkModuleAdapter(List<ItemsBean> list, Context mContext, WorkModuleCallBack workModuleCallBack, boolean canClickHead) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.workModuleCallBack = workModuleCallBack;
        this.canClickHead = canClickHead;
        Log.d("jdoe", "编辑日志23：" + list.size());
    }

    /**
     * Returns the same list object the adapter renders, not a copy. A caller that edits it should
     * call notifyDataSetChanged so the ListView re-reads counts and rows.
     */
    public List<ItemsBean> getList() {
        return list;
    }

    /**
     * Swaps in a new list reference and makes the ListView re-query getCount and getView. A null
     * list is accepted and shows zero rows.
     */
    public void setDataList(List<ItemsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which setDataList allows, yields zero rows instead of a
        // NullPointerException.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate pool of recycled views for each view type and expects
        // getItemViewType to return a value from 0 to count minus 1. Kinds 1 to 6 fit inside 0 to
        // 9, so a recycled view is only handed back for a row of the same kind.
        return 10;
    }

    public int getItemViewType(int position) {

        // The row's own type drives both the layout that is inflated and the holder class cast
        // from a recycled view's tag. getType() values therefore have to stay within 1 to 6 for
        // getView to build a row.
        return list.get(position).getType();

    }

    /**
     * Works in two passes. First it either inflates a fresh layout and caches its children in a
     * holder set as the tag, or reuses the recycled view and its tag. Then it binds the row for
     * its type. Only the holder variable for that type is non-null. Because views are reused
     * across rows of the same type, any visibility, text or colour that a bind does not set keeps
     * the value left by an earlier row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder2 journalHolder = null;
        ViewHolder1 fieldSignHolder = null;
        ViewHolder3 approvalHolder = null;
        ViewHolder4 travelHolder = null;
        ViewHolder5 shareHolder = null;
        ViewHolder6 remeHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    // A null root with attachToRoot false returns the inflated tree unattached, so
                    // the ListView adds it itself. The layout_ attributes of the root are not
                    // resolved against a parent.
                    view = inflater.inflate(R.layout.item_work_journal, null, false);
                    // Journal rows use ViewHolder2 and field sign-in rows use ViewHolder1, so the
                    // holder numbers do not follow the TYPE numbers.
                    journalHolder = new ViewHolder2();
                    journalHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    journalHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    journalHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    journalHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    journalHolder.simpleRatingBar = (SimpleRatingBar) view.findViewById(R.id.rating_treat);
                    journalHolder.mWorkSummary = (TextView) view.findViewById(R.id.lv_listview_work_summary);
                    journalHolder.mWorkPlan = (TextView) view.findViewById(R.id.lv_listview_work_plan);
                    journalHolder.mWorkingExperience = (TextView) view.findViewById(R.id.lv_listview_experience);
                    journalHolder.mComment = (TextView) view.findViewById(R.id.tv_comment);
                    journalHolder.mCommentCount = (TextView) view.findViewById(R.id.tv_comment_message);
                    journalHolder.mCommentDate = (TextView) view.findViewById(R.id.tv_comment_date);
                    journalHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    journalHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    journalHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    journalHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    journalHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    journalHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    journalHolder.mReviewerResult = (TextView) view.findViewById(R.id.tv_reviewer_result);
                    journalHolder.mReviewerState = (TextView) view.findViewById(R.id.tv_reviewer_state);
                    journalHolder.mDivider = (View) view.findViewById(R.id.view_work_divider);
                    journalHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
                    journalHolder.mContent = (TextView) view.findViewById(R.id.tv_content);
                    journalHolder.mImageReyplay = (ImageView) view.findViewById(R.id.img_reply);
                    // The holder is stored as the tag so the recycle branch can fetch these views
                    // without calling findViewById again.
                    view.setTag(journalHolder);
                    break;
                case TYPE2:
                    view = inflater.inflate(R.layout.item_work_field_sign, null, false);
                    fieldSignHolder = new ViewHolder1();
                    fieldSignHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    fieldSignHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    fieldSignHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    fieldSignHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    fieldSignHolder.mFieldSign = (TextView) view.findViewById(R.id.value_field_sign);
                    fieldSignHolder.mFieldSignReason = (TextView) view.findViewById(R.id.value_field_sign_reason);
                    fieldSignHolder.mFieldSignPhoto = (AutoHeightGridView) view.findViewById(R.id.gv_field_sigin_reason);
                    fieldSignHolder.mFieldSignAddress = (TextView) view.findViewById(R.id.value_field_sign_address);
                    fieldSignHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    fieldSignHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    fieldSignHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    fieldSignHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    fieldSignHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    fieldSignHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    fieldSignHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
                    view.setTag(fieldSignHolder);
                    break;
                case TYPE3:
                    view = inflater.inflate(R.layout.item_work_approval, null, false);
                    approvalHolder = new ViewHolder3();
                    approvalHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    approvalHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    approvalHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    approvalHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    approvalHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    approvalHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    approvalHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    approvalHolder.mState = (TextView) view.findViewById(R.id.tv_approval_state);
                    approvalHolder.mDivider = view.findViewById(R.id.view_work_divider);
                    approvalHolder.mLoan = (TextView) view.findViewById(R.id.tv_loan);
                    approvalHolder.mSum = (TextView) view.findViewById(R.id.tv_sum);
                    approvalHolder.mlvApproval = (AutoHeightListView) view.findViewById(R.id.lv_approval);
                    approvalHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    approvalHolder.mArrowView = (ArrowView) view.findViewById(R.id.arrow_view);
                    approvalHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    approvalHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    approvalHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    approvalHolder.mContent = (TextView) view.findViewById(R.id.tv_content);
                    approvalHolder.mApprovalResult = (TextView) view.findViewById(R.id.tv_approval_result);
                    approvalHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
                    approvalHolder.mLayoutApproval = (LinearLayout) view.findViewById(R.id.layout_approval);
                    approvalHolder.mTag = (ImageView) view.findViewById(R.id.img_loan);
                    approvalHolder.approvalBt = (TextView) view.findViewById(R.id.approval_bt);
                    approvalHolder.rePayment = (ImageView) view.findViewById(R.id.re_payment);
                    view.setTag(approvalHolder);
                    break;
                case TYPE4:
                    view = inflater.inflate(R.layout.item_work_travel_planning, null, false);
                    travelHolder = new ViewHolder4();
                    travelHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    travelHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    travelHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    travelHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    travelHolder.mTravelPlanningWithColon = (TextView) view.findViewById(R.id.tv_travel_planning_with_colon);
                    travelHolder.mTravel = (TextView) view.findViewById(R.id.tv_travel);
                    travelHolder.mParticipant = (TextView) view.findViewById(R.id.tv_participant);
                    travelHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    travelHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    travelHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    travelHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    travelHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    travelHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    travelHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
                    view.setTag(travelHolder);
                    break;
                case TYPE5:
                    view = inflater.inflate(R.layout.item_work_fenxiang, null, false);
                    shareHolder = new ViewHolder5();
                    shareHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    shareHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    shareHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    shareHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    shareHolder.mTravelPlanningWithColon = (TextView) view.findViewById(R.id.tv_travel_planning_with_colon);
                    shareHolder.mTravel = (TextView) view.findViewById(R.id.tv_travel);
                    shareHolder.mParticipant = (TextView) view.findViewById(R.id.tv_participant);
                    shareHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    shareHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    shareHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    shareHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    shareHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    shareHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    shareHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);

                    // Only the share layout has the unread marker, which is why ViewHolder5
                    // carries the extra mIsRead field.
                    shareHolder.mIsRead = (TextView) view.findViewById(R.id.my_isred);
                    view.setTag(shareHolder);
                    break;
                case TYPE6:
                    view = inflater.inflate(R.layout.item_work_reme, null, false);
                    remeHolder = new ViewHolder6();
                    remeHolder.mHead = (CircleImageView) view.findViewById(R.id.img_worker);
                    remeHolder.mPublisher = (TextView) view.findViewById(R.id.tv_worker_name);
                    remeHolder.mClassification = (TextView) view.findViewById(R.id.tv_worker_classification);
                    remeHolder.mDate = (TextView) view.findViewById(R.id.item_date);
                    remeHolder.mTravelPlanningWithColon = (TextView) view.findViewById(R.id.tv_travel_planning_with_colon);
                    remeHolder.mTravel = (TextView) view.findViewById(R.id.tv_travel);
                    remeHolder.mParticipant = (TextView) view.findViewById(R.id.tv_participant);
                    remeHolder.mReply = (RelativeLayout) view.findViewById(R.id.layout_reply);
                    remeHolder.mLaud = (RelativeLayout) view.findViewById(R.id.layout_laud);
                    remeHolder.mMore = (RelativeLayout) view.findViewById(R.id.layout_more);
                    remeHolder.mTVLaud = (TextView) view.findViewById(R.id.tv_laud);
                    remeHolder.mTVReply = (TextView) view.findViewById(R.id.tv_reply);
                    remeHolder.mIMGLaud = (ImageView) view.findViewById(R.id.img_laud);
                    remeHolder.mLayoutMain = (LinearLayout) view.findViewById(R.id.layout_main);
                    view.setTag(remeHolder);
                    break;

            }
        } else {
            // convertView comes from the pool for this same view type, so its tag holds the holder
            // class that was created for that type above.
            view = convertView;
            switch (type) {
                case TYPE1:
                    journalHolder = (ViewHolder2) view.getTag();
                    break;
                case TYPE2:
                    fieldSignHolder = (ViewHolder1) view.getTag();
                    break;
                case TYPE3:
                    approvalHolder = (ViewHolder3) view.getTag();
                    break;
                case TYPE4:
                    travelHolder = (ViewHolder4) view.getTag();
                    break;
                case TYPE5:
                    shareHolder = (ViewHolder5) view.getTag();
                    break;
                case TYPE6:
                    remeHolder = (ViewHolder6) view.getTag();
                    break;
            }
        }
        // Binding runs for both fresh and recycled views. Each branch therefore re-sets its
        // listeners, and every listener captures the final position parameter.
        switch (type) {
            case TYPE1:
                final ItemsBean itemsBean1 = list.get(position);

                // Glide loads the avatar asynchronously into the head view and shows default_icon
                // if the load fails.
                Glide.with(mContext).load(itemsBean1.getUser_header())
                        .error(R.mipmap.default_icon)
                        .into(journalHolder.mHead);
                // A head tap opens UserCenterActivity with the row's user id, as text, under the
                // USER_ID extra. The id is read from the list at the moment of the tap.
                journalHolder.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
                journalHolder.mPublisher.setText(itemsBean1.getUser_name());
                journalHolder.mDate.setText(itemsBean1.getCreated_at());
                // mClassification first gets the kind label. The status branches below may replace
                // it with coloured status text or hide it.
                journalHolder.mClassification.setText(getType(itemsBean1.getType()));
                // The reviewer id is turned into text so it can be compared with the stored user id
                // string.
                boolean isMyselef = SPUtil.getUserId(mContext).equals("" + itemsBean1.getReply_id());
                // Three journal states: reviewed while the current user is not the reviewer,
                // reviewed by the current user, and not reviewed yet.
                if (itemsBean1.getReply() == 1 && !isMyselef) {
                    // Reviewed, but not by this user: the rating bar is hidden and mClassification
                    // shows the status through journal_waiting. The status check further down can
                    // still turn the rating bar back on.
                    journalHolder.simpleRatingBar.setVisibility(View.GONE);
                    journalHolder.mClassification.setVisibility(View.VISIBLE);
                    journalHolder.simpleRatingBar.setIndicator(true);
                    journalHolder.simpleRatingBar.setRating(itemsBean1.getState());
                    journalHolder.mReviewerState.setVisibility(View.GONE);
                    journalHolder.mDivider.setVisibility(View.GONE);
                    journalHolder.mCommentDate.setVisibility(View.GONE);
                    // journal_waiting is used as a format string with the status filled in. The
                    // result goes to TextUtil with offset 3 and the accent colour.
                    String statusText = String.format(mContext.getString(R.string.journal_waiting), list.get(position).getStatus());
                    TextUtil.setTextColor(journalHolder.mClassification, statusText, 3, "#61bcd5");
                    journalHolder.mClassification.setVisibility(View.VISIBLE);
                } else if (itemsBean1.getReply() == 1) {
                    // Reviewed by this user: the rating bar shows getState() as its rating, with
                    // setIndicator(true), and the comment date is shown.
                    journalHolder.simpleRatingBar.setVisibility(View.VISIBLE);
                    journalHolder.mClassification.setVisibility(View.GONE);
                    journalHolder.simpleRatingBar.setIndicator(true);
                    journalHolder.simpleRatingBar.setRating(itemsBean1.getState());
                    Log.e("jdoe", "星星" + itemsBean1.getState());
                    journalHolder.mReviewerState.setVisibility(View.GONE);
                    journalHolder.mDivider.setVisibility(View.GONE);
                    journalHolder.mCommentDate.setVisibility(View.VISIBLE);
                    String statusText = String.format(mContext.getString(R.string.journal_waiting), list.get(position).getStatus());
                    TextUtil.setTextColor(journalHolder.mClassification, statusText, 3, "#61bcd5");
                    journalHolder.mClassification.setVisibility(View.GONE);
                    journalHolder.simpleRatingBar.setVisibility(View.VISIBLE);
                } else if (itemsBean1.getReply() == 0) {
                    // Not yet reviewed: the reviewer_waiting text names getReply_name(), the
                    // divider is shown, and the rating bar stays hidden. A reply value other than
                    // 0 or 1 enters none of these three branches.
                    journalHolder.mCommentDate.setVisibility(View.GONE);
                    journalHolder.mClassification.setText(getType(itemsBean1.getType()));
                    journalHolder.simpleRatingBar.setVisibility(View.GONE);
                    journalHolder.mDivider.setVisibility(View.VISIBLE);
                    journalHolder.mClassification.setVisibility(View.VISIBLE);
                    journalHolder.mReviewerState.setVisibility(View.VISIBLE);
                    journalHolder.mReviewerState.setText(String.format(mContext.getString(R.string.reviewer_waiting), list.get(position).getReply_name()));
                    String statusText = String.format(mContext.getString(R.string.journal_waiting), list.get(position).getStatus());
                    TextUtil.setTextColor(journalHolder.mClassification, statusText, 3, "#61bcd5");
                    journalHolder.mClassification.setVisibility(View.VISIBLE);
                }
                // Runs after the branches above and overrides them. Any status other than the
                // literal 待点评, including null, shows the rating bar and hides mClassification.
                // Example: reply 1, not this user, and a status that differs from 待点评. The first
                // branch hides the bar, and this block shows it again.
                if (!"待点评".equals(itemsBean1.getStatus())) {
                    journalHolder.simpleRatingBar.setVisibility(View.VISIBLE);
                    journalHolder.mClassification.setVisibility(View.GONE);
                    journalHolder.simpleRatingBar.setIndicator(true);
                    journalHolder.simpleRatingBar.setRating(itemsBean1.getState());

                }
                ArrayList<String> arrayList = new ArrayList<String>();
                TextAdapter textAdapter = new TextAdapter(arrayList);

                journalHolder.mWorkSummary.setText(itemsBean1.getToday_summary());
                journalHolder.mWorkPlan.setText(itemsBean1.getTomorrow_plan());
                journalHolder.mWorkingExperience.setText(itemsBean1.getWork_feeling());

                // The comment amount is turned into text before it is put into the
                // comment_with_counts format.
                String commentCount = "" + itemsBean1.getAmount_comment();
                String commentText = String.format(mContext.getString(R.string.comment_with_counts), commentCount);
                journalHolder.mComment.setText(commentText);

                // Builds the review line as name, full-width colon, optional score, then status.
                // For example, name AB with state 4 gives AB：4分 followed by the status. The offset
                // username.length() + 1 = 3 points just past the colon. reply is built from an
                // int, so it is never null, and only the values 1 and 0 write a line.
                String username = itemsBean1.getReply_name();
                String reply = "" + itemsBean1.getReply();
                if (username != null) {
                    if (reply != null && reply.equals("1")) {
                        String stateStr = "";
                        // A state of 0 or less adds no score prefix, so an unscored review shows
                        // only the name and the status.
                        if (itemsBean1.getState() > 0) {
                            stateStr = itemsBean1.getState() + "分 ";
                        }
                        String reviewText = username + "：" + stateStr + itemsBean1.getStatus();
                        TextUtil.setTextColor(journalHolder.mCommentCount, reviewText, username.length() + 1, "#61bcd5");
                    } else if (reply.equals("0")) {
                        String reviewText = username + "：" + itemsBean1.getStatus();
                        TextUtil.setTextColor(journalHolder.mCommentCount, reviewText, username.length() + 1, "#61bcd5");
                    }
                } else {
                    // With no reviewer name a fixed waiting text is shown, and offset 1 points
                    // just past its leading colon.
                    String reviewText = "：等待点评";
                    TextUtil.setTextColor(journalHolder.mCommentCount, reviewText, 1, "#61bcd5");
                }
                // The date shown is reply_at when this user is the reviewer and created_at
                // otherwise. With a null created_at, the view keeps whatever text it held before.
                if (itemsBean1.getCreated_at() != null) {
                    if (isMyselef) {
                        journalHolder.mCommentDate.setText(itemsBean1.getReply_at());

                    } else {
                        journalHolder.mCommentDate.setText(itemsBean1.getCreated_at());
                    }

                }
                // reply receives the position, the row kind, the user and office ids as text, and
                // the reply flag, all read from the list when tapped.
                journalHolder.mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());
                    }
                });
                // updateLaud gets the office id as text, the module code 1 for journals, and the
                // position.
                journalHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "1",position);
                    }
                });
                // The author check uses the ItemsBean captured at bind time, while the other
                // arguments are read from the list at tap time. Dialog kind 2 goes to the author
                // and kind 1 to others, with journal module code 1.
                journalHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (String.valueOf(itemsBean1.getUser_id()).equals(SPUtil.getUserId(mContext))) {
                            workModuleCallBack.showDialog(2, position, list.get(position).getIs_follow(), "先这么玩吧", 1, list.get(position).getOffice_id());
                        } else {
                            workModuleCallBack.showDialog(1, position, list.get(position).getIs_follow(), "先这么玩吧", 1, list.get(position).getOffice_id());
                        }
                    }
                });
                // Unreviewed journals show the 点评 label in the common colour. Reviewed ones show
                // the reply label in the line colour, or the comment count. In the count case no
                // colour is set, so the text keeps the colour last used on this view.
                if (list.get(position).getReply() == 0) {
                    journalHolder.mTVReply.setText("点评");
                    journalHolder.mTVReply.setTextColor(mContext.getResources().getColor(R.color.commone_color));
                } else {
                    if (list.get(position).getAmount_comment() == 0) {
                        journalHolder.mTVReply.setText(mContext.getString(R.string.reply));
                        journalHolder.mTVReply.setTextColor(mContext.getResources().getColor(R.color.text_line));
                    } else {
                        journalHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                    }
                }
                // Journals choose both the praise label and the heart icon from the praise count.
                // The other kinds choose the icon from getIs_praise().
                if (list.get(position).getPoint_of_praise() == 0) {
                    journalHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                } else {
                    journalHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                }
                if (list.get(position).getPoint_of_praise() == 0) {
                    journalHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                } else {
                    journalHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                }

                // A tap on the body reports the position with kind 1.
                journalHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.mainClick(position, 1);
                    }
                });
                // mContent is cleared first; only a non-null, non-empty title is then written.
                journalHolder.mContent.setText("");
                if (list.get(position).getTitle() != null) {
                    if (!list.get(position).getTitle().isEmpty()) {
                        journalHolder.mContent.setText(list.get(position).getTitle());
                    }
                }

                break;
            case TYPE2:
                // Sign-in rows fall back to head_depart when the avatar fails to load. Their head
                // tap also passes the extra ziduan set to see_user_id.
                Glide.with(mContext).load(list.get(position).getUser_header())
                        .error(R.mipmap.head_depart)
                        .into(fieldSignHolder.mHead);
                fieldSignHolder.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                        intent.putExtra("ziduan", "see_user_id");
                        mContext.startActivity(intent);
                    }
                });
                fieldSignHolder.mPublisher.setText(list.get(position).getUser_name());
                fieldSignHolder.mDate.setText(list.get(position).getCreated_at());
                fieldSignHolder.mClassification.setText(getType(list.get(position).getType()));
                // Remarks, creation time and place are each formatted into a labelled string and
                // passed to TextUtil with offset 5, using the form without a colour argument.
                String reason = list.get(position).getRemarks();
                String reasonText = String.format(mContext.getString(R.string.field_sign_reason), reason);
                TextUtil.setTextColor(fieldSignHolder.mFieldSignReason, reasonText, 5);
                String signWithColon = list.get(position).getCreated_at();
                String signText = String.format(mContext.getString(R.string.field_sign_with_colon), signWithColon);
                TextUtil.setTextColor(fieldSignHolder.mFieldSign, signText, 5);
                // The whole getImages() value is turned into one string, so the grid receives
                // exactly one entry.
                String imagesText = list.get(position).getImages().toString();

                ArrayList<String> gridList = new ArrayList<String>();
                gridList.add(imagesText);
                if (gridList.size() > 0) {
                    // A new GridViewAdapter is built on every bind, so a recycled grid does not
                    // keep the previous row's images.
                    GridViewAdapter gridViewAdapter = new GridViewAdapter(gridList);
                    fieldSignHolder.mFieldSignPhoto.setAdapter(gridViewAdapter);
                    fieldSignHolder.mFieldSignPhoto.setVisibility(View.VISIBLE);
                }else{
                    fieldSignHolder.mFieldSignPhoto.setVisibility(View.GONE);
                }

                String address = list.get(position).getPlace();
                String addressText = String.format(mContext.getString(R.string.field_sign_address), address);
                TextUtil.setTextColor(fieldSignHolder.mFieldSignAddress, addressText, 5);
                fieldSignHolder.mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());
                    }
                });
                fieldSignHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Praise on a sign-in row is sent with module code 2.
                        workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "2",position);

                    }
                });
                fieldSignHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialog kind 4 goes to the author and kind 3 to others, with module code
                        // 2.
                        if (String.valueOf(list.get(position).getUser_id()).equals(SPUtil.getUserId(mContext))) {
                            workModuleCallBack.showDialog(4, position, list.get(position).getIs_follow(), "先这么玩吧", 2, list.get(position).getOffice_id());
                        } else {
                            workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), "先这么玩吧", 2, list.get(position).getOffice_id());
                        }

                    }
                });
                if (list.get(position).getAmount_comment() == 0) {
                    fieldSignHolder.mTVReply.setText(mContext.getString(R.string.reply));
                } else {
                    fieldSignHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                }
                if (list.get(position).getPoint_of_praise() == 0) {
                    fieldSignHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                } else {
                    fieldSignHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                }
                // getIs_praise() is a string. Only "0" shows the empty heart; any other value
                // shows the red one.
                if (list.get(position).getIs_praise().equals("0")) {
                    fieldSignHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                } else {
                    fieldSignHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                }

                fieldSignHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.mainClick(position, 2);
                    }
                });
                break;
            case TYPE3:
                // The whole approval bind is wrapped, so any exception is printed and ends the
                // bind early. The rest of the row then keeps what the recycled view last held.
                try {
                    final ItemsBean itemsBean = list.get(position);

                    // Only state 1 shows mState and the divider. States 0, 2 and 3 hide them, and
                    // other values leave them as they were. mState is set again below from the
                    // approver list.
                    switch (itemsBean.getState()) {
                        case 0:
                            approvalHolder.mState.setVisibility(View.GONE);
                            approvalHolder.mDivider.setVisibility(View.GONE);
                            approvalHolder.mClassification.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            approvalHolder.mState.setVisibility(View.VISIBLE);
                            approvalHolder.mDivider.setVisibility(View.VISIBLE);
                            approvalHolder.mClassification.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            approvalHolder.mState.setVisibility(View.GONE);
                            approvalHolder.mDivider.setVisibility(View.GONE);
                            approvalHolder.mClassification.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            approvalHolder.mState.setVisibility(View.GONE);
                            approvalHolder.mDivider.setVisibility(View.GONE);
                            approvalHolder.mClassification.setVisibility(View.VISIBLE);
                            break;
                        default:
                            approvalHolder.mClassification.setVisibility(View.VISIBLE);
                            break;
                    }
                    Glide.with(mContext).load(itemsBean.getUser_header())
                            .error(R.mipmap.default_icon)
                            .into(approvalHolder.mHead);
                    approvalHolder.mHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                            mContext.startActivity(intent);
                        }
                    });
                    approvalHolder.mPublisher.setText(itemsBean.getUser_name());
                    approvalHolder.mDate.setText(itemsBean.getCreated_at());
                    approvalHolder.mReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());

                        }
                    });
                    approvalHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "3",position);

                        }
                    });

                    approvalHolder.mMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("jdoe", "wo:" + list.get(position).getIsAddApprover());
                            // Authors get dialog kind 5 while the state is 0, kind 6 for
                            // application type 3, and kind 3 otherwise. Non-authors always get
                            // kind 3. For approvals, getIsAddApprover() is passed where the other
                            // kinds pass a fixed string.
                            if (String.valueOf(list.get(position).getUser_id()).equals(SPUtil.getUserId(mContext))) {
                                if (list.get(position).getState() == 0) {//待审批
                                    workModuleCallBack.showDialog(5, position, list.get(position).getIs_follow(), list.get(position).getIsAddApprover(), 3, list.get(position).getOffice_id());
                                } else if (list.get(position).getWork_application_type_id() == 3) {//费用
                                    workModuleCallBack.showDialog(6, position, list.get(position).getIs_follow(), list.get(position).getIsAddApprover(), 3, list.get(position).getOffice_id());
                                } else {
                                    workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), list.get(position).getIsAddApprover(), 3, list.get(position).getOffice_id());
                                }
                            } else {
                                workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), list.get(position).getIsAddApprover(), 3, list.get(position).getOffice_id());
                            }
                        }
                    });
                    // The status comes from the first replay entry and the name from the last.
                    // With three entries, for example, the status is read from index 0 and the
                    // name from index 2. The waiting text naming that person shows only while the
                    // state is 0 and the name is non-empty.
                    List<ItemsBean.ReplayBean> replay = itemsBean.getReplay();
                    if (replay != null) {
                        if (replay.size() > 0) {
                            String replyOrUndo = String.format(mContext.getString(R.string.approval_with_status), itemsBean.getReplay().get(0).getStatus());
                            TextUtil.setTextColor(approvalHolder.mClassification, replyOrUndo, 3, "#61bcd5");
                            String name = replay.get(replay.size() - 1).getName();
                            Log.d("jdoe", "审批人名字；" + name);
                            if (!name.isEmpty()) {
                                if (itemsBean.getState() == 0) {
                                    approvalHolder.mState.setVisibility(View.VISIBLE);
                                    String waitingStr = String.format(mContext.getString(R.string.approval_waiting), name);
                                    approvalHolder.mState.setText(waitingStr);
                                } else {
                                    approvalHolder.mState.setVisibility(View.GONE);
                                }

                            } else {
                                approvalHolder.mState.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Non-null details decide whether the whole application block is shown. Inside
                    // it, the type name fills mLoan first, and the type id switch may then change
                    // mLoan's visibility.
                    if (list.get(position).getDetails() != null) {
                        approvalHolder.mLayoutApproval.setVisibility(View.VISIBLE);
                        if (list.get(position).getWork_application_type_name() != null) {
                            approvalHolder.mLoan.setText(list.get(position).getWork_application_type_name());
                            approvalHolder.mLoan.setVisibility(View.VISIBLE);
                        } else {
                            approvalHolder.mLoan.setVisibility(View.GONE);
                        }

                        // Each application type id picks a tag icon and whether mSum shows
                        // getTotal_durations() or getTotal_money(). Type 1 hides the tag, the name
                        // and the repayment icon. Type 3 leaves mLoan as set above. Type 9 writes
                        // no mSum, so the last text stays. Ids not listed change nothing here.
                        switch (list.get(position).getWork_application_type_id()) {
                            case 1:
                                approvalHolder.mTag.setVisibility(View.GONE);
                                approvalHolder.mLoan.setVisibility(View.GONE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                break;
                            case 2:
                                approvalHolder.mTag.setImageResource(R.mipmap.leave);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_durations());
                                break;
                            case 3:
                                approvalHolder.mTag.setImageResource(R.mipmap.expenses);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_money());
                                break;
                            case 4:
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setImageResource(R.mipmap.payment);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_money());

                                break;
                            case 5:
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setImageResource(R.mipmap.trip);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_money());
                                break;
                            case 6:
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mTag.setImageResource(R.mipmap.borrowing);
                                approvalHolder.mSum.setText(list.get(position).getTotal_money());
                                break;
                            case 7:
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_durations());
                                approvalHolder.mTag.setImageResource(R.mipmap.travel);
                                break;
                            case 8:
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setVisibility(View.GONE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_durations());
                                approvalHolder.mTag.setImageResource(R.mipmap.overtime);
                                break;
                            case 9:
                                approvalHolder.mTag.setImageResource(R.mipmap.activity);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);

                                approvalHolder.rePayment.setVisibility(View.GONE);

                                break;
                            case 10:
                                approvalHolder.mTag.setImageResource(R.mipmap.customer);
                                approvalHolder.mTag.setVisibility(View.VISIBLE);
                                approvalHolder.mLoan.setVisibility(View.VISIBLE);
                                // Type 10 is the only case in this switch that shows the repayment
                                // icon.
                                approvalHolder.rePayment.setVisibility(View.VISIBLE);
                                approvalHolder.mSum.setText(list.get(position).getTotal_money());
                                break;
                        }
                        // Runs after the type switch, so its repayment-icon choice wins. Value 1
                        // hides the icon, values 2 and 3 show their own pictures, and other
                        // non-null values hide the button. A null value leaves the button as it
                        // was.
                        if (list.get(position).getIs_cancel_after_verification() != null) {
                            approvalHolder.approvalBt.setVisibility(View.VISIBLE);
                            if ("1".equals(list.get(position).getIs_cancel_after_verification())) {
                                approvalHolder.approvalBt.setText("待核销");
                                approvalHolder.rePayment.setVisibility(View.GONE);
                            } else if ("2".equals(list.get(position).getIs_cancel_after_verification())) {
                                approvalHolder.approvalBt.setText("核销中");
                                approvalHolder.rePayment.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setImageResource(R.mipmap.wait_payment);
                            } else if ("3".equals(list.get(position).getIs_cancel_after_verification())) {
                                approvalHolder.approvalBt.setText("已核销");
                                approvalHolder.rePayment.setVisibility(View.VISIBLE);
                                approvalHolder.rePayment.setImageResource(R.mipmap.has_payment);
                            } else {
                                approvalHolder.approvalBt.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        approvalHolder.mLayoutApproval.setVisibility(View.GONE);
                    }
                    // An adapter over the replay entries fills the inner list. The arrow and the
                    // result label are shown only when there is at least one entry.
                    if (replay != null && replay.size() > 0) {
                        TextColorAdapter textColorAdapter = new TextColorAdapter(replay);
                        approvalHolder.mlvApproval.setAdapter(textColorAdapter);
                        approvalHolder.mlvApproval.setVisibility(View.VISIBLE);
                        approvalHolder.mArrowView.setVisibility(View.VISIBLE);
                        approvalHolder.mApprovalResult.setVisibility(View.VISIBLE);
                    } else {
                        approvalHolder.mlvApproval.setVisibility(View.GONE);
                        approvalHolder.mArrowView.setVisibility(View.GONE);
                        approvalHolder.mApprovalResult.setVisibility(View.GONE);
                    }


                    // With reply 0 the reply label shows the row's status text instead of a count,
                    // in the common colour.
                    if (list.get(position).getReply() == 0) {
                        approvalHolder.mTVReply.setText(list.get(position).getStatus());
                        approvalHolder.mTVReply.setTextColor(mContext.getResources().getColor(R.color.commone_color));
                    } else {
                        if (list.get(position).getAmount_comment() == 0) {
                            approvalHolder.mTVReply.setText(mContext.getString(R.string.reply));
                            approvalHolder.mTVReply.setTextColor(mContext.getResources().getColor(R.color.text_line));
                        } else {
                            approvalHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                            approvalHolder.mTVReply.setTextColor(mContext.getResources().getColor(R.color.text_line));
                        }
                    }
                    if (list.get(position).getPoint_of_praise() == 0) {
                        approvalHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                    } else {
                        approvalHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                    }
                    if (list.get(position).getIs_praise().equals("0")) {
                        approvalHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                    } else {
                        approvalHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                    }
                    // Content that contains an @ is coloured from the first @ up to the end index
                    // returned by TextUtil.getAiTePosition. In "ok @x", for example, the start is
                    // 3. Content without an @ is set as plain text, and null content leaves
                    // mContent unchanged.
                    if (list.get(position).getContent() != null) {
                        int middle = list.get(position).getContent().indexOf("@");
                        int end = 0;
                        if (middle == -1) {
                            approvalHolder.mContent.setText(list.get(position).getContent());
                        } else {
                            end = TextUtil.getAiTePosition(list.get(position).getContent());
                            TextUtil.setTextColorAiTe(approvalHolder.mContent, list.get(position).getContent(), middle, end, "#61bcd5");
                        }

                    }

                    approvalHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            workModuleCallBack.mainClick(position, 3);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE4:
                // Travel plan rows put the content into the planning line and getComment() into
                // the travel line, both through TextUtil with offset 1.
                final ItemsBean itemsBean4 = list.get(position);

                Glide.with(mContext).load(itemsBean4.getUser_header())
                        .error(R.mipmap.default_icon)
                        .into(travelHolder.mHead);
                travelHolder.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
                travelHolder.mPublisher.setText(itemsBean4.getUser_name());
                travelHolder.mDate.setText(itemsBean4.getCreated_at());

                travelHolder.mClassification.setText(getType(itemsBean4.getType()));
                Log.e("jdoe", "itemsBean4.getType():" + itemsBean4.getType());
                String travelPlanningWithColon = String.format(mContext.getString(R.string.travel_planning_with_colon), itemsBean4.getContent());
                TextUtil.setTextColor(travelHolder.mTravelPlanningWithColon, travelPlanningWithColon, 1);
                String participant = String.format(mContext.getString(R.string.travel), itemsBean4.getComment());
                TextUtil.setTextColor(travelHolder.mTravel, participant, 1);
                // With a non-empty copy-to value, the participant line is formatted and its last
                // character is cut off, so formatted text of 10 characters shows as its first 9. A
                // null or empty value hides the line.
                if (itemsBean4.getCope_to() != null && !itemsBean4.getCope_to().isEmpty()) {
                    String participantWithColon = String.format(mContext.getString(R.string.participant), (itemsBean4.getCope_to()));
                    String participantText = participantWithColon.substring(0, participantWithColon.length() - 1);
                    TextUtil.setTextColor(travelHolder.mParticipant, participantText, 5);
                    travelHolder.mParticipant.setVisibility(View.VISIBLE);
                } else {
                    travelHolder.mParticipant.setVisibility(View.GONE);
                }
                travelHolder.mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());
                    }
                });
                travelHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Praise on a travel plan is sent with module code 4.
                        workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "4",position);

                    }
                });

                travelHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialog kind 4 goes to the author and kind 3 to others, with module code
                        // 4.
                        if (String.valueOf(itemsBean4.getUser_id()).equals(SPUtil.getUserId(mContext))) {
                            workModuleCallBack.showDialog(4, position, list.get(position).getIs_follow(), "先这么玩吧", 4, list.get(position).getOffice_id());
                        } else {
                            workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), "先这么玩吧", 4, list.get(position).getOffice_id());
                        }

                    }
                });
                if (list.get(position).getAmount_comment() == 0) {
                    travelHolder.mTVReply.setText(mContext.getString(R.string.reply));
                } else {
                    travelHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                }
                if (list.get(position).getPoint_of_praise() == 0) {
                    travelHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                } else {
                    travelHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                }
                if (list.get(position).getIs_praise().equals("0")) {
                    travelHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                } else {
                    travelHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                }
                travelHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.mainClick(position, 4);
                    }
                });
                break;
            case TYPE5:
                final ItemsBean itemsBean5 = list.get(position);

                Glide.with(mContext).load(itemsBean5.getUser_header())
                        .error(R.mipmap.default_icon)
                        .into(shareHolder.mHead);
                shareHolder.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
                shareHolder.mPublisher.setText(itemsBean5.getUser_name());
                shareHolder.mDate.setText(itemsBean5.getCreated_at());
                Log.d("jdoe", "mIsRead" + list.get(position).getRead());
                // The unread marker shows only when getRead() equals "0". Null or any other value
                // hides it.
                if ("0".equals(list.get(position).getRead())) {
                    shareHolder.mIsRead.setVisibility(View.VISIBLE);
                } else {
                    shareHolder.mIsRead.setVisibility(View.GONE);
                }
                shareHolder.mClassification.setText(getType(itemsBean5.getType()));
                // The share title and content go into the two text views that the share layout
                // shares with the travel layout's naming.
                shareHolder.mTravelPlanningWithColon.setText(list.get(position).getShare_title());
                shareHolder.mTravel.setText(list.get(position).getShare_content());
                shareHolder.mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());
                    }
                });
                shareHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Praise on a share is sent with module code 5.
                        workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "5",position);

                    }
                });
                shareHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialog kind 4 goes to the author and kind 3 to others, with module code
                        // 5.
                        if (String.valueOf(itemsBean5.getUser_id()).equals(SPUtil.getUserId(mContext))) {
                            workModuleCallBack.showDialog(4, position, list.get(position).getIs_follow(), "先这么玩吧", 5, list.get(position).getOffice_id());
                        } else {
                            workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), "先这么玩吧", 5, list.get(position).getOffice_id());
                        }
                    }
                });
                if (list.get(position).getAmount_comment() == 0) {
                    shareHolder.mTVReply.setText(mContext.getString(R.string.reply));
                } else {
                    shareHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                }
                if (list.get(position).getPoint_of_praise() == 0) {
                    shareHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                } else {
                    shareHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                }
                if (list.get(position).getIs_praise().equals("0")) {
                    shareHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                } else {
                    shareHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                }
                shareHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.mainClick(position, 5);
                    }
                });
                break;

            case TYPE6:
                final ItemsBean itemsBean6 = list.get(position);

                Glide.with(mContext).load(itemsBean6.getUser_header())
                        .error(R.mipmap.default_icon)
                        .into(remeHolder.mHead);
                remeHolder.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("USER_ID", "" + list.get(position).getUser_id());
                        mContext.startActivity(intent);
                    }
                });
                remeHolder.mPublisher.setText(itemsBean6.getUser_name());
                remeHolder.mDate.setText(itemsBean6.getCreated_at());
                remeHolder.mClassification.setText(getType(itemsBean6.getType()));
                // Same participant handling as travel plans: the copy-to text is formatted and its
                // last character cut, or the line is hidden when the value is null or empty. This
                // kind sets neither mTravelPlanningWithColon nor mTravel.
                if (itemsBean6.getCope_to() != null && !itemsBean6.getCope_to().isEmpty()) {
                    String participantWithColon = String.format(mContext.getString(R.string.participant), (itemsBean6.getCope_to()));
                    String participantText = participantWithColon.substring(0, participantWithColon.length() - 1);
                    TextUtil.setTextColor(remeHolder.mParticipant, participantText, 5);
                    remeHolder.mParticipant.setVisibility(View.VISIBLE);
                } else {
                    remeHolder.mParticipant.setVisibility(View.GONE);
                }
                remeHolder.mReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.reply(position, list.get(position).getType(), "" + list.get(position).getUser_id(), "" + list.get(position).getOffice_id(), list.get(position).getReply());
                    }
                });
                remeHolder.mLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.updateLaud("" + list.get(position).getOffice_id() , "6",position);

                    }
                });
                remeHolder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialog kind 4 goes to the author and kind 3 to others, with module code
                        // 6.
                        if (String.valueOf(itemsBean6.getUser_id()).equals(SPUtil.getUserId(mContext))) {
                            workModuleCallBack.showDialog(4, position, list.get(position).getIs_follow(), "先这么玩吧", 6, list.get(position).getOffice_id());
                        } else {
                            workModuleCallBack.showDialog(3, position, list.get(position).getIs_follow(), "先这么玩吧", 6, list.get(position).getOffice_id());
                        }
                    }
                });
                if (list.get(position).getAmount_comment() == 0) {
                    remeHolder.mTVReply.setText(mContext.getString(R.string.reply));
                } else {
                    remeHolder.mTVReply.setText("" + list.get(position).getAmount_comment());
                }
                if (list.get(position).getPoint_of_praise() == 0) {
                    remeHolder.mTVLaud.setText(mContext.getString(R.string.laud));
                } else {
                    remeHolder.mTVLaud.setText("" + list.get(position).getPoint_of_praise());
                }
                if (list.get(position).getIs_praise().equals("0")) {
                    remeHolder.mIMGLaud.setImageResource(R.mipmap.ic_laud);
                } else {
                    remeHolder.mIMGLaud.setImageResource(R.mipmap.s_red_heart);
                }
                // Body taps report kind 6. As for every kind, the listener is set again on each
                // bind, so it holds this row's position.
                remeHolder.mLayoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workModuleCallBack.mainClick(position, 6);
                    }
                });
                break;
        }
        return view;
    }

    /**
     * Maps a row kind to its label. Kinds 1 to 4 use string resources, 5 and 6 use fixed text, and
     * any other value gives an empty string. journal_waiting and approval_with_status also serve
     * as format strings elsewhere, but here they are returned unformatted.
     */
    public String getType(int type) {
        String replyOrUndo = "";
        switch (type) { //1 日志 2签到 3 审批 4 计划 5 分享 6 我的
            case 1:
                replyOrUndo = mContext.getString(R.string.journal_waiting);
                break;
            case 2:
                replyOrUndo = mContext.getString(R.string.field_sign);
                break;
            case 3:
                replyOrUndo = mContext.getString(R.string.approval_with_status);
                break;
            case 4:
                replyOrUndo = mContext.getString(R.string.travel_planning);
                break;
            case 5:
                replyOrUndo = "分享";
                break;
            case 6:
                replyOrUndo = "@我的";
                break;
        }
        return replyOrUndo;
    }

    /**
     * Maps an approval status code of 0, 1 or 2 to agree, waiting or refuse text. Other codes give
     * an empty string. A null code throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public String getType1(String type) {
        String replyOrUndo = "";
        switch (type) {
            case "0":
                replyOrUndo = mContext.getString(R.string.agree);
                break;
            case "1":
                replyOrUndo = mContext.getString(R.string.approval_wait);
                break;
            case "2":
                replyOrUndo = mContext.getString(R.string.refuse);
                break;
        }
        return replyOrUndo;
    }

    /**
     * Callbacks supplied by the host. The adapter calls them only from click listeners, on the UI
     * thread, and never while binding a row.
     */
    public interface WorkModuleCallBack {
        /**
         * home_id receives the office id as text and is_deal receives the row's reply flag.
         */
        void reply(int position, int type, String user_id, String home_id, int is_deal);

        /**
         * dialogKind is chosen from the row kind and from whether the current user is the
         * author. module is the row kind. The fourth argument is getIsAddApprover() for approvals
         * and a fixed string for the other kinds.
         */
        void showDialog(int dialogKind, int position, int is_follow, String is_addToApprover, int module, int office_id);

        /**
         * Called from the photo grid with that grid's full list of strings and the tapped index,
         * only when the tapped entry is non-null and non-empty.
         */
        void showOriginalPicture(ArrayList<String> urls, int position);

        /**
         * type is the row kind, 1 to 6, of the tapped body.
         */
        void mainClick(int position, int type);

        /**
         * office_id is the office id as text, and module is a module code string.
         */
        void updateLaud(String office_id, String module, int position);
    }

    /**
     * Cached child views of a field sign-in row, used for TYPE2.
     */
    public class ViewHolder1 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;

        TextView mDate;
        TextView mFieldSignAddress;

        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVReply;
        TextView mTVLaud;
        ImageView mIMGLaud;
        TextView mFieldSign;
        TextView mFieldSignReason;
        AutoHeightGridView mFieldSignPhoto;
        LinearLayout mLayoutMain;
    }

    /**
     * Cached child views of a journal row, used for TYPE1, including the rating bar and the review
     * and date views.
     */
    public class ViewHolder2 {
        SimpleRatingBar simpleRatingBar;
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;
        TextView mDate;
        TextView mWorkSummary;
        TextView mContent;
        TextView mWorkPlan;
        TextView mWorkingExperience;

        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVLaud;
        TextView mTVReply;
        ImageView mIMGLaud;

        TextView mComment;
        View mDivider;
        TextView mCommentCount;
        TextView mCommentDate;
        TextView mReviewerResult;
        TextView mReviewerState;
        LinearLayout mLayoutMain;
        ImageView mImageReyplay;
    }

    /**
     * Cached child views of a TYPE6 row.
     */
    public class ViewHolder6 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;

        TextView mDate;
        TextView mTravelPlanningWithColon;
        TextView mTravel;

        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVReply;
        TextView mTVLaud;
        ImageView mIMGLaud;

        TextView mParticipant;
        LinearLayout mLayoutMain;
    }

    /**
     * Cached child views of a share row, used for TYPE5. It is the only holder with the unread
     * marker.
     */
    public class ViewHolder5 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;

        TextView mDate;
        TextView mTravelPlanningWithColon;
        TextView mTravel;

        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVReply;
        TextView mTVLaud;
        ImageView mIMGLaud;

        TextView mParticipant;
        LinearLayout mLayoutMain;
        TextView mIsRead;
    }

    /**
     * Cached child views of a travel plan row, used for TYPE4.
     */
    public class ViewHolder4 {
        CircleImageView mHead;//头像
        TextView mPublisher;//用户名
        TextView mClassification;
        TextView mDate;//时间
        TextView mTravelPlanningWithColon;//内容
        TextView mTravel;
        RelativeLayout mReply;
        RelativeLayout mLaud;
        ImageView mIMGLaud;
        RelativeLayout mMore;
        TextView mTVReply;
        TextView mTVLaud;
        TextView mParticipant;
        LinearLayout mLayoutMain;
    }

    /**
     * Cached child views of an approval row, used for TYPE3, including the application block, the
     * approver list and the verification button.
     */
    public class ViewHolder3 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;

        TextView mDate;
        View mDivider;

        TextView mState;
        TextView mContent;
        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVReply;
        TextView mTVLaud;
        ImageView mIMGLaud;

        TextView mLoan;
        AutoHeightListView mlvApproval;
        TextView mSum;
        TextView approvalBt;
        ImageView rePayment;
        ArrowView mArrowView;
        TextView mApprovalResult;
        LinearLayout mLayoutMain;
        LinearLayout mLayoutApproval;
        ImageView mTag;
    }

    /**
     * An inner, non-static class, so it reads the enclosing adapter's mContext. It shows one
     * string per row and inflates a fresh lv_item_text view on every call instead of reusing
     * convertView.
     */
    public class TextAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        public ArrayList<String> textList;

        public TextAdapter(ArrayList<String> textList) {
            this.textList = textList;
            layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return textList.size();
        }

        @Override
        public Object getItem(int position) {
            return textList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = layoutInflater.inflate(R.layout.lv_item_text, null);
            TextView mTVText = (TextView) convertView.findViewById(R.id.tv_message);
            mTVText.setText(textList.get(position));
            return convertView;
        }
    }

    /**
     * Shows one approver per row as name, full-width colon, status, full stop, then content. It
     * passes the name length plus 1 as the colour offset, so a four-letter name gives offset 5,
     * just past the colon. Like TextAdapter, it inflates a new row on every call.
     */
    public class TextColorAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        List<ItemsBean.ReplayBean> approversList;

        public TextColorAdapter(List<ItemsBean.ReplayBean> approversList) {
            this.approversList = approversList;
            layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return approversList.size();
        }

        @Override
        public Object getItem(int position) {
            return approversList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = layoutInflater.inflate(R.layout.lv_item_text, null);
            TextView mTVText = (TextView) convertView.findViewById(R.id.tv_message);
            String approverLine = approversList.get(position).getName() + "：" + approversList.get(position).getStatus() + "。" + approversList.get(position).getContent();
            TextUtil.setTextColor(mTVText, approverLine, approversList.get(position).getName().length() + 1, "#61bcd5");

            return convertView;
        }


    }

    /**
     * Shows one image per cell from imageList, reusing cells through the ViewHolders tag, and
     * reports taps through the outer adapter's callback.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        public ArrayList<String> imageList;

        public GridViewAdapter(ArrayList<String> textList) {
            this.imageList = textList;
            layoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolders holders;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.gv_item_image, null);
                holders = new ViewHolders(convertView);
                convertView.setTag(holders);
            } else {
                holders = (ViewHolders) convertView.getTag();
            }
            // thumbnail(0.1f) makes Glide show a copy at a tenth of the target size while the full
            // image loads.
            Glide.with(mContext).load(imageList.get(position)).thumbnail(0.1f).into(holders.gvImage);
            holders.gvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is read at tap time. A null or empty entry is ignored; otherwise the
                    // whole list and the tapped index go to showOriginalPicture.
                    String url = imageList.get(position);
                    if (url != null && url.length() > 0) {
                        workModuleCallBack.showOriginalPicture(imageList, position);
                    }
                }
            });
            return convertView;
        }

        /**
         * ButterKnife.inject fills gvImage from the view's gv_image child and fails if that child
         * is missing.
         */
        class ViewHolders {
            @InjectView(R.id.gv_image)
            ImageView gvImage;

            ViewHolders(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
