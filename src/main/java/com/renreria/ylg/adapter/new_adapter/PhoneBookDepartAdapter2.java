package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.util.PinyinComparatorNew;
import com.renreria.ylg.util.PinyinParser;

import java.util.Collections;
import java.util.List;

/**
 * The phone book's people (UserAllBean items), sorted by the first letter of the name's pinyin,
 * with the letter shown above the first person of each letter. The list handed in is sorted in
 * place and its sort letters set, so the caller's list carries them too.
 */
public class PhoneBookDepartAdapter2 extends BaseAdapter {

    private final Context mContext;
    private List<UserAllBean.DataBean.UserBean.ItemsBean> mList;

    public PhoneBookDepartAdapter2(Context context, List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        mContext = context;
        mList = sort(list);
    }

    public void setData(List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        mList = sort(list);
        notifyDataSetChanged();
    }

    public List<UserAllBean.DataBean.UserBean.ItemsBean> getData() {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_phone_layout, parent, false);
        }
        UserAllBean.DataBean.UserBean.ItemsBean user = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(user.getName());
        Glide.with(mContext).load(user.getHead_img()).error(R.mipmap.head_depart)
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        TextView letter = convertView.findViewById(R.id.catalog);
        if (position == getPositionForSection(user.getSortLetters().charAt(0))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(user.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The first position whose sort letter starts with the character, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private static List<UserAllBean.DataBean.UserBean.ItemsBean> sort(List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        PinyinParser parser = PinyinParser.getInstance();
        for (UserAllBean.DataBean.UserBean.ItemsBean user : list) {
            String spelling = parser.getSpelling(user.getName());
            String letter = spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
            user.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        }
        Collections.sort(list, new PinyinComparatorNew());
        return list;
    }
}
