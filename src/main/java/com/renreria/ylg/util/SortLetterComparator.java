package com.renreria.ylg.util;

import java.util.Comparator;

/**
 * Orders items by their sort letter, A to Z, with "#" (names not starting with a letter) and
 * missing letters last; within one letter by the pinyin spelling of the name. Subclasses say
 * where an item's sort letter and name are.
 */
public abstract class SortLetterComparator<T> implements Comparator<T> {

    @Override
    public int compare(T lhs, T rhs) {
        int result = compareLetters(sortLettersOf(lhs), sortLettersOf(rhs));
        if (result != 0) {
            return result;
        }
        PinyinParser parser = PinyinParser.getInstance();
        return parser.getSpelling(nameOf(lhs)).compareTo(parser.getSpelling(nameOf(rhs)));
    }

    /**
     * The item's sort letter; null, empty or "#" sort last.
     */
    protected abstract String sortLettersOf(T item);

    /**
     * The name whose pinyin spelling orders items of one letter.
     */
    protected abstract String nameOf(T item);

    private static int compareLetters(String lhs, String rhs) {
        boolean lhsLast = lhs == null || lhs.isEmpty() || "#".equals(lhs);
        boolean rhsLast = rhs == null || rhs.isEmpty() || "#".equals(rhs);
        if (lhsLast || rhsLast) {
            return lhsLast == rhsLast ? 0 : (lhsLast ? 1 : -1);
        }
        return lhs.compareTo(rhs);
    }
}
