/*
 * Lets greenDAO store a list of ItemsBean.DetailsBean as one JSON text column through fastjson and
 * rebuild it on read. Null maps to null both ways.
 */
package com.renreria.ylg.bean.nwbean;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.greendao.ItemsBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Convert between the serialized database value and entity property values.
 */
public class DetailsBean_Converter implements PropertyConverter<List<ItemsBean.DetailsBean>, String> {
    @Override
    public List<ItemsBean.DetailsBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Expects a JSON array, the form convertToDatabaseValue writes, and builds one DetailsBean
        // per element.
        return JSON.parseArray(databaseValue, ItemsBean.DetailsBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ItemsBean.DetailsBean> entityValue) {
        if (entityValue== null) {
            return null;
        }
        return JSON.toJSONString(entityValue);
    }
}
