package brasaria.android.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// SKELETON: replace with the real implementation
public class Brasaria_SQLiteOpenHelper extends SQLiteOpenHelper {
    public Brasaria_SQLiteOpenHelper(Context context) { super(context, "brasaria.db", null, 1); }
    @Override public void onCreate(SQLiteDatabase db) {}
    @Override public void onUpgrade(SQLiteDatabase db, int o, int n) {}
}
