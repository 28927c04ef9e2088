/*
 * Carries one flow record as eight independent text fields with plain accessors, so the goods,
 * terminal, seller, company and doctor arrive flat in one object rather than as nested ones.
 * Nothing is checked or derived: each getter returns exactly what was last set, or null if nothing
 * was.
 */
package com.renreria.ylg.bean;

/**
 * One flow in full: the terminal, its seller and the prescribing doctor (sales/report/flowReportDetail).
 */
public class DrugFlowDetailBean {
    private String goods_title;
    private String hospital_name;
    private String sales_name;
    private String district;
    private String address;
    private String company_name;
    /**
     * The doctor appears here only by name and mobile, with no doctor_id field, so this record
     * alone carries no id to look the doctor up by.
     */
    private String doctor_name;
    private String doctor_mobile;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_mobile() {
        return doctor_mobile;
    }

    public void setDoctor_mobile(String doctor_mobile) {
        this.doctor_mobile = doctor_mobile;
    }
}
