/*
 * Glide-backed image loader for the image picker library. Both bindImage overloads load a Uri, use
 * default_image as placeholder and error image, and skip the fade-in animation; the sized overload
 * also decodes at w by h. Views made by createImageView use centre crop, while the fake view keeps
 * default scaling.
 */
package com.torsaza.driver.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsaza.driver.R;
import com.torsaza.driver.base.App;
import com.imnjh.imagepicker.ImageLoader;

public class ImagePickerGlideLoader implements ImageLoader {
    @Override
    public void bindImage(ImageView imageView, Uri uri, int w, int h) {
        // Uses the application context, so the request is not tied to the lifecycle of the
        // picker's screen.
        Glide.with(App.getAppContext())
                .load(uri)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .override(w, h)
                .dontAnimate()
                .into(imageView);

    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        Glide.with(App.getAppContext())
                .load(uri)
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return img;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        return new ImageView(context);
    }

}
