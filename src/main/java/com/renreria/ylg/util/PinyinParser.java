package com.renreria.ylg.util;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Spells Chinese text in pinyin for sorting and index letters, using the platform's ICU
 * "Han-Latin" transliteration (Android 7 and later). "张三" gives "zhangsan"; letters and digits
 * are kept, spaces and tone marks dropped, everything lower case. Where ICU is not available the
 * text is only lower-cased. Results are cached.
 */
public class PinyinParser {

    private static PinyinParser instance;

    private final Map<String, String> cache = new HashMap<>();
    private Transliterator transliterator;
    private boolean unavailable;

    public static synchronized PinyinParser getInstance() {
        if (instance == null) {
            instance = new PinyinParser();
        }
        return instance;
    }

    /**
     * The pinyin spelling of the text without spaces, e.g. "李 明A" gives "liminga". Null gives "".
     */
    public synchronized String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        String cached = cache.get(text);
        if (cached != null) {
            return cached;
        }
        String latin = text;
        Transliterator t = transliterator();
        if (t != null) {
            try {
                latin = t.transliterate(text);
            } catch (RuntimeException e) {
                latin = text;
            }
        }
        StringBuilder sb = new StringBuilder(latin.length());
        for (int i = 0; i < latin.length(); i++) {
            char c = latin.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        String spelling = sb.toString().toLowerCase(Locale.ROOT);
        cache.put(text, spelling);
        return spelling;
    }

    private Transliterator transliterator() {
        if (transliterator == null && !unavailable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                } catch (Throwable e) {
                    unavailable = true;
                }
            } else {
                unavailable = true;
            }
        }
        return transliterator;
    }
}
