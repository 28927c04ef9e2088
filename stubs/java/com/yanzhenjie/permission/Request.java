package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the unserved AndPermission 1.0.x library: one permission request, built by
 * {@link AndPermission#with} and sent with {@link #send()}. The result reaches the activity's or
 * fragment's own onRequestPermissionsResult, which hands it to
 * {@link AndPermission#onRequestPermissionsResult}.
 */
public class Request {

    private final Activity activity;
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];

    Request(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /**
     * Asks the platform for the permissions. When all of them are held already, no dialog is
     * needed and the target's onRequestPermissionsResult is called at once with all granted.
     */
    public void send() {
        Context context = fragment != null ? fragment.getContext() : activity;
        if (context != null && AndPermission.hasPermission(context, permissions)) {
            int[] results = new int[permissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, results);
                return;
            }
            if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                        .onRequestPermissionsResult(requestCode, permissions, results);
                return;
            }
        }
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
