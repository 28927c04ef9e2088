/*
 * Shows a list of string maps as rows of a type label and a name. setDatas keeps the caller's list
 * and refreshes every row. onBindViewHolder writes each entry of the row's map into the same two
 * text views.
 */
package com.renreria.ylg.working.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApproveAdapter extends RecyclerView.Adapter<ApproveAdapter.ViewHolder> {

    private List<Map<String, String>> list;
    private Context mContext;

    public ApproveAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approve, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, String> map = new HashMap<>();
        map = list.get(position);
        // Each entry overwrites the previous one, so a map with several entries shows only the
        // last pair the iterator returns. An empty map leaves whatever text the recycled holder
        // already had.
        Iterator<String> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            holder.tv_type.setText(key);
            holder.tv_name.setText(map.get(key));
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setDatas supplies a list.
        return list == null ? 0 : list.size();
    }

    public void setDatas(List<Map<String, String>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_type, tv_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_type);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
