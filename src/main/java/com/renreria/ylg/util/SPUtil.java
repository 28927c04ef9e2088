package com.renreria.ylg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.renreria.ylg.bean.IkTokenBean;
import com.renreria.ylg.bean.UserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

/**
 * The user's stored data: the login reply ("UserBaseInfo" / "toke_id", written by LoginActivity),
 * the user info ("User" / "UserData") and the app's other small values and saved objects.
 */
public class SPUtil {

    private static final String CONFIG = "config";

    /**
     * The preferences that hold the user info ("UserData"), the phone number and the role flags.
     */
    public static SharedPreferences getSPUSer(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    /**
     * The login reply: api_token and user_id. Empty when nobody is signed in.
     */
    public static IkTokenBean getBase(Context context) {
        String json = context.getSharedPreferences("UserBaseInfo", Context.MODE_PRIVATE).getString("toke_id", "");
        IkTokenBean bean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, IkTokenBean.class);
        return bean == null ? new IkTokenBean() : bean;
    }

    public static String getUserId(Context context) {
        return getBase(context).getUser_id();
    }

    /**
     * The signed-in user's info, or null before it has been fetched.
     */
    public static UserBean getAllData(Context context) {
        String json = getSPUSer(context).getString("UserData", "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Saves a Serializable object under the key, in a preferences file of the same name (so
     * clearing that file, as the search screens do with "history", forgets it).
     */
    public static void putBean(Context context, String key, Object bean) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(bean);
            out.close();
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under the key, or null.
     */
    public static Object getBean(Context context, String key) {
        String data = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            Object bean = in.readObject();
            in.close();
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The provinces, cities and districts (area/getAll) kept on the device, or null.
     */
    public static String getLocalAreaJson(Context context) {
        String json = getString(context, "area_json");
        return TextUtils.isEmpty(json) ? null : json;
    }

    public static boolean hasLocalAreaData(Context context) {
        return getLocalAreaJson(context) != null;
    }

    /**
     * The device id kept for this install ("imei"), made once when there is none.
     */
    public static String getLocalIMEI(Context context) {
        String imei = getString(context, "imei");
        if (TextUtils.isEmpty(imei)) {
            imei = UUID.randomUUID().toString();
            putString(context, "imei", imei);
        }
        return imei;
    }
}
