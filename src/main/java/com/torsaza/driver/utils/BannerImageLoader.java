/*
 * Hands each banner item to Glide as a String URL and loads it with the application context, so
 * loads follow the app's lifetime rather than an activity's.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override

    public void displayImage(Context context, Object urlPath, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load((String) urlPath).into(imageView);
    }
}
