/*
 * Lists recently used departments with a checkbox on each row, marking those whose department_id
 * is already in the chosen-department list. getView recomputes each row's selected flag from
 * departmentIdItemsBeans. A tap on the row or on the checkbox flips the flag and reports the
 * position to ChooseRecentlyDepartmentCallBack. setList swaps in a new chosen list and clears all
 * flags so that the next bind recomputes them.
 */
package com.renreria.ylg.choose_person.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecentBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class RecentlyDepartmentAdapter extends BaseAdapter {

    Context mContext;
    private List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * The currently chosen departments, matched by department_id; this must be non-null whenever
     * rows are bound.
     */
    List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> departmentIdItemsBeans;


    /**
     * Receives each toggle; supplied by the constructor and called without a null check.
     */
    ChooseRecentlyDepartmentCallBack chooseRecentlyDepartmentCallBack;

    public RecentlyDepartmentAdapter(List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> list,Context context,ChooseRecentlyDepartmentCallBack chooseRecentlyDepartmentCallBack,List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> departmentIdItemsBeans){
        mContext = context;
        this.chooseRecentlyDepartmentCallBack = chooseRecentlyDepartmentCallBack;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
        this.departmentIdItemsBeans = departmentIdItemsBeans;
    }

    public void setmList(ArrayList<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_choose_recently,parent, false);
            holder.layoutChoose = (LinearLayout) convertView.findViewById(R.id.layout_choose);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName  = (TextView) convertView.findViewById(R.id.item_name);
            holder.tvJob = (TextView) convertView.findViewById(R.id.item_job);
            holder.lastDiver = (View) convertView.findViewById(R.id.last_diver);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Mark the item as selected if its department is already chosen
        for (int j = 0; j < departmentIdItemsBeans.size(); j++) {
            // Matching only ever sets selected to true, never to false; a department dropped from
            // the chosen list stays selected until setList clears the flags. A null department_id
            // on this item throws.
            if(mList.get(position).getDepartment_id().equals(departmentIdItemsBeans.get(j).getDepartment_id())
            ) {
                mList.get(position).setSelected(true);
            }
        }
        holder.checkBox.setChecked(mList.get(position).isSelected());
        final ViewHolder viewHolder = holder;
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the surrounding layout does not toggle the checkbox itself, so the
                // checked state is flipped by hand here.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                mList.get(position).setSelected(!mList.get(position).isSelected());
                // The callback receives the negation of the new flag, which is the flag before the
                // tap: if false becomes true, onSelectDepart gets show = false.
                chooseRecentlyDepartmentCallBack.onSelectDepart(position,!mList.get(position).isSelected());
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles its own checked state on click, so only the item's flag is
                // flipped here, and the callback again gets the state from before the tap.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseRecentlyDepartmentCallBack.onSelectDepart(position,!mList.get(position).isSelected());
            }
        });


        holder.tvName.setText(mList.get(position).getDepartment_name());
        // Padding and gravity are set on every bind, so the name is vertically centred with no
        // padding in all rows.
        holder.tvName.setPadding(0,0,0,0);
        holder.tvName.setGravity(Gravity.CENTER_VERTICAL);

        holder.tvJob.setText(mList.get(position).getDepartment_count()+ "人");

        return convertView;
    }

    /**
     * Returns the live list, so the caller sees the selected flags as they are changed here.
     */
    public List<RecentBean.DataBean.CopyFrameworkBean.ItemsBean> getmList(){
        return mList;
    }

    public void setList(List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> list){
        departmentIdItemsBeans = list;
        // Clearing is needed because getView only ever sets flags to true; without it, a
        // department missing from the new list would stay checked.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder{
        public ImageView thumbnailView;
        public TextView tvName,tvJob;
        View lastDiver;
        public CheckBox checkBox;
        public LinearLayout layoutChoose;
    }

    public interface ChooseRecentlyDepartmentCallBack{
        /**
         * position indexes this adapter's list; show carries the item's selected state from before
         * the tap.
         */
        void onSelectDepart(int position,boolean show);
    }
}
