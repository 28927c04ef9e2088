/*
 * Displays ImageItem paths in a RecyclerView as square, center-cropped thumbnails built in code
 * rather than from a layout. setImages stores the list and refreshes, and getItemCount caps the
 * shown cells at maxImgCount. onBindViewHolder decides per path whether Glide loads a web address
 * or a local file. A tap looks up the holder's current adapter position and forwards it to the
 * listener set with setOnItemClickListener.
 */
package com.renreria.ylg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.renreria.ylg.view.SquareImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures shown for viewing (certificates on the doctor screen): at most maxImgCount
 * square thumbnails, each a web address or a file path. Tapping one calls the
 * OnRecyclerViewItemClickListener with its position, e.g. to open the preview.
 */
public class ImagePickerAdapter1 extends RecyclerView.Adapter<ImagePickerAdapter1.SelectedPicViewHolder> {

    private final Activity mContext;
    private final int maxImgCount;
    /**
     * Never null after construction, because setImages replaces a null list with an empty one.
     */
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter1(Activity context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these pictures (the first maxImgCount of them). An ArrayList is kept as it is, so
     * later changes to it show after notifyDataSetChanged.
     */
    public void setImages(List<ImageItem> data) {
        // An ArrayList is shared rather than copied, so the caller's later edits show after a
        // refresh; any other List type is copied into a new ArrayList.
        if (data instanceof ArrayList) {
            mData = data;
        } else {
            mData = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The pictures given, as an ArrayList.
     */
    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With 12 images and maxImgCount 9, nine cells show; with 3 images, three show.
        return Math.min(mData.size(), maxImgCount);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext);
        // Converts 4dp to pixels, rounding by adding 0.5 before truncating: at density 2.75, 4 ×
        // 2.75 + 0.5 = 11.5, which becomes 11.
        int pad = (int) (4 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SquareImageView image = new SquareImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SelectedPicViewHolder(cell, image);
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, int position) {
        ImageItem item = mData.get(position);
        String path = item.path;
        Object source = path;
        if (path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
            source = new File(path);
        }
        Glide.with(mContext).load(source).apply(new RequestOptions().centerCrop()).into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a shifted
                // item reports its current index; NO_POSITION, as during removal, is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos);
                }
            }
        });
    }

    static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;

        SelectedPicViewHolder(View itemView, ImageView ivImg) {
            super(itemView);
            this.ivImg = ivImg;
        }
    }
}
