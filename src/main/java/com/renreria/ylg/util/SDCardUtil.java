package com.renreria.ylg.util;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class SDCardUtil {

    private static SDCardUtil instance;

    private SDCardUtil() {
    }

    public static synchronized SDCardUtil getInstance() {
        if (instance == null) {
            instance = new SDCardUtil();
        }
        return instance;
    }

    /**
     * The root of the external storage, e.g. "/storage/emulated/0".
     */
    public String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
