package com.renreria.ylg.activity;

/**
 * One picked entry, department or colleague, in the picked list of the range chooser.
 */
public class SelectBean {
    /** "0" a department, "1" a colleague. */
    private String type;
    private String department_id;
    private String department_name;
    private String user_id;
    private String name;
    private String head_img;
    private String framework_name;
    /** Marked in the picked-list popup. */
    private boolean show;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getFramework_name() {
        return framework_name;
    }

    public void setFramework_name(String framework_name) {
        this.framework_name = framework_name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
