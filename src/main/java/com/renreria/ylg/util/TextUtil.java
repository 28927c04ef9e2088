package com.renreria.ylg.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: unicode escapes, coloured spans, phone and password rules.
 */
public class TextUtil {

    private static final String DEFAULT_COLOR = "#61bcd5";

    /**
     * Replaces each \\uXXXX escape with its character.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Shows text with its first `end` characters in the colour.
     */
    public static void setTextColor(TextView view, String text, int end, String color) {
        setTextColorAiTe(view, text, 0, end, color);
    }

    public static void setTextColor(TextView view, String text, int end) {
        setTextColor(view, text, end, DEFAULT_COLOR);
    }

    /**
     * Shows text with the characters from start to end in the colour.
     */
    public static void setTextColorAiTe(TextView view, String text, int start, int end, String color) {
        SpannableString span = new SpannableString(text);
        end = Math.min(end, text.length());
        if (start >= 0 && start < end) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }

    /**
     * The end of the first "@name" mention: the first space after the first '@', or the text's end.
     */
    public static int getAiTePosition(String text) {
        int at = text.indexOf("@");
        int space = at < 0 ? -1 : text.indexOf(" ", at);
        return space < 0 ? text.length() : space;
    }

    /**
     * Strikes the text through (an old price).
     */
    public static void addCenterLine(TextView view) {
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Keeps a price input to two decimals.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int point = text.indexOf(".");
                if (point >= 0 && text.length() - point - 1 > 2) {
                    text = text.substring(0, point + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
                if (text.startsWith(".")) {
                    editText.setText("0" + text);
                    editText.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6 to 20 letters or digits.
     */
    public static boolean isPasswordViable(String password) {
        return password != null && password.matches("^[A-Za-z0-9]{6,20}$");
    }
}
