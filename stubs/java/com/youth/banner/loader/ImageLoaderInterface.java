/** Stand-in for the unserved Banner 1.4.x library: makes and fills the view of one page. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    /** Shows the image given by path (as handed to Banner.setImages) in view. */
    void displayImage(Context context, Object path, T view);

    /** Makes the view of one page. */
    T createImageView(Context context);
}
