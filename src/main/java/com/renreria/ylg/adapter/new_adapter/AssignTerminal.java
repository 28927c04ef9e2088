package com.renreria.ylg.adapter.new_adapter;

import java.io.Serializable;
import java.util.List;

/**
 * The sellers that can be assigned to a terminal, each with the goods they sell. The chosen
 * sellers are saved with SPUtil.putBean, so the seller is Serializable.
 */
public class AssignTerminal {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SellersBean> sellers;

        public List<SellersBean> getSellers() {
            return sellers;
        }

        public void setSellers(List<SellersBean> sellers) {
            this.sellers = sellers;
        }

        public static class SellersBean implements Serializable {
            private String seller_id;
            private String seller_name;
            private String head_img;
            private List<String> goods;
            /** First letter for the index bar; set by the adapter, not sent by the server. */
            private String sortLetters;
            /** Checked in the list; local state. */
            private boolean selected;

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public List<String> getGoods() {
                return goods;
            }

            public void setGoods(List<String> goods) {
                this.goods = goods;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
