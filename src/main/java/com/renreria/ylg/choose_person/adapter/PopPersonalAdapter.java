/*
 * Backs a popup list of chosen colleagues in ChoosePersonActivity, with an image or one-letter
 * avatar, a name and a framework name on each row. A row's show flag selects between the iv_delete
 * button and the ll_hidden confirm area, giving a two-tap removal. Entering the confirm state
 * clears the flag on every other colleague item and on every item in the activity's department
 * list, and then redraws both popups. Removal edits the list passed to the constructor and asks
 * the activity to refresh.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.choose_person.activity.ChoosePersonActivity;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class PopPersonalAdapter extends BaseAdapter {

    Context mContext;
    /**
     * There is no default list; getCount tolerates null, but setmList and getView need the
     * constructor to pass a non-null list.
     */
    private List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> mList;
    private LayoutInflater mInflater;
    private ChoosePersonActivity choosePersonActivity;

    public PopPersonalAdapter(List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> list,Context context){
        mContext = context;
        // The context must be a ChoosePersonActivity, or this cast throws; the activity supplies
        // the department list, its adapter and the refresh calls.
        choosePersonActivity = (ChoosePersonActivity) context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    /**
     * Refills the existing list in place, so the object shared with the caller is the one that
     * changes.
     */
    public void setmList(ArrayList<ChooseSelectBean.DataBean.ColleagueIdItemsBean> list) {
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
        final   ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; recycled rows reuse the holder
        // stored in the tag.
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
        // Last character of user_name as the text avatar, e.g. "abc" gives "c". An empty name
        // gives "", and a null name throws.
        String headNmae = mList.get(position).getUser_name().substring(Math.max(0, mList.get(position).getUser_name().length()-1));
        // A non-empty head_img is loaded by Glide with 15-pixel rounded corners and falls back to
        // head_depart on error; an empty string switches to the text avatar. A null head_img
        // throws here.
        if(!mList.get(position).getHead_img().equals("")) {
            viewHolder.thumbnailView.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions().error(R.mipmap.head_depart);
            RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(mContext).load(mList.get(position).getHead_img()).error(R.mipmap.head_depart).apply(options1).into(viewHolder.thumbnailView);
        }else {
            viewHolder.thumbnailView.setVisibility(View.GONE);
            viewHolder.tvIcon.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setText(headNmae);
        }

        // Each branch sets both views, since a recycled row may hold the opposite state from its
        // previous item.
        if(!mList.get(position).isShow()){
            viewHolder.ll_hidden.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ll_hidden.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(mList.get(position).getName());
        viewHolder.tvJob.setText(mList.get(position).getFramework_name());
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves exactly one colleague flagged: with three items, tapping index 0 gives
                // true, false, false.
                for (int i = 0; i < mList.size(); i++) {
                    if(i == position) {
                        mList.get(position).setShow(true);
                    }else {
                        mList.get(i).setShow(false);
                    }
                }
                // Clears the department popup's flags too, so no department row stays in the
                // confirm state while this row is in it. This is skipped when that list is null.
                if(choosePersonActivity.departmentIdItemsBeans != null) {
                    for (int i = 0; i < choosePersonActivity.departmentIdItemsBeans.size(); i++) {
                        choosePersonActivity.departmentIdItemsBeans.get(i).setShow(false);
                    }

                    choosePersonActivity.popDepartAdapter.notifyDataSetChanged();
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.ll_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position comes from the bind; the following notify calls rebind all rows so that
                // the captured positions match the shorter list.
                mList.remove(position);

                choosePersonActivity.refreshData();
                choosePersonActivity.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

        // Hides the confirm area only in this view; the item's show flag stays true until another
        // tap clears it.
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
