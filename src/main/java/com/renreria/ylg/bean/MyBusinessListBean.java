/*
 * Wraps the reply in a code and a data object, and data in turn holds the list of companies, so
 * the rows sit at getData().getItems().
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The business companies the seller works with (company/listV2); code 200 is success.
 */
public class MyBusinessListBean {
    /**
     * An int that reads 0 when the reply carries no code, so a check against 200 fails in that
     * case as well as on an error code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /** Sent as company_id for the company's orders. */
            private String company_id;
            /**
             * company_name and address are text shown as given; neither is checked or derived
             * here.
             */
            private String company_name;
            private String address;

            public String getCompany_id() {
                return company_id;
            }

            public void setCompany_id(String company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
