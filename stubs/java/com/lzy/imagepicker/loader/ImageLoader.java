package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Stand-in for the unserved com.lzy.widget:imagepicker library: the pluggable loader that shows
 * a picture (a file path or a URL) in an ImageView. The app supplies it (GlideImageLoader).
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
