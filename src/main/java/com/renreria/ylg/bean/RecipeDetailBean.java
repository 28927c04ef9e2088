/*
 * Holds one prescription: patient facts, the history and advice texts, the creation time, and a
 * list of MedicinalBean lines. Every field except patient_age is a string; patient_age is an int,
 * so a missing age reads as 0, the same as the unknown value.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One prescription (doctor/recipe/info), read with Gson from the 3DES-coded payload.
 */
public class RecipeDetailBean {
    private String patient_name;
    /** 0 when unknown. */
    private int patient_age;
    /** "0" unknown, "1" man, "2" woman. */
    private String patient_sex;
    private String patient_avatar;
    private String present_medical_history;
    /** The doctor's final advice. */
    private String content;
    /**
     * created_at is kept as a string; no parsing to a date happens here.
     */
    private String created_at;
    /**
     * One entry per medicine line; the list is null when never set, and getMedicinal returns it
     * without copying.
     */
    private List<MedicinalBean> medicinal;

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public int getPatient_age() {
        return patient_age;
    }

    public void setPatient_age(int patient_age) {
        this.patient_age = patient_age;
    }

    /**
     * Returns the raw code string; it may also be null or a value outside the three listed, so a
     * display mapping needs a default branch.
     */
    public String getPatient_sex() {
        return patient_sex;
    }

    public void setPatient_sex(String patient_sex) {
        this.patient_sex = patient_sex;
    }

    public String getPatient_avatar() {
        return patient_avatar;
    }

    public void setPatient_avatar(String patient_avatar) {
        this.patient_avatar = patient_avatar;
    }

    public String getPresent_medical_history() {
        return present_medical_history;
    }

    public void setPresent_medical_history(String present_medical_history) {
        this.present_medical_history = present_medical_history;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<MedicinalBean> getMedicinal() {
        return medicinal;
    }

    public void setMedicinal(List<MedicinalBean> medicinal) {
        this.medicinal = medicinal;
    }

    /**
     * A medicine line with its title, number and dose, all as strings; goods_number must be parsed
     * before any arithmetic.
     */
    public static class MedicinalBean {
        private String goods_title;
        private String goods_number;
        private String goods_dose;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_dose() {
            return goods_dose;
        }

        public void setGoods_dose(String goods_dose) {
            this.goods_dose = goods_dose;
        }
    }
}
