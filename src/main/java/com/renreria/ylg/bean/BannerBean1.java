/*
 * Mutable holder for five values with a getter and setter for each and no other logic. goods_type
 * reads 0 and the four strings read null until they are set.
 */
package com.renreria.ylg.bean;

public class BannerBean1 {

    /**
     * Kept as an int, so an absent value reads 0 rather than null.
     */
    private int goods_type;

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    private String url_type;

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    private String title;
    private String title_pic;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
