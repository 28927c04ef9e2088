/*
 * Holds one other user's public details as four text fields: id, real name, avatar and sales role.
 * Each getter returns the stored value as is, or null when it was never set.
 */
package com.renreria.ylg.bean;

/**
 * The public info of another user.
 */
public class UserInfoBean {
    private String user_id;
    private String realname;
    private String avatar;
    private String sales_role;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    /**
     * The sales role stays raw text; this class does not map it to any fixed set.
     */
    public String getSales_role() {
        return sales_role;
    }

    public void setSales_role(String sales_role) {
        this.sales_role = sales_role;
    }
}
