package app.media;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Transactions run from beginTransaction to endTransaction. Queries return Android cursors.
 */
public interface SupportDatabase extends Closeable {
   void beginTransaction();

   void disableWriteAheadLogging();

   void enableWriteAheadLogging();

   void endTransaction();

   SupportStatement compileStatement(String sql);

   boolean inTransaction();

   boolean isOpen();

   boolean isDbLockedByCurrentThread();

   boolean isWriteAheadLoggingEnabled();

   Cursor query(SupportQuery query);

   /**
    * The signal lets a caller cancel the query while it runs.
    */
   Cursor queryWithSignal(SupportQuery query, CancellationSignal signal);

   void setTransactionSuccessful();

   void yieldIfContended();
}
