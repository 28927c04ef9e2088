/*
 * Holds one page as a count and a list of ItemsBean. Each item extends
 * HospticalListBean.DataBeanX.DataBean, so it inherits whatever that class declares and adds
 * seller_name, avatar, hospital_title and hospital_type.
 */
package com.renreria.ylg.terminal.bean;

import com.renreria.ylg.bean.HospticalListBean;

import java.util.List;

/**
 * One page of terminals from the older list interface.
 */
public class TerminalListBean {
    /**
     * An int that stays 0 when never set; items may be null, so check it before iterating.
     */
    private int count;
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Being a subclass, an ItemsBean can be passed anywhere HospticalListBean.DataBeanX.DataBean
     * is expected.
     */
    public static class ItemsBean extends HospticalListBean.DataBeanX.DataBean {
        private String seller_name;
        private String avatar;
        private String hospital_title;
        private String hospital_type;

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getHospital_title() {
            return hospital_title;
        }

        public void setHospital_title(String hospital_title) {
            this.hospital_title = hospital_title;
        }

        public String getHospital_type() {
            return hospital_type;
        }

        public void setHospital_type(String hospital_type) {
            this.hospital_type = hospital_type;
        }
    }
}
