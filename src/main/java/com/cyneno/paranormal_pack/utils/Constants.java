/*
 * Holds shared preference keys, SQL statements, database file settings and mutable ad-consent
 * flags. It also offers helpers to re-decode text, to pick the ad mode from a consent status name
 * and to turn image bytes into a Drawable.
 */
package com.cyneno.paranormal_pack.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.ads.consent.ConsentStatus;

import java.io.ByteArrayInputStream;

public class Constants {

    public static final String appKey = "YOUR_APP_KEY";
    public static boolean isConsentLoaded = false;
    public static boolean isPersonalizedAdv = true;
    public static final String ADVERTISE_TYPE = "advertiseType";
    public static final String NIGHT_MODE = "nightMode";
    /**
     * The column order here fixes the cursor indexes used by ToastsDaoImpl.getMysteriesTitle:
     * index 2 is read and index 3 is image1.
     */
    public final static String GET_COMPETITION_CATEGORIES = "Select _id, title, read,image1 from items;";
    public static final String GET_COMPETITIONS_PORTION_FROM_POINTER = "Select _id, title, text, read,image1,image2,image3,image4,image5,image6,image7,image8 from items where _id=?;";
    public static final String DB_NAME = "ufo_db.db";
    public static final String DB_PATH = "/data/data/com.cyneno.paranormal_pack/databases/";
    /**
     * DataBaseHelper.checkDataBase treats a database file shorter than this many bytes as absent.
     */
    public static final int DB_SIZE = 10777600;
    public static final int DB_BYTES_PORTION = 4674560;
    public static final int JOKES_AMOUNT_ON_PAGE = 1;
    public static final String SET_CATEGORIES_AMOUNT = "Update category Set amount=? where _id=?;";
    public static final String GET_FAVORITE_COMPETITIONS_PORTION_FROM_POINTER = "Select text,_id, favorite, title from items where favorite=1;";
    public static final String CACHE_NAME = "categoryPointers";
    public static final String CONSENT_FORM_REQUIRED_TO_SHOW = "consentFormShows";
    public static final String SHOW_CONSENT_BUTTON = "showConsentButton";
    public static final String CHECK_MARK = "\u2714";
    public static boolean isConsentButtonVisible = false;
    public static final String GET_FAVORITE_TOASTS_AMOUNT = "Select count(*) from items where favorite=?;";
    public static final String UPDATE_FAVORITE_TOAST = "update items set favorite=? where _id=?;";
    /**
     * Row _id in category whose amount updateFavoriteToast refreshes with the current favorite
     * count.
     */
    public static final int FAVORITE_CATEGORY_ID = 24;


    /**
     * Re-reads text stored as ISO-8859-1 as UTF-8; returns the fallback on failure.
     */
    public static String getString(String text, String fallback) {
        try {
            // Example: "Ã©" gives the bytes C3 A9, which read as UTF-8 become "é". A null text
            // throws inside the try and returns the fallback.
            byte[] buff = text.getBytes("ISO-8859-1");
            return new String(buff, "UTF-8");
        } catch (Exception e) {
            return fallback;
        }
    }

    public static void setAdvType(String type) {

        // An unknown consent counts as personalized, and any other name, such as NON_PERSONALIZED,
        // clears the flag. A null type throws before either branch.
        if(type.equals(ConsentStatus.PERSONALIZED.name()) || type.equals(ConsentStatus.UNKNOWN.name())){
            Constants.isPersonalizedAdv = true;
        }else{
            Constants.isPersonalizedAdv = false;
        }

    }

    public static Drawable getImage(byte[] image, Activity activity) {
        ByteArrayInputStream bImage = new ByteArrayInputStream(image);
        // decodeStream returns null for bytes it cannot decode, which yields a drawable with no
        // bitmap.
        Bitmap mBitmap = BitmapFactory.decodeStream(bImage);
        return new BitmapDrawable(activity.getResources(), mBitmap);
    }


}
