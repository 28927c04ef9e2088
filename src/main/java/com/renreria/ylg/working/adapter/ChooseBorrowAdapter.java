/*
 * Shows loan-application rows, each with a checkbox, in a RecyclerView and keeps the owning
 * ChooseBorrowActivity's selected total in step with them. setDatas stores the list, marks as
 * checked every item whose work application id is in the given id list, and refreshes the view.
 * onBindViewHolder fills each row and attaches a checkbox listener. The listener writes the new
 * state into the item, adds up the totals of all checked items and passes the sum to
 * ChooseBorrowActivity.setCount. addDatas appends to the list that setDatas stored, so setDatas
 * must run first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.working.OnItemMoreClickListener;
import com.renreria.ylg.working.approve.ChooseBorrowActivity;
import com.renreria.ylg.working.bean.ApproveBean;

import java.util.List;

//选择关联借款列表
public class ChooseBorrowAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Backing items; each item's check flag lives here rather than in the row view, so it survives
     * row recycling. Stays null until setDatas, and getItemCount reports 0 until then.
     */
    private List<ApproveBean.DataBean.ItemsBean> list;
    private List<String> data;
    private OnItemMoreClickListener onItemMoreClickListener;
    private double money;
    private ChooseBorrowActivity chooseBorrowActivity;

    public ChooseBorrowAdapter(Context mContext, double money, ChooseBorrowActivity chooseBorrowActivity) {
        this.mContext = mContext;
        this.money = money;
        this.chooseBorrowActivity = chooseBorrowActivity;
        chooseMoney = money;
    }

    /**
     * Set from the constructor's money. The checkbox listener adds into its own local variable of
     * the same name, so this field keeps its starting value.
     */
    private double chooseMoney;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_borrow,
                parent, false);
        BorrowViewHolder holder = new BorrowViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        // The item is read before the holder check so that both listeners below capture the item
        // for this position.
        final ApproveBean.DataBean.ItemsBean itemsBean = list.get(position);
        if (viewHolder instanceof BorrowViewHolder) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click toggles the checkbox instead of the bean, so the
                    // OnCheckedChangeListener runs and updates both the bean and the total.
                    if (itemsBean.isCheck()) {
                        ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).cb_check.setChecked(false);


                    } else {
                        ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).cb_check.setChecked(true);

                    }
                }
            });

            ((BorrowViewHolder) viewHolder).tv_name.setText(itemsBean.getUser_name());
            ((BorrowViewHolder) viewHolder).tv_college.setText(itemsBean.getProposer_user_department());
            ((BorrowViewHolder) viewHolder).tv_content.setText(itemsBean.getRemark());
            ((BorrowViewHolder) viewHolder).tv_user.setText(itemsBean.getProposer_user_name() + "-提交");
            ((BorrowViewHolder) viewHolder).tv_date.setText(itemsBean.getCreated_at());
            ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).tv_total.setText(itemsBean.getTotal_money());

            ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The state is written into the bean first, because the loop below reads the
                    // check flags of every item, this one included.
                    if (isChecked) {
                        itemsBean.setCheck(true);

                    } else {
                        itemsBean.setCheck(false);
                    }
                    // 重新累加所有已选借款的金额
                    double chooseMoney = 0;
                    // The sum is rebuilt from scratch on each change rather than adjusted.
                    // Example: checked totals "100.5" and "50" give 150.5, which is sent to
                    // setCount. A total string that is not a decimal number makes parseDouble
                    // throw.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {

                            chooseMoney += Double.parseDouble(list.get(i).getTotal_money());
                        }
                    }
                    chooseBorrowActivity.setCount(chooseMoney);
                }
            });
            // This runs after the new listener is attached, so a recycled holder's old listener
            // can never change the previous item. If the state changes, the listener fires for
            // this item and the total is recomputed.
            if (itemsBean.isCheck()) {
                ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).cb_check.setChecked(true);


            } else {
                ((ChooseBorrowAdapter.BorrowViewHolder) viewHolder).cb_check.setChecked(false);

            }
        }
    }


    /**
     * Compares every item with every id in the list. Example: ids ["7","9"] and items with ids 7,
     * 8, 9 check the first and third items. A repeated id has no further effect, and flags that
     * are already true are never cleared.
     */
    public void setDatas(List<ApproveBean.DataBean.ItemsBean> list, List<String> data) {
        this.list = list;
        this.data = data;
        for (int i = 0; i < list.size(); i++) {
            for (int y = 0; y < data.size(); y++) {
                if (data.get(y).equals(list.get(i).getWork_application_id())) {
                    list.get(i).setCheck(true);

                }
            }
        }
        notifyDataSetChanged();
    }

    public List<ApproveBean.DataBean.ItemsBean> getData() {
        return list;
    }

    /**
     * Appended items are not compared with any id list, so they keep whatever check flags they
     * arrive with.
     */
    public void addDatas(List<ApproveBean.DataBean.ItemsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.list != null) {
            return this.list.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemMoreClickListener onItemMoreClickListener) {
        this.onItemMoreClickListener = onItemMoreClickListener;
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no further view lookups.
     */
    private class BorrowViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_total, tv_college, tv_content, tv_user, tv_date, tv_type;
        CheckBox cb_check;
        ImageView iv_state;
        LinearLayout ll_main;

        public BorrowViewHolder(View itemView) {
            super(itemView);
            cb_check = itemView.findViewById(R.id.cb_check);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_college = itemView.findViewById(R.id.tv_college);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_state = itemView.findViewById(R.id.iv_state);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }
}
