/*
 * Adapts a SupportSQLiteDatabase to the SqlConnection interface by delegating prepare and close to
 * Room's SupportSQLiteConnection over it.
 */
package app.media;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A connection over an opened database.
 */
public final class SupportConnection implements SqlConnection {
    public final SupportSQLiteConnection connection;

    public SupportConnection(SupportSQLiteDatabase db) {
        this.connection = new SupportSQLiteConnection(db);
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        // Statements come from the wrapped connection, and callers close them, as readIndex does
        // in its finally.
        return connection.prepare(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
