package com.renreria.ylg.bean;

/**
 * The reply envelope read by status checks: error ("200" on success), msg and data.
 * data is whatever the reply carries: mostly the AES-coded text, which callers read with
 * getData().toString(); an object or array there comes back as the parser's own map or list.
 */
public class JsonBeanSimple {
    private String error;
    private String msg;
    private Object data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JsonBeanSimple{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
