package com.renreria.ylg.bean;

/**
 * The login reply stored as JSON under "toke_id" (preferences "UserBaseInfo"): the token and the
 * user id sent with every request.
 */
public class IkTokenBean {
    private String api_token;
    private String user_id;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
