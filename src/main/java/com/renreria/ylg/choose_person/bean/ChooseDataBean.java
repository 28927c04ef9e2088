/*
 * Carries the picked colleagues exchanged with the web page: a type string beside a flat list of
 * DataBean. Each DataBean holds one colleague's id, user_name, name, head image and framework
 * name.
 */
package com.renreria.ylg.choose_person.bean;

import java.util.List;

/**
 * The colleagues already picked (types "1", "3", "4"), read from and written back to the web
 * page as JSON with gson.
 */
public class ChooseDataBean {
    private String type;
    /**
     * A list here, while ChooseSelectBean keeps an object under the same data key. The type value
     * therefore has to be read before choosing which class to parse into.
     */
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

    public static class DataBean {
        private String user_id;
        private String user_name;
        private String name;
        private String head_img;
        private String framework_name;
        /** Marked in the picked-list popup; local state. */
        private boolean show;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getFramework_name() {
            return framework_name;
        }

        public void setFramework_name(String framework_name) {
            this.framework_name = framework_name;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * show is not transient, so gson writes it into the JSON sent back to the page along with
         * the other fields.
         */
        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
