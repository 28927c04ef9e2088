package com.renreria.ylg.bean;

import java.util.List;

/**
 * The slides of a banner (common/slide/index): one BannerBean1 per picture, in slide order.
 */
public class BannerBean {
    private List<BannerBean1> items;

    public List<BannerBean1> getItems() {
        return items;
    }

    public void setItems(List<BannerBean1> items) {
        this.items = items;
    }
}
