package com.renreria.ylg.util;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Sign-in state, the shared Gson, and small device helpers.
 */
public class BaseUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Signed in when the login reply with its api_token is stored.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SPUtil.getBase(context).getApi_token());
    }

    /**
     * Signs the user out: forgets the login reply and the user info.
     */
    public static void LogOut(Context context) {
        context.getSharedPreferences("UserBaseInfo", Context.MODE_PRIVATE).edit().clear().commit();
        SPUtil.getSPUSer(context).edit().clear().commit();
    }

    /**
     * Whether the camera can be opened now.
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Opens the dialer with the number.
     */
    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
