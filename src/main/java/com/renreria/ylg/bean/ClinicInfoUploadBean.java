/*
 * Response shape with a code, a message, an error int and a nested data object carrying one id.
 */
package com.renreria.ylg.bean;

public class ClinicInfoUploadBean {

    public int code;
    public String msg;
    public int error;
    public DataBean data;

    public static class DataBean {
        public String id;
    }
}
