package com.renreria.ylg.util;

import android.os.Environment;

import com.renreria.ylg.application.Constant;

import java.io.File;

/**
 * The app's folder on the external storage, where photos taken for upload are kept.
 */
public class SDCardUtil {

    private static SDCardUtil instance;

    public static synchronized SDCardUtil getInstance() {
        if (instance == null) {
            instance = new SDCardUtil();
        }
        return instance;
    }

    /**
     * The app's folder (Constant.ROOTPATH) on the external storage; it may not exist yet.
     */
    public String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Constant.ROOTPATH;
    }
}
