/*
 * Binds a list of approval items into rows of approval_active_layout, showing applicant, time,
 * status, content, amount, application type and a payment-state badge. The host supplies the list
 * and a SelectPosition callback. getView builds or reuses each row and wires two tap handlers: one
 * passes the index to showMore, and one runs a single-selection toggle. Selection lives both in
 * each item's selected flag and in the adapter's oldCheckbox/oldPosition fields, which setListData
 * clears when a new list arrives.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.ApprovalListBean;
import com.renreria.ylg.util.TextUtil;

import java.util.List;

/**
 * 活动审批adapter
 */


public class ApprovalListAdapter extends BaseAdapter {
    /**
     * Backing rows. getCount reads its size directly, so it must be non-null while the adapter is
     * attached, and the click handler writes selection flags back into these items.
     */
    private List<ApprovalListBean.DataBean.ItemBean> listData;
    private Context mContext;
    /**
     * Receives row events: showMore for the action icon, and select after each selection toggle.
     */
    private SelectPosition selectPosition;

    public interface SelectPosition{
        void showMore(int position);
        void select(int position);
    }
    public List<ApprovalListBean.DataBean.ItemBean> getListData() {
        return listData;
    }

    /**
     * Replacing the list drops the remembered checkbox and index, since they refer to rows of the
     * old list, so the first tap afterwards takes the oldCheckbox == null branch.
     */
    public void setListData(List<ApprovalListBean.DataBean.ItemBean> listData) {
        this.listData=listData;
        oldCheckbox=null;
        oldPosition=0;
        notifyDataSetChanged();
    }

    public ApprovalListAdapter(Context mContext, List<ApprovalListBean.DataBean.ItemBean> listData, SelectPosition selectPosition) {
        this.listData = listData;
        this.mContext = mContext;
        this.selectPosition=selectPosition;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

     /**
      * Shared single-selection state: the checkbox and index of the last row tapped. oldCheckbox
      * is null until the first tap, and oldPosition starts at 0; setListData resets both.
      */
     CheckBox oldCheckbox;
       int oldPosition=0;
    @Override
    public View getView(final int position, View convertView,   ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.approval_active_layout, null);
            viewHolder.singleButton = (CheckBox) convertView.findViewById(R.id.single_button);
            viewHolder.headImg = (ImageView) convertView.findViewById(R.id.head_img);
            viewHolder.approvalName = (TextView) convertView.findViewById(R.id.approval_name);
            viewHolder.approvalTime = (TextView) convertView.findViewById(R.id.approval_time);
            viewHolder.approvalType = (TextView) convertView.findViewById(R.id.approval_type);
            viewHolder.approvalBt = (ImageView) convertView.findViewById(R.id.approval_bt);
            viewHolder.approvalContent = (TextView) convertView.findViewById(R.id.approval_content);
            viewHolder.typeImg = (ImageView) convertView.findViewById(R.id.type_img);
            viewHolder.approvalStr = (TextView) convertView.findViewById(R.id.approval_str);
            viewHolder.approvalMoney = (TextView) convertView.findViewById(R.id.approval_money);
            viewHolder.chooseLayout= convertView.findViewById(R.id.choose_layout);
            viewHolder.statuImg=(ImageView)convertView.findViewById(R.id.statu_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(mContext).load(listData.get(position).getUser_header()).into(viewHolder.headImg);
        // The checkbox is restored from the model on each bind, which is why the click handler
        // updates the item's selected flag and not only the widget.
        viewHolder.singleButton.setChecked(listData.get(position).isSelected());

        viewHolder.approvalName.setText(listData.get(position).getUser_name());
        viewHolder.approvalTime.setText(listData.get(position).getCreated_at());
        // The status is substituted into the journal_waiting string, and the result goes to
        // TextUtil.setTextColor with the colour #61bcd5.
        String textxt = String.format(mContext.getString(R.string.journal_waiting),listData.get(position).getStatus());
        TextUtil.setTextColor(viewHolder.approvalType, textxt, 3,  "#61bcd5");

        viewHolder.approvalContent.setText(listData.get(position).getContent());

        // Type id "9" gives the activity label and icon, and "10" the customer ones. Any other id
        // leaves label and icon as they were on the reused view.
        if ("9".equals(listData.get(position).getWork_application_type_id())) {
            viewHolder.approvalStr.setText("活动申请");
        } else if ("10".equals(listData.get(position).getWork_application_type_id())) {
            viewHolder.approvalStr.setText("客情申请");
        }
        viewHolder.approvalMoney.setText(listData.get(position).getTotal_money());
        if ("9".equals(listData.get(position).getWork_application_type_id())) {
            viewHolder.typeImg.setImageResource(R.mipmap.activity);
        } else if ("10".equals(listData.get(position).getWork_application_type_id())) {
            viewHolder.typeImg.setImageResource(R.mipmap.customer);
        }
        viewHolder.approvalBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectPosition.showMore(position);
            }
        });
        // The action icon is made visible first because only the final else branch hides it;
        // without this reset a recycled row would keep it hidden.
        viewHolder.approvalBt.setVisibility(View.VISIBLE);
        // Verification state "1" hides the badge, and "2" or "3" shows the waiting or paid badge.
        // Any other value hides the action icon and leaves the badge's visibility unchanged.
        if("1".equals(listData.get(position).getIs_cancel_after_verification())){
            viewHolder.statuImg.setVisibility(View.GONE);
        }else if("2".equals(listData.get(position).getIs_cancel_after_verification())){
            viewHolder.statuImg.setVisibility(View.VISIBLE);
            viewHolder.statuImg.setImageResource(R.mipmap.wait_payment);
        }else if("3".equals(listData.get(position).getIs_cancel_after_verification())){
            viewHolder.statuImg.setVisibility(View.VISIBLE);
            viewHolder.statuImg.setImageResource(R.mipmap.has_payment);
        }else {
            viewHolder.approvalBt.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap after creation or setListData: remember this row and toggle it.
                if(oldCheckbox==null){
                    oldPosition=position;
                    oldCheckbox=finalViewHolder.singleButton;
                    finalViewHolder.singleButton.setChecked(!listData.get(position).isSelected());
                    listData.get(position).setSelected(!listData.get(position).isSelected());
                }else if(oldPosition==position){
                    finalViewHolder.singleButton.setChecked(!listData.get(position).isSelected());
                    listData.get(position).setSelected(!listData.get(position).isSelected());
                }else {
                    listData.get(oldPosition).setSelected(false);
                    oldCheckbox.setChecked(false);
                    listData.get(position).setSelected(!listData.get(position).isSelected());
                    finalViewHolder.singleButton.setChecked(listData.get(position).isSelected());
                    oldPosition=position;
                   oldCheckbox=finalViewHolder.singleButton;
                }
                // Runs after every branch, so the host is told even when the tap deselected the
                // row.
                selectPosition.select(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        CheckBox singleButton;
        ImageView headImg;
        TextView approvalName;
        TextView approvalTime;
        TextView approvalType;
        TextView approvalContent;
        TextView approvalStr;
        ImageView typeImg;
        TextView approvalMoney;
        ImageView approvalBt;
        ImageView statuImg;
        View chooseLayout;
    }

}
