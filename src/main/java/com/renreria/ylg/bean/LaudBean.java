/*
 * Holds click_count and is_click as ints with getters and setters. is_click is an int rather than
 * a boolean, so it can hold any integer.
 */
package com.renreria.ylg.bean;

public class LaudBean {

    private int click_count;
    private int is_click;

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }
}
