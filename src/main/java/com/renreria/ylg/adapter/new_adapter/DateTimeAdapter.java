package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.adapter.ListRowAdapter;

import java.util.List;

/**
 * The day or month rows of the report period picker, one date text a row.
 */
public class DateTimeAdapter extends ListRowAdapter<String> {

    public DateTimeAdapter(Context context, List<String> data) {
        super(data, context, R.layout.date_time_layout);
    }

    public List<String> getList() {
        return getDataList();
    }

    @Override
    protected void bind(String item, View row) {
        ((TextView) row.findViewById(R.id.day_time)).setText(item);
    }
}
