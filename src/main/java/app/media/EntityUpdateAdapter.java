/*
 * The same bridge as the insert adapter, for Room's delete-or-update adapter: subclasses bind
 * through SupportSQLiteStatement.
 */
package app.media;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's update adapter whose bind receives the statement as a SupportSQLiteStatement.
 */
public abstract class EntityUpdateAdapter<T> extends EntityDeleteOrUpdateAdapter<T> {
    public abstract void bind(SupportSQLiteStatement stmt, T value);

    @Override
    protected final void bind(SQLiteStatement stmt, T value) {
        // A new wrapper per bind call; final, so the SupportSQLiteStatement overload is the only
        // one left to implement.
        bind(new SupportSQLiteStatement(stmt), value);
    }
}
