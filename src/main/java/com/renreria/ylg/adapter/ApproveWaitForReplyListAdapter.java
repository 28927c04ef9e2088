/*
 * Adapts a list of approval items waiting for a reply into list rows. Each row shows an avatar,
 * name, time, text with a highlighted mention, a hint naming the last approver, a nested approver
 * list, an optional item card whose icon depends on a tag, and a like state. Taps on reply, like
 * and more store the row's log id in shared state, call SingleRefreshListener.need2Refresh, and
 * then open a bottom sheet or send a like request. The reply sheet opens WebViewActivity pages.
 * The more sheet leads to a reminder sheet that either posts a reminder or opens
 * CustomRemindActivity. Each sheet dims the activity window while it is shown and restores full
 * opacity on dismiss.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one row per pending approval item. source_id and type are shared fields, not per row: they
 * hold the values of the last row clicked. Every click handler therefore re-reads them
 * from dataList just before it opens a popup or sends a request.
 */
public class ApproveWaitForReplyListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<ApproveNotificationListBean.ItemsBean> dataList;
    private Activity activity;
    /**
     * Anchor for every showAtLocation call. It is a different view from the parent argument that
     * getView receives.
     */
    private View parent;
    /**
     * Shared by showPopUpWindow and showSetReminder, and each of them replaces it. Their button
     * handlers dismiss whatever window the field holds when the button is clicked.
     */
    private PopupWindow popupWindow;
    /**
     * Typed with the interface from ApproveAlreadyReplyListAdapter, not the
     * ChildListItemClickListener declared at the end of this class. It must be set before a nested
     * approver row is tapped, because the item click handler calls it without a check.
     */
    private ApproveAlreadyReplyListAdapter.ChildListItemClickListener childListItemClickListener;
    private SingleRefreshListener singleRefreshListener;
    /**
     * Log id of the row whose reply, like or more area was tapped last. doLaud, start2Reply, the
     * reminder options and the onClick fallback read it when they run.
     */
    private String source_id;
    /**
     * Set only by a tap on more. The custom reminder option passes it on as a string.
     */
    private int type;

    public void setChildListItemClickListener(ApproveAlreadyReplyListAdapter.ChildListItemClickListener childListItemClickListener) {
        this.childListItemClickListener = childListItemClickListener;
    }

    /**
     * Must be set before any row action is tapped, because reply, like and more each call
     * need2Refresh with the row position without a null check.
     */
    public void setSingleRefreshListener(SingleRefreshListener singleRefreshListener) {
        this.singleRefreshListener = singleRefreshListener;
    }

    /**
     * Keeps the given list reference itself, so later changes to that list show once
     * notifyDataSetChanged runs. The activity supplies the window that the sheets dim, and parent
     * anchors the sheets.
     */
    public ApproveWaitForReplyListAdapter(List<ApproveNotificationListBean.ItemsBean> dataList, Context mContext, Activity activity, View parent) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.activity = activity;
        this.parent = parent;
    }

    public List<ApproveNotificationListBean.ItemsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ApproveNotificationListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. The ListView then never asks getItem or getView for a
        // position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so the list is non-null here.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null root means the layout_ attributes of the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_approve_wait_for_reply_listview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These set the adapter as a fallback listener on every bind. For a non-null item, the
        // per-row listeners below replace them.
        holder.llMore.setOnClickListener(this);
        holder.llReply.setOnClickListener(this);
        holder.llLaud.setOnClickListener(this);
        // Any exception while binding is printed, and the row is returned as far as it got.
        try {
            if (dataList.get(position) != null) {
                // Records which item this holder shows now. doLaud compares it when a like
                // response arrives to decide whether to update these views.
                holder.logId = dataList.get(position).getLog_id();

                Glide.with(mContext)
                        .load(dataList.get(position).getAvatar())
                        .error(R.mipmap.default_icon)
                        .into(holder.ivPhoto);

                holder.tvName.setText(dataList.get(position).getRealname());
                holder.tvTime.setText(dataList.get(position).getCreated_at());
                String applicationContent = dataList.get(position).getApplication_content();
                // For example, the text "ab@cd" gives start 2. The text, start, the end from
                // TextUtil.getAiTePosition and a green colour then go to
                // TextUtil.setTextColorAiTe. Null text gives -1 and falls to plain setText.
                int start = applicationContent == null ? -1 : applicationContent.indexOf("@");
                if (start != -1) {
                    TextUtil.setTextColorAiTe(holder.tvNormalContent, dataList.get(position).getApplication_content(),
                            start, TextUtil.getAiTePosition(dataList.get(position).getApplication_content()), "#11a84e");
                } else {
                    holder.tvNormalContent.setText(dataList.get(position).getApplication_content());
                }
                List<ApproveNotificationListBean.ItemsBean.ApproversBean> approversBeanList = dataList.get(position).getApprovers();
                // The hint names the last approver in the list. An empty or null approver list
                // leaves the hint empty.
                if (approversBeanList == null) {
                    approversBeanList = new ArrayList<ApproveNotificationListBean.ItemsBean.ApproversBean>();
                }
                // With three approvers, index 2 is used, so the last entry in the list decides the
                // hint.
                ApproveNotificationListBean.ItemsBean.ApproversBean bean = approversBeanList.isEmpty() ? null : approversBeanList.get(approversBeanList.size() - 1);
                String hintTextValue = bean == null ? "" : "已提交，等待" + bean.getApprover_name() + "审批";
                holder.tvHintText.setText(hintTextValue);

                // A new nested adapter is built on every bind, over the same list the hint was
                // read from.
                ApproverListAdapter adapter = new ApproverListAdapter(approversBeanList, mContext);

                holder.lvListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // Every nested row reports the outer row's position; the nested pos is not
                        // passed on.
                        childListItemClickListener.onChildListItemClick(position);
                    }
                });
                holder.lvListview.setAdapter(adapter);

                // Without a thing object the whole card is hidden, so the title, content and icon
                // keep whatever an earlier bind left in them.
                if (dataList.get(position).getThing() != null) {
                    holder.llContent.setVisibility(View.VISIBLE);
                    holder.tvContentTitle.setText(dataList.get(position).getThing().getThing_type());
                    holder.tvContent.setText(dataList.get(position).getThing().getThing_content());
                    // A null tag, tag "3" and unknown tags clear ivReimbursement.
                    String tag = dataList.get(position).getThing().getTag();
                    // A switch on a null String throws NullPointerException, so null is mapped to
                    // "". The "3" label shares the default body. For example, "5" selects the
                    // travel reimbursement icon.
                    switch (tag == null ? "" : tag) {
                        case "1":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_loan);
                            break;
                        case "2":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_leave);
                            break;
                        case "3":
                        default:
                            holder.ivReimbursement.setImageDrawable(null);
                            break;
                        case "4":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_payment_request);
                            break;
                        case "5":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_travel_reimbursement);
                            break;
                        case "6":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_loan_request);
                            break;
                        case "7":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_business_request);
                            break;
                        case "8":
                            holder.ivReimbursement.setImageResource(R.mipmap.ic_overtime_request);
                            break;
                    }
                } else {
                    holder.llContent.setVisibility(View.GONE);
                }
                String click_count = dataList.get(position).getClick_count();

                // Only an is_click of exactly 1 shows the count. For example, is_click 1 with
                // click_count "7" shows "7", and any other value shows the fixed label.
                if (dataList.get(position).getIs_click() == 1) {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                    holder.tvLaudCount.setText(click_count + "");
                } else {
                    holder.ivLaud.setImageResource(R.mipmap.ic_laud);
                    holder.tvLaudCount.setText("赞");
                }

                holder.llReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the id at click time because source_id is shared by all rows.
                        // need2Refresh fires before the popup opens.
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        showPopUpWindow();
                    }
                });
                // The laud request stores the reply in this row's item, and updates this holder
                // when the response arrives if it still shows the same item.
                final ViewHolder finalHolder = holder;
                // holder is assigned in both branches above, so it is not effectively final and
                // cannot be used in the anonymous class. This copy can be.
                holder.llLaud.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        doLaud(finalHolder, dataList.get(position));
                    }
                });
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        source_id = dataList.get(position).getLog_id();
                        singleRefreshListener.need2Refresh(position);
                        // The item type goes to the shared field, while the sheet always gets the
                        // constant 3, so only its remind entry is made visible.
                        type = dataList.get(position).getType();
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
     * The annotated fields are filled by ButterKnife.inject in the constructor. logId is set
     * separately on each bind.
     */
    class ViewHolder {
        @InjectView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_hint_text)
        TextView tvHintText;
        @InjectView(R.id.iv_reimbursement)
        ImageView ivReimbursement;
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
        String logId;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // There is no case for ll_laud, so a like tap that reaches this method does nothing.
        switch (v.getId()) {
            // Reached only for rows whose per-row listeners were never set. source_id is then
            // whatever the last click left in it.
            case R.id.ll_more:
                showMorePopupWindow(3);
                break;
            case R.id.ll_reply:
                showPopUpWindow();
                break;
        }
    }

    /**
     * Sends a like toggle for source_id with type 2. The server's is_click and click_count are
     * stored in the row's item, so a later bind shows them, and set on the holder if it still shows
     * that item. A failed request or a non-"0" error leaves the row unchanged.
     */
    private void doLaud(final ViewHolder holder, final ApproveNotificationListBean.ItemsBean item) {
        // The request is built from source_id as it is at call time. The getView handler sets it
        // just before calling this method.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("source_id", source_id);
            jsonObject.put("type", 2);
            // The id is captured at send time because source_id can change before the response
            // arrives. For example, a like sent for log A whose holder has since been rebound to
            // log B updates item A but leaves the views, which now show B, unchanged.
            final String laudId = source_id;
            Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/Click");
            CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                @Override
                public void onSucceed(int what, Response<JSONObject> response) {
                    Log.i("日志点赞", response.get().toString());
                    String error = BaseJsonUtil.getError(response);
                    String content = "";
                    // Only error "0" is decoded. The body's iv and xy fields go through
                    // ThreeDESUtil.des3DecodeCBC and then TextUtil.decodeUnicode, and the result
                    // is parsed into a LaudBean.
                    if ("0".equals(error)) {
                        content = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                BaseJsonUtil.getXy(response)));
                        Log.i("日志点赞", content);
                        LaudBean bean = BaseUtil.getGson().fromJson(content, LaudBean.class);
                        if (bean != null) {
                            item.setIs_click(bean.getIs_click());
                            // The count is stored as a string to match the item's click_count,
                            // which getView shows unchanged.
                            item.setClick_count("" + bean.getClick_count());
                        }
                        // TextUtils.equals treats two nulls as equal and null against a value as
                        // unequal, so a holder with no logId is updated only when the sent id was
                        // null too.
                        if (bean != null && TextUtils.equals(laudId, holder.logId)) {
                            int click_count = bean.getClick_count();


                            if (bean.getIs_click() == 1) {
                                holder.ivLaud.setImageResource(R.mipmap.ic_laud_selected);
                                holder.tvLaudCount.setText(click_count + "");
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
     * Builds a focusable, full-width bottom sheet with agree, disagree, reply and cancel. It
     * stores the sheet in the shared popupWindow field.
     */
    private void showPopUpWindow() {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.layout_reply_way, null,
                false);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvAgree = (TextView) popupWindow_view.findViewById(R.id.tv_agree);
        TextView tvDisagree = (TextView) popupWindow_view.findViewById(R.id.tv_disagree);
        TextView tvReply = (TextView) popupWindow_view.findViewById(R.id.tv_reply);
        TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);

        // Captures the row id at open time, so the agree and disagree buttons act on the row that
        // opened the sheet.
        final String sourceId = source_id;
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree sends result 1 and disagree sends result 2. Both pass the source_id
                // captured when the sheet opened as application_id.
                start2WebView(1, sourceId);
                popupWindow.dismiss();

            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start2WebView(2, sourceId);
                popupWindow.dismiss();
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start2Reply reads the field, so the captured id is written back first. A later
                // tap on another row's more or like area could otherwise have changed it.
                source_id = sourceId;
                start2Reply();
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popupWindow_view);
        //设置规则
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Dims before showing. The dismiss listener restores alpha on every dismissal path,
        // including a touch outside the focusable window.
        backgroundAlpha(0.5f);
        //设置出现消失动画
        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置PopuWindow显示的位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens WebViewActivity with a URL built by NoHttpUtil.addParamsToUrl from the user id,
     * source_id, is_comment 0 and type 2.
     */
    private void start2Reply() {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("is_comment", 0);
            jsonObject.put("source_id", source_id);
            jsonObject.put("type", 2);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.example/Work/Reply"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the alpha of the whole activity window, so everything behind the sheet fades. 1f
     * restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The type parameter hides the field of the same name. It receives 1 from agree or 2 from
     * disagree, and application_id is the id captured when the reply sheet opened.
     */
    private void start2WebView(int type, String application_id) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", SPUtil.getUserId(mContext));
            jsonObject.put("application_id", application_id);
            jsonObject.put("type", type);
            intent.putExtra("url", NoHttpUtil.addParamsToUrl(jsonObject, "http://testapi.example/WorkApplication/Reply"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * type 决定弹窗中显示哪些操作项
     */
    private void showMorePopupWindow(int type) {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_work_more, null,
                false);
        // This local window hides the field of the same name, so the shared field is not replaced
        // here.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout llRemind = (LinearLayout) popupWindow_view.findViewById(R.id.layout_remind);
        LinearLayout llForeword = (LinearLayout) popupWindow_view.findViewById(R.id.layout_forward);
        LinearLayout llDelete = (LinearLayout) popupWindow_view.findViewById(R.id.layout_delete);
        LinearLayout llReplaceApprover = (LinearLayout) popupWindow_view.findViewById(R.id.layout_replace_approver);
        LinearLayout llAddCCMan = (LinearLayout) popupWindow_view.findViewById(R.id.layout_add_cc_men);
        LinearLayout llApprovalAgain = (LinearLayout) popupWindow_view.findViewById(R.id.layout_approval_again);
        LinearLayout llRemoveApproval = (LinearLayout) popupWindow_view.findViewById(R.id.layout_remove_approval);
        TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);
        switch (type) {
            case 1:
                llRemind.setVisibility(View.VISIBLE);
                llForeword.setVisibility(View.VISIBLE);
                break;
            case 2:
                llRemind.setVisibility(View.VISIBLE);
                llForeword.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                break;
            case 3:
                llRemind.setVisibility(View.VISIBLE);
                break;
            case 4:
                llRemind.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                break;
            case 5:
                llRemind.setVisibility(View.VISIBLE);
                llReplaceApprover.setVisibility(View.VISIBLE);
                llAddCCMan.setVisibility(View.VISIBLE);
                llRemoveApproval.setVisibility(View.VISIBLE);
                break;
            case 6:
                llRemind.setVisibility(View.VISIBLE);
                llApprovalAgain.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.VISIBLE);
                break;
        }

        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores alpha to 1, before
                // showSetReminder dims the window again. In the reverse order the restore would
                // undo the new sheet's dimming.
                popupWindow.dismiss();
                showSetReminder();
            }
        });
        llForeword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llReplaceApprover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llAddCCMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llApprovalAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dims to 0.4 instead of the 0.5 used by the reply sheet.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f; //0.0-1.0
                activity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces the shared popupWindow field. The five timed options send remind_type 1 to 5 in
     * order, and each reads source_id when it is clicked rather than capturing it when the sheet
     * opens.
     */
    public void showSetReminder() {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_reminder, null,
                false);
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvRemindMe1HoursLater = (TextView) popupWindow_view.findViewById(R.id.tv_remind_me_1_hours_later);
        TextView tvRemindMe3HoursLater = (TextView) popupWindow_view.findViewById(R.id.tv_remind_me_3_hours_later);
        TextView tvRemindMe5HoursLater = (TextView) popupWindow_view.findViewById(R.id.tv_remind_me_5_hours_later);
        TextView tvTomorrow9AmRemindMe = (TextView) popupWindow_view.findViewById(R.id.tv_tomorrow_9_am_Remind_me);
        TextView tvTomorrow17PmRemindMe = (TextView) popupWindow_view.findViewById(R.id.tv_tomorrow_17_pm_Remind_me);
        TextView tvCustomReminder = (TextView) popupWindow_view.findViewById(R.id.tv_custom_reminder);
        TextView tvCancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);

        tvRemindMe1HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setReminder(1, source_id);
            }
        });
        tvRemindMe3HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setReminder(2, source_id);
            }
        });
        tvRemindMe5HoursLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setReminder(3, source_id);

            }
        });
        tvTomorrow9AmRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setReminder(4, source_id);

            }
        });
        tvTomorrow17PmRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                setReminder(5, source_id);
            }
        });
        tvCustomReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, CustomRemindActivity.class);
                intent.putExtra("log_id", source_id);
                // The type field is sent as text. For example, type 2 becomes "2".
                intent.putExtra("type", type+"");
                mContext.startActivity(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f; //0.0-1.0
                activity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.payment_anim);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Implemented by the screen that owns the list. It is called with the row position before each
     * reply, like or more action.
     */
    public interface SingleRefreshListener {
        void need2Refresh(int position);
    }

    public interface ChildListItemClickListener {
        void onChildListItemClick(int position);
    }

    /**
     * A null log_id sends nothing. Otherwise it posts the user id, the fixed type 2, the id and
     * remind_type. Success shows a toast once the decoded content is non-null, and any other error
     * code shows the server's decoded msg. For example, the third timed option sends remind_type
     * 3.
     */
    public void setReminder(int remind_type, String log_id) {
        if (log_id != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", SPUtil.getUserId(mContext));
                jsonObject.put("type", 2);
                jsonObject.put("source_id", log_id);
                jsonObject.put("remind_type", remind_type);
                Request<JSONObject> request = NoHttpUtil.encryptPostRequest(jsonObject, "http://testapi.example/sales/Work/CreateRemind");
                CallServer.getRequestInstance().add(mContext, 0, request, new HttpListener<JSONObject>() {
                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        Log.i("增加提醒", response.get().toString());
                        String error = BaseJsonUtil.getError(response);
                        String content = "";
                        if ("0".equals(error)) {
                            content = TextUtil.decodeUnicode(ThreeDESUtil.des3DecodeCBC(BaseJsonUtil.getIv(response),
                                    BaseJsonUtil.getXy(response)));
                            if (content != null) {
                                Toast.makeText(mContext, mContext.getString(R.string.set_remind_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, TextUtil.decodeUnicode(BaseJsonUtil.getMsg(response)), Toast.LENGTH_SHORT).show();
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
