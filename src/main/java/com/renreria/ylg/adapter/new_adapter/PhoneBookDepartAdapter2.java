package com.renreria.ylg.adapter.new_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renreria.ylg.R;
import com.renreria.ylg.bean.nwbean.UserAllBean;
import com.renreria.ylg.util.PinyinComparatorNew;
import com.renreria.ylg.util.PinyinParser;

import java.util.Collections;
import java.util.List;

/**
 * The phone book's people (UserAllBean items): the search's rows, sorted by the first letter of
 * the name's pinyin, with the letter shown above the first person of each letter. The list handed
 * in is sorted in place and its sort letters set, so the caller's list carries them too.
 */
public class PhoneBookDepartAdapter2 extends PhoneBookSearchAdapter {

    public PhoneBookDepartAdapter2(Context context, List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        super(context, sort(list));
    }

    @Override
    public void setDataList(List<UserAllBean.DataBean.UserBean.ItemsBean> list) {
        super.setDataList(sort(list));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        UserAllBean.DataBean.UserBean.ItemsBean user = getDataList().get(position);
        TextView letter = row.findViewById(R.id.catalog);
        if (position == getPositionForSection(user.getSortLetters().charAt(0))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(user.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * The first position whose sort letter starts with the character, or -1.
     */
    public int getPositionForSection(int section) {
        List<UserAllBean.DataBean.UserBean.ItemsBean> list = getDataList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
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
