/*
 * Feeds a ListView with approver rows, each showing the approver's name with a full-width colon,
 * the status text, and the comment prefixed with "。". A row view is inflated only when no recycled
 * view is offered. Its ViewHolder, filled by the injector, is kept in the view's tag and reused.
 * setDataList only swaps the list reference and does not call notifyDataSetChanged, so callers
 * must notify the adapter themselves.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.ApproveNotificationListBean;

import java.util.List;

/**
 * 审批人列表适配器
 */
public class ApproverListAdapter extends BaseAdapter{
    private List<ApproveNotificationListBean.ItemsBean.ApproversBean> dataList;
    private Context mContext;

    public ApproverListAdapter(List<ApproveNotificationListBean.ItemsBean.ApproversBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public List<ApproveNotificationListBean.ItemsBean.ApproversBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference without notifying the ListView.
     */
    public void setDataList(List<ApproveNotificationListBean.ItemsBean.ApproversBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing rather than failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds or null check here, unlike getCount.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates only when the ListView offers no recycled view. Otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from( mContext).inflate(R.layout.item_approver_listview, null);
            holder = new ViewHolder( convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Name and content are cleared first because a recycled row still shows the previous
            // item's text. Status is overwritten only when the item is non-null.
            holder.tvApproveName.setText("");
            holder.tvContent.setText("");
            if (dataList.get(i)!=null) {
                if (!TextUtils.isEmpty(dataList.get(i).getApprover_name())) {
                    // Example: an approver name "A" is shown as "A：". An empty or null name leaves
                    // the field cleared.
                    holder.tvApproveName.setText(dataList.get(i).getApprover_name().toString()+"：");
                }
                holder.tvStatus.setText(dataList.get(i).getApprover_status_text()); //获取审批结果
                String content = dataList.get(i).getApprover_content();
                if (!TextUtils.isEmpty(content)) {
                    // Example: content "ok" is shown as "。ok", appended after the status text.
                    holder.tvContent.setText("。"+content);
                }
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row is returned with whatever text
            // was set so far.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_approve_name)
        TextView tvApproveName;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            // Fills the three annotated fields from the row view through the generated injector.
            ButterKnife.inject(this, view);
        }
    }
}
