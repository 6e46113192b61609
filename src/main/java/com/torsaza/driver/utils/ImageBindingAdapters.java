package com.torsaza.driver.utils;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.torsaza.driver.R;

public class ImageBindingAdapters {

    /**
     * use @BindingAdapter for provide custom logic to
     * set http image from url  use ImageView
     *
     * @param image the ImageView to bind to.
     * @param url   http url
     * @param defRes 默认图片
     */
    @BindingAdapter(value = {"imageUrl", "placeholder"})
    public static void loadImage(ImageView image, String url, Drawable defRes){
        l.c(image.getContext()).a(url).a(defRes).a(image);
    }

    @BindingAdapter(value = {"borderImageUrl", "placeholder", "borderWidth", "borderColor"})
    public static void loadImageWithBorder(ImageView image, String url, Drawable defRes, int borderWidth, int borderColor) {
        l.c(image.getContext())
                .a(url).d()
                .a(defRes)
                .a(new CircleBorderTransformation(image.getContext(), borderWidth, borderColor)).a(image);
    }

    @BindingAdapter(value = {"whiteborderImageUrl", "placeholder"})
    public static void loadImageWithWhiteBorder(ImageView image, String url, Drawable defRes) {
        l.c(image.getContext())
                .a(url).d()
                .a(defRes)
                .a(new CircleBorderTransformation(image.getContext(),
                        10,
                        image.getContext().getResources().getColor(R.color.white))).a(image);
    }
    @BindingAdapter(value = {"circleImageUrl", "placeholder"})
    public static void loadCircleImage(ImageView image, String url, Drawable defRes) {
        l.c(image.getContext())
                .a(url)
                .a(defRes)
                .a(new CircleBorderTransformation(image.getContext())).a(image);
    }
    @BindingAdapter(value = {"headImageUrl", "placeholder"})
    public static void loadHeadImage(ImageView image, String url, Drawable defRes) {
        l.c(image.getContext())
                .a(url).a(true)
                .a(defRes)
                .a(new CircleBorderTransformation(image.getContext())).a(image);
    }

    @BindingAdapter(value = {"cornerImageUrl", "placeholder"})
    public static void loadCornerImage(ImageView image, String url, Drawable defRes) {
        l.c(image.getContext())
                .a(url).d()
                .a(defRes)
                .a(new RoundedCornerTransformation(image.getContext(),100)).a(image);
    }

    @BindingAdapter(value = {"android:src"})
    public static void setImageBitmapSrc(ImageView image,Bitmap bitmapObject){
        image.setImageBitmap(bitmapObject);
    }

    @BindingAdapter(value = {"android:src"})
    public static void setImageResourceSrc(ImageView image,int imageResourceInt){
        image.setImageResource(imageResourceInt);
    }

    @BindingConversion
    public static ColorDrawable createColorDrawable(int color){
        return new ColorDrawable(color);
    }

}
