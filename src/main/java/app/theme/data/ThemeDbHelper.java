/*
 * Opens a SQLite database by the given name and version and runs single statements on its writable
 * handle. onCreate and onUpgrade do nothing, so callers create their own tables, and raising the
 * version migrates nothing.
 */
package app.theme.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the themes database. ThemeListFragment creates the Themes table itself.
 */
public class ThemeDbHelper extends SQLiteOpenHelper {

    public ThemeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs one statement on the writable database. */
    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }
}
