/*
 * Narrows SQLiteDriver.open so callers get a SqlConnection without a cast.
 */
package app.media;

import androidx.sqlite.SQLiteDriver;

/**
 * Opens connections to a database by name.
 */
public interface DatabaseDriver extends SQLiteDriver {
    @Override
    SqlConnection open(String fileName);
}
