package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ListRowAdapter;

import java.util.List;

/**
 * People shown with name and head picture a row (item_phone_layout, letter heading hidden);
 * subclasses say where an item's name and picture are.
 */
public abstract class PersonRowAdapter<T> extends ListRowAdapter<T> {

    private final Context mContext;

    public PersonRowAdapter(Context context, List<T> list) {
        super(list, context, R.layout.item_phone_layout);
        mContext = context;
    }

    @Override
    protected void bind(T item, View row) {
        row.findViewById(R.id.catalog).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.item_name)).setText(nameOf(item));
        Glide.with(mContext).load(headOf(item)).error(R.mipmap.head_depart)
                .into((ImageView) row.findViewById(R.id.iv_icon));
    }

    /**
     * The person's name as shown in the row.
     */
    protected abstract String nameOf(T item);

    /**
     * The address of the person's head picture.
     */
    protected abstract String headOf(T item);
}
