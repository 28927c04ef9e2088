package com.renreria.ylg.bean.nwbean;

/**
 * A code and its name; for a week, its first and last day.
 */
public class CodeNameKv {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
