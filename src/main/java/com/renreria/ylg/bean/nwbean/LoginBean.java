/*
 * Holds the values a login result carries: device, api_token, user_id, rc_token and two flags, all
 * as Strings with getter and setter pairs and no checks. Several names match UserBean fields, but
 * device here is a String while UserBean types it as Object.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;

public class LoginBean implements Serializable{

    private String device;
    private String api_token;
    private String user_id;
    private String rc_token;
    /**
     * Kept as text like is_lead, so both flags are checked by string comparison, and both are null
     * when never set.
     */
    private String is_market;

    public String getIs_lead() {
        return is_lead;
    }

    public void setIs_lead(String is_lead) {
        this.is_lead = is_lead;
    }

    private String is_lead;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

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

    public String getRc_token() {
        return rc_token;
    }

    public void setRc_token(String rc_token) {
        this.rc_token = rc_token;
    }

    public String getIs_market() {
        return is_market;
    }

    public void setIs_market(String is_market) {
        this.is_market = is_market;
    }
}
