/*
 * Lists work applications with a checkbox on each row, choosing one of four row layouts from the
 * item's numeric type id. The box and the item's check flag are kept in step. setDatas and the
 * two-argument addDatas also take a list of ids and pre-check items whose work application id
 * appears there. getData hands back the live list, so the caller can read which items are checked.
 * During binding, a row click toggles the box, the box's listener writes the flag, and the box is
 * then set from the flag. setDatas has to come before either addDatas, since both append to the
 * stored list.
 */
package com.renreria.ylg.working.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.working.OnItemMoreClickListener;
import com.renreria.ylg.working.bean.ApproveBean;

import java.util.List;

/**
 * Extends the untyped RecyclerView.Adapter, so each binding branch picks its holder with
 * instanceof and casts it to reach the fields.
 */
public class ChooseApproveAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<ApproveBean.DataBean.ItemsBean> list;
    private List<String> relation;

    private OnItemMoreClickListener onItemMoreClickListener;

    public ChooseApproveAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the parsed type id from getItemViewType: 9 gets ActiveViewHolder, 7
        // OutworkViewHolder, 10 ApproveViewHolder and 1 NormalViewHolder. Any other id falls
        // through to the null return.
        if (viewType == 9) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_active, parent, false);
            return new ActiveViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_outwork, parent, false);
            return new OutworkViewHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_approve, parent, false);
            return new ApproveViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve_normal, parent, false);
            return new NormalViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is final so that the click and check listeners below capture this position's
        // item. They keep that reference until the holder is bound again.
        final ApproveBean.DataBean.ItemsBean itemsBean = list.get(position);
        if (viewHolder instanceof ActiveViewHolder) {
            // The row click decides from the item's flag, not from the box, and only calls
            // setChecked. The check listener then stores the new flag, so tapping the row and
            // tapping the box end in the same update.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemsBean.isCheck()) {
                        ((ActiveViewHolder) viewHolder).cb_check.setChecked(false);
                    } else {
                        ((ActiveViewHolder) viewHolder).cb_check.setChecked(true);
                    }
                }
            });
            ((ActiveViewHolder) viewHolder).tv_name.setText(itemsBean.getUser_name());
            ((ActiveViewHolder) viewHolder).tv_college.setText(itemsBean.getProposer_user_department());
            ((ActiveViewHolder) viewHolder).tv_medical.setText(itemsBean.getGoods_name());
            ((ActiveViewHolder) viewHolder).tv_time.setText(itemsBean.getActivity_time());
            ((ActiveViewHolder) viewHolder).tv_office.setText(itemsBean.getDepartment());
            ((ActiveViewHolder) viewHolder).tv_content.setText(itemsBean.getRemark());
            ((ActiveViewHolder) viewHolder).tv_user.setText(itemsBean.getProposer_user_name());
            ((ActiveViewHolder) viewHolder).tv_date.setText(itemsBean.getCreated_at());
            ((ActiveViewHolder) viewHolder).cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // The listener is replaced before the setChecked call below because a recycled
                // holder still carries the previous item's listener. Setting the box first would
                // write this item's state into that other item's flag.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemsBean.setCheck(true);
                    } else {
                        itemsBean.setCheck(false);
                    }
                }
            });
            // Restores the box from the flag after recycling. The change event this may trigger
            // only writes the same value back into this item.
            if (itemsBean.isCheck()) {
                ((ActiveViewHolder) viewHolder).cb_check.setChecked(true);
            } else {
                ((ActiveViewHolder) viewHolder).cb_check.setChecked(false);
            }
        } else if (viewHolder instanceof OutworkViewHolder) {
            // Type 7 rows follow the same click, listener and restore order as above. They show
            // start time, end time and length of time instead of goods, activity time and
            // department.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemsBean.isCheck()) {
                        ((OutworkViewHolder) viewHolder).cb_check.setChecked(false);
                    } else {
                        ((OutworkViewHolder) viewHolder).cb_check.setChecked(true);
                    }
                }
            });
            ((OutworkViewHolder) viewHolder).tv_name.setText(itemsBean.getUser_name());
            ((OutworkViewHolder) viewHolder).tv_college.setText(itemsBean.getProposer_user_department());
            ((OutworkViewHolder) viewHolder).tv_start.setText(itemsBean.getStart_time());
            ((OutworkViewHolder) viewHolder).tv_end.setText(itemsBean.getEnd_time());
            ((OutworkViewHolder) viewHolder).tv_length.setText(itemsBean.getLength_of_time());
            ((OutworkViewHolder) viewHolder).tv_content.setText(itemsBean.getRemark());
            ((OutworkViewHolder) viewHolder).tv_user.setText(itemsBean.getProposer_user_name());
            ((OutworkViewHolder) viewHolder).tv_date.setText(itemsBean.getCreated_at());
            ((OutworkViewHolder) viewHolder).cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemsBean.setCheck(true);
                    } else {
                        itemsBean.setCheck(false);
                    }
                }
            });
            if (itemsBean.isCheck()) {
                ((OutworkViewHolder) viewHolder).cb_check.setChecked(true);
            } else {
                ((OutworkViewHolder) viewHolder).cb_check.setChecked(false);
            }
        } else if (viewHolder instanceof ApproveViewHolder) {
            // Type 10 rows use the same sequence and show the total money amount.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemsBean.isCheck()) {
                        ((ApproveViewHolder) viewHolder).cb_check.setChecked(false);
                    } else {
                        ((ApproveViewHolder) viewHolder).cb_check.setChecked(true);
                    }
                }
            });
            ((ApproveViewHolder) viewHolder).tv_name.setText(itemsBean.getUser_name());
            ((ApproveViewHolder) viewHolder).tv_college.setText(itemsBean.getProposer_user_department());
            ((ApproveViewHolder) viewHolder).tv_amount.setText(itemsBean.getTotal_money());
            ((ApproveViewHolder) viewHolder).tv_content.setText(itemsBean.getRemark());
            ((ApproveViewHolder) viewHolder).tv_user.setText(itemsBean.getProposer_user_name());
            ((ApproveViewHolder) viewHolder).tv_date.setText(itemsBean.getCreated_at());
            ((ApproveViewHolder) viewHolder).cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemsBean.setCheck(true);
                    } else {
                        itemsBean.setCheck(false);
                    }
                }
            });
            if (itemsBean.isCheck()) {
                ((ApproveViewHolder) viewHolder).cb_check.setChecked(true);
            } else {
                ((ApproveViewHolder) viewHolder).cb_check.setChecked(false);
            }
        } else if (viewHolder instanceof NormalViewHolder) {
            // Type 1 rows use the same sequence with only name, department, remark, proposer and
            // creation date.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemsBean.isCheck()) {
                        ((NormalViewHolder) viewHolder).cb_check.setChecked(false);
                    } else {
                        ((NormalViewHolder) viewHolder).cb_check.setChecked(true);
                    }
                }
            });
            ((NormalViewHolder) viewHolder).tv_name.setText(itemsBean.getUser_name());
            ((NormalViewHolder) viewHolder).tv_college.setText(itemsBean.getProposer_user_department());
            ((NormalViewHolder) viewHolder).tv_content.setText(itemsBean.getRemark());
            ((NormalViewHolder) viewHolder).tv_user.setText(itemsBean.getProposer_user_name());
            ((NormalViewHolder) viewHolder).tv_date.setText(itemsBean.getCreated_at());
            ((NormalViewHolder) viewHolder).cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        itemsBean.setCheck(true);
                    } else {
                        itemsBean.setCheck(false);
                    }
                }
            });
            if (itemsBean.isCheck()) {
                ((NormalViewHolder) viewHolder).cb_check.setChecked(true);
            } else {
                ((NormalViewHolder) viewHolder).cb_check.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setDatas provides a list.
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps the caller's lists rather than copies, and compares each item with each id in
     * relation. Any item whose work application id equals an entry is marked. Items with no match
     * keep the flag they already had, since the loop only sets true. For example, relation
     * ["12","30"] with items of ids 12 and 15 checks only the first. Both lists must be non-null.
     */
    public void setDatas(List<ApproveBean.DataBean.ItemsBean> list, List<String> relation) {
        this.list = list;
        this.relation = relation;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < relation.size(); j++) {
                if (relation.get(j).equals(list.get(i).getWork_application_id())) {
                    list.get(i).setCheck(true);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Appends the new page to the stored list, then checks only the new items against relation,
     * because the loop reads the parameter that shadows the field. Those beans are the same
     * objects just appended, so the marks show in the adapter. setDatas must have run first so
     * that the stored list exists.
     */
    public void addDatas(List<ApproveBean.DataBean.ItemsBean> list, List<String> relation) {
        this.list.addAll(list);
        this.relation = relation;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < relation.size(); j++) {
                if (relation.get(j).equals(list.get(i).getWork_application_id())) {
                    list.get(i).setCheck(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller sees the check flags written by the rows. Any
     * change the caller makes affects what is displayed after the next notify.
     */
    public List<ApproveBean.DataBean.ItemsBean> getData() {
        return list;
    }

    /**
     * Appends without consulting any id list, so the new items show only the flags they arrive
     * with.
     */
    public void addDatas(List<ApproveBean.DataBean.ItemsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the item's type id on every call. A non-numeric id throws NumberFormatException,
        // and the result must be one of the four values onCreateViewHolder handles.
        return Integer.parseInt(list.get(position).getWork_application_type_id());
    }

    /**
     * Holder for type 9 rows, inflated from item_approve_active. Like the other holders, its
     * layout needs a cb_check, since binding uses the box without a null check.
     */
    private class ActiveViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_college, tv_medical, tv_time, tv_office, tv_content, tv_user, tv_date;
        CheckBox cb_check;

        public ActiveViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_college = view.findViewById(R.id.tv_college);
            tv_medical = view.findViewById(R.id.tv_medical);
            tv_time = view.findViewById(R.id.tv_time);
            tv_office = view.findViewById(R.id.tv_office);
            tv_content = view.findViewById(R.id.tv_content);
            tv_user = view.findViewById(R.id.tv_user);
            tv_date = view.findViewById(R.id.tv_date);
            cb_check = view.findViewById(R.id.cb_check);
        }
    }

    /**
     * Holder for type 7 rows from item_approve_outwork, adding the start, end and length views.
     */
    private class OutworkViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type, tv_name, tv_college, tv_start, tv_end, tv_length, tv_content, tv_user, tv_date;
        CheckBox cb_check;

        public OutworkViewHolder(View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_type);
            tv_name = view.findViewById(R.id.tv_name);
            tv_college = view.findViewById(R.id.tv_college);
            tv_start = view.findViewById(R.id.tv_start);
            tv_end = view.findViewById(R.id.tv_end);
            tv_length = view.findViewById(R.id.tv_length);
            tv_content = view.findViewById(R.id.tv_content);
            tv_user = view.findViewById(R.id.tv_user);
            tv_date = view.findViewById(R.id.tv_date);
            cb_check = view.findViewById(R.id.cb_check);
        }
    }

    /**
     * Holder for type 10 rows from item_choose_approve, with tv_amount for the money total.
     */
    private class ApproveViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type, tv_name, tv_college, tv_amount, tv_content, tv_user, tv_date;
        CheckBox cb_check;

        public ApproveViewHolder(View view) {
            super(view);
            cb_check = view.findViewById(R.id.cb_check);
            tv_type = view.findViewById(R.id.tv_type);
            tv_name = view.findViewById(R.id.tv_name);
            tv_college = view.findViewById(R.id.tv_college);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_content = view.findViewById(R.id.tv_content);
            tv_user = view.findViewById(R.id.tv_user);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }

    /**
     * Holder for type 1 rows from item_approve_normal, with no views beyond the shared ones.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type, tv_name, tv_college, tv_content, tv_user, tv_date;
        CheckBox cb_check;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_college = itemView.findViewById(R.id.tv_college);
            tv_content = itemView.findViewById(R.id.tv_content);
            cb_check = itemView.findViewById(R.id.cb_check);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
