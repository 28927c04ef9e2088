package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: called with the permissions that were denied
 * but may be asked for again, so the app can explain why it needs them.
 */
public interface ExplainReasonCallbackWithBeforeParam {

    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
