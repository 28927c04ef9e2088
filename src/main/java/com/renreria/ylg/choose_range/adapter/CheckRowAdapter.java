package com.renreria.ylg.choose_range.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Items to choose, one item_choose_recently row each with a checkbox, in the order given. The
 * selection lives in each item's selected flag; every toggle is reported with the row's position.
 * A null list is taken as an empty one; any other list is kept by reference. Subclasses say how
 * an item's selected flag is read and set, how the item is shown, and whom a toggle is reported to.
 */
public abstract class CheckRowAdapter<T> extends BaseAdapter {

    private List<T> mList;
    private final Context mContext;
    private final LayoutInflater mInflater;

    protected CheckRowAdapter(List<T> list, Context context) {
        this.mList = list == null ? new ArrayList<T>() : list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The live list, so the selected flags read from it match the rows.
     */
    protected List<T> getList() {
        return mList;
    }

    protected void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choose_recently, parent, false);
            holder = new ViewHolder();
            holder.layoutChoose = (LinearLayout) convertView.findViewById(R.id.layout_choose);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_name);
            holder.tvJob = (TextView) convertView.findViewById(R.id.item_job);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final T item = mList.get(position);

        holder.checkBox.setChecked(isSelected(item));
        show(item, holder);

        // A tap on the row flips both the box and the item; a tap on the box has already flipped
        // the box, so only the item follows it.
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                setSelected(item, holder.checkBox.isChecked());
                onToggle(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(item, holder.checkBox.isChecked());
                onToggle(position);
            }
        });
        return convertView;
    }

    /**
     * Whether the item is chosen.
     */
    protected abstract boolean isSelected(T item);

    /**
     * Records in the item whether it is chosen.
     */
    protected abstract void setSelected(T item, boolean selected);

    /**
     * Shows the item's name, post and photo in its row; the checkbox is already set.
     */
    protected abstract void show(T item, ViewHolder holder);

    /**
     * Reports that the item at the position was toggled.
     */
    protected abstract void onToggle(int position);

    /**
     * The views of one row.
     */
    protected static class ViewHolder {
        LinearLayout layoutChoose;
        CheckBox checkBox;
        ImageView thumbnailView;
        TextView tvName;
        TextView tvJob;
    }
}
