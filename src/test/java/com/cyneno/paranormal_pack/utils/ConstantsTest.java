/*
 * Robolectric tests for Constants and DrawableGetter: the ad consent flag set from a status name,
 * rereading a mis-decoded string, and turning image bytes into a drawable. The image test uses
 * native graphics so that pixel values can be checked.
 */
package com.cyneno.paranormal_pack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConstantsTest {

    /** A 3 x 2 PNG, all pixels rgb(10, 200, 30). */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR42mPgOiEHQQxwFgA33AWhlsj3ygAAAABJRU5ErkJggg==");

    @Test
    public void consentStatusSetsPersonalizedAdv() {
        Constants.setAdvType(ConsentStatus.NON_PERSONALIZED.name());
        assertFalse(Constants.isPersonalizedAdv);
        Constants.setAdvType(ConsentStatus.PERSONALIZED.name());
        assertTrue(Constants.isPersonalizedAdv);
        Constants.setAdvType(ConsentStatus.NON_PERSONALIZED.name());
        // UNKNOWN leaves the flag true, as PERSONALIZED does; of these three names only
        // NON_PERSONALIZED clears it.
        Constants.setAdvType(ConsentStatus.UNKNOWN.name());
        assertTrue(Constants.isPersonalizedAdv);
    }

    @Test
    public void getStringRereadsLatin1AsUtf8OrFallsBack() {
        // The two characters after "caf" are the UTF-8 bytes of é read as Latin-1; rereading them
        // as UTF-8 gives "café". A null input returns the fallback.
        assertEquals("caf\u00e9", Constants.getString("caf\u00c3\u00a9", "fallback"));
        assertEquals("fallback", Constants.getString(null, "fallback"));
    }

    @Test
    public void imageBytesBecomeDrawable() {
        // A bare Activity supplies the context both decoders need.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Both decoders must give the same result: a 3 by 2 bitmap whose last pixel, at (2, 1),
        // keeps the source colour.
        for (BitmapDrawable drawable : new BitmapDrawable[]{
                (BitmapDrawable) Constants.getImage(PNG, activity),
                (BitmapDrawable) new DrawableGetter().getImage(PNG, activity)}) {
            Bitmap bitmap = drawable.getBitmap();
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());
            assertEquals(Color.rgb(10, 200, 30), bitmap.getPixel(2, 1));
        }
    }
}
