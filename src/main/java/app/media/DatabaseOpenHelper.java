package app.media;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Hands on to helper: the name of the database it opens (null for an in-memory one) and the
 * database opened for writing.
 */
public final class DatabaseOpenHelper {
    public final SupportSQLiteOpenHelper helper;

    public DatabaseOpenHelper(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }
}
