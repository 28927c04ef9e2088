/*
 * Holds a reply as three nested layers: the top object's data, a list under item, and each item's
 * five text fields. Every item field, count included, is a String, so any numeric use needs
 * parsing first.
 */
package com.renreria.ylg.message_list;

import java.io.Serializable;
import java.util.List;

/**
 * The message categories of the message tab (v2/message/getCount), each with its unread count.
 * MessageFragment keeps the last reply with SPUtil.putBean, so every part is Serializable.
 */
public class NotificationCountBeanV2 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stays null until setItem is called, so a reply without an item list leaves getItem()
         * returning null.
         */
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Nested and static so it needs no outer instance, and Serializable like its parents
         * because the whole tree is written out together.
         */
        public static class ItemBean implements Serializable {
            private String content;
            private String type;
            /**
             * The unread count is kept as text, so it must be parsed before it can be compared
             * with zero.
             */
            private String count;
            private String time;
            /**
             * A separate string from time; nothing in this class links or converts the two.
             */
            private String strtotime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStrtotime() {
                return strtotime;
            }

            public void setStrtotime(String strtotime) {
                this.strtotime = strtotime;
            }
        }
    }
}
