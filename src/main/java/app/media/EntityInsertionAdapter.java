/*
 * Lets insert adapters bind values through SupportSQLiteStatement while Room calls them with its
 * own SQLiteStatement.
 */
package app.media;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's insert adapter whose bind receives the statement as a SupportSQLiteStatement.
 */
public abstract class EntityInsertionAdapter<T> extends EntityInsertAdapter<T> {
    public abstract void bind(SupportSQLiteStatement stmt, T value);

    @Override
    protected final void bind(SQLiteStatement stmt, T value) {
        // Wraps the statement anew on every bind; final, so subclasses implement only the wrapped
        // overload.
        bind(new SupportSQLiteStatement(stmt), value);
    }
}
