package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the unserved PermissionX library (com.permissionx.guolindev, whose published
 * builds need AndroidX): the entry point of a permission request chain on the support library.
 */
public final class PermissionX {

    private PermissionX() {
    }

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity);
    }
}
