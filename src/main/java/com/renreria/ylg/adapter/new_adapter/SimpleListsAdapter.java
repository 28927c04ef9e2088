/*
 * Supplies the look of one dropdown row on top of LabelListAdapter: addMark gives the row a white
 * background and appends a tick after the label, and bindMark shows that tick only on the row that
 * is current.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a simple choice list in a dropdown: one label each; the current row is highlighted and
 * ticked.
 */
public class SimpleListsAdapter extends LabelListAdapter {

    public SimpleListsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Returns the tick it appends. Its text, size and colour are set once here, so binding only
     * has to change its visibility.
     */
    @Override
    protected TextView addMark(LinearLayout row) {
        row.setBackgroundColor(Color.WHITE);
        TextView tvCheck = new TextView(row.getContext());
        tvCheck.setText("✓");
        tvCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCheck.setTextColor(ACCENT);
        row.addView(tvCheck, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tvCheck;
    }

    @Override
    protected void bindMark(int position, boolean current, View row, TextView tvCheck) {
        // INVISIBLE rather than GONE keeps the tick's space on every row, so labels line up
        // whether or not their row is current.
        tvCheck.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }
}
