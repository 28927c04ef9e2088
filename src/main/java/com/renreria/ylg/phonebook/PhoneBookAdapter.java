/*
 * Lists colleagues grouped by initial letter. Every list passed in first goes through sortMC,
 * which tags each person with an uppercase pinyin initial or "#" and sorts the list. getView shows
 * the name and avatar and shows a letter header only on the first row of each letter group, which
 * it finds through the SectionIndexer methods.
 */
package com.renreria.ylg.phonebook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.ColleagueAllBean;
import com.renreria.ylg.util.PinyinComparator2;
import com.renreria.ylg.util.PinyinParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class PhoneBookAdapter extends BaseAdapter implements SectionIndexer {
    PinyinComparator2 pinyinComparator;
    PinyinParser pinyinParser;
    Context mContext;
    List<ColleagueAllBean.DataBean.UserBeanX.UserBean> mList;

    public PhoneBookAdapter(Context context, List<ColleagueAllBean.DataBean.UserBeanX.UserBean> list) {
        mContext = context;
        // sortMC tags and sorts the passed list in place and returns that same list, so the
        // caller's list changes too. The list must not be null, because sortMC calls size on it.
        mList = sortMC(list);
    }

    public void setData(List<ColleagueAllBean.DataBean.UserBeanX.UserBean> list) {
        mList = sortMC(list);
        notifyDataSetChanged();
    }

    public List<ColleagueAllBean.DataBean.UserBeanX.UserBean> getData() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled: a new row is inflated only when convertView is null. Otherwise its
        // ViewHolder is fetched from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_layout, null);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.icon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemName.setText(mList.get(position).getName());
        // Glide loads the avatar into the circular view and shows head_depart if loading fails.
        Glide.with(mContext).load(mList.get(position).getHead_img()).error(R.mipmap.head_depart).into(holder.icon);
        // A row shows its header only when it is the first row with its letter. For example, with
        // sorted letters A, B, B, row 2 has section 'B' (66) while the first 'B' row is 1, so row
        // 2 hides the header and row 1 shows "B".
        if (mList.get(position).getSortLetters() != null){
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mList.get(position).getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView itemName, tvLetter;
        CircleImageView icon;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans rows in order for the first one whose uppercased first sort letter equals the
        // given char code, and returns -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            char j = mList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (j == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int pos) {
        // Returns the char code of the row's first sort letter, for example 66 for "B", which
        // getPositionForSection then compares against.
        return mList.get(pos).getSortLetters().charAt(0);
    }
    public List<ColleagueAllBean.DataBean.UserBeanX.UserBean> sortMC(List<ColleagueAllBean.DataBean.UserBeanX.UserBean> list) {
        // An empty list is returned untouched, without creating a comparator.
        if (list.size() != 0){
            for (int i = 0; i < list.size(); i++) {
                String pinyin = list.get(i).getName();
                if (pinyin!= null && !pinyin.isEmpty()){
                    pinyinParser = PinyinParser.getInstance();
                    // Only the first letter of the name's spelling is kept. Anything outside A to
                    // Z, such as a digit, becomes "#", and so does a null or empty name.
                    String sortString = pinyinParser.getSpelling(pinyin).substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        list.get(i).setSortLetters(sortString.toUpperCase());
                    } else {
                        list.get(i).setSortLetters("#");
                    }
                }else {
                    list.get(i).setSortLetters("#");
                }
            }
            pinyinComparator = new PinyinComparator2();
            // The list is sorted only after every item has its sort letter set, and the order
            // follows PinyinComparator2.
            Collections.sort(list, pinyinComparator);
        }
        return list;
    }
}
