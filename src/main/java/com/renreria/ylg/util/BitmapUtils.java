package com.renreria.ylg.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to JPEG files in the app's cache folder for upload, and finds the file path of a
 * picture chosen from the gallery.
 */
public class BitmapUtils {

    private static int sequence = 0;

    /**
     * Scales the bitmap to width x height and writes it as a JPEG of the given quality (0-100) to a
     * new cache file. Returns that file, or null when it could not be written.
     */
    public static File compressAndCache(Context context, Bitmap bitmap, int width, int height, int quality) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        if (width > 0 && height > 0 && (width != bitmap.getWidth() || height != bitmap.getHeight())) {
            Matrix matrix = new Matrix();
            matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return writeJpeg(context, scaled, quality);
    }

    /**
     * Writes the bitmap as it is, without scaling, as a JPEG of the given quality to a new cache
     * file. The width and height are the bitmap's own and are not used.
     */
    public static File compressAndCacheNoMatrix(Context context, Bitmap bitmap, int width, int height, int quality) {
        if (bitmap == null) {
            return null;
        }
        return writeJpeg(context, bitmap, quality);
    }

    /**
     * Shrinks the bitmap to fit inside width x height, keeping its proportions (a smaller bitmap is
     * not enlarged), and writes it as a JPEG of quality 100 to a new cache file.
     */
    public static File saveBitmapToFile2(Context context, Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap;
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale > 0 && scale < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            out = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return writeJpeg(context, out, 100);
    }

    /**
     * Finds the file path of a picture returned by a gallery or document picker (content:// or
     * file:// URI, including media and download documents). Returns null when there is none.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String handleImageOnKitKat(Intent data, Context context) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                String id = docId.substring(docId.indexOf(':') + 1);
                path = queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=" + id);
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = queryPath(context, contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryPath(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    private static String queryPath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static File writeJpeg(Context context, Bitmap bitmap, int quality) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File images = new File(dir, "images");
        if (!images.exists() && !images.mkdirs()) {
            images = dir;
        }
        File file;
        synchronized (BitmapUtils.class) {
            sequence++;
            file = new File(images, "IMG_" + System.currentTimeMillis() + "_" + sequence + ".jpg");
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
