/*
 * Supplies rows for a RecyclerView of per-category message summaries. Each row shows the content
 * text, an unread-count badge, a formatted time, and a label and icon chosen by category. setDatas
 * replaces the list and redraws it; addDatas appends to the same list and announces only the new
 * range. Row taps, delete and read actions are forwarded to the OnItemClickListener, with the
 * RecyclerView and the row's current position. The listener is called without a null check, so
 * setOnItemClickListener must run before the user can tap any row.
 */
package com.renreria.ylg.message_list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.message_list.NotificationCountBeanV2;
import com.renreria.ylg.util.getTimeString;
import com.renreria.ylg.work_online.todoList.OnItemClickListener;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewholder> {
    /**
     * Held by reference, not copied. addDatas appends into it, so the list passed to setDatas must
     * allow addAll.
     */
    private List<NotificationCountBeanV2.DataBean.ItemBean> datas;
    private Context mContext;
    /**
     * Not used for layout here; it is passed back to the listener so that the click callbacks know
     * the list they came from.
     */
    private RecyclerView recyclerView;
    int position;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context mContext, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MessageViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent for its layout params, but not attached, because the
        // RecyclerView attaches rows itself.
        View convertview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message, viewGroup, false);
        return new MessageViewholder(convertview);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewholder messageViewholder, int i) {

        messageViewholder.tv_content.setText(datas.get(i).getContent());

        //红色原点
        switch (Integer.parseInt(datas.get(i).getCount())) {
            // The count is a numeric string, and zero hides the badge entirely.
            case 0:
                messageViewholder.tv_size.setVisibility(View.GONE);
                break;
            // Large counts are capped for display: "150" shows "99+", while "7" shows "7".
            default:
                messageViewholder.tv_size.setVisibility(View.VISIBLE);
                if (Integer.parseInt(datas.get(i).getCount()) > 99) {
                    messageViewholder.tv_size.setText("99+");
                } else {
                    messageViewholder.tv_size.setText(datas.get(i).getCount());
                }
                break;
        }

        //消息时间
        messageViewholder.tv_time.setText(datas.get(i).getTime());
        //消息时间戳
        long time_stamp = Long.parseLong(datas.get(i).getStrtotime()) * 1000;
        // The strtotime value is in seconds and is multiplied by 1000 into the milliseconds
        // getTimeString takes, so "2" becomes 2000.
        messageViewholder.tv_time.setText(getTimeString.getTimeString(time_stamp));

        //消息分类
        switch (datas.get(i).getType()) {
            // Picks the label and icon by category key. A key not listed leaves both as they were
            // on the recycled holder.
            case "order":
                //物流
                messageViewholder.tv_type.setText("物流消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_logistics);
                break;
            case "coin":
                //货币
                messageViewholder.tv_type.setText("货币消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_currency);
                break;
            case "find":
                messageViewholder.tv_type.setText("发现消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_discover);
                break;
            case "workLog":
                messageViewholder.tv_type.setText("日志消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_log);
                break;
            case "workApplication":
                messageViewholder.tv_type.setText("审批消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_approve);
                break;
            case "workNotice":
                messageViewholder.tv_type.setText("通知消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_inform);
                break;
            case "messageReminding":
                messageViewholder.tv_type.setText("聊天消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_chat);
                break;
            case "user":
                messageViewholder.tv_type.setText("审核消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_check);
                break;
            case "at":
                messageViewholder.tv_type.setText("@消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_at);
                break;
            case "workShare":
                messageViewholder.tv_type.setText("分享消息");
                messageViewholder.iv_type.setImageResource(R.mipmap.message_share);
                break;
        }

        //条目点击
        messageViewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than taken from i at bind
                // time, so it stays correct after items are inserted above this row.
                onItemClickListener.onItemClick(recyclerView, view, messageViewholder.getAdapterPosition());
            }
        });

        //删除资讯
        messageViewholder.tv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting is left to the listener; the adapter neither removes the item nor
                // notifies the list itself.
                onItemClickListener.onDeleteClick(recyclerView, view, messageViewholder.getAdapterPosition());
            }
        });

        //消息已读
        messageViewholder.tv_item_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the row read is also handled by the listener, which gets the same
                // current position.
                onItemClickListener.onReadClick(recyclerView, view, messageViewholder.getAdapterPosition());
            }
        });


    }


    @Override
    public int getItemCount() {
        // Until setDatas is called, the list is empty.
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * 分类消息加载数据
     */
    public void setDatas(List<NotificationCountBeanV2.DataBean.ItemBean> datas) {
        // Replaces the whole list, so every row is rebound.
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 分类消息下拉加载
     */
    public void addDatas(List<NotificationCountBeanV2.DataBean.ItemBean> datas) {
        // The start index is the old size; for example, with 20 rows and 10 new ones,
        // notifyItemRangeInserted(20, 10) runs. setDatas must already have supplied a list.
        int start = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 刷新全部条目
     */
    public void setAllRead() {
        for (int i = 0; i < datas.size(); i++) {
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Finds the child views of item_message once per holder, so that binding does not search the
     * view tree again.
     */
    public class MessageViewholder extends RecyclerView.ViewHolder {
        public ImageView iv_type;
        public TextView tv_type;
        public TextView tv_size;
        public TextView tv_content;
        public TextView tv_time;
        public LinearLayout ll_item;
        private LinearLayout ll_main;
        public LinearLayout ll_hidden;
        public TextView tv_item_delete;
        public TextView tv_item_read;

        public MessageViewholder(@NonNull View itemView) {
            super(itemView);
            // ll_main is the area that opens the item. The delete and read actions are separate
            // views with their own listeners.
            ll_main = itemView.findViewById(R.id.ll_main);

            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_item_delete = itemView.findViewById(R.id.tv_item_delete);
            ll_hidden = itemView.findViewById(R.id.ll_hidden);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_item_read = itemView.findViewById(R.id.tv_item_read);
        }
    }
}
