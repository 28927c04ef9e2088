/*
 * Nests three levels: the outer reply with a message, a DataBeanX with paging numbers and header
 * totals, and that level's list of DataBean terminals. Callers therefore read getData().getData()
 * for the rows, checking each level for null, since none is created up front. No method computes
 * anything; the totals come in as given.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * One page of the seller's terminals (hospitals, clinics, pharmacies) with the totals shown in
 * the list header.
 */
public class HospticalListBean {
    /**
     * Only the outer level has a message, and it is kept as given without any check.
     */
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

    public static class DataBeanX {
        /**
         * total and current are ints and read 0 when absent. The two header totals are Strings, so
         * they are shown as given and must be parsed before any counting.
         */
        private int total;
        private int current;
        private String hospital_total;
        private String hospital_pending_total;
        /**
         * The rows sit under a second field named data inside the outer data, so the name data
         * refers to a different type on each level.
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

        public String getHospital_total() {
            return hospital_total;
        }

        public void setHospital_total(String hospital_total) {
            this.hospital_total = hospital_total;
        }

        public String getHospital_pending_total() {
            return hospital_pending_total;
        }

        public void setHospital_pending_total(String hospital_pending_total) {
            this.hospital_pending_total = hospital_pending_total;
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
             * seller is one text field per terminal, and nothing here links it to a seller record.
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

            public String getSeller() {
                return seller;
            }

            public void setSeller(String seller) {
                this.seller = seller;
            }
        }
    }
}
