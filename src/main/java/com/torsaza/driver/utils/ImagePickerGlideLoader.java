package com.torsaza.driver.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.torsaza.driver.R;
import com.torsaza.driver.base.App;
import com.imnjh.imagepicker.c_2;

public class ImagePickerGlideLoader implements c_2 {
    @Override
    public void a(ImageView imageView, Uri uri, int w, int h) {
        l.c(App.getAppContext())
                .a(uri)
                .d(R.drawable.default_image)
                .j(R.drawable.default_image)
                .e(w, h)
                .g()
                .a(imageView);

    }

    @Override
    public void a(ImageView imageView, Uri uri) {
        l.c(App.getAppContext())
                .a(uri)
                .d(R.drawable.default_image)
                .j(R.drawable.default_image)
                .g()
                .a(imageView);
    }

    @Override
    public ImageView a(Context context) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return img;
    }

    @Override
    public ImageView b(Context context) {
        return new ImageView(context);
    }

}
