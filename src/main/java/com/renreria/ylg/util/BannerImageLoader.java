/*
 * Loads banner images with Glide, center-cropped, through the application context. The same
 * default banner shows while loading and on failure, and each path must be a String.
 */
package com.renreria.ylg.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renreria.ylg.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends  ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        //Glide 加载图片简单用法
        Glide.with(context.getApplicationContext()).load((String) path).centerCrop().placeholder(R.mipmap.default_banner).error(R.mipmap.default_banner).into(imageView);

    }
}
