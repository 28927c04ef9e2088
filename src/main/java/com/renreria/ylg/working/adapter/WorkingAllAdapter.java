/*
 * Shows a mixed feed of work items in a RecyclerView, choosing one of five row layouts per item
 * from the item's work type string, which is parsed to an int and used as the view type. setDatas
 * stores the backing list, getItemViewType and onCreateViewHolder turn the type into a holder, and
 * onBindViewHolder fills that holder's views from the item and wires its buttons. Every click goes
 * to the single OnItemMoreClickListener with the clicked view and a row position, so the caller
 * can look the item up through getDatas or getList. The list and the listener are the only shared
 * state. setDatas must run before addDatas or setItem, and the listener must be set before any row
 * is clicked.
 */
package com.renreria.ylg.working.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.util.GlideRoundTransforms;
import com.renreria.ylg.util.NoDoubleClickUtils;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.view.SimpleRatingBar;
import com.renreria.ylg.working.OnItemMoreClickListener;
import com.renreria.ylg.working.WorkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * 5种
 *
 */
public class WorkingAllAdapter extends RecyclerView.Adapter {

    /**
     * Context used for Glide loads, for the nested ApproveAdapter and layout manager built while
     * binding, and for SPUtil to read the current user id.
     */
    private Context mContext;
    /**
     * Backing items. Null until setDatas is called, and getItemCount reports zero rows until then.
     * The list is held by reference, so addDatas and setItem also change the caller's list.
     */
    private List<WorkBean.DataBean.ItemsBean> list;
    /**
     * Receives every click the rows emit. The handlers call it without a null check, so it has to
     * be set through setOnItemClickListener before a row can be clicked.
     */
    private OnItemMoreClickListener onItemMoreClickListener;

    /**
     * Only stores the context; no items exist until setDatas runs.
     */
    public WorkingAllAdapter(Context context) {
        mContext = context;
    }

