/*
 * Backs a popup list of chosen colleagues in ChoosePersonActivity, where each row shows an avatar,
 * a name and a framework name and can be removed in two taps. Each item's show flag decides which
 * control a row displays: false shows iv_delete, true shows the ll_hidden confirm area. Tapping
 * iv_delete gives the flag to that one item and clears it on every other item. Tapping ll_hidden
 * removes the item and asks the activity to refresh. The list is held by reference, so a removal
 * also changes the list the caller passed in.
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
import com.renreria.ylg.choose_person.bean.ChooseDataBean;

import java.util.ArrayList;
import java.util.List;

public class PopColleagueAdapeter extends BaseAdapter {

    Context mContext;
    /**
     * The constructor replaces this initial list with its argument, so the adapter works directly
     * on the caller's list object.
     */
    private List<ChooseDataBean.DataBean> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ChoosePersonActivity choosePersonActivity;

    public PopColleagueAdapeter(List<ChooseDataBean.DataBean> list,Context context){
        mContext = context;
        // The context must be a ChoosePersonActivity, or this cast throws ClassCastException; the
        // activity is needed to refresh after a removal.
        choosePersonActivity = (ChoosePersonActivity) context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = list;
    }

    /**
     * Copies the given items into the existing list instead of swapping in a new one, so any other
     * holder of that list object sees the new contents too.
     */
    public void setmList(ArrayList<ChooseDataBean.DataBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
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
        // Recycles row views: a new row is inflated and its child views are looked up once, and
        // the holder then rides on the view's tag for later binds.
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

        // The text avatar is the last character of user_name, e.g. "abc" gives "c". An empty
        // user_name gives "", and a null one throws here.
        String headNmae = mList.get(position).getUser_name().substring(Math.max(0, mList.get(position).getUser_name().length()-1));
        // A non-empty head_img is loaded by Glide with 15-pixel rounded corners, and the
        // head_depart image is used if loading fails; an empty one shows the text avatar instead.
        // A null head_img throws on this equals call.
        if(!mList.get(position).getHead_img().equals("")) {
            viewHolder.thumbnailView.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setVisibility(View.GONE);
            RequestOptions options =new RequestOptions().error(R.mipmap.head_depart);
            RequestOptions options1=RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(mContext).load(mList.get(position).getHead_img()).error(R.mipmap.head_depart).apply(options1).into(viewHolder.thumbnailView);
        }else {
            viewHolder.thumbnailView.setVisibility(View.GONE);
            viewHolder.tvIcon.setVisibility(View.VISIBLE);
            viewHolder.tvIcon.setText(headNmae);
        }


        viewHolder.tvName.setText(mList.get(position).getName());
        viewHolder.tvJob.setText(mList.get(position).getFramework_name());

        // Both branches set both views, because a recycled row may still show the other state from
        // the item it last displayed.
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
                // Only one row at a time is in the confirm state: with three items, tapping the
                // second gives the flags false, true, false.
                for (int i = 0; i < mList.size(); i++) {
                    if(i == position) {
                        mList.get(position).setShow(true);
                    }else {
                        mList.get(i).setShow(false);
                    }

                }
                // Rebinding makes every row redraw from its flag.
                notifyDataSetChanged();
            }
        });

        viewHolder.ll_hidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this row was bound; the notify calls below rebind
                // every row so that their listeners pick up the shifted positions. For example,
                // removing index 1 of three moves the old index 2 to index 1.
                mList.remove(position);

                choosePersonActivity.refreshData();
                choosePersonActivity.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

        // Tapping the row body only resets this view's controls; the item's show flag stays true,
        // so the next rebind brings the confirm area back.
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
