package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.util.ImageUtils;

import java.util.List;

/**
 * Rows of a label list in a dropdown, built in code: a 44 dp row with one label, the current
 * row's label in the accent colour, and after the label a mark that subclasses add and show.
 */
public abstract class LabelListAdapter extends BaseAdapter {

    static final int ACCENT = Color.parseColor("#39c6d2");
    private static final int TEXT = Color.parseColor("#333333");

    private final Context mContext;
    private final List<String> list;
    private int currentPosition = -1;

    public LabelListAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Highlights the row at position; -1 highlights none.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(15), 0, dp(15), 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

            holder.tvName = new TextView(mContext);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvName.setSingleLine(true);
            row.addView(holder.tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            holder.tvMark = addMark(row);

            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boolean current = position == currentPosition;
        holder.tvName.setText(list.get(position));
        holder.tvName.setTextColor(current ? ACCENT : TEXT);
        bindMark(position, current, convertView, holder.tvMark);
        return convertView;
    }

    /**
     * Adds the mark that follows the label to a newly built row, styling the row as this list
     * needs, and returns the mark.
     */
    protected abstract TextView addMark(LinearLayout row);

    /**
     * Shows the row at position (current when it is the highlighted one) and its mark.
     */
    protected abstract void bindMark(int position, boolean current, View row, TextView mark);

    protected int dp(float value) {
        return ImageUtils.dp2px(mContext, value);
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvMark;
    }
}
