/*
 * Base for lists whose rows show a title and a picture. bind writes getTitle into tv_title and has
 * Glide load getPicture into iv_pic. Subclasses supply only the two strings and a row layout that
 * holds both ids.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;

import java.util.List;

/**
 * Rows of a picture-and-title list (iv_pic, tv_title in the row layout given).
 */
public abstract class PictureTitleAdapter<T> extends ListRowAdapter<T> {

    public PictureTitleAdapter(List<T> dataList, Context mContext, int layout) {
        super(dataList, mContext, layout);
    }

    @Override
    protected void bind(T item, View row) {
        ((TextView) row.findViewById(R.id.tv_title)).setText(getTitle(item));
        // If the picture cannot be loaded, the default banner is shown in its place.
        Glide.with(row.getContext()).load(getPicture(item)).error(R.mipmap.default_banner)
                .into((ImageView) row.findViewById(R.id.iv_pic));
    }

    protected abstract String getTitle(T item);

    protected abstract String getPicture(T item);
}
