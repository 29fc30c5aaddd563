package com.cyneno.paranormal_pack.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyneno.paranormal_pack.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the database named by Constants.DB_NAME and hands out one shared helper and one shared
 * DAO.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade the next time an older file is
     * opened.
     */
    private static int db_version = 3;

    private static DataBaseHelper instance;
    private static ToastsDaoI jokesDAO;
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataBaseHelper(Context context) {
        super(context, Constants.DB_NAME, null, db_version);
        this.myContext = context;
    }

    /**
     * Creates the helper on the first call only, so the context from that call is the one kept.
     */
    public static SQLiteDatabase getSqlLiteConnection(Context context) {

        if (instance == null) {
            instance = new DataBaseHelper(context);
        }

        return instance.getWritableDatabase();
    }

    public static ToastsDaoI getJokesDAO() {

        if (jokesDAO == null) {
            jokesDAO = new ToastsDaoImpl();
        }

        return jokesDAO;
    }

    /**
     * Adds the "read" column to the "items" table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs this same statement whatever oldVersion and newVersion are; existing rows get read
        // = 0 from the default.
        db.execSQL("ALTER TABLE items ADD COLUMN read INT DEFAULT 0;");
    }

    /**
     * Creates an empty database on the system if no valid database file exists yet.
     *
     * @return true if the database already existed, false otherwise
     */
    public boolean createDataBase() {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            //By calling this method an empty database will be created into the default system path
            //of the application.
            this.getReadableDatabase();
            // Only the side effect of creating the file is wanted, so the connection is released
            // at once.
            this.close();
        }

        return dbExist;
    }

    /**
     * Check if the database file exists and has at least the expected size.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        File dbFile = new File(Constants.DB_PATH + Constants.DB_NAME);

        // A file shorter than DB_SIZE (10777600 bytes) counts as missing, so an empty or partial
        // file is not accepted.
        return (dbFile.exists()) && (dbFile.length() >= Constants.DB_SIZE);
    }

    /**
     * Opens a new stream on the bundled asset of the same name; the caller must close it.
     */
    public InputStream returnOpenedBD() throws IOException {

        return myContext.getAssets().open(Constants.DB_NAME);
    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

}
