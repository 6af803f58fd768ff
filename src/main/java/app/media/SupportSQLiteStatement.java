/*
 * Holds one driver statement and passes each call through unchanged, so the index rules and
 * exceptions are the driver's.
 */
package app.media;

import androidx.sqlite.SQLiteStatement;

/**
 * The statement calls of the generated DAO code, handed on to a driver statement: bindString and
 * getString are its bindText and getText; the other members keep their names.
 */
public final class SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        // Bind indexes start at 1, following SQLite's parameter numbering.
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindText(index, value);
    }

    /**
     * step returns false once no rows remain.
     */
    public boolean step() {
        return statement.step();
    }

    public long getLong(int index) {
        // Column indexes for the getters start at 0. A NULL column reads as 0, so isNull tells it
        // apart.
        return statement.getLong(index);
    }

    public boolean isNull(int index) {
        return statement.isNull(index);
    }

    public String getString(int index) {
        return statement.getText(index);
    }

    public void close() {
        statement.close();
    }
}
