package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ListRowAdapter;

import java.util.List;

/**
 * Departments shown one name a row (item_phone_depart); subclasses say where an item's name is.
 */
public abstract class DepartRowAdapter<T> extends ListRowAdapter<T> {

    public DepartRowAdapter(Context context, List<T> list) {
        super(list, context, R.layout.item_phone_depart);
    }

    @Override
    protected void bind(T item, View row) {
        ((TextView) row.findViewById(R.id.tv_depart_name)).setText(nameOf(item));
    }

    /**
     * The department's name as shown in its row.
     */
    protected abstract String nameOf(T item);
}
