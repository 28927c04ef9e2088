package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.UserAllBean;

/**
 * Orders colleagues (UserAllBean user items) by their sort letter, A to Z,
 * with "#" (names not starting with a letter) and missing letters last;
 * within one letter by the pinyin spelling of the user name.
 */
public class PinyinComparatorNew extends SortLetterComparator<UserAllBean.DataBean.UserBean.ItemsBean> {

    @Override
    protected String sortLettersOf(UserAllBean.DataBean.UserBean.ItemsBean item) {
        return item.getSortLetters();
    }

    @Override
    protected String nameOf(UserAllBean.DataBean.UserBean.ItemsBean item) {
        return item.getUser_name();
    }
}
