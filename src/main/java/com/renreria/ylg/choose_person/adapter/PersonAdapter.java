/*
 * Backs a chooser list of colleagues. Each user gets an initial letter from the PinyinParser
 * spelling of their name, and the list is sorted with PinyinComparatorNew; this happens both on
 * construction and in setmList. getView draws a letter header on the first row of each group, then
 * either a rounded head image or the name's last character, then a checkbox. A row is checked when
 * its user id appears in colleagueIdItemsBeans or in dataBeans. setList and setData replace those
 * lists and clear every item's flag, and clicks report to the ChooseColleagueCallBack.
 */
package com.renreria.ylg.choose_person.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.choose_person.bean.ChooseDataBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.util.PinyinComparatorNew;
import com.renreria.ylg.util.PinyinParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonAdapter extends BaseAdapter implements SectionIndexer {

    ChooseColleagueCallBack chooseColleagueCallBack;

    CheckBox oldCheckbox;
    PinyinComparatorNew pinyinComparator;
    PinyinParser pinyinParser_person;
    Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> mList = new ArrayList<>();

    public PersonAdapter(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list,
                         Context context,
                         ChooseColleagueCallBack chooseColleagueCallBack,
                         List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans,
                         List<ChooseDataBean.DataBean> dataBeans) {
        this.mContext = context;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // sortMC tags and reorders the caller's list in place, and the adapter keeps that same
        // list object.
        mList = sortMC(list);
        this.colleagueIdItemsBeans = colleagueIdItemsBeans;
        this.dataBeans = dataBeans;
    }

    /**
     * Leaves colleagueIdItemsBeans and dataBeans null. getView checks both for null, so rows start
     * unchecked until setList or setData supplies ids.
     */
    public PersonAdapter(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list,
                         Context context,
                         ChooseColleagueCallBack chooseColleagueCallBack) {
        this.mContext = context;
        this.chooseColleagueCallBack = chooseColleagueCallBack;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mList = sortMC(list);
    }

    String count;
    public void setChooseCount(String count) {
        this.count = count;
    }

    public void setmList(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        // Sorting happens in place before the list is stored, so the caller's list is also
        // reordered and letter-tagged.
        mList = sortMC(list);
        notifyDataSetChanged();
    }

    /**
     * A spelling that starts with "z" gives the key "Z", and one that starts with "3" gives "#".
     * Null and empty names also get "#". An empty list is returned unsorted.
     */
    public ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> sortMC(ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getUser_name();
                if (name != null) {
                    if (name.isEmpty()) {
                        list.get(i).setSortLetters("#");
                    } else {
                        pinyinParser_person = PinyinParser.getInstance();
                        String pinyin = pinyinParser_person.getSpelling(name);
                        // For a non-empty name, getSpelling must return at least one character, or
                        // substring throws.
                        String sortLetters = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortLetters.matches("[A-Z]")) {
                            list.get(i).setSortLetters(sortLetters.toUpperCase());
                        } else {
                            list.get(i).setSortLetters("#");
                        }
                    }
                } else {
                    list.get(i).setSortLetters("#");
                }
            }
            pinyinComparator = new PinyinComparatorNew();
            Collections.sort(list, pinyinComparator);
        }
        return list;
    }

    /**
     * Unlike getItem, which returns null for positions at or past the end, this throws for an
     * out-of-range position.
     */
    public UserAllBean.DataBean.UserBean.ItemsBean getData(int position) {
        return mList.get(position);
    }

    public static class ViewHolder {
        public LinearLayout layoutChoose;
        public TextView tvName;
        public TextView tvIcon;
        public ImageView thumbnailView;
        public TextView tvJob;
        public CheckBox checkBox;
        public ImageView isSelectMedicine;
        public TextView tvLetter;
        View catalogLayout;
    }

    int oldPosition = 0;

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (position >= mList.size())
            return null;

        return mList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();

            view = mInflater.inflate(R.layout.item_choose_colleagues, parent, false);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tvIcon = (TextView) view.findViewById(R.id.tv_icon);
            holder.tvName = (TextView) view.findViewById(R.id.item_name);
            holder.tvJob = (TextView) view.findViewById(R.id.item_job);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.catalogLayout = view.findViewById(R.id.catalog_layout);
            holder.layoutChoose = (LinearLayout) view.findViewById(R.id.layout_choose);
            holder.isSelectMedicine = (ImageView) view.findViewById(R.id.show_medicines);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

        }
        // Hidden on every bind, including when a view is recycled.
        holder.isSelectMedicine.setVisibility(View.GONE);
        if (mList.get(position).getSortLetters() != null) {
            // Both the letter and its layout are switched off for rows that don't start a group,
            // so a recycled view does not carry an old header. For example, with letters A, A, B,
            // the headers show at positions 0 and 2.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.catalogLayout.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mList.get(position).getSortLetters());

            } else {
                holder.tvLetter.setVisibility(View.GONE);
                holder.catalogLayout.setVisibility(View.GONE);
            }
        }
        // last character of the name, shown in place of a missing head image
        String userName = mList.get(position).getUser_name();
        String last = (userName == null || userName.isEmpty()) ? "" : userName.substring(userName.length() - 1);
        holder.tvName.setText(mList.get(position).getUser_name());
        holder.tvJob.setText(mList.get(position).getFramework_name());
        // getHead_img() must not be null, because equals is called on it. A non-empty value is
        // loaded by Glide with a 15-pixel corner radius and falls back to head_depart on error. An
        // empty value shows the text avatar; a user named "abc" would show "c".
        if (!mList.get(position).getHead_img().equals("")) {
            holder.thumbnailView.setVisibility(View.VISIBLE);
            holder.tvIcon.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.head_depart);
            RequestOptions options39 = RequestOptions.bitmapTransform(new RoundedCorners(15));
            Glide.with(mContext).load(mList.get(position).getHead_img()).
                    error(R.mipmap.head_depart).apply(options39).into(holder.thumbnailView);
        } else {
            holder.thumbnailView.setVisibility(View.GONE);
            holder.tvIcon.setVisibility(View.VISIBLE);
            holder.tvIcon.setText(last);
        }
        // Binding a row clears the flag on that row's item. The flag is then set back to true only
        // for this row, and only if its user id is in colleagueIdItemsBeans or dataBeans. For a
        // click to still show after a rebind, those lists must be updated through the callback.
        mList.get(position).setSelected(false);
        if (colleagueIdItemsBeans != null) {
            for (int i = 0; i < colleagueIdItemsBeans.size(); i++) {
                if (mList.get(position).getUser_id().equals(colleagueIdItemsBeans.get(i).getUser_id())) {
                    mList.get(position).setSelected(true);
                }
            }
        }
        // dataBeans is checked the same way, so an id in either list checks the row.
        if (dataBeans != null) {
            for (int i = 0; i < dataBeans.size(); i++) {
                if (mList.get(position).getUser_id().equals(dataBeans.get(i).getUser_id())) {
                    mList.get(position).setSelected(true);
                }
            }
        }
        holder.checkBox.setChecked(mList.get(position).isSelected());
        final ViewHolder finalHolder = holder;
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is set from the flag before the flag is toggled, so both end up
                // equal. The callback then gets the negation of the new flag, which is the value
                // before the click.
                finalHolder.checkBox.setChecked(!mList.get(position).isSelected());
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseColleagueCallBack.onSelect(position, !mList.get(position).isSelected());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a CheckBox toggles its own checked state, so only the item's flag
                // changes here.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseColleagueCallBack.onSelect(position, !mList.get(position).isSelected());
            }
        });
        // Rows whose sort letter is empty or null get a vertically centred name with no padding.
        // Other rows leave gravity and padding as they are.
        if (mList.get(position).getSortLetters() != null) {
            if (mList.get(position).getSortLetters().isEmpty()) {
                holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvName.setPadding(0,0,0,0);
            }
        } else {
            holder.tvName.setPadding(0,0,0,0);
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }
        return view;
    }

    /**
     * Same scan as in the department list: returns the first position whose upper-cased first sort
     * character equals sectionIndex, or -1. It runs once for each bound row.
     */
    public int getPositionForSection(int sectionIndex) {
        int letter;
        for (int i = 0; i < getCount(); i++) {
            letter = mList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (letter == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort character, for example 65 for "A" and 35 for
        // "#", and getPositionForSection matches on that code.
        return mList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the adapter's own list, so changes made through it show on the next redraw.
     */
    public ArrayList<UserAllBean.DataBean.UserBean.ItemsBean> getDataAdapter() {
        return mList;
    }

    public List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> colleagueIdItemsBeans;

    /**
     * Clears every flag. As rows are drawn again, getView sets flags back to true for ids found
     * here or in dataBeans.
     */
    public void setList(List<ChooseSelectBean.DataBean.ColleagueIdItemsBean> list) {
        colleagueIdItemsBeans = list;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public List<ChooseDataBean.DataBean> dataBeans;

    /**
     * Works like setList but replaces the second id source. A null list is allowed, since getView
     * checks for it.
     */
    public void setData(List<ChooseDataBean.DataBean> list) {
        dataBeans = list;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Both click listeners pass the row position and the item's flag as it was before the click.
     */
    public interface ChooseColleagueCallBack {
        void onSelect(int position, boolean checkpost);
    }

}
