/*
 * Lists CodeNameKv pairs in a ListView. Each row shows the code in day_start and the name in
 * day_end. getList exposes the same backing list, so a caller can read the items the adapter
 * displays.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.CodeNameKv;

import java.util.List;

public class DateTimeWeekAdapter extends BaseAdapter {
    private Context mContext;
    private List<CodeNameKv> list;
    public DateTimeWeekAdapter(Context context,List<CodeNameKv> data) {
        mContext = context;
        list = data;
    }

    public List<CodeNameKv> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the row root's layout attributes are dropped and the ListView
            // applies its default row layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.date_week_layout, null);
            viewHolder.dateStart = convertView.findViewById(R.id.day_start);
            viewHolder.dateEnd = convertView.findViewById(R.id.day_end);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is always set from the current item, so a recycled row never keeps another item's
        // values.
        viewHolder.dateStart.setText(list.get(position).getCode());
        viewHolder.dateEnd.setText(list.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView dateStart ,dateEnd;
    }
}
