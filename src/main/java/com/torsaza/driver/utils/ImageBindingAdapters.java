/*
 * Data-binding adapters that let layouts load images through Glide by attribute name. An adapter
 * with several attributes applies only when all of them are set on a view, because requireAll
 * defaults to true. The circle variants hand their shaping to CircleBorderTransformation and the
 * corner variant to RoundedCornerTransformation. The two android:src adapters are chosen by the
 * type of the bound value, and the conversion turns a bound int colour into a drawable where a
 * drawable is expected.
 */
package com.torsaza.driver.utils;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
        Glide.with(image.getContext()).load(url).placeholder(defRes).into(image);
    }

    /**
     * borderWidth is given in dp, because CircleBorderTransformation multiplies it by screen
     * density.
     */
    @BindingAdapter(value = {"borderImageUrl", "placeholder", "borderWidth", "borderColor"})
    public static void loadImageWithBorder(ImageView image, String url, Drawable defRes, int borderWidth, int borderColor) {
        Glide.with(image.getContext())
                .load(url).centerCrop()
                .placeholder(defRes)
                .transform(new CircleBorderTransformation(image.getContext(), borderWidth, borderColor)).into(image);
    }

    /**
     * Fixed ring 10 dp wide, coloured with the app's white resource.
     */
    @BindingAdapter(value = {"whiteborderImageUrl", "placeholder"})
    public static void loadImageWithWhiteBorder(ImageView image, String url, Drawable defRes) {
        Glide.with(image.getContext())
                .load(url).centerCrop()
                .placeholder(defRes)
                .transform(new CircleBorderTransformation(image.getContext(),
                        10,
                        image.getContext().getResources().getColor(R.color.white))).into(image);
    }
    /**
     * Plain circle with no ring, since the one-argument transformation has no border paint.
     */
    @BindingAdapter(value = {"circleImageUrl", "placeholder"})
    public static void loadCircleImage(ImageView image, String url, Drawable defRes) {
        Glide.with(image.getContext())
                .load(url)
                .placeholder(defRes)
                .transform(new CircleBorderTransformation(image.getContext())).into(image);
    }
    /**
     * Skips the memory cache, so each bind decodes the image again instead of reusing a copy
     * already held in memory.
     */
    @BindingAdapter(value = {"headImageUrl", "placeholder"})
    public static void loadHeadImage(ImageView image, String url, Drawable defRes) {
        Glide.with(image.getContext())
                .load(url).skipMemoryCache(true)
                .placeholder(defRes)
                .transform(new CircleBorderTransformation(image.getContext())).into(image);
    }

    /**
     * The radius of 100 is used in pixels and is not scaled by screen density.
     */
    @BindingAdapter(value = {"cornerImageUrl", "placeholder"})
    public static void loadCornerImage(ImageView image, String url, Drawable defRes) {
        Glide.with(image.getContext())
                .load(url).centerCrop()
                .placeholder(defRes)
                .transform(new RoundedCornerTransformation(image.getContext(),100)).into(image);
    }

    /**
     * Chosen when the bound expression is a Bitmap; the int overload below handles resource ids.
     */
    @BindingAdapter(value = {"android:src"})
    public static void setImageBitmapSrc(ImageView image,Bitmap bitmapObject){
        image.setImageBitmap(bitmapObject);
    }

    @BindingAdapter(value = {"android:src"})
    public static void setImageResourceSrc(ImageView image,int imageResourceInt){
        image.setImageResource(imageResourceInt);
    }

    /**
     * Lets an int colour expression be bound wherever a Drawable is needed, for example a
     * background.
     */
    @BindingConversion
    public static ColorDrawable createColorDrawable(int color){
        return new ColorDrawable(color);
    }

}
