/*
 * Holds a result code and message as public fields. The empty constructor leaves code at 0 and msg
 * null.
 */
package com.renreria.ylg.bean;

public class ZhuanhuoSucessBean {
    public int code;
    public String msg;
    public ZhuanhuoSucessBean(){

    }
}
