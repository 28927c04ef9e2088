package com.renreria.ylg.util;

import com.renreria.ylg.bean.UserCarbonBean;

/**
 * Orders departments (UserCarbonBean items) by their sort letter, A to Z,
 * with "#" (names not starting with a letter) and missing letters last;
 * within one letter by the pinyin spelling of the name.
 */
public class PinyinComparatorDepart extends SortLetterComparator<UserCarbonBean.DataBean.ItemsBean> {

    @Override
    protected String sortLettersOf(UserCarbonBean.DataBean.ItemsBean item) {
        return item.getSortLetters();
    }

    @Override
    protected String nameOf(UserCarbonBean.DataBean.ItemsBean item) {
        return item.getDepartment_name();
    }
}
