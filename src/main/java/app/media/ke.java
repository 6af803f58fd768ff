package app.media;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;

/**
 * Static helpers of the generated database code, each handed on to the library function that does
 * the work.
 */
public final class ke {
    private ke() {
    }

    /** Runs one SQL statement on the connection. */
    public static void f(String sql, SQLiteConnection connection) {
        SQLite.execSQL(connection, sql);
    }

    /** A new list builder; b(list) finishes it. */
    public static <E> List<E> e() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> b(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    /** Closes the resource; a failure to close is added to cause, which stays the one thrown. */
    public static void c(AutoCloseable resource, Throwable cause) {
        AutoCloseableKt.closeFinally(resource, cause);
    }
}
