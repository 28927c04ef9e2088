package com.renreria.ylg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.List;

/**
 * Rows of the approval type picker in the add menu: one approval name each.
 */
public class ApproveDialogListAdapter extends ListRowAdapter<String> {

    public ApproveDialogListAdapter(List<String> list, Context context) {
        super(list, context, R.layout.lv_item_text);
    }

    @Override
    protected void bind(String item, View row) {
        ((TextView) row.findViewById(R.id.tv_message)).setText(item);
    }
}
