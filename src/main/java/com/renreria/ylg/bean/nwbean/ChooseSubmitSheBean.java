/*
 * Holds four String values with getter and setter pairs and no checks. It is Serializable, so an
 * instance can be passed as a whole.
 */
package com.renreria.ylg.bean.nwbean;

import java.io.Serializable;

public class ChooseSubmitSheBean implements Serializable{

    private String user_url;
    private String message;
    private String titele;
    private String usr_id;

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitele() {
        return titele;
    }

    public void setTitele(String titele) {
        this.titele = titele;
    }

    public String getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    /**
     * Lists message, titele and usr_id but not user_url. For example, message "hi" with the rest
     * unset prints "ChooseSubmitSheBean{message='hi', titele='null', usr_id='null'}".
     */
    @Override
    public String toString() {
        return "ChooseSubmitSheBean{" +
                "message='" + message + '\'' +
                ", titele='" + titele + '\'' +
                ", usr_id='" + usr_id + '\'' +
                '}';
    }
}