    /**
     * Inflates the layout for a view type from getItemViewType: 1 daily report, 2 sign-in, 3
     * approval, 4 notice, 5 share. Each type has its own holder class, which onBindViewHolder
     * tells apart with instanceof. Inflating with the parent and attachToRoot false gives the row
     * layout params from the RecyclerView and leaves attaching it to the RecyclerView. For
     * example, work_type "3" gives viewType 3, which inflates item_todo_simple into an
     * ApproveViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) { // 日常
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_daily, parent, false);
            return new DailyViewHolder(view);
        } else if (viewType == 2) { // 签到
            View viewSign = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_sign, parent, false);
            return new SignViewHolder(viewSign);
        } else if (viewType == 3) { // 审批
            View viewApprove = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_simple, parent, false);
            return new ApproveViewHolder(viewApprove);
        } else if (viewType == 4) { // 通知
            View viewNotice = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_notice, parent, false);
            return new NoticeViewHolder(viewNotice);
        } else if (viewType == 5) { // 分享
            View viewShare = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_share, parent, false);
            return new ShareViewHolder(viewShare);
        }
        return null;
    }

    /**
     * Fills the holder for the item at position. The holder's class, fixed by the view type,
     * selects one of five branches. Each branch sets text, images and visibility on the views it
     * owns, because RecyclerView reuses holders and a view left untouched keeps what the previous
     * item put there. Each call also replaces the click listeners from the last binding, since
     * setOnClickListener keeps only one listener per view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read once here. Most listeners below do not hold this bean; they read a
        // position and report it to the listener.
        WorkBean.DataBean.ItemsBean bean = list.get(position);
        if (holder instanceof DailyViewHolder) {
            // A row tap is forwarded only when NoDoubleClickUtils.isDoubleClick() returns true, so
            // that helper decides which taps get through. holder.getAdapterPosition() is read when
            // the tap happens, so the index stays right if rows were inserted or removed after
            // this binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    onItemMoreClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            DailyViewHolder holder1 = (DailyViewHolder) holder;
            // The more, praise and comment buttons each report a different callback with the same
            // current adapter position, leaving the actual action to the listener.
            holder1.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onMoreClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onPraiseClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onCommentClick(v, holder.getAdapterPosition());
                }
            });
            holder1.tv_name.setText(bean.getUser_name());
            // 某字
            if (!bean.getUser_name().equals("")) {
                // Takes the last character of the user name as the fallback avatar text: for "ABC"
                // the length is 3, so substring(2) gives "C". An empty name skips this, and the
                // text view keeps whatever it showed before.
                String subTime = bean.getUser_name().substring(bean.getUser_name().length() - 1);
                holder1.tv_head.setText(subTime);
            }
            // With an avatar URL the letter view is hidden but keeps its space in the layout
            // (INVISIBLE). Glide then loads the image through GlideRoundTransforms built with 4
            // and falls back to head_depart on error.
            if (!bean.getUser_header().equals("")) {
                holder1.tv_head.setVisibility(View.INVISIBLE);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.placeholder);
                RequestOptions options1 = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                Glide.with(mContext).load(bean.getUser_header()).error(R.mipmap.head_depart).apply(options1).into(holder1.iv_icon);
            } else {
                holder1.tv_head.setVisibility(View.VISIBLE);
                // Without a URL, clearing the ImageView cancels any pending load and drops the
                // picture a recycled holder may still show, so only the letter view is seen.
                Glide.with(mContext).clear(holder1.iv_icon);
            }

            // Name and avatar taps call onHeadClick with the position captured at bind time. The
            // other buttons instead ask the holder for its current adapter position when tapped.
            holder1.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
            holder1.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
            // The three text blocks are filled straight from the bean's summary, plan and feeling
            // fields.
            holder1.tv_time.setText(bean.getCreated_at());
            holder1.tv_content_today.setText(bean.getToday_summary());
            holder1.tv_content_tomorrow.setText(bean.getTomorrow_plan());
            holder1.tv_content_work.setText(bean.getWork_feeling());
            // A null state leaves tv_state, the rating views and the comment label as the recycled
            // holder last set them. Only "0" and other non-null values are handled.
            if (bean.getState() != null) {
                // State "0" shows the status line as reply name, a dash and status (for example
                // "A" and "1" give "A-1") and hides both rating views.
                if (bean.getState().equals("0")) {
                    holder1.tv_state.setVisibility(View.VISIBLE);
                    holder1.rb_star.setVisibility(View.GONE);
                    holder1.ll_rant.setVisibility(View.GONE);
                    holder1.tv_state.setText(bean.getReply_name() + "-" + bean.getStatus());
                    // When the replier id equals the signed-in user's id read from SPUtil, the
                    // comment button shows the "点评" label with the dianping icon. Anyone else sees
                    // the comment count, or "评论" when the count is "0", with the comment icon.
                    if (bean.getReply_id().equals(SPUtil.getUserId(mContext))) {
                        holder1.tv_comment.setText("点评");
                        holder1.iv_repeat.setImageResource(R.mipmap.dianping);
                    } else {
                        if (!bean.getAmount_comment().equals("0")) {
                            holder1.tv_comment.setText(bean.getAmount_comment());
                        } else {
                            holder1.tv_comment.setText("评论");
                        }
                        holder1.iv_repeat.setImageResource(R.mipmap.coment);
                    }
                } else {
                    //点评
                    holder1.tv_state.setVisibility(View.GONE);
                    // Any other state is a rating: the status line and the SimpleRatingBar are
                    // hidden and the five-image row ll_rant is shown.
                    holder1.rb_star.setVisibility(View.GONE);
                    holder1.ll_rant.setVisibility(View.VISIBLE);
                    if (!bean.getState().equals("")) {
                        // The state is parsed as an int and lights that many stars from the left:
                        // for "3", images 1 to 3 get smallstar and 4 and 5 get smallgraystar. A
                        // value outside 1 to 5 matches no case and leaves the images unchanged.
                        // Text that is not a number throws NumberFormatException.
                        switch (Integer.parseInt(bean.getState())) {
                            case 1:
                                holder1.iv_star1.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star2.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star3.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star4.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star5.setImageResource(R.mipmap.smallgraystar);
                                break;
                            case 2:
                                holder1.iv_star1.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star2.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star3.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star4.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star5.setImageResource(R.mipmap.smallgraystar);
                                break;
                            case 3:
                                holder1.iv_star1.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star2.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star3.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star4.setImageResource(R.mipmap.smallgraystar);
                                holder1.iv_star5.setImageResource(R.mipmap.smallgraystar);
                                break;
                            case 4:
                                holder1.iv_star1.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star2.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star3.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star4.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star5.setImageResource(R.mipmap.smallgraystar);
                                break;
                            case 5:
                                holder1.iv_star1.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star2.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star3.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star4.setImageResource(R.mipmap.smallstar);
                                holder1.iv_star5.setImageResource(R.mipmap.smallstar);
                                break;
                        }
                    }

                    // The hidden rating bar still receives the same number, so it stays in step
                    // with the star images.
                    if (!bean.getState().equals("")) {
                        holder1.rb_star.setRating(Integer.parseInt(bean.getState()));
                    }
                    // In a rated report the comment button shows the count or the "评论" label with
                    // the comment icon, whoever wrote the reply.
                    if (!bean.getAmount_comment().equals("0")) {
                        holder1.tv_comment.setText(bean.getAmount_comment());
                    } else {
                        holder1.tv_comment.setText("评论");
                    }
                    holder1.iv_repeat.setImageResource(R.mipmap.coment);
                }
            }
            // Praise icon: "0" gives the gray icon, any other value gives the red one.
            if (bean.getIs_praise().equals("0")) {
                holder1.iv_praise.setImageResource(R.mipmap.zan_gray);
            } else {
                holder1.iv_praise.setImageResource(R.mipmap.zan_red);
            }
            // The praise count replaces the "赞" label when it is not "0"; the count string is
            // shown as it comes, not parsed.
            if (!bean.getPoint_of_praise().equals("0")) {
                holder1.tv_praise.setText(bean.getPoint_of_praise());
            } else {
                holder1.tv_praise.setText("赞");
            }
        } else if (holder instanceof SignViewHolder) {
            // 签到
            if (bean.getIs_praise().equals("0")) {
                ((SignViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_gray);
            } else {
                ((SignViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_red);
            }
            // Sign-in rows share the avatar and praise handling of daily rows but show sign time,
            // remarks, place and a photo.
            SignViewHolder holder1 = (SignViewHolder) holder;
            holder1.tv_name.setText(bean.getUser_name());
            // 某字
            if (!bean.getUser_name().equals("")) {
                // Same last-character fallback as the daily row: an empty name leaves the letter
                // view's text unchanged.
                String subTime = bean.getUser_name().substring(bean.getUser_name().length() - 1);
                holder1.tv_head.setText(subTime);
            }
            if (!bean.getUser_header().equals("")) {
                holder1.tv_head.setVisibility(View.INVISIBLE);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.placeholder);
                RequestOptions options1 = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                Glide.with(mContext).load(bean.getUser_header()).error(R.mipmap.head_depart).apply(options1).into(holder1.iv_icon);
            } else {
                holder1.tv_head.setVisibility(View.VISIBLE);
                Glide.with(mContext).clear(holder1.iv_icon);
            }

            // Sign rows show the sign time, not the creation time.
            holder1.tv_time.setText(bean.getSign_time());
            // The remarks title is hidden when remarks are null or empty and shown otherwise, so a
            // recycled row never keeps another item's title.
            if (bean.getRemarks() != null) {
                if (bean.getRemarks().equals("")) {
                    holder1.tv_apply_title.setVisibility(View.GONE);
                } else {
                    holder1.tv_apply_title.setText(bean.getRemarks());
                    holder1.tv_apply_title.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.tv_apply_title.setVisibility(View.GONE);
            }
            holder1.tv_apply_content.setText(bean.getPlace());
            // 绑定图片
            RequestOptions options = new RequestOptions().error(R.mipmap.placeholder);
            // The sign photo is cropped to 600 by 600, keeping the bottom of the image, and shows
            // the placeholder while loading and on error.
            RequestOptions options1 = RequestOptions.bitmapTransform(new CropTransformation(600, 600, CropTransformation.CropType.BOTTOM));
            Glide.with(mContext).load(bean.getImages()).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder)
                    .apply(options1).into(holder1.iv_sign_photo);
            // A photo tap reports onImageClick with the current adapter position.
            holder1.iv_sign_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onImageClick(v, holder.getAdapterPosition());
                }
            });
            // Same tap forwarding as the daily row: gated by NoDoubleClickUtils, with the adapter
            // position read at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    onItemMoreClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onMoreClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onPraiseClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onCommentClick(v, holder.getAdapterPosition());
                }
            });
            if (!bean.getPoint_of_praise().equals("0")) {
                holder1.tv_praise.setText(bean.getPoint_of_praise());
            } else {
                holder1.tv_praise.setText("赞");
            }
            // Sign rows show the comment count in tv_status, since this holder has no tv_comment.
            if (!bean.getAmount_comment().equals("0")) {
                holder1.tv_status.setText(bean.getAmount_comment());
            } else {
                holder1.tv_status.setText("评论");
            }
            // Here the avatar and the letter view, not the name, report onHeadClick with the
            // bind-time position.
            holder1.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
            holder1.tv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
        } else if (holder instanceof ApproveViewHolder) {
            // 审批
            if (bean.getIs_praise().equals("0")) {
                ((ApproveViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_gray);
            } else {
                ((ApproveViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_red);
            }
            if (bean.getIs_reply_status().equals("0") || bean.getIs_reply_status().equals("11")) { // 评论
                if (!bean.getAmount_comment().equals("0")) {
                    ((ApproveViewHolder) holder).tv_reply.setText(bean.getAmount_comment());
                } else {
                    ((ApproveViewHolder) holder).tv_reply.setText("评论");
                }
                ((ApproveViewHolder) holder).iv_reply.setImageResource(R.mipmap.coment);
            } else {
                ((ApproveViewHolder) holder).tv_reply.setText("待处理");
                ((ApproveViewHolder) holder).iv_reply.setImageResource(R.mipmap.todo);
            }
            // On top of the shared avatar and praise fields, approval rows show the application
            // type, approval state, approver counts, a nested list of form details and attachment
            // indicators.
            ApproveViewHolder holder1 = (ApproveViewHolder) holder;
            holder1.tv_name.setText(bean.getUser_name());
            // 某字
            if (!bean.getUser_name().equals("")) {
                String subTime = bean.getUser_name().substring(bean.getUser_name().length() - 1);
                holder1.tv_head.setText(subTime);
            }
            if (!bean.getUser_header().equals("")) {
                holder1.tv_head.setVisibility(View.INVISIBLE);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.placeholder);
                RequestOptions options1 = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                Glide.with(mContext).load(bean.getUser_header()).error(R.mipmap.head_depart).apply(options1).into(holder1.iv_icon);
            } else {
                holder1.tv_head.setVisibility(View.VISIBLE);
                Glide.with(mContext).clear(holder1.iv_icon);
            }
            holder1.tv_time.setText(bean.getCreated_at());

            // The type line joins the work type title and the application type name with a dash.
            holder1.tv_type.setText(bean.getWork_type_title() + "-" + bean.getWork_application_type_name());
            // Application status "1" overrides the rest with "审批已取消" in gray. Otherwise the status
            // code picks the colour, and the text comes from replies_name and status_title.
            if (bean.getWork_application_status().equals("1")) {
                holder1.tv_state.setText("审批已取消");
                holder1.tv_state.setTextColor(Color.parseColor("#999999"));
            } else {
                // Status "1" is green (#3FD17F), "2" red (#DC2A2A), and any other value orange
                // (#E97C3C), following the inline labels.
                if (bean.getStatus().equals("1")) {//通过
                    holder1.tv_state.setTextColor(Color.parseColor("#3FD17F"));
                } else if (bean.getStatus().equals("2")) {//拒绝
                    holder1.tv_state.setTextColor(Color.parseColor("#DC2A2A"));
                } else { //审批中
                    holder1.tv_state.setTextColor(Color.parseColor("#E97C3C"));
                }
                holder1.tv_state.setText(bean.getReplies_name() + "-" + bean.getStatus_title());
            }
            // Approver counts are concatenated as given, so reply_count 2 and not_reply_count 1
            // read "2人已审批，" and "1人待审批".
            holder1.tv_approval_already.setText(bean.getReply_count() + "人已审批，");
            holder1.tv_approval_wait.setText(bean.getNot_reply_count() + "人待审批");
            // The state image is hidden on every approval binding.
            holder1.iv_approval_state.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    onItemMoreClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            // The three action buttons forward onMoreClick, onPraiseClick and onCommentClick. What
            // a comment tap means for a pending approval is left to the listener.
            holder1.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onMoreClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onPraiseClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onCommentClick(v, holder.getAdapterPosition());
                }
            });

            // Each binding builds a fresh ApproveAdapter for the inner list from a new ArrayList
            // copy of the details items, so the inner adapter never holds the bean's own list.
            // With no details it gets an empty list and shows no rows. Nested scrolling is turned
            // off so the inner list does not scroll on its own inside the outer feed.
            if (bean.getWork_application_details() != null) {
                List listData = bean.getWork_application_details().getItems();
                ArrayList newList = new ArrayList<>(listData);
                ApproveAdapter adapter = new ApproveAdapter(mContext);
                adapter.setDatas(newList);
                holder1.rv_simple.setAdapter(adapter);
                holder1.rv_simple.setNestedScrollingEnabled(false);
            } else {
                ArrayList<Map<String, String>> listData = new ArrayList<>();
                ApproveAdapter adapter = new ApproveAdapter(mContext);
                adapter.setDatas(listData);
                holder1.rv_simple.setAdapter(adapter);
                holder1.rv_simple.setNestedScrollingEnabled(false);
            }

            // A new vertical LinearLayoutManager is created on every bind and set after the
            // adapter and touch listener.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            // Touches on the inner list are handed to the row's own onTouchEvent, and its return
            // value decides whether the inner list consumes them. This makes presses inside the
            // details act like presses on the row.
            holder1.rv_simple.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return ((ApproveViewHolder) holder).itemView.onTouchEvent(event);
                }
            });
            holder1.rv_simple.setLayoutManager(manager);

            if (!bean.getPoint_of_praise().equals("0")) {
                holder1.tv_praise.setText(bean.getPoint_of_praise());
            } else {
                holder1.tv_praise.setText("赞");
            }
            holder1.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
            holder1.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });

            // The attachment row shows only when the file list is non-null and non-empty; the
            // count text is the size followed by "附件".
            if (bean.getFile() != null) {
                if (bean.getFile().size() > 0) {
                    holder1.ll_appendix.setVisibility(View.VISIBLE);
                    holder1.tv_appendix_count.setText(bean.getFile().size() + "附件");

                    // Aliases are joined with a comma after each one, so "a" and "b" give "a,b,"
                    // with a trailing comma.
                    StringBuilder content = new StringBuilder();
                    for (int i = 0; i < bean.getFile().size(); i++) {
                        content.append(bean.getFile().get(i).getAlias());
                        content.append(",");
                    }
                    holder1.tv_appendix.setText(content);
                } else {
                    holder1.ll_appendix.setVisibility(View.GONE);
                }
            } else {
                holder1.ll_appendix.setVisibility(View.GONE);
            }

            // is_icon picks the indicators: "0" hides the block, "1" shows only iv_fujian, "2"
            // only iv_image, and "3" both. Null hides the block, and any other string leaves the
            // visibility from the previous binding.
            if (bean.getIs_icon() != null) {
                if (bean.getIs_icon().equals("0")) {
                    holder1.ll_fujian.setVisibility(View.GONE);
                } else if (bean.getIs_icon().equals("1")) {
                    holder1.ll_fujian.setVisibility(View.VISIBLE);
                    holder1.iv_fujian.setVisibility(View.VISIBLE);
                    holder1.iv_image.setVisibility(View.GONE);
                } else if (bean.getIs_icon().equals("2")) {
                    holder1.ll_fujian.setVisibility(View.VISIBLE);
                    holder1.iv_fujian.setVisibility(View.GONE);
                    holder1.iv_image.setVisibility(View.VISIBLE);
                } else if (bean.getIs_icon().equals("3")) {
                    holder1.ll_fujian.setVisibility(View.VISIBLE);
                    holder1.iv_fujian.setVisibility(View.VISIBLE);
                    holder1.iv_image.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.ll_fujian.setVisibility(View.GONE);
            }
        } else if (holder instanceof NoticeViewHolder) {
            // 通知
            if (bean.getIs_praise().equals("0")) {
                ((NoticeViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_gray);
            } else {
                ((NoticeViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_red);
            }
            // Notice rows have no avatar or letter view and no head click. They show the name,
            // notice title, content and creation time.
            NoticeViewHolder holder1 = (NoticeViewHolder) holder;
            holder1.tv_name.setText(bean.getUser_name());
            holder1.tv_apply_title.setText(bean.getNotice_title());
            holder1.tv_apply_content.setText(bean.getNotice_content());
            holder1.tv_apply_time.setText(bean.getCreated_at());
            // Tap forwarding works as in the other row types.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    onItemMoreClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onMoreClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onPraiseClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onCommentClick(v, holder.getAdapterPosition());
                }
            });
            // The praise and comment labels follow the same "0" rule as the other row types.
            if (!bean.getPoint_of_praise().equals("0")) {
                holder1.tv_praise.setText(bean.getPoint_of_praise());
            } else {
                holder1.tv_praise.setText("赞");
            }
            if (!bean.getAmount_comment().equals("0")) {
                holder1.tv_comment.setText(bean.getAmount_comment());
            } else {
                holder1.tv_comment.setText("评论");
            }
        } else if (holder instanceof ShareViewHolder) {
            // 分享
            if (bean.getIs_praise().equals("0")) {
                ((ShareViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_gray);
            } else {
                ((ShareViewHolder) holder).iv_praise.setImageResource(R.mipmap.zan_red);
            }
            // Share rows use the daily row's avatar handling and show the share title and content
            // with the creation time.
            ShareViewHolder holder1 = (ShareViewHolder) holder;
            holder1.tv_name.setText(bean.getUser_name());
            // 某字
            if (!bean.getUser_name().equals("")) {
                String subTime = bean.getUser_name().substring(bean.getUser_name().length() - 1);
                holder1.tv_head.setText(subTime);
            }
            if (!bean.getUser_header().equals("")) {
                holder1.tv_head.setVisibility(View.INVISIBLE);
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.placeholder);
                RequestOptions options1 = RequestOptions.bitmapTransform(new GlideRoundTransforms(mContext, 4));
                Glide.with(mContext).load(bean.getUser_header()).error(R.mipmap.head_depart).apply(options1).into(holder1.iv_icon);
            } else {
                holder1.tv_head.setVisibility(View.VISIBLE);
                Glide.with(mContext).clear(holder1.iv_icon);
            }

            holder1.tv_time.setText(bean.getCreated_at());
            holder1.tv_apply_title.setText(bean.getShare_title());
            holder1.tv_apply_content.setText(bean.getShare_content());
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    onItemMoreClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onMoreClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onPraiseClick(v, holder.getAdapterPosition());
                }
            });
            holder1.ll_repeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onCommentClick(v, holder.getAdapterPosition());
                }
            });
            if (!bean.getPoint_of_praise().equals("0")) {
                holder1.tv_praise.setText(bean.getPoint_of_praise());
            } else {
                holder1.tv_praise.setText("赞");
            }
            if (!bean.getAmount_comment().equals("0")) {
                holder1.tv_comment.setText(bean.getAmount_comment());
            } else {
                holder1.tv_comment.setText("评论");
            }
            // Name and avatar taps pass the bind-time position to onHeadClick.
            holder1.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
            holder1.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemMoreClickListener.onHeadClick(v, position);
                }
            });
        }
    }

    /**
     * Returns zero while no list has been set, so the RecyclerView can be attached before data
     * arrives.
     */
    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * The item's work_type string is parsed as the view type, so it must be a decimal number: "2"
     * selects the sign-in layout. Non-numeric text throws NumberFormatException before any holder
     * is made.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(list.get(position).getWork_type());
    }

    /**
     * Holds the daily report row's views. They are looked up once in the constructor, so binding
     * avoids repeated findViewById calls.
     */
    public class DailyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_praise;
        ImageView iv_praise;
        TextView tv_name;
        TextView tv_time;
        TextView tv_content_today;
        TextView tv_content_tomorrow;
        TextView tv_content_work;
        TextView tv_state;
        /**
         * Rating bar kept in step with the star images but hidden on every binding path.
         */
        SimpleRatingBar rb_star;
        TextView tv_head;
        LinearLayout ll_repeat;
        LinearLayout ll_zan;
        LinearLayout ll_more;
        TextView tv_comment;
        ImageView iv_repeat;
        ImageView iv_icon;
        ImageView iv_star1;
        ImageView iv_star2;
        ImageView iv_star3;
        ImageView iv_star4;
        ImageView iv_star5;
        /**
         * Container for iv_star1 to iv_star5, shown only for rated reports.
         */
        LinearLayout ll_rant;

        DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            iv_praise = itemView.findViewById(R.id.iv_praise);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content_today = itemView.findViewById(R.id.tv_content_today);
            tv_content_tomorrow = itemView.findViewById(R.id.tv_content_tomorrow);
            tv_content_work = itemView.findViewById(R.id.tv_content_work);
            tv_state = itemView.findViewById(R.id.tv_state);
            rb_star = itemView.findViewById(R.id.rb_star);
            tv_head = itemView.findViewById(R.id.tv_head);
            ll_repeat = itemView.findViewById(R.id.ll_repeat);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_repeat = itemView.findViewById(R.id.iv_repeat);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_star1 = itemView.findViewById(R.id.iv_star1);
            iv_star2 = itemView.findViewById(R.id.iv_star2);
            iv_star3 = itemView.findViewById(R.id.iv_star3);
            iv_star4 = itemView.findViewById(R.id.iv_star4);
            iv_star5 = itemView.findViewById(R.id.iv_star5);
            ll_rant = itemView.findViewById(R.id.ll_rant);
        }
    }

    /**
     * Holds the sign-in row's views; tv_status carries the comment count.
     */
    public class SignViewHolder extends RecyclerView.ViewHolder {

        TextView tv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_apply_title;
        TextView tv_apply_content;
        ImageView iv_sign_photo;
        LinearLayout ll_repeat;
        LinearLayout ll_zan;
        LinearLayout ll_more;
        TextView tv_praise;
        ImageView iv_praise;
        TextView tv_status;
        ImageView iv_icon;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_apply_title = itemView.findViewById(R.id.tv_apply_title);
            tv_apply_content = itemView.findViewById(R.id.tv_apply_content);
            iv_sign_photo = itemView.findViewById(R.id.iv_sign_photo);
            ll_repeat = itemView.findViewById(R.id.ll_repeat);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            iv_praise = itemView.findViewById(R.id.iv_praise);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Holds the approval row's views, including the inner RecyclerView rv_simple for form details
     * and the ll_appendix and ll_fujian blocks for attachments.
     */
    public class ApproveViewHolder extends RecyclerView.ViewHolder {

        TextView tv_head;
        TextView tv_appendix_count;
        TextView tv_name;
        TextView tv_time;
        TextView tv_type;
        TextView tv_state;
        TextView tv_approval_already;
        TextView tv_approval_wait;
        ImageView iv_approval_state;
        LinearLayout ll_repeat;
        LinearLayout ll_zan;
        LinearLayout ll_more;
        TextView tv_praise;
        ImageView iv_praise;
        RecyclerView rv_simple;
        TextView tv_reply;
        ImageView iv_reply;
        ImageView iv_icon;
        LinearLayout ll_appendix;
        TextView tv_appendix;
        LinearLayout ll_fujian;
        ImageView iv_fujian;
        ImageView iv_image;

        public ApproveViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_approval_already = itemView.findViewById(R.id.tv_approval_already);
            tv_approval_wait = itemView.findViewById(R.id.tv_approval_wait);
            iv_approval_state = itemView.findViewById(R.id.iv_approval_state);
            ll_repeat = itemView.findViewById(R.id.ll_repeat);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            iv_praise = itemView.findViewById(R.id.iv_praise);
            rv_simple = itemView.findViewById(R.id.rv_simple);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            iv_reply = itemView.findViewById(R.id.iv_reply);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_appendix = itemView.findViewById(R.id.ll_appendix);
            tv_appendix = itemView.findViewById(R.id.tv_appendix);
            ll_fujian = itemView.findViewById(R.id.ll_fujian);
            iv_fujian = itemView.findViewById(R.id.iv_fujian);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Holds the notice row's views; there is no avatar view here.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_apply_title;
        TextView tv_apply_time;
        TextView tv_apply_content;
        LinearLayout ll_repeat;
        LinearLayout ll_zan;
        LinearLayout ll_more;
        TextView tv_praise;
        ImageView iv_praise;
        TextView tv_comment;
        TextView tv_name;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_apply_title = itemView.findViewById(R.id.tv_apply_title);
            tv_apply_time = itemView.findViewById(R.id.tv_apply_time);
            tv_apply_content = itemView.findViewById(R.id.tv_apply_content);
            ll_repeat = itemView.findViewById(R.id.ll_repeat);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            iv_praise = itemView.findViewById(R.id.iv_praise);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holds the share row's views, looked up once per inflated row.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {

        TextView tv_head;
        TextView tv_name;
        TextView tv_time;
        TextView tv_apply_title;
        TextView tv_apply_content;
        LinearLayout ll_repeat;
        LinearLayout ll_zan;
        LinearLayout ll_more;
        TextView tv_praise;
        ImageView iv_praise;
        TextView tv_comment;
        ImageView iv_icon;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_apply_title = itemView.findViewById(R.id.tv_apply_title);
            tv_apply_content = itemView.findViewById(R.id.tv_apply_content);
            ll_repeat = itemView.findViewById(R.id.ll_repeat);
            ll_zan = itemView.findViewById(R.id.ll_zan);
            ll_more = itemView.findViewById(R.id.ll_more);
            tv_praise = itemView.findViewById(R.id.tv_praise);
            iv_praise = itemView.findViewById(R.id.iv_praise);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * Appends to the list passed to setDatas and redraws every row. It needs setDatas first, since
     * the list starts null. Because the list is shared, the caller's own list grows too.
     */
    public void addDatas(List<WorkBean.DataBean.ItemsBean> listData) {
        this.list.addAll(listData);
        notifyDataSetChanged();
    }

    /**
     * Finds the first item with the same work id, copies only its comment count, then rebinds that
     * one row with notifyItemChanged. Other fields of itemBean are ignored, and if nothing
     * matches, nothing changes.
     */
    public void setItem(WorkBean.DataBean.ItemsBean itemBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getWork_id().equals(itemBean.getWork_id())) {
                list.get(i).setAmount_comment(itemBean.getAmount_comment());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds all rows. Passing null makes
     * getItemCount report zero.
     */
    public void setDatas(List<WorkBean.DataBean.ItemsBean> listData) {
        this.list = listData;
        notifyDataSetChanged();
    }

    /**
     * Direct index into the list; an index outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public WorkBean.DataBean.ItemsBean getDatas(int position) {
        return list.get(position);
    }

    /**
     * Returns the live list, so changes made through it show after the next notify call.
     */
    public List<WorkBean.DataBean.ItemsBean> getList() {
        return list;
    }

    /**
     * Replaces the single listener used by every row. Rows already bound call whichever listener
     * is set when they are tapped, because the handlers read the field at click time.
     */
    public void setOnItemClickListener(OnItemMoreClickListener mOnItemClickListener) {
        this.onItemMoreClickListener = mOnItemClickListener;
    }
}
