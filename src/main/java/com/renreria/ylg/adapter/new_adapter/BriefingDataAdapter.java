/*
 * Renders work entries from the histogram data in the same briefing_layout rows as the plain
 * briefing list. It adds a marker whose visibility follows each entry's is_lead value. setDataList
 * replaces the list, stores an isLead flag and refreshes. getView binds week, time, summary, the
 * score with a 分 suffix or the not-reviewed text, and the review content for each position,
 * recycling rows through a tagged ViewHolder.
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

import java.util.List;

public class BriefingDataAdapter extends BaseAdapter {
    private List<HistogramBean.DataBean.DataAllBean.WorkBean> listData;
    private Context mContext;
     /**
      * Set only through setDataList; it stays false while only the constructor has run.
      */
     private boolean isLead=false;
    public BriefingDataAdapter(Context mContext, List<HistogramBean.DataBean.DataAllBean.WorkBean> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }
    public void  setDataList( List<HistogramBean.DataBean.DataAllBean.WorkBean> listData,boolean isLead){
        this.listData=listData;
         this.isLead=isLead;
        notifyDataSetChanged();
    }
    public List<HistogramBean.DataBean.DataAllBean.WorkBean> getDataList() {
        return listData;
    }

    @Override
    public int getCount() {
        // Both branches give the list's size, so an empty list yields 0 rows.
        if (listData.isEmpty()) {
            return 0;
        } else {
            return listData.size();
        }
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
            viewHolder.is_lead=(TextView)convertView.findViewById(R.id.is_lead);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.week.setText(listData.get(position).getWeek());
        viewHolder.time.setText(listData.get(position).getHis());
        viewHolder.content.setText(listData.get(position).getToday_summary());
        // Any comment_status other than "0" is taken as the score and shown with 分 in noRead, so
        // "90" reads as 90 分. "0" clears the score and shows 未点评.
        if(!"0".equals(listData.get(position).getComment_status())){
            viewHolder.fraction.setText(listData.get(position).getComment_status());
            viewHolder.noRead.setText("分");
        }else {
            viewHolder.fraction.setText("");
            viewHolder.noRead.setText("未点评");
        }

        viewHolder.reviewContent.setText(listData.get(position).getContent());

        // Only the exact string "0" hides the marker; any other value, null included, shows it.
        // Setting visibility in both branches keeps recycled rows correct.
        if("0".equals(listData.get(position).getIs_lead())){
            viewHolder.is_lead.setVisibility(View.GONE);
        }else {
            viewHolder.is_lead.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Same holders as the plain briefing list plus the is_lead marker, looked up once per inflated
     * view.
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
        TextView is_lead;
    }

}
