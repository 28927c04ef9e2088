/*
 * Lists each chat partner with the fields the chat user cache needs, keyed by to_user_id.
 */
package com.renreria.ylg.bean;

import java.util.List;

/**
 * The user's chat partners (sales/chat/list): id, name and avatar of each, for the chat user cache.
 */
public class ChatListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * to_user_id is a String and names the other party, not the current user. realname and avatar
     * stay null if they are never set.
     */
    public static class ItemsBean {
        private String to_user_id;
        private String realname;
        private String avatar;

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
