/*
 * Plain data holder for a clinic detail response, with public fields and coordinates stored as
 * doubles.
 */
package com.renreria.ylg.terminal.bean;

/**
 * 诊所详情接口
 *
 */

public class ClinicInformationBean {

    public String id;
    public String title;
    public String title_pic;
    public String type;
    public String address;
    public String mobile;
    public String picPath;
    public double lat;
    public double lng;
}
