/*
 * Shows recently contacted users in a list whose rows each hold an avatar, a name, a framework
 * name and a check box, and keeps each row's selection on its item through setSelected. The
 * selection comes from colleagueIdItemsBeans: getView marks any item whose user_id appears there,
 * and setList swaps that list, clears every item's flag and redraws so the marks are rebuilt.
 * Clicks on a row or on its check box flip the item's flag and report the position to
 * ChooseRecentlyCallBack, along with the flag as it was before the click.
 */
package com.renreria.ylg.choose_person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.RecentBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPersonalAdapter extends BaseAdapter {

	Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The constructor replaces this empty list with the caller's own list, so setmList and
	 * getmList work on that same object.
	 */
	private ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> mList = new ArrayList<>();
	ChooseRecentlyCallBack chooseRecentlyCallBack;
	/**
	 * Holds the user ids that count as selected. getView reads it on every bind.
	 */
	public List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans;

	public RecentlyPersonalAdapter(ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> m, Context context, ChooseRecentlyCallBack chooseRecentlyCallBack,
								   List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans) {
		this.mContext = context;
		this.chooseRecentlyCallBack = chooseRecentlyCallBack;
		// Inflates rows from the given context. The context also starts the Glide avatar loads.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mList = m;
		this.colleagueIdItemsBeans = colleagueIdItemsBeans;

	}

	/**
	 * Clears and refills the existing list instead of replacing it, so the list the caller passed
	 * to the constructor changes too. The redraw follows.
	 */
	public void setmList(ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> s) {
		mList.clear();
		mList.addAll(s);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list from the constructor reads as zero rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// A fresh row inflates its views once and caches them in the tag. A recycled row reuses
		// that cached holder.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_choose_recently, parent, false);
			viewHolder.layoutChoose = (LinearLayout) convertView.findViewById(R.id.layout_choose);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_all_company);
			viewHolder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_icon);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_name);
			viewHolder.tvJob = (TextView) convertView.findViewById(R.id.item_job);
			viewHolder.lastDiver = convertView.findViewById(R.id.last_diver);
			viewHolder.tvIcon = (TextView) convertView.findViewById(R.id.tv_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The text avatar is the last character of user_name, so "Alice" gives "e". An empty
		// user_name gives "".
		String iconText = mList.get(position).getUser_name().substring(Math.max(0, mList.get(position).getUser_name().length() - 1));

		// An empty head_img shows the text avatar. Any other value is loaded by Glide with corners
		// rounded by 15 pixels, and head_depart is shown if the load fails.
		if (mList.get(position).getHead_img().equals("")) {
			viewHolder.thumbnailView.setVisibility(View.GONE);
			viewHolder.tvIcon.setVisibility(View.VISIBLE);
			viewHolder.tvIcon.setText(iconText);
		} else {
			viewHolder.thumbnailView.setVisibility(View.VISIBLE);
			viewHolder.tvIcon.setVisibility(View.GONE);
			RequestOptions options = new RequestOptions().error(R.mipmap.head_depart);
			RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(15));
			Glide.with(mContext).
					load(mList.get(position).getHead_img()).error(R.mipmap.head_depart).apply(options1).into(viewHolder.thumbnailView);
		}
		// This loop only ever sets flags, never clears them. Clearing happens in setList, so a
		// user removed from colleagueIdItemsBeans stays checked until setList runs.
		for (int i = 0; i < colleagueIdItemsBeans.size(); i++) {
			if (mList.get(position).getUser_id().equals(colleagueIdItemsBeans.get(i).getUser_id())) {
				mList.get(position).setSelected(true);
			}
		}

		// A recycled check box takes the item's flag, so an old row's state does not carry over.
		viewHolder.checkBox.setChecked(mList.get(position).isSelected());

		viewHolder.layoutChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The click lands on the row rather than on the box, so the box is flipped by hand
				// to match the item flag flipped next.
				viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
				mList.get(position).setSelected(!mList.get(position).isSelected());
				// The callback gets the negation of the new flag, which is the state before the
				// click. For example, an unselected item becomes true and reports false.
				chooseRecentlyCallBack.onSelectPerson(position, !mList.get(position).isSelected());

			}
		});

		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A CheckBox toggles its own checked state on click, so only the item's flag is
				// flipped here. The report matches the row click.
				mList.get(position).setSelected(!mList.get(position).isSelected());

				chooseRecentlyCallBack.onSelectPerson(position, !mList.get(position).isSelected());

			}
		});

		viewHolder.tvName.setText(mList.get(position).getName());
		viewHolder.tvJob.setText(mList.get(position).getFramework_name());
		return convertView;
	}

	/**
	 * Returns the live list, including each item's current selected flag.
	 */
	public ArrayList<RecentBean.DataBean.CopyUserBean.ItemsBeanX> getmList() {
		return mList;
	}

	/**
	 * Every flag is reset first. The redraw then lets getView re-mark only the users in the new
	 * list.
	 */
	public void setList(List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans) {
		this.colleagueIdItemsBeans = colleagueIdItemsBeans;
		for (int i = 0; i < mList.size(); i++) {
			mList.get(i).setSelected(false);
		}
		this.notifyDataSetChanged();

	}


	/**
	 * Caches row views so that recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public ImageView thumbnailView;
		public TextView tvName, tvJob;
		public LinearLayout layoutChoose;
		public CheckBox checkBox;
		View lastDiver;
		public TextView tvIcon;
	}


	public interface ChooseRecentlyCallBack {
		/**
		 * As called by this adapter, select carries the item's selection state from before the
		 * click.
		 */
		public void onSelectPerson(int position, boolean select);
	}


}
