/*
 * Holds the reply in three nested levels: the outer object with message and data, DataBeanX with
 * the page counters and the item list, and DataBean for each terminal. Every member is a plain
 * field with a getter and setter, and nothing is checked or computed. A field that is never set
 * keeps the Java default, null or 0.
 */
package com.renreria.ylg.terminal.bean;

import java.util.List;

/**
 * One page of the terminals the user uploaded, with their review state (cer_status "1" waiting,
 * "0" passed, else rejected).
 */
public class HospitaclHistoryBean {
    private String message;
    private DataBeanX data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The page envelope; total and current are ints that stay 0 when never set.
     */
    public static class DataBeanX {
        private int total;
        private int current;
        /**
         * Shares the name data with the outer field but sits one level lower; it may be null, so
         * check it before iterating.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String hospital_id;
            private String name;
            private String address;
            private String image;
            /**
             * Kept as a String, so callers compare it with equals against "1" and "0" rather than
             * as an int; a null value matches neither.
             */
            private String cer_status;
            /**
             * Here the seller is a single string, unlike the seller list of the detail bean.
             */
            private String seller;

            public String getHospital_id() {
                return hospital_id;
            }

            public void setHospital_id(String hospital_id) {
                this.hospital_id = hospital_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getCer_status() {
                return cer_status;
            }

            public void setCer_status(String cer_status) {
                this.cer_status = cer_status;
            }

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }
        }
    }
}
