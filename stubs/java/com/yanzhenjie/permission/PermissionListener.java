package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in for the unserved AndPermission 1.0.x library: receives the outcome of one request,
 * as split by {@link AndPermission#onRequestPermissionsResult}.
 */
public interface PermissionListener {

    /** Every requested permission was granted. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** At least one requested permission was denied; the list holds the denied ones. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
