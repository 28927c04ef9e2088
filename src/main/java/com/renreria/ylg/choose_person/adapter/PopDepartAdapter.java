/*
 * Backs a popup list of chosen departments in ChoosePersonActivity, showing each department's name
 * and its member count. Rows use the same two-tap removal as the colleague popup, driven by each
 * item's show flag: iv_delete puts one row in the confirm state and ll_hidden removes it. When a
 * row enters the confirm state, the flags in the activity's colleague list are cleared as well and
 * that list's adapter is redrawn.
 */
package com.renreria.ylg.choose_person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class PopDepartAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The constructor replaces this with its argument, so removals here change the list passed in.
     */
    private List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ChoosePersonActivity choosePersonActivity;

    public PopDepartAdapter(List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> list,Context context){
        mContext = context;
        // The context must be a ChoosePersonActivity, or this cast throws; the activity's
        // colleague list, colleague adapter and refresh methods are all used below.
        choosePersonActivity = (ChoosePersonActivity) context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    /**
     * Refills the existing list object in place and redraws.
     */
    public void setmList(ArrayList<ChooseSelectBean.DataBean.DepartmentIdItemsBean> list) {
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
        final  ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_pop_person,parent,false);
            viewHolder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName  = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.tvJob = (TextView) convertView.findViewById(R.id.item_job);
            viewHolder.lastDiver = (View) convertView.findViewById(R.id.last_diver);
            viewHolder.tvIcon = (TextView) convertView.findViewById(R.id.tv_icon);
            viewHolder.iv_delete=(ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.ll_hidden=(LinearLayout) convertView.findViewById(R.id.ll_hidden);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalViewHolder = viewHolder;
        // The count is joined with a fixed suffix, so a count of 12 shows as 12人.
        viewHolder.tvJob.setText(mList.get(position).getDepartment_count()+"人");
        viewHolder.tvName.setText(mList.get(position).getDepartment_name());

        // Both views are set in each branch because a recycled row may carry the other state.
        if(!mList.get(position).isShow()){
            viewHolder.ll_hidden.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ll_hidden.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.GONE);
        }
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the show flag on this item only; with four items, tapping index 2 gives
                // false, false, true, false.
                for (int i = 0; i < mList.size(); i++) {
                    if(i == position) {
                        mList.get(position).setShow(true);
                    }else {
                        mList.get(i).setShow(false);
                    }

                }
                // Clears every show flag in the activity's colleague list and redraws its popup
                // adapter, so a colleague row left in the confirm state switches back. This is
                // skipped when that list is null.
                if(choosePersonActivity.colleagueIdItemsBeans != null) {
                    for (int i = 0; i < choosePersonActivity.colleagueIdItemsBeans.size(); i++) {
                        choosePersonActivity.colleagueIdItemsBeans.get(i).setShow(false);
                    }

                    choosePersonActivity.popPersonalAdapter.notifyDataSetChanged();
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.ll_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time; the notify calls rebind all rows so that the
                // positions captured by later rows match the shortened list.
                mList.remove(position);

                choosePersonActivity.refreshData();
                choosePersonActivity.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

        // Resets only this view's controls; the item's flag is unchanged, so a later rebind can
        // bring the confirm area back.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder.iv_delete.setVisibility(View.VISIBLE);
                finalViewHolder.ll_hidden.setVisibility(View.GONE);
            }
        });

        return convertView;
    }

    public class ViewHolder{
        public ImageView thumbnailView;
        public TextView tvName,tvJob,tvIcon;
        View lastDiver;
        public ImageView iv_delete;
        public LinearLayout ll_hidden;
    }
}
