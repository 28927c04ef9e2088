/** Stand-in for the unserved NoHttp library: the parameters of a request, in the order added; a key may repeat. */
package com.yanzhenjie.nohttp.rest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Params {

    private final List<Map.Entry<String, Object>> entries = new ArrayList<>();

    void add(String key, Object value) {
        entries.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
    }

    /** The index-th value added under key (a String or a FileBinary), or null when there is none. */
    public Object getValue(String key, int index) {
        int i = 0;
        for (Map.Entry<String, Object> e : entries) {
            if (e.getKey().equals(key)) {
                if (i == index) {
                    return e.getValue();
                }
                i++;
            }
        }
        return null;
    }

    List<Map.Entry<String, Object>> entries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
