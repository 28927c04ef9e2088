/*
 * Holds eight String fields describing one sales report entry, with a getter and setter for each
 * and no logic. Price and volume stay as strings, so any sum or comparison needs parsing by the
 * caller. Every field reads null until set.
 */
package com.renreria.ylg.bean;

public class SalesReportDetailBean {

    private String goods_title;
    /**
     * A String, so a value such as "12.50" must be parsed before it can be used in a calculation.
     */
    private String goods_price;
    private String goods_production;
    /**
     * Also a String; for example, "3" must be converted to a number before it can be added to
     * other volumes.
     */
    private String sales_volume;
    private String hospital_name;
    private String express;
    private String sales_name;
    private String address;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_production() {
        return goods_production;
    }

    public void setGoods_production(String goods_production) {
        this.goods_production = goods_production;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
