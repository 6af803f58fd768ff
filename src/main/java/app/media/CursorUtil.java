/*
 * Keeps Room's helper behind the app's SupportSQLiteStatement wrapper, so generated DAO code
 * passes the wrapper.
 */
package app.media;

import androidx.room.util.SQLiteStatementUtil;

/**
 * Column lookup for the generated DAO code: hands on to Room's statement helper.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    /**
     * Index of the named result column; throws IllegalArgumentException when the statement has no
     * such column.
     */
    public static int getColumnIndexOrThrow(SupportSQLiteStatement stmt, String name) {
        // stmt must be non-null; only its statement field reaches Room.
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt.statement, name);
    }
}
