/*
 * Makes sure the app's database file exists, copying the bundled asset to the database path when
 * createDataBase returns false, then takes a connection and DAO from DataBaseHelper's static
 * getters. Each resume rereads the titles and binds them to a list whose rows show a preview image
 * and, for read items, a check mark. A tap starts MysteryActivity with the tapped item's id.
 * onResume relies on onCreate having set both fields first.
 */
package com.cyneno.paranormal_pack;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.paranormal_pack.dao.DataBaseHelper;
import com.cyneno.paranormal_pack.dao.ToastsDaoI;
import com.cyneno.paranormal_pack.model.MysteriesTitleModel;
import com.cyneno.paranormal_pack.utils.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher: prepares the bundled database and lists its mysteries; a tap opens one.
 */
public class MainActivity extends Activity {

    /**
     * Set once in onCreate and reused by every onResume, so the list is rebuilt on one connection
     * rather than a new one per resume.
     */
    private SQLiteDatabase db;
    private ToastsDaoI jokesDAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DataBaseHelper helper = new DataBaseHelper(this);

        // A true result skips the copy and uses the file already at the database path.
        if (!helper.createDataBase()) {
            // Copies the bundled asset over the empty file that createDataBase left.
            try (InputStream input = helper.returnOpenedBD();
                 OutputStream output = new FileOutputStream(getDatabasePath(Constants.DB_NAME))) {
                byte[] buffer = new byte[8192];
                int length;

                // With an 8192-byte buffer, read ends the loop by returning -1; a 20000-byte asset
                // is written as 8192, 8192 and 3616 bytes.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // Rethrowing stops onCreate before any connection is opened on a partly written
                // file.
                throw new IllegalStateException("Could not copy " + Constants.DB_NAME, e);
            }
        }

        db = DataBaseHelper.getSqlLiteConnection(this);
        jokesDAO = DataBaseHelper.getJokesDAO();
    }

    /**
     * Reads the list again each time the screen comes back, so a mystery just read shows its mark.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Final so the adapter and click listener below index the same array by position.
        final MysteriesTitleModel[] mysteries = jokesDAO.getMysteriesTitle(db);
        ListView list = findViewById(R.id.list);

        list.setAdapter(new ArrayAdapter<MysteriesTitleModel>(this, R.layout.item_mystery, R.id.title, mysteries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The parent inflates or reuses item_mystery and fills R.id.title from toString;
                // both the image and that text are set again below.
                View row = super.getView(position, convertView, parent);
                MysteriesTitleModel mystery = mysteries[position];

                ((ImageView) row.findViewById(R.id.preview)).setImageDrawable(Constants.getImage(mystery.getPreview(), MainActivity.this));
                ((TextView) row.findViewById(R.id.title)).setText(mystery.isRead() ? Constants.CHECK_MARK + " " + mystery.getMysterieTitle() : mystery.getMysterieTitle());

                return row;
            }
        });
        // Position indexes the same array the adapter shows, so the extra is the id of the row
        // that was tapped.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, MysteryActivity.class).putExtra(MysteryActivity.MYSTERY_ID, mysteries[position].getId())));
    }

}
