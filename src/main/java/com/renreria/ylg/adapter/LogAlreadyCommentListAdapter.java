/*
 * Feeds a list of work-log entries into an Android list view, one row per entry, showing author,
 * time, rating, summary, plan, feeling, latest comment, like state and reply count. getView binds
 * each row through a recycled ViewHolder and attaches the row's click handlers. Each handler first
 * copies the row's log id into the shared source_id field and calls the SingleRefreshListener,
 * then opens a web page, sends a like request or shows a bottom menu. The like and reminder calls
 * post encrypted JSON through CallServer and decode 3DES-encrypted replies into beans or toasts.
 * The menu and reminder popups share mPopupWindow and dim the activity window until they are
 * dismissed.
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
import com.renreria.ylg.view.SimpleRatingBar;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a click listener that routes by view id. The row handlers set up in getView are
 * separate anonymous listeners.
 */
public class LogAlreadyCommentListAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Its window is dimmed while a popup is open. mContext is used for inflation, preferences,
     * requests and starting activities.
     */
    private Activity activity;
    private List<LogNotificationListBean.ItemsBean> dataList;
    private Context mContext;
    /**
     * Log id of the most recently clicked row. The three row handlers in getView set it before
     * calling their helper. doLaud, start2WebView, start2Detail, forward and the reminder picker
     * read it instead of taking it as a parameter.
     */
    private String source_id;
    /**
     * Anchor view for the popups, which are shown at the bottom of its window.
     */
    private View parent;
    /**
     * The popup that is currently open. showPopupWindow and showSetReminder each replace it with a
     * new instance.
     */
    private PopupWindow mPopupWindow;
    /**
     * Called with the row position when that row's reply, like or more button is clicked, before
     * the click's action runs.
     */
    public interface SingleRefreshListener {
        void need2Refresh(int position);
    }
    /**
     * Must be set before any row button is clicked, because the row handlers call it without a
     * null check.
     */
    private SingleRefreshListener singleRefreshListener;

    public void setSingleRefreshListener(SingleRefreshListener singleRefreshListener) {
        this.singleRefreshListener = singleRefreshListener;
    }

    public List<LogNotificationListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Keeps the given list reference itself, then asks the list view to redraw all rows.
     */
    public void setDataList(List<LogNotificationListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * The list may be null; getCount treats that as empty. parent is stored only to anchor popups
     * later.
     */
    public LogAlreadyCommentListAdapter(List<LogNotificationListBean.ItemsBean> newsItemList,
                                        Context context,
                                        Activity activity,
                                        View parent) {
        this.dataList = newsItemList;
        this.mContext = context;
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects dataList to be set and position to be in range.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the entry, if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Recycles row views: a row is inflated, and its holder stored as the view's tag, only
        // when convertView is null. Otherwise the holder is taken from the tag and reused, so each
        // field below must be set on every call or it keeps the previous entry's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_log_already_comment_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ratingTreat.setIndicator(true);

        // Any exception while binding is caught here, for example a null or non-numeric log_status
        // or comment_count. Binding then stops at that point, so the row's later fields and click
        // handlers keep whatever they held before.
        try {
            if (dataList.get(position) != null) {
                // Stored in the holder so that doLaud's asynchronous reply can check whether the
                // row still shows the same log after recycling.
                holder.logId = dataList.get(position).getLog_id();

                // Glide loads the avatar asynchronously and shows the default icon if the load
                // fails.
                Glide.with(mContext).load(dataList.get(position).getAvatar())
                        .error(R.mipmap.default_icon).into(holder.ivPhoto);
                holder.tvTitle.setText(dataList.get(position).getTitle());
                holder.tvName.setText(dataList.get(position).getRealname());
                holder.tvTime.setText(dataList.get(position).getCreated_at());
                holder.tvSummary.setText(dataList.get(position).getSummary());
                holder.tvPlan.setText(dataList.get(position).getPlan());
                holder.tvFeel.setText(dataList.get(position).getFeeling());
                // A non-empty commenter name is shown with a full-width colon after it. An empty
                // or null name clears the text so a recycled row does not keep the previous name.
                if (!TextUtils.isEmpty(dataList.get(position).getComment_realname())) {
                    holder.tvCommentName.setText(dataList.get(position).getComment_realname() + "：");
                } else {
                    holder.tvCommentName.setText("");
                }
                holder.tvCommentContent.setText(dataList.get(position).getComment_content());
                String log_status = dataList.get(position).getLog_status();
                // log_status is parsed as the star rating: "3" gives 3.0. Null or non-numeric text
                // throws and ends binding through the catch.
                holder.ratingTreat.setRating(Float.valueOf(log_status));
                String click_count = dataList.get(position).getClick_count();
                // is_click 1 means the current user has liked the log, so the selected icon and
                // the like count are shown. Any other value shows the plain icon and a fixed label
                // instead of the count.
                if (dataList.get(position).getIs_click() == 1) {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                    holder.tvLaudCount.setText("" + click_count);
                } else {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud);
                    holder.tvLaudCount.setText("赞");
                }
                // Final so the reply handler below can read it. It holds the count at bind time,
                // not at click time.
                final String comment_count = dataList.get(position).getComment_count();
                // A count of "5" shows 5. A count of "0" or less leaves the reply text empty.
                if (Integer.valueOf(comment_count) > 0) {
                    holder.tvReply.setText(comment_count);
                } else {
                    holder.tvReply.setText("");
                }


                // Reply click: stores the row's log id and notifies the listener. It then opens
                // the detail page if the log already had comments when the row was bound, and the
                // reply page otherwise.
                holder.llReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        if (Integer.valueOf(comment_count) > 0) {
                            start2Detail();
                        } else {
                            start2WebView();
                        }
                    }
                });

                // The anonymous listener below needs a final reference to the holder.
                final ViewHolder finalHolder = holder;
                // Like click: doLaud receives this row's holder and bean so the server's reply can
                // update both.
                holder.llLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        doLaud(finalHolder, dataList.get(position));
                    }
                });
                // More click: always opens menu variant 1, which shows the remind and forward
                // entries.
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        showPopupWindow(1);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.rating_treat)
        SimpleRatingBar ratingTreat;
        @InjectView(R.id.tv_summary)
        TextView tvSummary;
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_plan)
        TextView tvPlan;
        @InjectView(R.id.tv_feel)
        TextView tvFeel;
        @InjectView(R.id.tv_comment_name)
        TextView tvCommentName;
        @InjectView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @InjectView(R.id.ll_reply)
        LinearLayout llReply;
        @InjectView(R.id.iv_laud)
        ImageView ivLaud;
        @InjectView(R.id.tv_laud_count)
        TextView tvLaudCount;
        @InjectView(R.id.ll_laud)
        LinearLayout llLaud;
        @InjectView(R.id.textView)
        TextView textView;
        @InjectView(R.id.ll_more)
        LinearLayout llMore;
        @InjectView(R.id.tv_reply)
        TextView tvReply;
        /**
         * Set by getView on each bind. It is not a view, so inject and reset do not touch it.
         */
        String logId;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Sends a like toggle for the log in source_id with type 1 and applies the state the server
     * returns. The bean is updated first so that a later rebind shows the new state. The views are
     * changed only if the holder still shows this log.
     */
    private void doLaud(final ViewHolder holder, final LogNotificationListBean.ItemsBean item) {
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("source_id", source_id);
            params.put("type", 1);
            // Copied now because source_id changes if another row is clicked before the reply
            // arrives.
            final String laudId = source_id;
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params, "http://testapi.example/sales/Work/Click");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志点赞", response.get().toString());
                    // An error code of "0" means success. The payload is decrypted from the
                    // reply's iv and xy fields, its Unicode escapes are decoded, and Gson maps the
                    // JSON to a LaudBean.
                    if ("0".equals(BaseJsonUtil.getError(response))) {
                        String decode = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                        Log.i("日志点赞", decode);
                        LaudBean laudBean = BaseUtil.getGson().fromJson(decode, LaudBean.class);
                        if (laudBean != null) {
                            item.setIs_click(laudBean.getIs_click());
                            // Stored as text to match the string click_count that getView reads.
                            item.setClick_count("" + laudBean.getClick_count());
                        }
                        // Guards against recycling. Suppose the user likes log A and then scrolls
                        // so that this holder shows log B. holder.logId is then B, the check fails
                        // and B's views are left alone, while A's bean is already updated for its
                        // next bind.
                        if (laudBean != null && TextUtils.equals(laudId, holder.logId)) {
                            int click_count = laudBean.getClick_count();
                            if (laudBean.getIs_click() == 1) {
                                holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                                holder.tvLaudCount.setText(""+click_count);
                            } else {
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

    /**
     * Opens the reply page for source_id in WebViewActivity. The URL is built by
     * NoHttpUtil.addParamsToUrl from user_id, source_id, is_comment 0 and type 1.
     */
    private void start2WebView() {
        try{
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id",SPUtil.getUserId(mContext));
            object.put("source_id",source_id);
            object.put("is_comment",0);
            object.put("type",1);
            String url = NoHttpUtil.addParamsToUrl(object,"http://testapi.example/Work/Reply");
            intent.putExtra("url",url);
            mContext.startActivity(intent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Same parameters as start2WebView but a different endpoint. The reply handler uses it when
     * the log already has comments.
     */
    private void start2Detail() {
        try{
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id",SPUtil.getUserId(mContext));
            object.put("is_comment",0);
            object.put("type",1);
            object.put("source_id",source_id);
            String replace = NoHttpUtil.addParamsToUrl(object, "http://testapi.example/WorkLog/View");
            intent.putExtra("url",replace);
            mContext.startActivity(intent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    // which selects the set of menu entries shown in the popup
    private void showPopupWindow(int which) {
        // A new focusable popup is built on every call and stored in mPopupWindow, replacing any
        // earlier reference.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutRemind = (LinearLayout) contentView.findViewById(R.id.layout_remind);
        LinearLayout layoutForward = (LinearLayout) contentView.findViewById(R.id.layout_forward);
        LinearLayout layoutDelete = (LinearLayout) contentView.findViewById(R.id.layout_delete);
        LinearLayout layoutReplaceApprover = (LinearLayout) contentView.findViewById(R.id.layout_replace_approver);
        LinearLayout layoutAddCcMen = (LinearLayout) contentView.findViewById(R.id.layout_add_cc_men);
        LinearLayout layoutApprovalAgain = (LinearLayout) contentView.findViewById(R.id.layout_approval_again);
        LinearLayout layoutRemoveApproval = (LinearLayout) contentView.findViewById(R.id.layout_remove_approval);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // Only the entries made visible here change for a given which. For example, 2 shows
        // remind, forward and delete. A value outside 1 to 6 changes none of them.
        switch (which) {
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

        // Dismiss has to come before showSetReminder, because that method replaces mPopupWindow;
        // the other order would close the new reminder popup. Dismissing also restores full
        // opacity before the reminder popup dims the window again.
        layoutRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                showSetReminder();
            }
        });

        layoutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                forward();
            }
        });

        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        layoutReplaceApprover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        layoutAddCcMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        layoutApprovalAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Dims the whole activity to 40% opacity while the popup is open. The dismiss listener
        // restores full opacity, so closing the popup any way other than dismiss would leave the
        // screen dimmed.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        // Shown at the bottom of the parent's window with no offset.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Routes by view id to the same actions as the row handlers, but does not set source_id first,
     * so it uses whichever id was stored last.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_more:
                showPopupWindow(1);
                break;
            case R.id.ll_reply:
                start2WebView();
                break;
        }
    }

    /**
     * Opens the log-creation page in MoreWebViewActivity, passing the last clicked log as from_id.
     */
    public void forward(){
        Intent intent = new Intent(mContext, MoreWebViewActivity.class);
        JSONObject object = new JSONObject();
        try{
            object.put("user_id",SPUtil.getUserId(mContext));
            object.put("from_id",source_id);
            String replace = NoHttpUtil.addParamsToUrl(object, "http://testapi.example/WorkLog/Create");
            intent.putExtra("url",replace);
            mContext.startActivity(intent);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the menu with a reminder picker. Its five preset entries send remind_type 1 to 5 in
     * order, and the custom and cancel entries only close the popup. It dims the window and is
     * placed the same way as showPopupWindow.
     */
    public void showSetReminder() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv1HoursLaterRemindMe = (TextView) contentView.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tv3HoursLaterRemindMe = (TextView) contentView.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tv5HoursLaterRemindMe = (TextView) contentView.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tv9HoursTomorrowRemindMe = (TextView) contentView.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tv17HoursTomorrowRemindMe = (TextView) contentView.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomReminder = (TextView) contentView.findViewById(R.id.tv_custom_reminder);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv1HoursLaterRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // source_id is read at click time, so the reminder targets the last clicked row's
                // log.
                setReminder(1,source_id);
            }
        });
        tv3HoursLaterRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(2, source_id);
            }
        });
        tv5HoursLaterRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(3, source_id);
            }
        });
        tv9HoursTomorrowRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(4, source_id);
            }
        });
        tv17HoursTomorrowRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setReminder(5, source_id);
            }
        });
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.payment_anim);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts a reminder of kind time for the log id; a null id sends nothing. On error code "0" it
     * decrypts the reply and shows the success toast if decoding gives non-null text. For any
     * other code it shows the server's message after decoding its Unicode escapes.
     */
    public void setReminder(int time, String id) {
        if (id != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("user_id",SPUtil.getUserId(mContext));
                params.put("type",1);
                params.put("source_id",id);
                params.put("remind_type",time);

                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(params,"http://testapi.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("增加提醒", response.get().toString());
                        if ("0".equals(BaseJsonUtil.getError(response))) {
                            String decode = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response)));
                            if (decode != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(mContext,TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {

                    }
                },false,true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
