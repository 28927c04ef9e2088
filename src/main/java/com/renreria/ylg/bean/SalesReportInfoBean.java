/*
 * Holds report totals: three int counts and one double amount, with a getter and setter for each.
 * The counts read 0 and the amount reads 0.0 until set, so an unset bean looks like an empty
 * report. No totals are computed here; callers or deserialization supply them.
 */
package com.renreria.ylg.bean;

public class SalesReportInfoBean {

    private int goods_total_number; //合计数量
    private double goods_total_price; //合计销售金额
    private int sales_total_number; //销售总订单数
    private int total_hospital; //医院总数

    public int getGoods_total_number() {
        return goods_total_number;
    }

    public void setGoods_total_number(int goods_total_number) {
        this.goods_total_number = goods_total_number;
    }

    public double getGoods_total_price() {
        return goods_total_price;
    }

    public void setGoods_total_price(double goods_total_price) {
        this.goods_total_price = goods_total_price;
    }

    public int getSales_total_number() {
        return sales_total_number;
    }

    public void setSales_total_number(int sales_total_number) {
        this.sales_total_number = sales_total_number;
    }

    public int getTotal_hospital() {
        return total_hospital;
    }

    public void setTotal_hospital(int total_hospital) {
        this.total_hospital = total_hospital;
    }
}
