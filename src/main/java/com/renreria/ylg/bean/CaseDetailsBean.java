/*
 * Response shape with a status code, a message and a nested DataBean of case fields, all public
 * and without accessors. Both classes implement Serializable, so the whole object graph can pass
 * through Java serialization. If the nested class did not implement Serializable, writing the
 * outer object would throw NotSerializableException.
 */
package com.renreria.ylg.bean;

import java.io.Serializable;

public class CaseDetailsBean implements Serializable {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean implements Serializable {
        public String created_at;
        public String updated_at;
        public String status;
        public String code;
        public String goods_id;
        public String name;
        public String photo;
        public String age;
        public String sex;
        public String phone;
        public String wechat;
        public String address;
        public String card_no;
        public String card_img_front;
        public String card_img_back;
        public String diagnosis;
        public String history;
        public String others;
        public String pre_medication;
        public String treatment;
        public String good;
        public String improvement;
        public String contact_name;
        public String contact_phone;
        public String contact_relationship;
        /**
         * Typed as Object, so Java serialization succeeds only if the value assigned at runtime is
         * itself Serializable.
         */
        public Object remark;


    }


}
