/*
 * Plain holder of one copy recipient's name, id, head image and kind, with a getter and setter for
 * each field and no checks on any of them.
 */
package com.renreria.ylg.outworksign;

/**
 * One person (type 1) or department (type 0) a field sign-in is copied to.
 */
public class OutSignBean {
    private String name;
    private String ID;
    private String userHead;
    /**
     * Defaults to 0 until set, so an entry left unset reads as a department.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
