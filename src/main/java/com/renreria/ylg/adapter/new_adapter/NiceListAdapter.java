package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a filter dropdown: one label each, the current row highlighted. With showMore the list
 * is the left column of a two-column filter: rows 1 and 2 (logs and approvals, the ones with
 * sub-choices) carry an arrow, and tapping the arrow calls show.showMor(position); the current
 * row is white and the others grey.
 */
public class NiceListAdapter extends LabelListAdapter {

    private final boolean showMore;
    private final show callBack;

    public NiceListAdapter(Context context, List<String> list, boolean showMore, show callBack) {
        super(context, list);
        this.showMore = showMore;
        this.callBack = callBack;
    }

    /**
     * Callback of the arrow on rows with sub-choices.
     */
    public interface show {
        void showMor(int position);
    }

    @Override
    protected TextView addMark(LinearLayout row) {
        TextView tvMore = new TextView(row.getContext());
        tvMore.setText("›");
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvMore.setTextColor(Color.parseColor("#999999"));
        tvMore.setGravity(Gravity.CENTER);
        row.addView(tvMore, new LinearLayout.LayoutParams(dp(32), ViewGroup.LayoutParams.MATCH_PARENT));
        return tvMore;
    }

    @Override
    protected void bindMark(final int position, boolean current, View row, TextView tvMore) {
        if (showMore) {
            row.setBackgroundColor(current ? Color.WHITE : Color.parseColor("#F5F5F5"));
        } else {
            row.setBackgroundColor(Color.WHITE);
        }

        if (showMore && (position == 1 || position == 2)) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.showMor(position);
                    }
                }
            });
        } else {
            tvMore.setVisibility(View.GONE);
            tvMore.setOnClickListener(null);
        }
    }
}
