/*
 * Contract for reading entries and categories and for updating their read, favorite and amount
 * columns; each method works on a database handle that the caller supplies and owns.
 */
package com.cyneno.paranormal_pack.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cyneno.paranormal_pack.model.MysteriesTitleModel;
import com.cyneno.paranormal_pack.model.ToastsModel;

public interface ToastsDaoI {

    MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase db);

    ToastsModel getJokesPortion(SQLiteDatabase db, int pointerId);

    boolean updateFavoriteToast(SQLiteDatabase db, int pointer, int favorite);

    int getFavoriteToastsAmount(SQLiteDatabase db);

    boolean setCategoryAmount(SQLiteDatabase db, int categoryId, int amount);

    boolean updateReadToast(SQLiteDatabase db, int pointer, boolean read);
}
