package com.renreria.ylg.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Small helpers for list screens.
 */
public class ViewUtils {

    /**
     * Shows the text in place of the list while the list has no rows: a centred TextView is added
     * beside the list in its parent and set as the list's empty view.
     */
    public static void setEmptyView(ListView listView, String text, Context context) {
        TextView emptyView = new TextView(context);
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (parent != null) {
            parent.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(emptyView);
    }
}
