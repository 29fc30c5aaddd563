/*
 * Reads and updates rows of the items table, and the amount column of the category table, through
 * a caller-supplied SQLiteDatabase using SQL strings held in Constants. Read methods map cursor
 * columns by position onto MysteriesTitleModel and Competition objects. Write methods wrap each
 * statement in a transaction and report success as a boolean. updateFavoriteToast chains the
 * others inside one outer transaction: it sets the favorite flag, recounts favorites and stores
 * that count on the favorites category.
 */
package com.cyneno.paranormal_pack.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cyneno.paranormal_pack.model.Competition;
import com.cyneno.paranormal_pack.model.MysteriesTitleModel;
import com.cyneno.paranormal_pack.model.ToastsModel;
import com.cyneno.paranormal_pack.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ToastsDaoImpl implements ToastsDaoI {

    @Override
    public MysteriesTitleModel[] getMysteriesTitle(SQLiteDatabase db) {

        List<MysteriesTitleModel> mysteriesTitle = new ArrayList<>();
        MysteriesTitleModel dbValue;
        Cursor cursor;

        try {
            // Column indexes below follow the select list order _id, title, read, image1, so
            // changing the query means changing the indexes. Any exception, including a failed
            // query, is swallowed and yields an empty array rather than null.
            cursor = db.rawQuery(Constants.GET_COMPETITION_CATEGORIES, new String[]{});

            if (cursor != null && (cursor.moveToFirst())) {
                do {
                    dbValue = new MysteriesTitleModel();
                    dbValue.setId(cursor.getInt(0));
                    dbValue.setMysterieTitle(cursor.getString(1));
                    // The read flag is stored as an int; only 1 counts as read, and 0 or any other
                    // value gives false.
                    dbValue.setRead(cursor.getInt(2) == 1);
                    dbValue.setPreview(cursor.getBlob(3));
                    mysteriesTitle.add(dbValue);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return mysteriesTitle.toArray(new MysteriesTitleModel[mysteriesTitle.size()]);
    }

    @Override
    public ToastsModel getJokesPortion(SQLiteDatabase db, int pointerId) {

        // The pointer is bound as the _id parameter, so at most one row is expected, but the loop
        // collects every matching row.
        Cursor cursor = db.rawQuery(Constants.GET_COMPETITIONS_PORTION_FROM_POINTER, new String[]{String.valueOf(pointerId)});
        Competition dbValue = new Competition();
        List<Competition> competitionList = new ArrayList<>();
        // Null is returned only when rawQuery returns null; when no row matches, the model is
        // still created but its jokes list is never set.
        ToastsModel competitionsModel = null;

        if (cursor != null) {
            competitionsModel = new ToastsModel();

            if (cursor.moveToFirst()) {

                do {
                    dbValue = new Competition();
                    dbValue.setId(cursor.getInt(0));
                    dbValue.setTitle(cursor.getString(1));
                    // The text column is read as a blob and turned into a String with the platform
                    // default charset.
                    dbValue.setCompetition(new String(cursor.getBlob(2)));
                    dbValue.setRead(cursor.getInt(3) == 1);
                    dbValue.setImage1(cursor.getBlob(4));
                    dbValue.setImage2(cursor.getBlob(5));
                    dbValue.setImage3(cursor.getBlob(6));
                    dbValue.setImage4(cursor.getBlob(7));
                    dbValue.setImage5(cursor.getBlob(8));
                    dbValue.setImage6(cursor.getBlob(9));
                    dbValue.setImage7(cursor.getBlob(10));
                    dbValue.setImage8(cursor.getBlob(11));
                    competitionList.add(dbValue);
                } while (cursor.moveToNext());

                competitionsModel.setJokes(competitionList);
            }

            cursor.close();
        }

        return competitionsModel;
    }

    @Override
    public boolean updateFavoriteToast(SQLiteDatabase db, int pointer, int favorite) {

        db.beginTransaction();
        try {
            db.execSQL(Constants.UPDATE_FAVORITE_TOAST, new String[]{String.valueOf(favorite), String.valueOf(pointer)});
            // Recounting after the update and inside the same transaction lets the count include
            // the new flag. setCategoryAmount opens a nested transaction that commits only when
            // this outer one does.
            setCategoryAmount(db, Constants.FAVORITE_CATEGORY_ID, getFavoriteToastsAmount(db));
            db.setTransactionSuccessful();

            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getFavoriteToastsAmount(SQLiteDatabase db) {

        int amount = 0;

        try {
            // The bound 1 matches favorite=1. The query returns a single count row, so the loop
            // ends holding that value; a failed query returns 0.
            Cursor cursor = db.rawQuery(Constants.GET_FAVORITE_TOASTS_AMOUNT, new String[]{String.valueOf(1)});

            if (cursor.moveToFirst()) {

                do {
                    amount = cursor.getInt(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return amount;
        } catch (SQLException e) {
            return amount;
        }
    }

    @Override
    public boolean setCategoryAmount(SQLiteDatabase db, int categoryId, int amount) {

        db.beginTransaction();
        try {
            db.execSQL(Constants.SET_CATEGORIES_AMOUNT, new String[]{String.valueOf(amount), String.valueOf(categoryId)});
            db.setTransactionSuccessful();

            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean updateReadToast(SQLiteDatabase db, int pointer, boolean read) {
        db.beginTransaction();
        try {
            // true is stored as 1 and false as 0, matching how the read methods decode the flag.
            db.execSQL("update items set read=? where _id=?;", new String[]{String.valueOf((read) ? 1 : 0), String.valueOf(pointer)});
            db.setTransactionSuccessful();

            return true;
        } catch (SQLException e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

}
