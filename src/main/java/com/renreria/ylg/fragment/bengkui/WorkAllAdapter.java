/*
 * Supplies a list view with work feed rows of four kinds, using each entry's type from `ItemsBean`
 * to pick a layout. `getCount`, `getItem` and `getItemViewType` read the shared `list` by
 * position. `getView` inflates the layout for a row's type the first time, looks up its child
 * views into a matching holder and stores that holder as the view's tag. When the list view hands
 * back a recycled view, the holder is read back from the tag instead. `setDataList` replaces the
 * list contents in place and then asks the list view to redraw. The callback passed to the
 * constructor is kept in `workModuleCallBack`.
 */
package com.renreria.ylg.fragment.bengkui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.greendao.ItemsBean;
import com.renreria.ylg.view.ArrowView;
import com.renreria.ylg.view.AutoHeightGridView;
import com.renreria.ylg.view.AutoHeightListView;
import com.renreria.ylg.view.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain `BaseAdapter` with one view type per row kind, so the list view only recycles a row into
 * a slot of the same kind.
 */
public class WorkAllAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: `setDataList` clears and refills this same object, so the
     * caller's list changes with it.
     */
    List<ItemsBean> list;
    Context mContext;
    /**
     * Built once from the constructor's context and reused for every row inflation in `getView`.
     */
    private LayoutInflater inflater;
    Context context;
    WorkModuleCallBack workModuleCallBack;
    /**
     * These four constants are the values `ItemsBean.getType()` is compared against in `getView`;
     * each selects one layout and one holder class.
     */
    private final int TYPE1 = 1;
    private final int TYPE2 = 2;
    private final int TYPE3 = 3;
    private final int TYPE4 = 4;

    /**
     * The list must be non-null for `setDataList`, `getItem` and `getItemViewType` to work;
     * `getCount` alone tolerates null and reports 0.
     */
    public WorkAllAdapter(List<ItemsBean> list, Context mContext, WorkModuleCallBack workModuleCallBack) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.workModuleCallBack = workModuleCallBack;
    }

    /**
     * A null argument leaves the current rows untouched, but the view is still told to refresh.
     */
    public void setDataList(List<ItemsBean> data) {
        if (data != null) {
            // Clearing before adding means `data` must be a different list object from the one
            // held here; passing the same object would empty it before `addAll` reads it.
            list.clear();
            list.addAll(data);

        }
        // Without this call the list view keeps showing the old row count and contents until
        // something else triggers a redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty or null list yields 0 rows, so `getView` is never called in that case.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw `ItemsBean`; callers cast it back. Positions outside 0..size-1 throw
        // from the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable across `setDataList`. For example, the
        // entry at position 3 gets id 3 even if a refresh moves it to position 0.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type is passed straight to the list view, so it must be 1 to 4 for
        // `getView` to match one of its cases.
        return list.get(position).getType();
    }

    /**
     * Types are 1-based and 0 is never used, so the count is one more than the highest type. With
     * `TYPE4` = 4 this returns 5, which covers indices 0 to 4.
     */
    @Override
    public int getViewTypeCount() {
        // Types run from TYPE1 to TYPE4 and must stay below this count.
        return TYPE4 + 1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The type is read once and drives both branches below, so a new view and a recycled view
        // for the same row always use the same holder class.
        int type = getItemViewType(i);
        // A null `convertView` means nothing of this type is available for reuse, so the layout is
        // inflated and its children looked up once here.
        if (convertView == null) {
            switch (type) {
                // `TYPE2` rows pair with `ViewHolder1`, and `TYPE1` rows with `ViewHolder2`. The
                // recycled branch below must keep this crossed mapping, or its casts fail.
                case TYPE2:
                    //TYPE2 ---> 现场签到/签退界面
                    convertView = inflater.inflate(R.layout.item_work_field_sign, null, false);
                    // The holder caches each child view so later reuse of this row skips the
                    // `findViewById` lookups.
                    final ViewHolder1 holder1 = new ViewHolder1();

                    holder1.mHead = (CircleImageView) convertView.findViewById(R.id.img_worker);//头像
                    holder1.mPublisher = (TextView) convertView.findViewById(R.id.tv_worker_name);//姓名
                    holder1.mClassification = (TextView) convertView.findViewById(R.id.tv_worker_classification);//分类
                    holder1.mDate = (TextView) convertView.findViewById(R.id.item_date);//日期

                    holder1.mFieldSign = (TextView) convertView.findViewById(R.id.value_field_sign);//签到或者签退
                    holder1.mFieldSignReason = (TextView) convertView.findViewById(R.id.value_field_sign_reason);//签到或者签退的原因
                    holder1.mFieldSignPhoto = (AutoHeightGridView) convertView.findViewById(R.id.gv_field_sigin_reason);//异常位置的图片（gridview）
                    holder1.mFieldSignAddress = (TextView) convertView.findViewById(R.id.value_field_sign_address);//签到地址

                    holder1.mReply = (RelativeLayout) convertView.findViewById(R.id.layout_reply);//回复
                    holder1.mLaud = (RelativeLayout) convertView.findViewById(R.id.layout_laud);//点赞
                    holder1.mMore = (RelativeLayout) convertView.findViewById(R.id.layout_more);//更多

                    holder1.mTVLaud = (TextView) convertView.findViewById(R.id.tv_laud);//点赞的字
                    holder1.mTVReply = (TextView) convertView.findViewById(R.id.tv_reply);//回复的字
                    holder1.mIMGLaud = (ImageView) convertView.findViewById(R.id.img_laud);//点赞的小图标
                    holder1.mLayoutMain = (LinearLayout) convertView.findViewById(R.id.layout_main);//整体跳转的布局

                    // The tag is the only link between a row view and its holder; the recycled
                    // branch depends on finding it here.
                    convertView.setTag(holder1);
                    break;
                // Inflated with a null parent, so the layout's root layout params are not applied
                // until the list view attaches the row.
                case TYPE1:
                    //TYPE1 ---> 工作日志界面
                    convertView = inflater.inflate(R.layout.item_work_journal, null, false);
                    final ViewHolder2 holder2 = new ViewHolder2();


                    holder2.mHead = (CircleImageView) convertView.findViewById(R.id.img_worker);//头像
                    holder2.mPublisher = (TextView) convertView.findViewById(R.id.tv_worker_name);//姓名
                    holder2.mClassification = (TextView) convertView.findViewById(R.id.tv_worker_classification);//分类
                    holder2.mDate = (TextView) convertView.findViewById(R.id.item_date);//下班时间
                    holder2.simpleRatingBar = (SimpleRatingBar) convertView.findViewById(R.id.rating_treat);//满意度评价

                    holder2.mWorkSummary = (TextView) convertView.findViewById(R.id.lv_listview_work_summary);//工作总结
                    holder2.mWorkPlan = (TextView) convertView.findViewById(R.id.lv_listview_work_plan);//工作计划
                    holder2.mWorkingExperience = (TextView) convertView.findViewById(R.id.lv_listview_experience);//工作心得

                    holder2.mComment = (TextView) convertView.findViewById(R.id.tv_comment);//提交点评信息
                    holder2.mCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_message);//点评数量
                    holder2.mCommentDate = (TextView) convertView.findViewById(R.id.tv_comment_date);//点评时间

                    holder2.mReply = (RelativeLayout) convertView.findViewById(R.id.layout_reply);//回复
                    holder2.mLaud = (RelativeLayout) convertView.findViewById(R.id.layout_laud);//点赞
                    holder2.mMore = (RelativeLayout) convertView.findViewById(R.id.layout_more);//更多

                    holder2.mTVLaud = (TextView) convertView.findViewById(R.id.tv_laud);//点赞的字
                    holder2.mTVReply = (TextView) convertView.findViewById(R.id.tv_reply);//回复的字
                    holder2.mIMGLaud = (ImageView) convertView.findViewById(R.id.img_laud);//点赞的小图标

                    holder2.mReviewerResult = (TextView) convertView.findViewById(R.id.tv_reviewer_result);//点评结果
                    holder2.mReviewerState = (TextView) convertView.findViewById(R.id.tv_reviewer_state);//点评状态
                    holder2.mDivider = convertView.findViewById(R.id.view_work_divider);//更多显示的分割线

                    holder2.mLayoutMain = (LinearLayout) convertView.findViewById(R.id.layout_main);//整体跳转的布局
                    holder2.mContent = (TextView) convertView.findViewById(R.id.tv_content);//内容


                    convertView.setTag(holder2);
                    break;
                // Besides the shared header and action views, this layout adds an approval state,
                // a list of approvers, an arrow and a marker image.
                case TYPE3:
                    //TYPE3 ---> 工作审批界面
                    convertView = inflater.inflate(R.layout.item_work_approval, null, false);
                    final ViewHolder3 holder3 = new ViewHolder3();

                    holder3.mHead = (CircleImageView) convertView.findViewById(R.id.img_worker);//头像
                    holder3.mPublisher = (TextView) convertView.findViewById(R.id.tv_worker_name);//姓名
                    holder3.mClassification = (TextView) convertView.findViewById(R.id.tv_worker_classification);//分类
                    holder3.mDate = (TextView) convertView.findViewById(R.id.item_date);//日期

                    holder3.mReply = (RelativeLayout) convertView.findViewById(R.id.layout_reply);//回复
                    holder3.mLaud = (RelativeLayout) convertView.findViewById(R.id.layout_laud);//点赞
                    holder3.mMore = (RelativeLayout) convertView.findViewById(R.id.layout_more);//更多


                    holder3.mState = (TextView) convertView.findViewById(R.id.tv_approval_state);//审批状态
                    holder3.mDivider = convertView.findViewById(R.id.view_work_divider);//更多显示的分割线

                    holder3.mLoan = (TextView) convertView.findViewById(R.id.tv_loan);//借款的理由
                    holder3.mSum = (TextView) convertView.findViewById(R.id.tv_sum);//借款的具体数目
                    holder3.mlvApproval = (AutoHeightListView) convertView.findViewById(R.id.lv_approval);//审批人信息
                    holder3.mTVReply = (TextView) convertView.findViewById(R.id.tv_reply);//回复次数
                    holder3.mArrowView = (ArrowView) convertView.findViewById(R.id.arrow_view);//箭头
                    holder3.mTVLaud = (TextView) convertView.findViewById(R.id.tv_laud);//点赞的字
                    holder3.mTVReply = (TextView) convertView.findViewById(R.id.tv_reply);//回复的字
                    holder3.mIMGLaud = (ImageView) convertView.findViewById(R.id.img_laud);//点赞的小图标
                    holder3.mContent = (TextView) convertView.findViewById(R.id.tv_content);//内容
                    holder3.mApprovalResult = (TextView) convertView.findViewById(R.id.tv_approval_result);//审批结果
                    holder3.mLayoutMain = (LinearLayout) convertView.findViewById(R.id.layout_main);//整体跳转的布局
                    holder3.mLayoutApproval = (LinearLayout) convertView.findViewById(R.id.layout_approval);//审批栏目的布局

                    holder3.mTag = (ImageView) convertView.findViewById(R.id.img_loan);//请假申请的点

                    convertView.setTag(holder3);
                    break;
                // The travel layout adds a colon label, the travel text and the participants.
                case TYPE4:
                    //TYPE4 ---> 差旅规划
                    convertView = inflater.inflate(R.layout.item_work_travel_planning, null, false);
                    final ViewHolder4 holder4 = new ViewHolder4();

                    holder4.mHead = (CircleImageView) convertView.findViewById(R.id.img_worker);//头像
                    holder4.mPublisher = (TextView) convertView.findViewById(R.id.tv_worker_name);//姓名
                    holder4.mClassification = (TextView) convertView.findViewById(R.id.tv_worker_classification);//分类
                    holder4.mDate = (TextView) convertView.findViewById(R.id.item_date);//日期

                    holder4.mTravelPlanningWithColon = (TextView) convertView.findViewById(R.id.tv_travel_planning_with_colon);//差旅规划后添加的冒号
                    holder4.mTravel = (TextView) convertView.findViewById(R.id.tv_travel);//差旅的具体内容
                    holder4.mParticipant = (TextView) convertView.findViewById(R.id.tv_participant);//参与人

                    holder4.mReply = (RelativeLayout) convertView.findViewById(R.id.layout_reply);//回复
                    holder4.mLaud = (RelativeLayout) convertView.findViewById(R.id.layout_laud);//点赞
                    holder4.mMore = (RelativeLayout) convertView.findViewById(R.id.layout_more);//更多

                    holder4.mTVLaud = (TextView) convertView.findViewById(R.id.tv_laud);//点赞的字
                    holder4.mTVReply = (TextView) convertView.findViewById(R.id.tv_reply);//回复的字
                    holder4.mIMGLaud = (ImageView) convertView.findViewById(R.id.img_laud);//点赞的小图标
                    holder4.mLayoutMain = (LinearLayout) convertView.findViewById(R.id.layout_main);//整体跳转的布局


                    convertView.setTag(holder4);
                    break;
            }
        } else {
            // recycled view: its holder is read back from the tag
            switch (type) {
                // A recycled view always comes from a row of the same type, so each cast below
                // matches the holder stored in the creation branch.
                case TYPE1:
                    ViewHolder2 holder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE2:
                    ViewHolder1 holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE3:
                    ViewHolder3 holder3 = (ViewHolder3) convertView.getTag();
                    break;
                case TYPE4:
                    ViewHolder4 holder4 = (ViewHolder4) convertView.getTag();
                    break;
            }
        }
        // The row is returned as inflated or recycled; nothing in this method writes entry data
        // into the holder's views.
        return convertView;
    }

    /**
     * Row actions the adapter's owner supplies; the instance given to the constructor is stored in
     * `workModuleCallBack`.
     */
    public interface WorkModuleCallBack {

        void mainClick(int position, int primaryId);

        void reply(int position, int isSubmit, String pageName, String rName);

        void showDialog(int position, int isDeleteOrCopy);

        void showOriginalPicture(ArrayList<String> images, int positiopn);

        void updateLaud(String postId, String isUnLaud, int position);
    }


    /**
     * Holds the views of a `TYPE2` row built from `item_work_field_sign`: the header, the sign-in
     * details with its photo grid and address, and the reply, like and more actions.
     */
    public class ViewHolder1 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;
        TextView mDate;
        TextView mFieldSign;//签到或者签退
        TextView mFieldSignAddress;//签到或者签退地址
        TextView mFieldSignReason;//签到或者签退原因
        AutoHeightGridView mFieldSignPhoto;//签到或者签退照片
        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVLaud;
        TextView mTVReply;
        ImageView mIMGLaud;
        LinearLayout mLayoutMain;
    }

    /**
     * Holds the views of a `TYPE1` row built from `item_work_journal`: the header, rating,
     * summary, plan and experience texts, reviewer and comment fields, the actions and the
     * divider.
     */
    public class ViewHolder2 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;
        TextView mDate;
        SimpleRatingBar simpleRatingBar;
        TextView mWorkSummary;//工作内容
        TextView mWorkPlan;//工作计划
        TextView mWorkingExperience;//工作心得
        TextView mReviewerState;
        TextView mReviewerResult;
        TextView mComment;//提交点评按钮
        TextView mCommentCount;//点评数量
        TextView mCommentDate;//点评时间
        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVLaud;
        TextView mTVReply;
        ImageView mIMGLaud;
        View mDivider;
        LinearLayout mLayoutMain;
        TextView mContent;
    }

    /**
     * Holds the views of a `TYPE3` row built from `item_work_approval`, including the state, loan
     * text and amount, approver list, arrow, result and approval section layout.
     */
    public class ViewHolder3 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;
        TextView mDate;
        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mState;
        View mDivider;
        TextView mLoan;//贷款理由
        TextView mSum;// 贷款金额
        AutoHeightListView mlvApproval;//审批流程
        TextView mTVReply;//回复数目
        ArrowView mArrowView;//箭头
        TextView mTVLaud;
        ImageView mIMGLaud;
        TextView mContent;
        TextView mApprovalResult;//审批结果
        LinearLayout mLayoutMain;
        LinearLayout mLayoutApproval;
        ImageView mTag;
    }

    /**
     * Holds the views of a `TYPE4` row built from `item_work_travel_planning`: the header, travel
     * and participant texts, and the same action views as the other holders.
     */
    public class ViewHolder4 {
        CircleImageView mHead;
        TextView mPublisher;
        TextView mClassification;
        TextView mDate;
        TextView mTravelPlanningWithColon;
        TextView mTravel;//差旅的具体内容
        TextView mParticipant;//参与人
        RelativeLayout mReply;
        RelativeLayout mLaud;
        RelativeLayout mMore;
        TextView mTVLaud;
        TextView mTVReply;
        ImageView mIMGLaud;
        LinearLayout mLayoutMain;
    }

}
