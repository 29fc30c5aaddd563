/*
 * Decodes image bytes into a BitmapDrawable tied to the activity's resources, using the same steps
 * as Constants.getImage but as an instance method; undecodable bytes give a drawable without a
 * bitmap.
 */
package com.cyneno.paranormal_pack.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;

public class DrawableGetter {

    public Drawable getImage(byte[] image, Activity activity) {
        ByteArrayInputStream bImage = new ByteArrayInputStream(image);
        Bitmap bitmap = BitmapFactory.decodeStream(bImage);

        return new BitmapDrawable(activity.getResources(), bitmap);
    }

}
