package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.ColleagueAllBean;

/**
 * Orders colleagues (ColleagueAllBean users) by their sort letter, A to Z, with "#" (names not
 * starting with a letter) and missing letters last; within one letter by the pinyin spelling of
 * the name (a missing name spelled as "null").
 */
public class PinyinComparator2 extends SortLetterComparator<ColleagueAllBean.DataBean.UserBeanX.UserBean> {

    @Override
    protected String sortLettersOf(ColleagueAllBean.DataBean.UserBeanX.UserBean item) {
        return item.getSortLetters();
    }

    @Override
    protected String nameOf(ColleagueAllBean.DataBean.UserBeanX.UserBean item) {
        return String.valueOf(item.getName());
    }
}
