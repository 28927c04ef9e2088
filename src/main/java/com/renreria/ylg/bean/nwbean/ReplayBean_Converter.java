/*
 * Lets greenDAO store a list of ItemsBean.ReplayBean in one JSON text column through fastjson and
 * parse it back on load. Null maps to null in both directions.
 */
package com.renreria.ylg.bean.nwbean;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.greendao.ItemsBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Convert between the serialized database value and entity property values.
 */
public class ReplayBean_Converter implements PropertyConverter<List<ItemsBean.ReplayBean>, String> {
    @Override
    public List<ItemsBean.ReplayBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Needs a JSON array, the form convertToDatabaseValue produces, and yields one ReplayBean
        // per element.
        return JSON.parseArray(databaseValue, ItemsBean.ReplayBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ItemsBean.ReplayBean> entityValue) {
        if (entityValue== null) {
            return null;
        }
        return JSON.toJSONString(entityValue);
    }
}
