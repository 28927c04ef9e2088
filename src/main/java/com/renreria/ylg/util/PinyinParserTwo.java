package com.renreria.ylg.util;

/**
 * Pinyin spelling for department names; the same spelling as PinyinParser, which it uses.
 */
public class PinyinParserTwo {

    private static PinyinParserTwo instance;

    public static synchronized PinyinParserTwo getInstance() {
        if (instance == null) {
            instance = new PinyinParserTwo();
        }
        return instance;
    }

    /**
     * The pinyin spelling of the name without spaces, e.g. "市场部" gives "shichangbu".
     */
    public String getSpelling(String name) {
        return PinyinParser.getInstance().getSpelling(name);
    }
}
