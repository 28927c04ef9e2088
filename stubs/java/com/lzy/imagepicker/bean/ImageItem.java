package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for the unserved com.lzy.widget:imagepicker library: one picture, by its path or URL.
 * Serializable so that a list of them travels as an Intent extra.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
}
