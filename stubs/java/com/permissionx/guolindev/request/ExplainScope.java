package com.permissionx.guolindev.request;

import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: lets the explain callback show its reason and
 * ask again.
 */
public class ExplainScope {

    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** Shows the message; the positive button asks for the permissions again. */
    public void showRequestReasonDialog(List<String> permissions, String message, String positiveText) {
        builder.showDialog(permissions, message, positiveText, false);
    }
}
