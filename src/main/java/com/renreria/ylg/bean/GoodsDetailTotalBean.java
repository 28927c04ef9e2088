/*
 * Holds two int counts, doctor_count and hospital_count, with a getter and setter for each; both
 * read 0 until set.
 */
package com.renreria.ylg.bean;

public class GoodsDetailTotalBean {

    private int doctor_count;
    private int hospital_count;


    public int getDoctor_count() {
        return doctor_count;
    }

    public void setDoctor_count(int doctor_count) {
        this.doctor_count = doctor_count;
    }

    public int getHospital_count() {
        return hospital_count;
    }

    public void setHospital_count(int hospital_count) {
        this.hospital_count = hospital_count;
    }
}
