package com.renreria.ylg.bean.nwbean;

/**
 * One step of the department path shown above the company structure: the department's id and
 * name.
 */
public class HeadRecyclerBean {
    private String mienId;
    private String name;

    public String getMienId() {
        return mienId;
    }

    public void setMienId(String mienId) {
        this.mienId = mienId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
