/*
 * Binds a list of HeadRecyclerBean steps into a RecyclerView, each row inflated from
 * item_phone_head and labelled with its name after a "> " marker. The list is held by reference,
 * not copied, and setDataList swaps it and redraws every row. Clicks go to one listener kept on
 * the adapter and read at tap time, so a listener set after rows are bound still takes effect.
 */
package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.HeadRecyclerBean;

import java.util.List;

/**
 * The department path above the company structure, one department a step ("> name"); a tap on a
 * step goes to the listener with its position.
 */
public class PhoneHeadRecyclerAdapter extends RecyclerView.Adapter<PhoneHeadRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private List<HeadRecyclerBean> mList;
    private OnItemClickListener onItemClickListener;

    public PhoneHeadRecyclerAdapter(Context context, List<HeadRecyclerBean> list) {
        mContext = context;
        mList = list;
    }

    public void setDataList(List<HeadRecyclerBean> list) {
        mList = list;
        // Rebinds all rows, since no finer-grained change is reported.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent only for its layout params; attachToRoot is false because the
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_phone_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // For a step named Sales, the row shows "> Sales".
        holder.name.setText("> " + mList.get(position).getName());
        // A new listener is set on each bind, replacing the one from the view's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Uses the holder's current adapter position, not the one it was bound at, so
                    // a moved row reports where it is now. During an adapter update this can be
                    // RecyclerView.NO_POSITION (-1).
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_head_name);
        }
    }
}
