/*
 * Feeds doctor rows to a ListView from a list it holds by reference. The activity either swaps in
 * a new list with setDataList, or mutates the list from getDataList and then calls setDataList to
 * redraw. getView inflates a row only when no recycled view is given and caches its child views in
 * a ViewHolder stored as the row's tag. A reused row only gets its avatar, name, hospital and
 * last-login text rebound.
 */
package com.renreria.ylg.my_doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyDoctorListAdapter extends BaseAdapter{
private List<DoctorListBean.DataBeanX.DataBean> dataList;
private Context mContext;
private LayoutInflater inflater;


	public List<DoctorListBean.DataBeanX.DataBean> getDataList() {
		return dataList;
	}

	/**
	 * Keeps the given list itself, not a copy, and calls notifyDataSetChanged so the ListView
	 * queries getCount and getView again.
	 */
	public void setDataList(List<DoctorListBean.DataBeanX.DataBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	public MyDoctorListAdapter(List<DoctorListBean.DataBeanX.DataBean> dataList, Context mContext) {
		this.dataList = dataList;
		this.mContext = mContext;

		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mydoctor_listview, null);
			viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
			viewHolder.tvName = convertView.findViewById(R.id.tv_name);
			viewHolder.tvAddress = convertView.findViewById(R.id.tv_address);
			viewHolder.tvTime =convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Glide loads the head_img avatar into the possibly recycled image view and shows
		// default_icon if the load fails.
		Glide.with(mContext).load(dataList.get(position).getHead_img()).error(R.mipmap.default_icon)
				.into(viewHolder.ivIcon);

		viewHolder.tvName.setText(dataList.get(position).getName());
		viewHolder.tvAddress.setText(dataList.get(position).getHospital());

		viewHolder.tvTime.setText(dataList.get(position).getLast_logged_at());

		return convertView;
	}

	class ViewHolder {
		CircleImageView ivIcon;
		TextView tvName;
		TextView tvAddress;
		TextView tvTime;
	}
}
