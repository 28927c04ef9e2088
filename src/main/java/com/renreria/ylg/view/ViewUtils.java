package com.renreria.ylg.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * List helpers.
 */
public class ViewUtils {

    /**
     * Shows the text in the list's place while its adapter is empty. The text view is added
     * beside the list in its parent the first time; later calls only change its text.
     */
    public static void setEmptyView(AbsListView listView, String text, Context context) {
        View current = listView.getEmptyView();
        if (current instanceof TextView) {
            ((TextView) current).setText(text);
            return;
        }
        TextView emptyView = new TextView(context);
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }
}
