/*
 * Orders sellers by their sort letter: "@" first, "#" last, and other letters in plain string
 * order.
 */
package com.renreria.ylg.util.jstojava;

import com.renreria.ylg.adapter.new_adapter.AssignTerminal;

import java.util.Comparator;

public class PinyinComparator3  implements Comparator<AssignTerminal.DataBean.SellersBean> {

    /**
     * 为什么要写这个类：
     * 不能光通过A-Z进行排序。还要把不是A-Z开头的放到最后
     */
    public int compare(AssignTerminal.DataBean.SellersBean lhs, AssignTerminal.DataBean.SellersBean rhs) {
        // Equal letters, including two "@" or two "#", compare as 0 before the special cases are
        // checked.
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            return -1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            // Example: "B" against "A" gives a positive value, so A sorts first. "A" against "#"
            // already returned -1 above.
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }

}
