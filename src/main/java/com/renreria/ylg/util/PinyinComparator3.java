package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.SubDepartment;

/**
 * Orders department members (SubDepartment items) by their sort letter, A to Z,
 * with "#" (names not starting with a letter) and missing letters last;
 * within one letter by the pinyin spelling of the name.
 */
public class PinyinComparator3 extends SortLetterComparator<SubDepartment.DataBean.ItemBean> {

    @Override
    protected String sortLettersOf(SubDepartment.DataBean.ItemBean item) {
        return item.getSortLetters();
    }

    @Override
    protected String nameOf(SubDepartment.DataBean.ItemBean item) {
        return item.getName();
    }
}
