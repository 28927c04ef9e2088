/*
 * Feeds log entries that await comment into a ListView and turns each row's reply, like and more
 * buttons into server calls or new screens. getView fills a recycled row from one ItemsBean and
 * wires its buttons. Each button handler first copies the row's log id into the shared source_id
 * field and calls the registered SingleRefreshListener with the position, then acts on source_id.
 * Liking posts an encrypted request and writes the result back into the bean and, if it still
 * shows that log, the row. More opens a bottom popup whose remind entry opens a second popup that
 * posts a reminder, and whose forward entry opens a web screen; both popups dim the activity
 * window while shown.
 */
package com.renreria.ylg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.activity.MoreWebViewActivity;
import com.renreria.ylg.bean.LaudBean;
import com.renreria.ylg.bean.LogNotificationListBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志的 待评论
 */
public class LogWaitForCommentListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Can be null: getCount then reports 0, so the list shows no rows.
     */
    private List<LogNotificationListBean.ItemsBean> dataList;
    private Context mContext;
    private Activity activity;
    /**
     * View used only as the anchor that both popups are shown against.
     */
    private View parent;
    /**
     * Holds the popup created most recently. showSetReminder overwrites it, so each dismiss call
     * acts on whichever popup is current when the click happens.
     */
    private PopupWindow mPopupWindow;
    /**
     * Log id of the row whose button was tapped last. doLaud, start2WebView, forward and the
     * reminder entries all read it, so it must be written before any of them runs.
     */
    private String source_id;

    public void setSingleRefreshListener(SingleRefreshListener singleRefreshListener) {
        this.singleRefreshListener = singleRefreshListener;
    }

    public interface SingleRefreshListener {
        void need2Refresh(int position);
    }

    /**
     * Called by every row button without a null check, so it has to be set through
     * setSingleRefreshListener before the user can tap a row.
     */
    private SingleRefreshListener singleRefreshListener;

    /**
     * mContext is used for inflating and starting screens, activity for dimming its window, and
     * parent for anchoring popups.
     */
    public LogWaitForCommentListAdapter(List<LogNotificationListBean.ItemsBean> dataList, Context mContext, Activity activity, View parent) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.activity = activity;
        this.parent = parent;
    }

    public List<LogNotificationListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference rather than copying it, then notifies the ListView so that it
     * asks for its rows again.
     */
    public void setDataList(List<LogNotificationListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so ids follow row order, not log identity.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_log_wait_for_comment_listview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception thrown while binding is printed, and the row comes back with whatever
        // fields had been set up to that point.
        try {
            // For a null item nothing is rebound, so a recycled row keeps the texts and listeners
            // of the entry it showed before.
            if (dataList.get(position) != null) {

                // Records which log this holder now displays; the like response compares against
                // it later to decide whether the row may be updated.
                holder.logId = dataList.get(position).getLog_id();
                Glide.with(mContext)
                        .load(dataList.get(position).getAvatar())
                        .error(R.mipmap.default_icon)
                        .into(holder.ivPhoto);

                holder.tvTitle.setText(dataList.get(position).getTitle());

                holder.tvName.setText(dataList.get(position).getRealname());

                holder.tvTime.setText(dataList.get(position).getCreated_at());

                holder.tvStatus.setText(dataList.get(position).getLog_status_text());

                holder.tvCommentStatus.setText(dataList.get(position).getLog_status_text());


                // With a non-empty comment name N, the hint becomes the fixed prefix, then N, then
                // the fixed suffix; with a null or empty name the hint is cleared.
                if (!TextUtils.isEmpty(dataList.get(position).getComment_realname())) {
                    holder.tvHintText.setText("已提交，等待" + dataList.get(position).getComment_realname() + "审批");
                } else {
                    holder.tvHintText.setText("");
                }

                holder.tvSummary.setText(dataList.get(position).getSummary());

                holder.tvPlan.setText(dataList.get(position).getPlan());

                holder.tvFeel.setText(dataList.get(position).getFeeling());


                if (!TextUtils.isEmpty(dataList.get(position).getComment_realname())) {
                    holder.tvCommentName.setText(dataList.get(position).getComment_realname() + "：");
                } else {
                    holder.tvCommentName.setText("");
                }


                // Read once here but shown only in the liked branch below.
                String click_count = dataList.get(position).getClick_count();


                // is_click 1 shows the selected icon and the count, so a count of "5" shows as 5.
                // Any other value shows the plain icon and the like label, with no count.
                if (dataList.get(position).getIs_click() == 1) {//已经赞过
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                    holder.tvLaudCount.setText("" + click_count);

                } else {//未赞过
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud);
                    holder.tvLaudCount.setText("赞");

                }


                // Listeners are set again on every bind, so a recycled row's buttons act on its
                // current position and not on the one it was created for.
                holder.llReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Written before need2Refresh and start2WebView run, because start2WebView
                        // builds its request from this field.
                        source_id = dataList.get(position).getLog_id();

                        singleRefreshListener.need2Refresh(position);
                        start2WebView();
                    }
                });

                // The holder and the current bean are passed along so that the asynchronous
                // response can update both.
                holder.llLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();

                        singleRefreshListener.need2Refresh(position);
                        doLaud(holder, dataList.get(position));//log点赞
                    }
                });

                // The more menu is always opened with type 1, which shows the remind and forward
                // entries.
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();

                        singleRefreshListener.need2Refresh(position);
                        showPopupWindow(1);
                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Handles clicks that reach the adapter itself, chosen by view id. Both cases act on whatever
     * source_id holds at that moment; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more:
                showPopupWindow(1);
                break;

            case R.id.ll_reply://评论
                start2WebView();
                break;
        }
    }

    /**
     * log点赞
     */
    private void doLaud(final ViewHolder holder, final LogNotificationListBean.ItemsBean item) {
        // The request body carries the current user, source_id and type 1, which the inline note
        // marks as a log.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", source_id);
            jsonObject.put("type", 1);//1：日志
            // Fixes the id at request time, since source_id may be overwritten by another tap
            // before the response arrives.
            final String laudId = source_id;
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.host.example/sales/Work/Click");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志点赞", response.get().toString());

                    // An error value of "0" means success. The payload is then decrypted from the
                    // iv and xy parts, unicode-decoded and parsed as a LaudBean.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                BaseJsonUtil.getXy(response));
                        String jsonResult = TextUtil.decodeUnicode(json);
                        Log.i("日志点赞", jsonResult);

                        LaudBean laudBean = BaseUtil.getGson().fromJson(jsonResult, LaudBean.class);
                        if (laudBean != null) {
                            // The bean is updated even when the row has been recycled, so the next
                            // getView for this position shows the new state.
                            item.setIs_click(laudBean.getIs_click());
                            item.setClick_count("" + laudBean.getClick_count());
                        }
                        // The visible row changes only if the holder still shows the log that was
                        // liked. Rows recycled for another log are left alone, and
                        // TextUtils.equals also treats two null ids as equal.
                        if (laudBean != null && TextUtils.equals(laudId, holder.logId)) {

                            int click_count = laudBean.getClick_count();


                            // Mirrors the like display rule in getView, using the count returned
                            // by the server.
                            if (laudBean.getIs_click() == 1) {//已经赞过
                                holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                                holder.tvLaudCount.setText("" + click_count);

                            } else {//未赞过
                                holder.ivLaud.setImageResource(R.mipmap.ic_laud);
                                holder.tvLaudCount.setText("赞");

                            }


                        }


                    }

                }

                @Override
                public void onFailed(int what, Response<JSONObject> response) {

                }
            }, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转评论页面
    private void start2WebView() {

        // The user, log id, is_comment 1 and type 1 are appended as parameters to the reply
        // address and passed to WebViewActivity as the url extra. If JSON building fails, the
        // error is printed and no screen opens.
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", source_id);//日志Id
            jsonObject.put("is_comment", 1);//是否是评论
            jsonObject.put("type", 1);//1：日志
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.host.example/Work/Reply"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All fields except logId are filled by the ViewInjector. logId is set in getView for each
     * bind.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_hint_text)
        TextView tvHintText;
        @InjectView(R.id.tv_summary)
        TextView tvSummary;
        @InjectView(R.id.tv_plan)
        TextView tvPlan;
        @InjectView(R.id.tv_feel)
        TextView tvFeel;
        @InjectView(R.id.tv_comment_name)
        TextView tvCommentName;
        @InjectView(R.id.tv_comment_status)
        TextView tvCommentStatus;
        @InjectView(R.id.ll_reply)
        LinearLayout llReply;
        @InjectView(R.id.ll_laud)
        LinearLayout llLaud;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.iv_laud)
        ImageView ivLaud;
        @InjectView(R.id.tv_laud_count)
        TextView tvLaudCount;
        /**
         * Compared with the liked id in doLaud to detect that a row has been recycled.
         */
        String logId;

        /**
         * Binds every annotated field from the inflated row at once.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Builds a fresh bottom popup each call. The popup is created focusable, so it takes touches
     * and dismisses when the user taps outside it.
     */
    private void showPopupWindow(int type) {


        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutRemind = (LinearLayout) contentView.findViewById(R.id.layout_remind);
        LinearLayout layoutForward = (LinearLayout) contentView.findViewById(R.id.layout_forward);
        LinearLayout layoutDelete = (LinearLayout) contentView.findViewById(R.id.layout_delete);
        LinearLayout layoutReplaceApprover = (LinearLayout) contentView.findViewById(R.id.layout_replace_approver);
        LinearLayout layoutAddCcMen = (LinearLayout) contentView.findViewById(R.id.layout_add_cc_men);
        LinearLayout layoutApprovalAgain = (LinearLayout) contentView.findViewById(R.id.layout_approval_again);
        LinearLayout layoutRemoveApproval = (LinearLayout) contentView.findViewById(R.id.layout_remove_approval);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        // type only switches entries to visible; the rest keep the visibility set in the layout.
        // Type 1 shows remind and forward, 5 shows remind, replace approver, add cc and remove
        // approval, and an unknown type shows no extra entry.
        switch (type) {
            case 1:
                layoutRemind.setVisibility(View.VISIBLE);
                layoutForward.setVisibility(View.VISIBLE);
                break;
            case 2:
                layoutRemind.setVisibility(View.VISIBLE);
                layoutForward.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
            case 3:
                layoutRemind.setVisibility(View.VISIBLE);
                break;
            case 4:
                layoutRemind.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
            case 5:
                layoutRemind.setVisibility(View.VISIBLE);
                layoutReplaceApprover.setVisibility(View.VISIBLE);
                layoutAddCcMen.setVisibility(View.VISIBLE);
                layoutRemoveApproval.setVisibility(View.VISIBLE);
                break;
            case 6:
                layoutRemind.setVisibility(View.VISIBLE);
                layoutApprovalAgain.setVisibility(View.VISIBLE);
                layoutDelete.setVisibility(View.VISIBLE);
                break;
        }
        // Dismissing first runs the dismiss listener, which restores the window alpha;
        // showSetReminder then dims the window again for its own popup.
        layoutRemind.setOnClickListener(new View.OnClickListener() {// 提醒
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                showSetReminder();


            }
        });

        // forward reads source_id, which the more button set before this popup opened.
        layoutForward.setOnClickListener(new View.OnClickListener() {// 转发
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                forward();
            }
        });

        layoutDelete.setOnClickListener(new View.OnClickListener() {// 删除
            @Override
            public void onClick(View v) {

            }
        });

        layoutReplaceApprover.setOnClickListener(new View.OnClickListener() {// 变更审批人
            @Override
            public void onClick(View v) {

            }
        });


        layoutAddCcMen.setOnClickListener(new View.OnClickListener() {// 添加抄送人
            @Override
            public void onClick(View v) {

            }
        });


        layoutApprovalAgain.setOnClickListener(new View.OnClickListener() {// 重新审批
            @Override
            public void onClick(View v) {

            }
        });


        // Only dismisses; the dismiss listener then restores full window brightness.
        tvCancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });


        //设置屏幕透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Drops the activity window to 40 percent opacity while the popup is up. This is undone in
        // onDismiss below, so every path that closes the popup restores it to 1.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        //设置屏幕透明度恢复
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // The slide animation style has to be set before showAtLocation for it to apply to this
        // showing.
        mPopupWindow.setAnimationStyle(R.style.payment_anim);

        // Places the full-width popup at the bottom of the window that holds parent, with no
        // offset.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 转发
     */
    public void forward() {
        // Passes source_id as from_id, with the current user, to MoreWebViewActivity as the url
        // extra.
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("from_id", source_id);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.host.example/WorkLog/Create"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置提醒
     */
    public void showSetReminder() {


        // Creates a second popup and stores it in mPopupWindow, replacing the more menu that was
        // just dismissed.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRemindMe1HoursLater = (TextView) contentView.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tvRemindMe3HoursLater = (TextView) contentView.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tvRemindMe5HoursLater = (TextView) contentView.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tvTomorrow9Am = (TextView) contentView.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tvTomorrow17Pm = (TextView) contentView.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomReminder = (TextView) contentView.findViewById(R.id.tv_custom_reminder);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);


        // The five timed entries send remind_type 1 to 5 in screen order: one hour, three hours,
        // five hours, tomorrow 9:00 and tomorrow 17:00.
        tvRemindMe1HoursLater.setOnClickListener(new View.OnClickListener() {// 一小时后
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                // source_id is read when the entry is tapped, so it is still the log chosen from
                // the more menu.
                setReminder(1, source_id);
            }
        });


        tvRemindMe3HoursLater.setOnClickListener(new View.OnClickListener() {// 三小时后
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                setReminder(2, source_id);
            }
        });


        tvRemindMe5HoursLater.setOnClickListener(new View.OnClickListener() {// 五小时后
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                setReminder(3, source_id);
            }
        });

        tvTomorrow9Am.setOnClickListener(new View.OnClickListener() {// 明日9.00
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                setReminder(4, source_id);
            }
        });


        tvTomorrow17Pm.setOnClickListener(new View.OnClickListener() {// 明日17.00
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
                setReminder(5, source_id);
            }
        });

        // Custom reminder only closes the popup and sends no request.
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {// 自定义提醒
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();


            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {

                mPopupWindow.dismiss();
            }
        });


        //设置屏幕透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        //设置屏幕透明度恢复
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Same restore as in the more menu: full opacity on any dismissal.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        mPopupWindow.setAnimationStyle(R.style.payment_anim);

        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 添加提醒接口
     */
    public void setReminder(int timeType, final String id) {

        // A null id sends nothing and shows no message.
        if (id != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                // type 1 marks a log reminder, and remind_type carries the chosen time slot.
                jsonObject.put("type", 1);
                jsonObject.put("source_id", id);
                jsonObject.put("remind_type", timeType);
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.host.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("增加提醒", response.get().toString());

                        // On error "0", the success toast appears only if the decrypted, decoded
                        // result is not null. On any other error value, the server's message is
                        // unicode-decoded and shown as a toast.
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String json = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                    BaseJsonUtil.getXy(response));
                            String jsonResult = TextUtil.decodeUnicode(json);

                            if (jsonResult != null) {

                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),
                                    Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                }, false, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
