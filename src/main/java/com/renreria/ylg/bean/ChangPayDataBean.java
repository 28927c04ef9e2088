/*
 * Holds one line of a price change: a name, a count, a unit price, a modified price, a change
 * value, a minimum price and a goods id. The constructor fills all seven fields, and getters and
 * setters let callers read or replace each one. The class does no arithmetic or validation, and
 * count and the two changed prices stay as strings.
 */
package com.renreria.ylg.bean;

public class ChangPayDataBean {
    public double getDanjia() {
        return danjia;
    }

    private String name;
    private String count;
    private double danjia;
    private String xiugaijia;
    private String changpay;
    private double zuidijia;
    private String goods_id;

    /**
     * Unlike the other setters, this one returns the value it just stored, so it can be used
     * inside an expression.
     */
    public double setDanjia(double danjia) {
        this.danjia = danjia;
        return this.danjia;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getXiugaijia() {
        return xiugaijia;
    }

    public void setXiugaijia(String xiugaijia) {
        this.xiugaijia = xiugaijia;
    }

    public double getZuidijia() {
        return zuidijia;
    }

    public void setZuidijia(double zuidijia) {
        this.zuidijia = zuidijia;
    }

    /**
     * The order is name, count, danjia, xiugaijia, changpay, zuidijia, goods_id; five of the
     * parameters are Strings, so swapped string arguments still compile.
     */
    public ChangPayDataBean(String name, String count, double danjia, String xiugaijia, String changpay, double zuidijia, String goods_id) {
        this.name = name;
        this.count = count;
        this.danjia = danjia;
        this.xiugaijia=xiugaijia;
        this.changpay = changpay;
        this.zuidijia = zuidijia;
        this.goods_id = goods_id;
    }

    public String getChangpay() {
        return changpay;
    }

    public void setChangpay(String changpay) {
        this.changpay = changpay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
