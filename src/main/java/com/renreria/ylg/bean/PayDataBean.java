/*
 * Holds five values set through the constructor: name, image, zong, payment and shengyi, with a
 * getter and setter for each. zong and payment are strings, while shengyi is an int. toString
 * prints all five in constructor order.
 */
package com.renreria.ylg.bean;

public class PayDataBean {
    private String name;
    private String image;
    private String zong;
    private String payment;
    private int shengyi;

    /**
     * Parameter order is name, image, zong, payment, shengyi; the first four are all Strings, so
     * swapped arguments still compile.
     */
    public PayDataBean(String name, String image, String zong, String payment, int shengyi) {
        this.name = name;
        this.image = image;
        this.zong = zong;
        this.payment = payment;
        this.shengyi=shengyi;
    }

    @Override
    public String toString() {
        // shengyi is an int but is printed in quotes like the strings, so a value of 3 prints as
        // shengyi='3'.
        return "PayDataBean{" +
                "name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", zong='" + zong + '\'' +
                ", payment='" + payment + '\'' +
                ", shengyi='" + shengyi + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getZong() {
        return zong;
    }

    public void setZong(String zong) {
        this.zong = zong;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public int getShengyi() {
        return shengyi;
    }

    public void setShengyi(int shengyi) {
        this.shengyi = shengyi;
    }
}
