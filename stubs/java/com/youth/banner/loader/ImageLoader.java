/** Stand-in for the unserved Banner 1.4.x library: an image loader whose pages are ImageViews. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Subclasses only load the image; each page is a plain ImageView. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
