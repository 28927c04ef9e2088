/*
 * Holds a list of prescription summaries, each naming the recipe and the patient by string ids
 * plus the patient's name, age, sex code, avatar and creation time. There is no page count and no
 * medicine lines; those lines appear only in RecipeDetailBean.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * A doctor's prescriptions (sales/doctor/recipeList), read with Gson from the 3DES-coded payload.
 */
public class RecipeListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * recipe_id and patient_id identify the row; both are strings, so compare them with
         * equals.
         */
        private String recipe_id;
        private String patient_id;
        private String patient_name;
        /**
         * An int, so an absent age becomes 0 and cannot be told apart from a real 0.
         */
        private int patient_age;
        /** "0" unknown, "1" man, "2" woman. */
        private String patient_sex;
        private String patient_avatar;
        private String created_at;

        public String getRecipe_id() {
            return recipe_id;
        }

        public void setRecipe_id(String recipe_id) {
            this.recipe_id = recipe_id;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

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
         * Returns the code as stored; null or any value other than the three listed needs a
         * fallback when shown.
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
