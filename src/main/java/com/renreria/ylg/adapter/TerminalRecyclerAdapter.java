/*
 * Feeds a RecyclerView with terminal list items. Each holder is inflated from
 * item_terminal_listview and bound by position to an avatar, hospital title, optional type and
 * address. A click anywhere on a row goes to the OnItemClickListener that the ViewHolder copied
 * when it was created. For that reason setOnItemClickListener has to be called before the
 * RecyclerView creates its holders.
 */
package com.renreria.ylg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.terminal.bean.TerminalListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TerminalRecyclerAdapter extends RecyclerView.Adapter<TerminalRecyclerAdapter.ViewHolder> {


    private Context mContext;
    private List<TerminalListBean.ItemsBean> dataList;
    private OnItemClickListener mOnItemClickListener;

    public List<TerminalListBean.ItemsBean> getDataList() {
        return dataList;
    }

    /**
     * Swaps the backing list and redraws every row. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setDataList(List<TerminalListBean.ItemsBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public TerminalRecyclerAdapter(List<TerminalListBean.ItemsBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.mContext = mContext;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView without being added to it here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal_listview,
                parent, false);
        // The adapter's current listener is copied into the holder at this point. Later calls to
        // setOnItemClickListener do not reach holders that already exist.
        final TerminalRecyclerAdapter.ViewHolder myViewHolder = new TerminalRecyclerAdapter.ViewHolder(view, mOnItemClickListener);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs for each shown position, including reused holders, so every bound field is set
        // again on each bind.
        Glide.with(mContext).load(dataList.get(position).getAvatar()).error(R.mipmap.default_icon).into(holder.ivIcon);
        holder.tvHospitalName.setText(dataList.get(position).getHospital_title());
        // tvType is never looked up in the item view
        if (holder.tvType != null) {
            holder.tvType.setText(dataList.get(position).getHospital_type());
        }
        holder.tvAddress.setText(dataList.get(position).getAddress());
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener mOnItemClickListener;
        private CircleImageView ivIcon;
        private TextView tvType;
        private TextView tvHospitalName;
        private TextView tvAddress;

        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.mOnItemClickListener = onItemClickListener;
            // The whole item view is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
            ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);
            tvHospitalName = (TextView) view.findViewById(R.id.tv_hospital_name);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
        }

        @Override
        public void onClick(View v) {
            // With no listener the click is ignored. The reported position is the one getPosition
            // gives at the moment of the click.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
