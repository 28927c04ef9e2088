/*
 * Backs a chooser list of departments. The constructor gives each department an initial letter
 * taken from the spelling of its name and sorts the list. getView draws each row with a letter
 * header on the first row of each letter group, a checkbox and a member count. A row is checked
 * when its department id appears in departmentIdItemsBeans, and setList replaces that list while
 * clearing every item's selected flag. Clicks on the row or on its checkbox toggle the item's flag
 * and report to the ChooseDepartmentCallBack.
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
import com.renreria.ylg.R;
import com.renreria.ylg.bean.UserCarbonBean;
import com.renreria.ylg.choose_person.bean.ChooseSelectBean;
import com.renreria.ylg.util.PinyinComparatorDepart;
import com.renreria.ylg.util.PinyinParserTwo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter implements SectionIndexer {

    ChooseDepartmentCallBack chooseDepartmentCallBack;
    PinyinComparatorDepart pinyinComparator;
    PinyinParserTwo pinyinParser_depart;
    Context mContext;
    private LayoutInflater mInflater;
    private List<UserCarbonBean.DataBean.ItemsBean> mList = new ArrayList<>();

    public DepartmentAdapter(List<UserCarbonBean.DataBean.ItemsBean> list, Context context, ChooseDepartmentCallBack chooseDepartmentCallBack, List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> departmentIdItemsBeans) {
        this.mContext = context;
        this.chooseDepartmentCallBack = chooseDepartmentCallBack;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // sortMC reorders the caller's list in place and returns that same object, so the adapter
        // and the caller share one list.
        mList = sortMC(list);
        this.departmentIdItemsBeans = departmentIdItemsBeans;
    }

    /**
     * Unlike the constructor, this does not call sortMC, so the new items keep whatever sort
     * letters and order they arrive with.
     */
    public void setmList(List<UserCarbonBean.DataBean.ItemsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
    public List<UserCarbonBean.DataBean.ItemsBean> getDataAdapter(){
        return mList;
    }

    /**
     * Gives each item a one-character key: the upper-cased first character of the name's
     * PinyinParserTwo spelling when it is A to Z, otherwise "#". Null and empty names also get
     * "#". The list is then sorted with PinyinComparatorDepart. An empty list is returned
     * untouched.
     */
    public List<UserCarbonBean.DataBean.ItemsBean> sortMC(List<UserCarbonBean.DataBean.ItemsBean> list){
        if (list.size()!=0) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).getDepartment_name();
                if (name != null) {
                    if (name.isEmpty()){
                        list.get(i).setSortLetters("#");
                    }else {
                        pinyinParser_depart = PinyinParserTwo.getInstance();
                        String pinyin = pinyinParser_depart.getSpelling(name);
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
            pinyinComparator = new PinyinComparatorDepart();
            Collections.sort(list, pinyinComparator);
        }
        return list;
    }

    List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> departmentIdItemsBeans;

    public static class ViewHolder {
        public LinearLayout layoutChoose;
        public TextView tvName;
        public ImageView thumbnailView;
        public TextView tvJob;
        public CheckBox checkBox;
        public TextView tvLetter;
        View catalogLayout;
    }

    /**
     * Clears every flag. As rows are drawn again, getView sets the flag back to true for ids found
     * in the new list. The list must not be null, because getView calls size() on it.
     */
    public void setList(List<ChooseSelectBean.DataBean.DepartmentIdItemsBean> list) {
        departmentIdItemsBeans = list;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList.size();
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

            view = mInflater.inflate(R.layout.item_choose_colleague, parent, false);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cb_all_company);
            holder.thumbnailView = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) view.findViewById(R.id.item_name);
            holder.tvJob = (TextView) view.findViewById(R.id.item_job);

            holder.catalogLayout = view.findViewById(R.id.catalog_layout);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.layoutChoose = (LinearLayout) view.findViewById(R.id.layout_choose);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

        }


        if (mList.get(position).getSortLetters() != null) {
            // A header shows only on the first row with its letter. For example, with sorted
            // letters A, A, B, position 1 maps to section 65, whose first position is 0, so its
            // header is hidden. Position 2 maps to 66, first found at 2, so its header shows.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.catalogLayout.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mList.get(position).getSortLetters());

            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        if (mList.get(position).getSortLetters() == null) {
            Glide.with(mContext).load(mList.get(position).getSortLetters()).error(R.mipmap.ic_head).into(holder.thumbnailView);
        }
        // Only sets flags to true. In this adapter, a flag goes back to false only through setList
        // or a click.
        for (int i = 0; i < departmentIdItemsBeans.size(); i++) {
            if (mList.get(position).getDepartment_id().equals(departmentIdItemsBeans.get(i).getDepartment_id())) {
                mList.get(position).setSelected(true);
            }
        }
        holder.checkBox.setChecked(mList.get(position).isSelected());
        final ViewHolder finalHolder = holder;
        holder.layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the displayed checkbox, then toggles the flag. The callback gets the
                // negation of the toggled flag, which is the flag's value before the click.
                finalHolder.checkBox.setChecked(!finalHolder.checkBox.isChecked());

                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseDepartmentCallBack.onSelect(position, !mList.get(position).isSelected());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on a CheckBox toggles its own checked state, so only the item's flag
                // changes here.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                chooseDepartmentCallBack.onSelect(position, !mList.get(position).isSelected());
            }
        });

        holder.tvName.setText(mList.get(position).getDepartment_name());
        holder.tvJob.setText(mList.get(position).getDepartment_count()+"人");
        // The count string must parse as an integer, or parseInt throws NumberFormatException. A
        // positive count shows the "人" line, and zero or less hides it.
        if (Integer.parseInt(mList.get(position).getDepartment_count())>0){
            if (Integer.parseInt(mList.get(position).getDepartment_count())>0){
                holder.tvJob.setVisibility(View.VISIBLE);
                holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvName.setPadding(0,0,0,0);
            }else {
                holder.tvJob.setVisibility(View.GONE);
            }
        }else {
            holder.tvJob.setVisibility(View.GONE);
            holder.tvName.setPadding(0,0,0,0);
            holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
        }

        return view;
    }


    /**
     * A linear scan that returns the first position whose upper-cased first sort character equals
     * sectionIndex, or -1. getView runs it once for each bound row.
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
        // The section number is the char code of the sort letter, for example 65 for "A" and 35
        // for "#", so sections are not consecutive indexes.
        return mList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Both click listeners pass the row position and the item's flag as it was before the click.
     */
    public interface ChooseDepartmentCallBack {
        void onSelect(int position, boolean checkpost);
    }

}
