package com.torsaza.driver.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override

    public void displayImage(Context context, Object urlPath, ImageView imageView) {
        l.c(context.getApplicationContext()).a((String) urlPath).a(imageView);
    }
}
