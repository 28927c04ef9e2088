package com.renreria.ylg.util;

import com.renreria.ylg.bean.nwbean.ColleagueAllBean;

import java.util.Comparator;

/**
 * Orders colleagues (ColleagueAllBean users) by their sort letter, A to Z, with "#" (names not
 * starting with a letter) and missing letters last; within one letter by the pinyin spelling of
 * the name.
 */
public class PinyinComparator2 implements Comparator<ColleagueAllBean.DataBean.UserBeanX.UserBean> {

    @Override
    public int compare(ColleagueAllBean.DataBean.UserBeanX.UserBean lhs, ColleagueAllBean.DataBean.UserBeanX.UserBean rhs) {
        String l = lhs.getSortLetters();
        String r = rhs.getSortLetters();
        boolean lhsLast = l == null || l.isEmpty() || "#".equals(l);
        boolean rhsLast = r == null || r.isEmpty() || "#".equals(r);
        if (lhsLast || rhsLast) {
            if (lhsLast != rhsLast) {
                return lhsLast ? 1 : -1;
            }
        } else if (!l.equals(r)) {
            return l.compareTo(r);
        }
        PinyinParser parser = PinyinParser.getInstance();
        return parser.getSpelling(String.valueOf(lhs.getName())).compareTo(parser.getSpelling(String.valueOf(rhs.getName())));
    }
}
