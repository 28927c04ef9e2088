package com.renreria.ylg.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows a picture from a file path (or a web address) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    private Context appContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (activity == null || imageView == null) {
            return;
        }
        appContext = activity.getApplicationContext();
        Object source = path;
        if (path != null && !path.startsWith("http://") && !path.startsWith("https://")
                && !path.startsWith("content://") && !path.startsWith("file://")) {
            source = new File(path);
        }
        RequestOptions options = new RequestOptions().centerCrop();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(activity).load(source).apply(options).into(imageView);
    }

    /**
     * Empties Glide's memory cache (once a picture has been shown, so the context is known).
     */
    @Override
    public void clearMemoryCache() {
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
