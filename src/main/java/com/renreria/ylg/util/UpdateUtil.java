package com.renreria.ylg.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * App update helpers: comparing version names and handing a downloaded APK to the installer.
 */
public class UpdateUtil {

    /** The FileProvider authority declared in the manifest. */
    private static final String AUTHORITY = "com.renreria.ylg.fileprovider";

    /**
     * Opens the system installer for the APK. From Android 7 on the file is shared through the
     * app's FileProvider with a read grant; before that as a file:// URI.
     */
    public static void installApk(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Compares two dotted version names part by part as numbers ("1.10.0" is newer than "1.9").
     * Returns 1 when serverVersion is newer than localVersion, -1 when older and 0 when equal.
     * Missing parts count as 0; a part that is not a number is compared as text.
     */
    public static int versionComparison(String serverVersion, String localVersion) {
        if (serverVersion == null || localVersion == null) {
            return 0;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion.trim().split("\\.");
        int length = Math.max(server.length, local.length);
        for (int i = 0; i < length; i++) {
            String s = i < server.length ? server[i].trim() : "0";
            String l = i < local.length ? local[i].trim() : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(s.isEmpty() ? "0" : s), Long.parseLong(l.isEmpty() ? "0" : l));
            } catch (NumberFormatException e) {
                result = s.compareTo(l);
            }
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }
        }
        return 0;
    }
}
