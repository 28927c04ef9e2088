/*
 * Lets greenDAO store a list of CommentBean in one text column, writing it as a fastjson JSON
 * array and parsing it back into CommentBean objects. A null input maps to null in both
 * directions.
 */
package com.renreria.ylg.bean.nwbean;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Convert between the serialized database value and entity property values.
 */
public class CommentBean_Converter implements PropertyConverter<List<CommentBean>, String> {
    @Override
    public List<CommentBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // parseArray builds one CommentBean per element of the JSON array, so the text must be an
        // array, as convertToDatabaseValue writes it.
        return JSON.parseArray(databaseValue, CommentBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<CommentBean> entityValue) {
        if (entityValue== null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        JSON.toJSONString(entityValue);
        // Writes the serialized JSON to the log under the tag devlog before the value is returned.
        Log.e("devlog","///"+sb.toString());
        Log.e("devlog","///"+JSON.toJSONString(entityValue));
        return JSON.toJSONString(entityValue);
    }
}
