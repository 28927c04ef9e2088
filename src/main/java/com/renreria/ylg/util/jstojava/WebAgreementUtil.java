/*
 * Turns the query part of a URL-like string into a map from names to UTF-8-decoded values. It also
 * escapes text for a single-quoted JavaScript argument. getWebData splits the text after the first
 * "?" on "&" and passes each piece to getTitle1 for the key and getParam for the value.
 */
package com.renreria.ylg.util.jstojava;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class WebAgreementUtil {

    public static HashMap<String,String>  getWebData(String data){
        //获取之后的数据
        int index = data.indexOf("?") + 1;
        // With no "?", indexOf gives -1, so index is 0 and the whole string is parsed. For
        // example, "a.html?x=1&y=2" yields x=1 and y=2.
        String substring = data.substring(index);
        String[] split = substring.split("&");

        //以键值对的形式进行存储数据
        HashMap<String, String> mAreaMap = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String title = split[i];
            String param;
            String title1 = getTitle1(title);
            try {
                param = URLDecoder.decode(getParam(title), "UTF-8");
                // A repeated key keeps its last value.
                mAreaMap.put(title1,param);
            } catch ( UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return mAreaMap;
    }

    /**
     * Escapes text for a single-quoted string argument of a javascript: call. Null stays null.
     */
    public static String escapeJs(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String getParam(String title) {
        // Splits at the first "=", so "k=a=b" gives the value "a=b" while getTitle1 gives "k".
        int valueStart = title.indexOf("=") + 1;
        return title.substring(valueStart);
    }

    private static String getTitle1(String title) {
        int i = title.indexOf("=");
        return title.substring(0,i);

    }
}
