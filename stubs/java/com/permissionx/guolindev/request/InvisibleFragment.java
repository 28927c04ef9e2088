package com.permissionx.guolindev.request;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Stand-in for the unserved PermissionX library: the headless fragment that asks the platform
 * for permissions and opens the app's settings page, and hands both results back to its
 * {@link PermissionBuilder}.
 */
public class InvisibleFragment extends Fragment {

    static final String TAG = "PermissionX.InvisibleFragment";
    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;

    private PermissionBuilder builder;

    void requestNow(PermissionBuilder builder, List<String> permissions) {
        this.builder = builder;
        requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    /** Opens the app's settings page; false when no activity can show it. */
    boolean openSettings(PermissionBuilder builder) {
        this.builder = builder;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().getPackageName(), null));
        try {
            startActivityForResult(intent, REQUEST_SETTINGS);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && builder != null) {
            builder.onRequestResult(permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && builder != null) {
            builder.onSettingsResult();
        }
    }
}
