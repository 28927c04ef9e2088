package com.renreria.ylg.bean;

/**
 * The reply envelope of a 3DES-coded request: the status code and the coded payload (iv, xy).
 * error is the status as text ("200" on success), so callers compare strings.
 */
public class JsonBean {
    private String error;
    private String iv;
    private String xy;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getXy() {
        return xy;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }
}
