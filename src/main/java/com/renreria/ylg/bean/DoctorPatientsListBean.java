/*
 * Paged list shape: page and count ints plus a list of ItemsBean rows, each holding a doctor's id,
 * profile fields and two status pairs. Every field is public, and the inner class adds only a
 * toString.
 */
package com.renreria.ylg.bean;

import java.util.List;

public class DoctorPatientsListBean {

    public int page;
    public int count;
    public List<ItemsBean> items;


    public static class ItemsBean {
        public String doctor_id;
        public String avatar;
        public String realname;
        public String sex;
        public String phone;
        public String area;

        /**
         * The name is spelled verity_status_text, unlike verify_status below; code that reads this
         * value must use this exact spelling.
         */
        public String verity_status_text;

        public String cer_status_text;
        public String verify_status;
        public String cer_status;
        @Override
        public String toString() {
            // Prints the fields in a different order from their declarations: cer_status before
            // cer_status_text, then verify_status before verity_status_text.
            return "ItemsBean{" +
                    "doctor_id='" + doctor_id + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", realname='" + realname + '\'' +
                    ", sex='" + sex + '\'' +
                    ", phone='" + phone + '\'' +
                    ", area='" + area + '\'' +
                    ", cer_status='" + cer_status + '\'' +
                    ", cer_status_text='" + cer_status_text + '\'' +
                    ", verify_status='" + verify_status + '\'' +
                    ", verity_status_text='" + verity_status_text + '\'' +
                    '}';
        }
    }
}
