/*
 * Creates the SQLite database "brasaria.db", version 1, with one table of users saved on the
 * device; flags and times are stored as INTEGER columns.
 */
package brasaria.android.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Table UserInfo: the users saved on the device (see Brasaria_UserInfo). */
public class Brasaria_SQLiteOpenHelper extends SQLiteOpenHelper {

    public Brasaria_SQLiteOpenHelper(Context context) {
        super(context, "brasaria.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userid is the primary key, so two rows can't share a userid.
        db.execSQL("CREATE TABLE UserInfo (userid TEXT PRIMARY KEY, username TEXT, pwd TEXT, usertype INTEGER, loginflag INTEGER, isbrasaria INTEGER, savetime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
