package com.renreria.ylg.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Puts a centred text beside the list, in its place and size, that shows instead of the list
     * while the list's adapter has no rows. The list must already be in a layout.
     */
    public static void setEmptyView(AdapterView<?> listView, String text, Context context) {
        TextView emptyView = new TextView(context);
        emptyView.setText(text);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(emptyView, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
        listView.setEmptyView(emptyView);
    }
}
