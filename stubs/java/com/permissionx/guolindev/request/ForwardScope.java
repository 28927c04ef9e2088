package com.permissionx.guolindev.request;

import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: lets the forward callback send the user to the
 * app's settings page.
 */
public class ForwardScope {

    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** Shows the message; the positive button opens the app's settings page. */
    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText) {
        builder.showDialog(permissions, message, positiveText, true);
    }
}
