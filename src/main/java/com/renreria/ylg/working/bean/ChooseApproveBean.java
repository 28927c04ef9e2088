/*
 * Carries a type string and a list of DataBean picks, each with an application id, a type, a
 * detail and a title, all as text. The class only stores them and leaves building the JSON to
 * gson, which by default writes each field under its own name.
 */
package com.renreria.ylg.working.bean;

import java.util.List;

/**
 * The linked approvals picked in ChooseApproveActivity (type "1"), written as JSON with gson.
 */
public class ChooseApproveBean {
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One picked approval; its type is separate from the outer type and is not kept in step with
     * it here.
     */
    public static class DataBean {
        private String application_id;
        private String type;
        private String detail;
        private String title;

        public String getApplication_id() {
            return application_id;
        }

        public void setApplication_id(String application_id) {
            this.application_id = application_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
