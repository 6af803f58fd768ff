package app.media;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Schema readers used by the generated schema validation.
 */
public final class SchemaReaders {
    private SchemaReaders() {
    }

    /**
     * Reads every remaining row of a PRAGMA foreign_key_list statement as an (id, seq, from, to)
     * mapping, sorted by id and then seq. The caller resets the statement for its own pass.
     */
    public static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(SQLiteStatement stmt) {
        final int idIndex = SQLiteStatementUtil.columnIndexOf(stmt, "id");
        final int seqIndex = SQLiteStatementUtil.columnIndexOf(stmt, "seq");
        final int fromIndex = SQLiteStatementUtil.columnIndexOf(stmt, "from");
        final int toIndex = SQLiteStatementUtil.columnIndexOf(stmt, "to");
        final List<ForeignKeyWithSequence> result = new ArrayList<>();
        while (stmt.step()) {
            // id and seq are read as long and cast to int. A foreign key over several columns
            // gives one row per column, which share an id and are told apart by seq.
            result.add(new ForeignKeyWithSequence((int) stmt.getLong(idIndex), (int) stmt.getLong(seqIndex),
                    stmt.getText(fromIndex), stmt.getText(toIndex)));
        }
        // Sorting puts each key's columns together in seq order, whatever order the rows arrived
        // in.
        Collections.sort(result);
        return result;
    }

    /**
     * Reads the named index's columns and their sort orders in key order. Returns null when the
     * index info lacks a needed column. The row id entry (cid < 0) is skipped.
     */
    public static TableInfo.Index readIndex(SQLiteConnection connection, String name, boolean unique) {
        // The name is bound as a parameter, so it is never spliced into the SQL text and needs no
        // quoting.
        final SQLiteStatement stmt = connection.prepare("SELECT * FROM pragma_index_xinfo(?)");
        try {
            stmt.bindText(1, name);
            final int seqnoIndex = SQLiteStatementUtil.columnIndexOf(stmt, "seqno");
            final int cidIndex = SQLiteStatementUtil.columnIndexOf(stmt, "cid");
            final int nameIndex = SQLiteStatementUtil.columnIndexOf(stmt, "name");
            final int descIndex = SQLiteStatementUtil.columnIndexOf(stmt, "desc");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                return null;
            }
            // Both maps are keyed by seqno, so their values come out in the same order and the two
            // lists stay parallel; a repeated seqno keeps the last row.
            final TreeMap<Integer, String> columns = new TreeMap<>();
            final TreeMap<Integer, String> orders = new TreeMap<>();
            while (stmt.step()) {
                if ((int) stmt.getLong(cidIndex) < 0) {
                    continue;
                }
                final int seq = (int) stmt.getLong(seqnoIndex);
                columns.put(seq, stmt.getText(nameIndex));
                // desc is read as a number: any value above 0 means DESC, and 0 means ASC.
                orders.put(seq, stmt.getLong(descIndex) > 0 ? "DESC" : "ASC");
            }
            // An index that returns no rows, such as one with an unknown name, yields empty column
            // and order lists.
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()),
                    new ArrayList<>(orders.values()));
        } finally {
            // The finally closes the statement on every path, including the early null return.
            stmt.close();
        }
    }
}
