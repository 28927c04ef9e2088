/*
 * Holds a doctor's profile as ten text fields, each with a plain getter and setter and no other
 * logic. Gson fills the fields by matching their names to the payload's keys, so snake_case names
 * such as doctor_id must stay as they are unless a name annotation is added. A key missing from
 * the payload leaves its field null.
 */
package com.renreria.ylg.bean;

/**
 * One doctor's details (sales/doctor/detail), read with Gson from the 3DES-coded payload.
 */
public class DoctorDetailBean {
    private String doctor_id;
    private String realname;
    private String mobile;
    private String avatar;
    /**
     * Kept as text rather than a number, so any sum or comparison must parse it first and must
     * handle a null or non-numeric value there.
     */
    private String credit;
    private String department;
    private String job;
    private String hospital_title;
    private String speciality;
    /**
     * Like every field here, this may be null when the payload omits it, and the getter then
     * returns null rather than an empty string.
     */
    private String work_experience;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getHospital_title() {
        return hospital_title;
    }

    public void setHospital_title(String hospital_title) {
        this.hospital_title = hospital_title;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(String work_experience) {
        this.work_experience = work_experience;
    }
}
