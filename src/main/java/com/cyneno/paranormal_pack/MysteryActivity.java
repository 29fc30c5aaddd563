/*
 * Takes the item id from the launching intent, loads that one item through the shared DAO, and
 * shows its title and HTML text with inline images supplied by ImageGetter. It then marks the item
 * read. The favourite button sets the item's favourite flag and shows a toast only when the DAO
 * reports success.
 */
package com.cyneno.paranormal_pack;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.cyneno.paranormal_pack.dao.DataBaseHelper;
import com.cyneno.paranormal_pack.dao.ToastsDaoI;
import com.cyneno.paranormal_pack.model.Competition;
import com.cyneno.paranormal_pack.utils.ImageGetter;

/**
 * Shows one mystery, marks it read, and adds it to the favourites on request.
 */
public class MysteryActivity extends Activity {

    public static final String MYSTERY_ID = "mysteryId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystery);

        // An intent without the extra gives id 0.
        final int id = getIntent().getIntExtra(MYSTERY_ID, 0);
        final SQLiteDatabase db = DataBaseHelper.getSqlLiteConnection(this);
        final ToastsDaoI jokesDAO = DataBaseHelper.getJokesDAO();
        // The first entry of the loaded portion is taken as the item for this id.
        Competition competition = jokesDAO.getJokesPortion(db, id).getJokes().get(0);

        setTitle(competition.getTitle());
        ((TextView) findViewById(R.id.text)).setText(Html.fromHtml(competition.getCompetition(), new ImageGetter(competition, this), null));
        // Written after the text is set, so MainActivity's next onResume reads the flag and shows
        // the check mark.
        jokesDAO.updateReadToast(db, id, true);

        findViewById(R.id.favorite).setOnClickListener(view -> {
            // The toast depends on the boolean result, so a failed update stays silent.
            if (jokesDAO.updateFavoriteToast(db, id, 1)) {
                Toast.makeText(this, R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
