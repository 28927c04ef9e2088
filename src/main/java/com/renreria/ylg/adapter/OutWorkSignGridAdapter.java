/*
 * Backs a photo grid that holds the picked ImageItems plus, while there are fewer than
 * maxImgCount, a trailing placeholder item drawn as an add button. setDataList decides whether
 * that placeholder is appended and records the result in isAdded. Both getView and the click
 * handler read isAdded to tell the add cell from a photo cell. Clicks go to an optional
 * OnPhotoAddClickListener with -1 for the add cell or with the photo's position.
 */
package com.renreria.ylg.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renreria.ylg.R;
import com.renreria.ylg.view.SquareImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 外出签到gridview适配器
 */
public class OutWorkSignGridAdapter extends BaseAdapter{

    /*** 最多选择的图片*/
    private int maxImgCount;
    /*** 是否添加过数据*/
    private boolean isAdded;

    private List<ImageItem> dataList;
    private Context mContext;
    /**
     * Holds the last value reported to the listener and is set on each click before the callback
     * runs.
     */
    private int click_position;//点击的位置
    private OnPhotoAddClickListener listener;

    public void setListener(OnPhotoAddClickListener listener) {
        this.listener = listener;
    }

    /**
     * The initial list is stored as is; the add placeholder and isAdded are set only by
     * setDataList.
     */
    public OutWorkSignGridAdapter(List<ImageItem> dataList, Context mContext, int maxImgCount) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
    }

    public List<ImageItem> getDataList() {
        return dataList;
    }

    /**
     * Mutates the caller's list: with fewer than maxImgCount entries it appends an empty ImageItem
     * as the add slot. E.g. with maxImgCount 9, 3 photos give 4 cells with the last one as the add
     * slot, and 9 photos give 9 cells with no add slot. Pass only real photos, since any
     * placeholder already in the list is counted as one.
     */
    public void setDataList(List<ImageItem> dataList) {
        this.dataList = dataList;
        if (getCount() < maxImgCount) {
            dataList.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Includes the placeholder when one was appended.
        return dataList == null ? 0 : dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_photo_picker_gridview,null);
             viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder = viewHolder;
        // Only the final cell is treated as the add slot, and only while isAdded is set.
        if (isAdded && position == getCount() - 1) {
            holder.ivImagepickerAdd.setImageResource(R.mipmap.add_photo);
        } else {
            // Photo cells load their path through ImagePicker's image loader; mContext must be an
            // Activity, or this cast throws ClassCastException.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, dataList.get(position).path, holder.ivImagepickerAdd, 1000, 1000);
        }
        // The listener is attached on every bind so the captured position matches the
        // item shown in this recycled cell.
        viewHolder.ivImagepickerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last position is the add slot only when isAdded is true; clicking it reports
                // -1, and any other cell reports its position. The cell already shows its image.
                if (isAdded && position == getCount() - 1) {
                    click_position = -1;
                } else {
                    click_position = position;
                }
                // The listener is optional.
                if (listener != null) {
                    listener.onAddClick(v, click_position);
                }
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills ivImagepickerAdd from the inflated cell.
     */
    class ViewHolder {
        @InjectView(R.id.iv_imagepicker_add)
        SquareImageView ivImagepickerAdd;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /*** 点击添加图片的监听*/
    public interface OnPhotoAddClickListener {
        /**
         * position is -1 for the add cell and otherwise the index of the tapped photo in dataList.
         */
        void onAddClick(View view, int position);
    }
}
