package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.ColleagueAllBean;

import java.util.Comparator;

/**
 * Orders colleagues (ColleagueAllBean users) by their sort letter, A to Z,
 * with "#" (names not starting with a letter) and missing letters last;
 * within one letter by the pinyin spelling of the name.
 */
public class PinyinComparator2 implements Comparator<ColleagueAllBean.DataBean.UserBeanX.UserBean> {

    @Override
    public int compare(ColleagueAllBean.DataBean.UserBeanX.UserBean lhs, ColleagueAllBean.DataBean.UserBeanX.UserBean rhs) {
        int result = compareLetters(lhs.getSortLetters(), rhs.getSortLetters());
        if (result != 0) {
            return result;
        }
        PinyinParser parser = PinyinParser.getInstance();
        return parser.getSpelling(lhs.getName()).compareTo(parser.getSpelling(rhs.getName()));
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
