package app.media;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Column lookup of the generated schema validation, handed on to Room's statement helper.
 */
public final class e70 {
    private e70() {
    }

    /** Index of the named result column, or -1 when the statement has none. */
    public static int f(SQLiteStatement stmt, String name) {
        return SQLiteStatementUtil.columnIndexOf(stmt, name);
    }
}
