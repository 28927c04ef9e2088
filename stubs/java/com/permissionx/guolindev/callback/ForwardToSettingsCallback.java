package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: called with the permissions denied for good,
 * which only the app's system settings page can grant.
 */
public interface ForwardToSettingsCallback {

    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
