/*
 * Shows daily briefing entries in rows of briefing_layout: week, time, the day's summary, a review
 * score or a not-reviewed marker, and the review text. The owner passes the list to the
 * constructor and replaces it through setDataList, which refreshes the view. getView reads each
 * entry by position and recycles rows through a tagged ViewHolder.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.LogDataBean;

import java.util.List;

public class BriefingAdapter extends BaseAdapter {
    /**
     * Backing entries. getCount returns its size, so the list must be non-null while the adapter
     * is attached.
     */
    private List<LogDataBean.DataBean> listData;
    private Context mContext;

    public BriefingAdapter(Context mContext, List<LogDataBean.DataBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }
    /**
     * Swaps in the new list and calls notifyDataSetChanged so the list view rebinds every visible
     * row.
     */
    public void  setDataList( List<LogDataBean.DataBean> listData){
        this.listData=listData;
        notifyDataSetChanged();
    }
    public List<LogDataBean.DataBean> getDataList() {
        return listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.briefing_layout, null);
            viewHolder.circle = (ImageView) convertView.findViewById(R.id.circle_bg);
            viewHolder.week = (TextView) convertView.findViewById(R.id.week);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.fraction = (TextView) convertView.findViewById(R.id.fraction);
            viewHolder.reviewName = (TextView) convertView.findViewById(R.id.review_name);
            viewHolder.reviewContent = (TextView) convertView.findViewById(R.id.review_content);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.noRead = (TextView) convertView.findViewById(R.id.left);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.week.setText(listData.get(position).getWeek());
        viewHolder.time.setText(listData.get(position).getHis());
        viewHolder.content.setText(listData.get(position).getToday_summary());
        // A comment_status of "0" means not yet reviewed and shows 未点评 with an empty score. Any
        // other value is shown as-is as the score, so "85" puts 85 in fraction and clears noRead.
        if(!"0".equals(listData.get(position).getComment_status())){
            viewHolder.fraction.setText(listData.get(position).getComment_status());
            viewHolder.noRead.setText("");
        }else {
            viewHolder.fraction.setText("");
            viewHolder.noRead.setText("未点评");
        }
        viewHolder.reviewContent.setText(listData.get(position).getContent());
        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a view is first inflated.
     */
    class ViewHolder {

        ImageView circle;
        TextView week;
        TextView time;
        TextView content;
        TextView fraction;
        TextView reviewName;
        TextView reviewContent;
        TextView noRead;
    }

}
