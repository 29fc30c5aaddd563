/*
 * Supplies drawables to Html.fromHtml for the img tags in a Competition's text. Each src name from
 * image1.jpg to image8.jpg selects the matching blob of that Competition, which is decoded and
 * given bounds fitted to the current screen. The Competition and Activity are fixed at
 * construction, so one instance serves one entry's text.
 */
package com.cyneno.paranormal_pack.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.cyneno.paranormal_pack.model.Competition;

public class ImageGetter implements Html.ImageGetter {
    private Competition joke;
    private Activity activity;

    public ImageGetter(Competition joke, Activity activity) {
        this.joke = joke;
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A src that matches none of the eight names keeps this one-byte array, which holds no
        // decodable image.
        byte[] image = new byte[1];

        if (source.equals("image1.jpg")) {
            image = joke.getImage1();
        }

        if (source.equals("image2.jpg")) {
            image = joke.getImage2();
        }

        if (source.equals("image3.jpg")) {
            image = joke.getImage3();
        }

        if (source.equals("image4.jpg")) {
            image = joke.getImage4();
        }

        if (source.equals("image5.jpg")) {
            image = joke.getImage5();
        }

        if (source.equals("image6.jpg")) {
            image = joke.getImage6();
        }

        if (source.equals("image7.jpg")) {
            image = joke.getImage7();
        }

        if (source.equals("image8.jpg")) {
            image = joke.getImage8();
        }

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        int screenHeight = mDisplayMetrics.heightPixels;
        int screenWidth = mDisplayMetrics.widthPixels;
        int itemHeight;
        int itemWidth;

        // Portrait limits an image to a third of the screen height, while landscape allows the
        // full height. Example: a 1080×1920 portrait screen gives 1070×640, and a 1920×1080
        // landscape screen gives 1910×1080.
        int divisor = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 1;
        itemHeight = screenHeight / divisor;
        itemWidth = screenWidth - 10;

        BitmapDrawable imageDrawable = new BitmapDrawable(BitmapFactory.decodeByteArray(image, 0, image.length));
        ScaleDrawable scaleDrawable = new ScaleDrawable(imageDrawable, Gravity.NO_GRAVITY, itemWidth, itemHeight);
        // ScaleDrawable.getDrawable returns the wrapped imageDrawable, so the drawn size comes from
        // setBounds below.
        Drawable drawable = scaleDrawable.getDrawable();
        // The bitmap is stretched to fill these bounds, whatever its own aspect ratio.
        drawable.setBounds(0, 0, itemWidth, itemHeight);

        return drawable;
    }
}
