/*
 * Public-field holder for a doctor's profile and verification record, with a toString that prints
 * every field. doctor_id is the only int, images is a list of strings, and every other field is a
 * String. Nothing here validates or converts the values.
 */
package com.renreria.ylg.bean;

import java.util.List;

public class DoctorDelailsBean {

    public String verify_info_id;
    /**
     * An int, so an absent value reads 0, while the String fields read null.
     */
    public int doctor_id;
    public String avatar;
    public String realname;
    public String sex;
    public String phone;
    public String id_card_no;
    public String hospital;
    public String job;
    public String department;
    public String area;
    public String id_card_photo_front;
    public String id_card_photo_back;
    public String cer_status;
    public String cer_status_text;
    public String cer_comment;
    public String verify_status;
    public String verify_status_text;
    public String verify_comment;
    public List<String> images;


    @Override
    public String toString() {
        // Prints all twenty fields in declaration order, including the phone and id_card_no
        // values. A null field prints as null, and images is printed with List.toString, for
        // example [a.jpg, b.jpg].
        return "DoctorDelailsBean{" +
                "verify_info_id='" + verify_info_id + '\'' +
                ", doctor_id=" + doctor_id +
                ", avatar='" + avatar + '\'' +
                ", realname='" + realname + '\'' +
                ", sex='" + sex + '\'' +
                ", phone='" + phone + '\'' +
                ", id_card_no='" + id_card_no + '\'' +
                ", hospital='" + hospital + '\'' +
                ", job='" + job + '\'' +
                ", department='" + department + '\'' +
                ", area='" + area + '\'' +
                ", id_card_photo_front='" + id_card_photo_front + '\'' +
                ", id_card_photo_back='" + id_card_photo_back + '\'' +
                ", cer_status='" + cer_status + '\'' +
                ", cer_status_text='" + cer_status_text + '\'' +
                ", cer_comment='" + cer_comment + '\'' +
                ", verify_status='" + verify_status + '\'' +
                ", verify_status_text='" + verify_status_text + '\'' +
                ", verify_comment='" + verify_comment + '\'' +
                ", images=" + images +
                '}';
    }
}
