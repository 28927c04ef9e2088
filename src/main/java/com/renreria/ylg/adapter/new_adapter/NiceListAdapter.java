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

import java.util.List;

/**
 * Rows of a filter dropdown: one label each, the current row highlighted. With showMore the list
 * is the left column of a two-column filter: rows 1 and 2 (logs and approvals, the ones with
 * sub-choices) carry an arrow, and tapping the arrow calls show.showMor(position); the current
 * row is white and the others grey.
 */
public class NiceListAdapter extends BaseAdapter {

    private static final int ACCENT = Color.parseColor("#39c6d2");
    private static final int TEXT = Color.parseColor("#333333");

    private final Context mContext;
    private final List<String> list;
    private final boolean showMore;
    private final show callBack;
    private int currentPosition = -1;

    public NiceListAdapter(Context context, List<String> list, boolean showMore, show callBack) {
        this.mContext = context;
        this.list = list;
        this.showMore = showMore;
        this.callBack = callBack;
    }

    /**
     * Callback of the arrow on rows with sub-choices.
     */
    public interface show {
        void showMor(int position);
    }

    /**
     * Highlights the row at position; -1 highlights none. Call notifyDataSetChanged afterwards
     * when the list is already showing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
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

            holder.tvMore = new TextView(mContext);
            holder.tvMore.setText("›");
            holder.tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.tvMore.setTextColor(Color.parseColor("#999999"));
            holder.tvMore.setGravity(Gravity.CENTER);
            row.addView(holder.tvMore, new LinearLayout.LayoutParams(dp(32), ViewGroup.LayoutParams.MATCH_PARENT));

            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        boolean current = position == currentPosition;
        holder.tvName.setText(list.get(position));
        holder.tvName.setTextColor(current ? ACCENT : TEXT);
        if (showMore) {
            convertView.setBackgroundColor(current ? Color.WHITE : Color.parseColor("#F5F5F5"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        if (showMore && (position == 1 || position == 2)) {
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.showMor(position);
                    }
                }
            });
        } else {
            holder.tvMore.setVisibility(View.GONE);
            holder.tvMore.setOnClickListener(null);
        }
        return convertView;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvMore;
    }
}
