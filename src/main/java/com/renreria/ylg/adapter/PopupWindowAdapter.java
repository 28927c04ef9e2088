/*
 * Fills a popup's ListView with plain strings, one item_popupwindow_listview row each, and can add
 * an icon chosen by position. Positions 0, 1 and 2 get the xingcheng, rizhi and fenkai images, and
 * any other position keeps whatever image the layout defines. When showIcon is false, every row's
 * icon view is hidden.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter{
    private List<String> dataList;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean showIcon;

    /**
     * showIcon is a primitive and always holds a value; false hides the icon in every row.
     */
    public PopupWindowAdapter(List<String> dataList, Context mContext , @Nullable boolean showIcon){
        this.dataList = dataList;
        this.mContext = mContext;
        this.showIcon = showIcon;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A fresh row is inflated every time; convertView is not reused
        View itemView = inflater.inflate(R.layout.item_popupwindow_listview, null);
        TextView tvType = (TextView) itemView.findViewById(R.id.tv_type);
        ImageView ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        tvType.setText(dataList.get(position));
        // Icons follow list position, not the text, so reordering dataList changes which text is
        // paired with which icon.
        switch (position){
            case 0:
                ivType.setImageResource(R.mipmap.xingcheng);
                break;
            case 1:
                ivType.setImageResource(R.mipmap.rizhi);

                break;
            case 2:
                ivType.setImageResource(R.mipmap.fenkai);
                break;
        }

        if (!showIcon){
            ivType.setVisibility(View.GONE);
        }

        return itemView;
    }
}
