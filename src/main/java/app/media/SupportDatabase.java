/*
 * Declares a closable database contract over androidx SQLite types, covering transaction control,
 * write-ahead-logging switches, statement compilation, cursor queries and state checks.
 */
package app.media;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
   void beginTransaction();

   void disableWriteAheadLogging();

   void enableWriteAheadLogging();

   void endTransaction();

   SupportSQLiteStatement compileStatement(String sql);

   boolean inTransaction();

   boolean isOpen();

   boolean isDbLockedByCurrentThread();

   boolean isWriteAheadLoggingEnabled();

   Cursor query(SupportSQLiteQuery query);

   /**
    * Like query, with a CancellationSignal the caller can trigger to abort the query.
    */
   Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal signal);

   void setTransactionSuccessful();

   void yieldIfContended();
}
