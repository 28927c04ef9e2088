/*
 * Binds a list of approval and work-log items to list rows and handles the reply, like, more-menu
 * and reminder actions each row offers. getView fills each recycled row from its ItemsBean:
 * avatar, name, time, content with "@" mentions coloured, status, a nested approver list, an
 * optional typed card, and the reply and like counters. Each row's click handlers first copy the
 * row's log id into the shared field source_id and report the position through
 * SingleRefreshListener. They then open a web page, send a like request, or open a bottom menu
 * whose remind entry leads to a reminder sheet. Popups and later network calls read source_id and
 * type instead of taking the row as an argument, so a row click must set them before any popup or
 * request reads them.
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
import android.widget.AdapterView;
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
import com.renreria.ylg.activity.CustomRemindActivity;
import com.renreria.ylg.bean.ApproveNotificationListBean;
import com.renreria.ylg.bean.LaudBean;
import com.renreria.ylg.util.BaseJsonUtil;
import com.renreria.ylg.util.BaseUtil;
import com.renreria.ylg.util.CallServer;
import com.renreria.ylg.util.HttpListener;
import com.renreria.ylg.util.NoHttpUtil;
import com.renreria.ylg.util.SPUtil;
import com.renreria.ylg.util.TextUtil;
import com.renreria.ylg.util.ThreeDESUtil;
import com.renreria.ylg.view.AutoHeightListView;
import com.renreria.ylg.webview.WebViewActivity;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as a View.OnClickListener whose onClick dispatches on the clicked view's id.
 */
public class ApproveAlreadyReplyListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<ApproveNotificationListBean.ItemsBean> dataList;
    /**
     * Holds whichever popup showPopUpWindow or showSetReminder created last; the buttons of those
     * sheets dismiss through this field, so it must still point at that sheet when they fire.
     */
    private PopupWindow popupWindow;
    private Activity activity;
    /**
     * Anchor view every popup is shown against at the bottom of the screen; it is not the parent
     * argument that getView receives.
     */
    private View parent;
    /**
     * Log id of the row whose reply, like or more button was tapped last; every web page, reminder
     * and like request reads it from here.
     */
    private String source_id;
    private ChildListItemClickListener childListItemClickListener;
    private SingleRefreshListener singleRefreshListener;

    /**
     * Reports the outer row position when an item of a row's nested approver list is tapped; the
     * inner position is not passed on.
     */
    public interface ChildListItemClickListener {
        void onChildListItemClick(int parentPosition);
    }

    public void setChildListItemClickListener(ChildListItemClickListener childListItemClickListener) {
        this.childListItemClickListener = childListItemClickListener;
    }

    /**
     * Called with the row position at the start of each reply, like and more click, before the
     * action runs.
     */
    public interface SingleRefreshListener {
        void need2Refresh(int position);
    }

    public void setSingleRefreshListener(SingleRefreshListener singleRefreshListener) {
        this.singleRefreshListener = singleRefreshListener;
    }


    /**
     * Keeps the given list reference rather than a copy, so later changes to that list appear
     * after notifyDataSetChanged.
     */
    public ApproveAlreadyReplyListAdapter(List<ApproveNotificationListBean.ItemsBean> dataList, Context mContext, Activity activity, View parent) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.activity = activity;
        this.parent = parent;
    }

    public List<ApproveNotificationListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the backing list and redraws all rows at once.
     */
    public void setDataList(List<ApproveNotificationListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // loaded.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Item type of the row whose more button was tapped last; showSetReminder passes it to
     * CustomRemindActivity as a string extra.
     */
    int type;

    /**
     * Reuses the holder stored in the view's tag when a view is recycled. Every field is therefore
     * set on every bind, including clearing icons and hiding the card, so that no value from an
     * earlier row remains visible.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root ignores the layout_ attributes of the row layout's root
            // element.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_approve_already_reply_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An effectively final copy of the holder, captured by the like handler so that doLaud
        // updates this exact view.
        ViewHolder finalHolder = holder;
        // Any exception during binding is caught and printed, and the row is returned with the
        // fields bound up to that point.
        try {
            if (dataList.get(position) != null) {
                // Records which log the view shows now, so that an asynchronous like response can
                // tell whether the view was recycled for another row in the meantime.
                holder.logId = dataList.get(position).getLog_id();
                Glide.with(mContext)
                        .load(dataList.get(position).getAvatar())
                        .error(R.mipmap.default_icon)
                        .into(holder.ivPhoto);
                holder.tvName.setText(dataList.get(position).getRealname());
                holder.tvTime.setText(dataList.get(position).getCreated_at());
                String aite = "@";
                // Finds the first "@". For "ok @Li", the index is 3, so the text is coloured from
                // index 3 to the end index that TextUtil.getAiTePosition returns. An index of -1
                // means there is no mention, and the plain text is set.
                int aiteFirstPosition = dataList.get(position).getApplication_content().indexOf(aite);

                if (aiteFirstPosition != -1) {
                    TextUtil.setTextColorAiTe(holder.tvNormalContent, dataList.get(position).getApplication_content(), aiteFirstPosition, TextUtil.getAiTePosition(dataList.get(position).getApplication_content()), "#11a84e");
                } else {
                    holder.tvNormalContent.setText(dataList.get(position).getApplication_content());
                }

                holder.tvStatus.setText(dataList.get(position).getApprover_status_text());
                List<ApproveNotificationListBean.ItemsBean.ApproversBean> approvers = dataList.get(position).getApprovers();
                // A fresh ApproverListAdapter is built on each bind from that row's approvers
                // list.
                ApproverListAdapter approverListAdapter = new ApproverListAdapter(approvers, mContext);
                // The inner click forwards the outer position captured from getView, not
                // position_1, so listeners learn which row's approver list was tapped.
                holder.lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position_1, long id) {
                        //把所在的父列表位置回调出去
                        childListItemClickListener.onChildListItemClick(position);
                    }
                });
                holder.lvListview.setAdapter(approverListAdapter);

                // The card is shown only when the item has a thing; setting it GONE otherwise
                // keeps a recycled row from showing the previous row's card.
                if (dataList.get(position).getThing() != null) {
                    holder.llContent.setVisibility(View.VISIBLE);
                    holder.tvContentTitle.setText(dataList.get(position).getThing().getThing_type());
                    holder.tvContent.setText(dataList.get(position).getThing().getThing_content());
                    // Chooses the card icon from the thing's tag string. Tag "3" and any unlisted
                    // tag clear the image, so a recycled row does not keep an old icon.
                    switch (dataList.get(position).getThing().getTag()) {
                        case "1":
                            // 借款申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_loan);
                            break;
                        case "2":
                            // 请假申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_leave);
                            break;
                        case "3":
                            // 不设置图标
                            holder.ivReimbursement.setImageDrawable(null);
                            break;
                        case "4":
                            // 付款申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_payment_request);
                            break;
                        case "5":
                            // 差旅报销类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_travel_reimbursement);
                            break;
                        case "6":
                            // 借款申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_loan_request);
                            break;
                        case "7":
                            // 出差申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_business_request);
                            break;
                        case "8":
                            // 加班申请类型图标
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_overtime_request);
                            break;
                        default:
                            holder.ivReimbursement.setImageDrawable(null);
                            break;
                    }
                } else {
                    holder.llContent.setVisibility(View.GONE);
                }

                // comment_count must parse as a decimal integer. "3" shows the number 3, while "0"
                // shows the word 回复 instead of a count. The same icon is used in both cases.
                final String reply_count = dataList.get(position).getComment_count();
                if (Integer.valueOf(reply_count) > 0) {
                    holder.tvReply.setText(reply_count);
                    holder.ivReply.setImageResource(R.mipmap.ic_reply);
                } else {
                    holder.tvReply.setText("回复");
                    holder.ivReply.setImageResource(R.mipmap.ic_reply);
                }

                // is_click of 1 marks the item as already liked: the selected icon and the count
                // are shown, for example 5. Any other value shows the plain icon and the label 赞
                // without a number.
                final String click_count = dataList.get(position).getClick_count();
                if (dataList.get(position).getIs_click() == 1) {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                    holder.tvLaudCount.setText("" + click_count);
                } else {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud);
                    holder.tvLaudCount.setText("赞");
                }

                // reply_count is captured at bind time. When it is above zero, the tap opens the
                // comment view page; when it is zero, the tap opens the reply page directly.
                holder.llReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        if (Integer.valueOf(reply_count) > 0) {
                            start2WebView();
                        } else {
                            start2Reply();
                        }
                    }
                });

                // The tapped row's bean is passed to doLaud so that the response can store the new
                // like state in that bean.
                holder.llLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            source_id = dataList.get(position).getLog_id();
                            singleRefreshListener.need2Refresh(position);
                            doLaud(finalHolder, dataList.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Menu type 3 makes only the remind entry visible. The row's type is stored here
                // for the custom reminder screen.
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();
                        type = dataList.get(position).getType();
                        singleRefreshListener.need2Refresh(position);
                        showMorePopupWindow(3);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Puts user_id, is_comment 0, type 2 and the current source_id into a JSON object, adds them
     * to the page address through NoHttpUtil.addParamsToUrl, and opens it in WebViewActivity under
     * the "url" extra.
     */
    private void start2WebView() {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("is_comment", 0);
            object.put("type", 2);
            object.put("source_id", source_id);
            intent.putExtra("url",
                    NoHttpUtil.addParamsToUrl(object, "http://testapi.example/WorkLog/View"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞，成功后把点赞状态和数量存入该行数据，并刷新点赞图标和数量
     */

    private void doLaud(final ViewHolder holder, final ApproveNotificationListBean.ItemsBean item) {
        try {
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("source_id", source_id);
            object.put("type", 2);
            // Copies source_id now, because another row click can overwrite the field before the
            // response arrives.
            final String laudId = source_id;
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, "http://testapi.example/sales/Work/Click");
            CallServer.getRequestInstance().add(
                    mContext, 0, request, new HttpListener<JSONObject>() {
                        @Override
                        public void onSucceed(int what, Response<JSONObject> response) {
                            Log.i("日志点赞", response.get().toString());
                            // An error value of "0" means success. The payload is decrypted with
                            // ThreeDESUtil from the iv and xy fields, Unicode escapes are decoded,
                            // and the result is parsed with Gson into a LaudBean.
                            if ("0".equals(BaseJsonUtil.getError(response))) {
                                String data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                                String decodeString = TextUtil.decodeUnicode(data);
                                Log.i("日志点赞", decodeString);
                                LaudBean laudBean = BaseUtil.getGson().fromJson(decodeString, LaudBean.class);
                                if (laudBean != null) {
                                    // Updates the bean even if its view was recycled, so the next
                                    // getView for that row shows the new state.
                                    item.setIs_click(laudBean.getIs_click());
                                    item.setClick_count("" + laudBean.getClick_count());
                                }
                                // Changes the views only when the holder still shows the liked
                                // log. Otherwise the view now belongs to another row and must not
                                // change.
                                if (laudBean != null && TextUtils.equals(laudId, holder.logId)) {
                                    int click_count = laudBean.getClick_count();
                                    if (laudBean.getIs_click() == 1) {
                                        holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                                        holder.tvLaudCount.setText("" + click_count);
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
     * Holds the row's child views, which ButterKnife looks up by id when the holder is created.
     * logId is not injected; getView sets it on each bind.
     */
    class ViewHolder {
        @InjectView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.iv_reply)
        ImageView ivReply;
        @InjectView(R.id.tv_content_title)
        TextView tvContentTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.ll_content)
        LinearLayout llContent;
        @InjectView(R.id.tv_normal_content)
        TextView tvNormalContent;
        @InjectView(R.id.lv_listview)
        AutoHeightListView lvListview;
        @InjectView(R.id.tv_reply)
        TextView tvReply;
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
        @InjectView(R.id.iv_reimbursement)
        ImageView ivReimbursement;
        String logId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Bottom sheet offering agree, disagree, reply and cancel. Agree and disagree open the
     * application reply page with type 1 and 2 respectively for source_id, and reply opens the
     * reply page. Each choice dismisses the sheet through the popupWindow field.
     */
    private void showPopUpWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reply_way, null);
        TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree); //同意
        TextView tv_disagree = (TextView) view.findViewById(R.id.tv_disagree); //不同意
        TextView tv_reply = (TextView) view.findViewById(R.id.tv_reply); //评论
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel); //取消

        /**
         * 同意回复
         */
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                start2WebView(1, source_id);
                popupWindow.dismiss();
            }
        });
        /**
         * 拒绝回复
         */
        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start2WebView(2, source_id);
                popupWindow.dismiss();
            }
        });
        /**
         * 回复
         */
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start2Reply();
                popupWindow.dismiss();
            }
        });
        /**
         * 取消回复
         */
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Stores the sheet in the field before showing it, because the button handlers above
        // dismiss through that field.
        popupWindow = new PopupWindow(mContext);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view); // 设置内容
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Dims the activity window to 0.5 while the sheet is open; the dismiss listener below
        // restores it to 1.
        backgroundAlpha(0.5f);  //设置屏幕透明度

        // 设置popWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.payment_anim);
        // 在底部显示
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        //popWindow消失监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 跳转到回复页面
     */
    private void start2Reply() {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("is_comment", 0);
            object.put("source_id", source_id);
            object.put("type", 2);
            intent.putExtra("url",
                    NoHttpUtil.addParamsToUrl(object, "http://testapi.example/Work/Reply"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the application reply page with application_id and a type that callers set to 1 or 2.
     * Unlike start2WebView() and start2Reply(), it sends no is_comment parameter.
     */
    private void start2WebView(int type, String application_id) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject object = new JSONObject();
            object.put("user_id", SPUtil.getUserId(mContext));
            object.put("application_id", application_id);
            object.put("type", type);
            intent.putExtra("url",
                    NoHttpUtil.addParamsToUrl(object, "http://testapi.example/WorkApplication/Reply"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从底部弹出更多菜单
     *
     * @param menuType 所要展示menu的类型
     */

    private void showMorePopupWindow(int menuType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutRemind = (LinearLayout) view.findViewById(R.id.layout_remind);
        LinearLayout layoutForward = (LinearLayout) view.findViewById(R.id.layout_forward);
        LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layout_delete);
        LinearLayout layoutReplaceApprover = (LinearLayout) view.findViewById(R.id.layout_replace_approver);
        LinearLayout layoutAddCcMen = (LinearLayout) view.findViewById(R.id.layout_add_cc_men);
        LinearLayout layoutApprovalAgain = (LinearLayout) view.findViewById(R.id.layout_approval_again);
        LinearLayout layoutRemoveApproval = (LinearLayout) view.findViewById(R.id.layout_remove_approval);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Only sets entries to VISIBLE. Entries not listed for a menu type keep the visibility
        // from the layout, and a menuType outside 1 to 6 changes nothing.
        switch (menuType) {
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


        //提醒事项的点击事件
        layoutRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses this menu first, which restores full brightness, and then
                // showSetReminder dims the window again for the reminder sheet.
                popupWindow.dismiss();
                showSetReminder();
            }
        });

        //转发事项的点击事项
        layoutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //删除事项的点击事件
        layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //替换审批人的点击事件
        layoutReplaceApprover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //添加抄送人的点击事件
        layoutAddCcMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //再次审批的点击事件；
        layoutApprovalAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //取消点击事件
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // 弹出时使背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dispatches on the clicked view's id and acts on whatever source_id currently holds, rather
     * than on any particular row.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_reply:  //回复
                start2Reply();
                break;
            case R.id.ll_more:
                showMorePopupWindow(3);
                break;
        }


    }

    /**
     * 从底部弹出设置提醒的对话框
     */
    public void showSetReminder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null);
        // Assigned to the field popupWindow so that each button below can dismiss this sheet.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //一小时后提醒我
        TextView tvRemindMe1HoursLater = (TextView) view.findViewById(R.id.tv_remind_me_1_hours_later);
        //三小时后提醒我
        TextView tv3HoursLaterRemind = (TextView) view.findViewById(R.id.tv_remind_me_3_hours_later);
        //五小时后提醒我
        TextView tv5HoursLaterRemind = (TextView) view.findViewById(R.id.tv_remind_me_5_hours_later);
        //明天上午9点提醒我
        TextView tvTomorrow9AMRemindMe = (TextView) view.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        //明天下午17点提醒我
        TextView tvTomorrow17PmRemindMe = (TextView) view.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        //自定义提醒
        TextView tvCustomReminder = (TextView) view.findViewById(R.id.tv_custom_reminder);
        //取消按钮
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);


        // Each preset dismisses the sheet and then calls setReminder with remind_type 1 to 5: in
        // one, three or five hours, tomorrow at 9, or tomorrow at 17.
        tvRemindMe1HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setReminder(1, source_id);
            }
        });

        tv3HoursLaterRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setReminder(2, source_id);
            }
        });

        tv5HoursLaterRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setReminder(3, source_id);
            }
        });

        tvTomorrow9AMRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setReminder(4, source_id);
            }
        });

        tvTomorrow17PmRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                setReminder(5, source_id);
            }
        });

        //自定义提醒
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Custom reminders go to CustomRemindActivity with the log id and the stored type.
                Intent intent = new Intent(mContext, CustomRemindActivity.class);
                intent.putExtra("log_id", source_id);
                intent.putExtra("type", type + "");
                mContext.startActivity(intent);
            }
        });
        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        // 弹出时使背景变暗
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    //针对具体的每一项来设置某项具体的提醒事项
    public void setReminder(int type, String log_id) {
        if (log_id != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("user_id", SPUtil.getUserId(mContext));
                object.put("type", 2);
                object.put("source_id", log_id);
                object.put("remind_type", type);
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(object, "http://testapi.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(
                        mContext, 0, request, new HttpListener<JSONObject>() {
                            @Override
                            public void onSucceed(int what, Response<JSONObject> response) {
                                Log.i("增加提醒", response.get().toString());
                                // When the error is "0", the payload is decrypted and decoded, and
                                // a success toast appears if decoding returned a string. Otherwise
                                // the server message is decoded and shown as a toast.
                                if ("0".equals(BaseJsonUtil.getError(response))) {
                                    String data = ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response), BaseJsonUtil.getXy(response));
                                    String decodeString = TextUtil.decodeUnicode(data);
                                    if (decodeString != null) {
                                        Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    String decodeString = TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response));
                                    Toast.makeText(mContext, decodeString, Toast.LENGTH_SHORT).show();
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
