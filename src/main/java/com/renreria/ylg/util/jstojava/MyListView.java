package com.renreria.ylg.util.jstojava;

import android.content.Context;
import android.util.AttributeSet;

import com.renreria.ylg.view.AutoHeightListView;

/**
 * The list that sits inside a scrolling screen and shows all its rows: the app's
 * AutoHeightListView under the name the layouts and screens use.
 */
public class MyListView extends AutoHeightListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
