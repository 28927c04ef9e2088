package com.renreria.ylg.adapter.new_adapter;

/**
 * One tab of a tab bar: its title, the id of what it shows and its type.
 */
public class DataBean {
    private String title;
    private String id;
    private String type;

    public DataBean(String title, String id, String type) {
        this.title = title;
        this.id = id;
        this.type = type;
    }
}
