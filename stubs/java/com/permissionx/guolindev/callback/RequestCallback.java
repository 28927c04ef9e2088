package com.permissionx.guolindev.callback;

import java.util.List;

/** Stand-in for the unserved PermissionX library: the final outcome of a request. */
public interface RequestCallback {

    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
