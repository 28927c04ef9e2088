/*
 * Callback contract for list rows, separating a tap on the row from its delete and read actions.
 */
package com.renreria.ylg.work_online.todoList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);

    void onDeleteClick(RecyclerView parent, View view, int position);

    void onReadClick(RecyclerView parent, View view, int position);
}
