package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.UserAllBean;

import java.util.Comparator;

/**
 * Orders colleagues (UserAllBean user items) by their sort letter, A to Z,
 * with "#" (names not starting with a letter) and missing letters last;
 * within one letter by the pinyin spelling of the name.
 */
public class PinyinComparatorNew implements Comparator<UserAllBean.DataBean.UserBean.ItemsBean> {

    @Override
    public int compare(UserAllBean.DataBean.UserBean.ItemsBean lhs, UserAllBean.DataBean.UserBean.ItemsBean rhs) {
        int result = compareLetters(lhs.getSortLetters(), rhs.getSortLetters());
        if (result != 0) {
            return result;
        }
        PinyinParser parser = PinyinParser.getInstance();
        return parser.getSpelling(lhs.getUser_name()).compareTo(parser.getSpelling(rhs.getUser_name()));
    }

    private static int compareLetters(String lhs, String rhs) {
        boolean lhsLast = lhs == null || lhs.isEmpty() || "#".equals(lhs);
        boolean rhsLast = rhs == null || rhs.isEmpty() || "#".equals(rhs);
        if (lhsLast || rhsLast) {
            return lhsLast == rhsLast ? 0 : (lhsLast ? 1 : -1);
        }
        return lhs.compareTo(rhs);
    }
}
