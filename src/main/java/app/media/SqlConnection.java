package app.media;

import androidx.sqlite.SQLiteConnection;

/**
 * A connection to a database.
 */
public interface SqlConnection extends SQLiteConnection {
}
