package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the unserved PermissionX library: holds the activity until the permissions to
 * ask for are named.
 */
public class PermissionMediator {

    private final FragmentActivity activity;

    PermissionMediator(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionBuilder permissions(String... permissions) {
        return new PermissionBuilder(activity, new ArrayList<>(Arrays.asList(permissions)));
    }
}
