/*
 * Drives MainActivity with Robolectric, taps list rows to start MysteryActivity from the recorded
 * intent, and checks both the views and the rows of the bundled database through raw SQL. The
 * assertions depend on the bundled data: four items, the titles and text named below, and every
 * item unread at first. An @After hook closes and clears the static helper so each test reopens
 * the database.
 */
package com.cyneno.paranormal_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.paranormal_pack.dao.DataBaseHelper;
import com.cyneno.paranormal_pack.dao.ToastsDaoI;
import com.cyneno.paranormal_pack.model.Competition;
import com.cyneno.paranormal_pack.utils.Constants;
import com.cyneno.paranormal_pack.utils.ImageGetter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own controller; setup()
     * runs create, start and resume.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);

    /** Robolectric keeps app statics between tests: drop the shared helper of the last one. */
    @After
    public void closeSharedHelper() throws Exception {
        // Reflects on the private static field named instance, so renaming that field makes this
        // hook throw NoSuchFieldException.
        Field field = DataBaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        DataBaseHelper helper = (DataBaseHelper) field.get(null);
        if (helper != null) {
            helper.close();
        }
        // Clearing the field after closing leaves no closed helper in the static for the next
        // test.
        field.set(null, null);
    }

    private String titleAt(int position) {
        ListView list = main.get().findViewById(R.id.list);
        // Calling getView with a null convertView builds a fresh row from the adapter's current
        // array.
        TextView title = list.getAdapter().getView(position, null, list).findViewById(R.id.title);
        return title.getText().toString();
    }

    private MysteryActivity tap(int position) {
        shadowOf((ListView) main.get().findViewById(R.id.list)).performItemClick(position);
        // performItemClick only records the intent, so the test builds the second activity from
        // it; setup runs that activity's onCreate, which marks the item read.
        return Robolectric.buildActivity(MysteryActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    private int queryInt(String sql, int id) {
        // Uses the same shared connection as the activities and reads the first column of the
        // first row; try-with-resources closes the cursor.
        try (Cursor cursor = DataBaseHelper.getSqlLiteConnection(main.get()).rawQuery(sql, new String[]{String.valueOf(id)})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void launchListsTheMysteries() {
        main.setup();

        ListView list = main.get().findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Lights over the lake", titleAt(0));
        // Item 1 is the row at position 0 and must start with read set to 0.
        assertEquals(0, queryInt("select read from items where _id=?", 1));
    }

    @Test
    public void tappingOpensTheMysteryAndMarksItRead() {
        main.setup();
        MysteryActivity mystery = tap(1);

        assertEquals("The knocking house", mystery.getTitle().toString());
        Spanned text = (Spanned) ((TextView) mystery.findViewById(R.id.text)).getText();
        assertTrue(text.toString().contains("knocks inside the kitchen wall"));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, images.length);
        for (ImageSpan image : images) {
            assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        }

        // Pausing and resuming reruns onResume, which rebuilds the adapter from fresh read flags;
        // without it the check mark would not appear.
        main.pause().resume();
        assertEquals(Constants.CHECK_MARK + " The knocking house", titleAt(1));
        assertEquals("Lights over the lake", titleAt(0));
    }

    @Test
    public void buttonAddsToFavorites() {
        main.setup();
        MysteryActivity mystery = tap(2);

        mystery.findViewById(R.id.favorite).performClick();

        assertEquals(mystery.getString(R.string.added_to_favorites), ShadowToast.getTextOfLatestToast());
        assertEquals(1, queryInt("select favorite from items where _id=?", 3));
        // Adding one favourite must also raise the favourite category's amount to 1.
        assertEquals(1, queryInt("select amount from category where _id=?", Constants.FAVORITE_CATEGORY_ID));
    }

    @Test
    public void harmlessMistakesDoNotCrash() {
        main.setup();
        SQLiteDatabase db = DataBaseHelper.getSqlLiteConnection(main.get());
        ToastsDaoI dao = DataBaseHelper.getJokesDAO();

        Competition competition = dao.getJokesPortion(db, 1).getJokes().get(0);
        Drawable known = new ImageGetter(competition, main.get()).getDrawable("image1.jpg");
        Drawable unknown = new ImageGetter(competition, main.get()).getDrawable("photo.png");
        // An unknown image name still gives a drawable with the same bounds as a known one, but
        // with no bitmap.
        assertEquals(known.getBounds(), unknown.getBounds());
        assertNull(((BitmapDrawable) unknown).getBitmap());

        assertNull(dao.getJokesPortion(db, 999).getJokes());
        // SQLiteDatabase.create(null) opens an in-memory database with no tables, so every DAO
        // query fails; the test expects an empty array, false, and no transaction left open.
        SQLiteDatabase empty = SQLiteDatabase.create(null);
        assertEquals(0, dao.getMysteriesTitle(empty).length);
        assertFalse(dao.updateFavoriteToast(empty, 1, 1));
        assertFalse(empty.inTransaction());
        empty.close();
    }
}
