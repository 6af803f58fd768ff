package com.norvino.tv.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.media.ForeignKeyWithSequence;
import app.media.SchemaReaders;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jdk7.AutoCloseableKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that the unlocked fast-path read in channelDao sees a DAO that another thread has
  // fully published.
  private volatile ChannelDao _channelDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 3 with two identity hashes; the first equals the value that createAllTables writes
    // into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "fb8b760a69cfa2745d5c1c1a4e02f651", "81fb72098602dfef3cbc08d85d17378d") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // id autoincrements; the three NOT NULL integer columns hold the favorite flag as 0 or 1,
        // the watch time and the order, while the text columns accept null.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `logo` TEXT, `category` TEXT, `isFavorite` INTEGER NOT NULL, `lastWatchedAt` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL)");
        // A second channel with an existing url conflicts on this unique index, though SQLite
        // still allows several NULL urls.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_channels_url` ON `channels` (`url`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE keeps exactly one hash row, even when the tables
        // are recreated.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb8b760a69cfa2745d5c1c1a4e02f651')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only channels is dropped; room_master_table stays, and its row is overwritten when the
        // tables are created again.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `channels`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Starts change tracking on this connection, so observers of channels such as LiveData
        // queries refresh after writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Collect all trigger names, then drop the FTS content sync triggers.
        final List<String> triggerNames = CollectionsKt.createListBuilder();
        // Names are collected and the statement closed before any DROP runs, so no trigger is
        // dropped while the query is still open.
        final SQLiteStatement triggerStatement = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (triggerStatement.step()) {
            triggerNames.add(triggerStatement.getText(0));
          }
        } catch (Throwable e) {
          // closeFinally closes the statement, adds any close failure to e as suppressed, and then
          // e is rethrown.
          AutoCloseableKt.closeFinally(triggerStatement, e);
          throw e;
        }
        AutoCloseableKt.closeFinally(triggerStatement, null);
        // Only triggers whose names start with the content-sync prefix are dropped; all other
        // triggers stay.
        final ListIterator<String> iterator = CollectionsKt.build(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
          final String triggerName = iterator.next();
          if (triggerName.startsWith("room_fts_content_sync_")) {
            SQLite.execSQL(db, "DROP TRIGGER IF EXISTS ".concat(triggerName));
          }
        }
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Expected columns as Column(name, type, notNull, primaryKeyPosition, default, origin);
        // only id has a key position, 1.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(8);
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsChannels.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsChannels.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsChannels.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("lastWatchedAt", new TableInfo.Column("lastWatchedAt", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        // No foreign keys are expected, so any foreign key on the live table makes validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(1);
        // Matches the unique ascending url index made in createAllTables.
        _indicesChannels.add(new TableInfo.Index("index_channels_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);

        // Read the existing columns.
        final SQLiteStatement columnsStatement = db.prepare("PRAGMA table_info(`channels`)");
        final Map existingColumns;
        try {
          // A missing table returns no rows, so existingColumns stays empty and cannot equal the
          // eight expected columns.
          if (!columnsStatement.step()) {
            existingColumns = MapsKt.emptyMap();
          } else {
            final int nameIndex = SQLiteStatementUtil.columnIndexOf(columnsStatement, "name");
            final int typeIndex = SQLiteStatementUtil.columnIndexOf(columnsStatement, "type");
            final int notNullIndex = SQLiteStatementUtil.columnIndexOf(columnsStatement, "notnull");
            final int pkIndex = SQLiteStatementUtil.columnIndexOf(columnsStatement, "pk");
            final int defaultValueIndex = SQLiteStatementUtil.columnIndexOf(columnsStatement, "dflt_value");
            final Map columns = MapsKt.createMapBuilder();
            do {
              final String name = columnsStatement.getText(nameIndex);
              final String type = columnsStatement.getText(typeIndex);
              final boolean notNull = columnsStatement.getLong(notNullIndex) != 0L;
              // pk is 0 for a non-key column and the 1-based key position otherwise, for example 1
              // for id.
              final int primaryKeyPosition = (int) columnsStatement.getLong(pkIndex);
              // dflt_value is SQL NULL when the column has no default, and it is kept as Java
              // null.
              final String defaultValue = columnsStatement.isNull(defaultValueIndex) ? null : columnsStatement.getText(defaultValueIndex);
              columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            } while (columnsStatement.step());
            existingColumns = MapsKt.build(columns);
          }
        } catch (Throwable e) {
          AutoCloseableKt.closeFinally(columnsStatement, e);
          throw e;
        }
        AutoCloseableKt.closeFinally(columnsStatement, null);

        // Read the existing foreign keys.
        final SQLiteStatement foreignKeysStatement = db.prepare("PRAGMA foreign_key_list(`channels`)");
        final Set existingForeignKeys;
        try {
          final int idIndex = SQLiteStatementUtil.columnIndexOf(foreignKeysStatement, "id");
          final int seqIndex = SQLiteStatementUtil.columnIndexOf(foreignKeysStatement, "seq");
          final int tableIndex = SQLiteStatementUtil.columnIndexOf(foreignKeysStatement, "table");
          final int onDeleteIndex = SQLiteStatementUtil.columnIndexOf(foreignKeysStatement, "on_delete");
          final int onUpdateIndex = SQLiteStatementUtil.columnIndexOf(foreignKeysStatement, "on_update");
          // A first pass reads every from/to column mapping; reset then rewinds the statement so
          // the loop below can scan the same rows again.
          final List<ForeignKeyWithSequence> references = SchemaReaders.readForeignKeyFieldMappings(foreignKeysStatement);
          foreignKeysStatement.reset();
          final Set foreignKeys = SetsKt.createSetBuilder();
          while (foreignKeysStatement.step()) {
            // A multi-column key returns one row per column, with seq 0, 1 and so on; only the seq
            // 0 row starts a key, so each key is built once.
            if (foreignKeysStatement.getLong(seqIndex) != 0L) {
              continue;
            }
            final int id = (int) foreignKeysStatement.getLong(idIndex);
            final ArrayList columnNames = new ArrayList<>();
            final ArrayList referenceColumnNames = new ArrayList<>();
            final ArrayList<ForeignKeyWithSequence> matchingReferences = new ArrayList<>();
            // Gathers the mappings of key id in list order; for example, a two-column key with id
            // 0 yields columnNames [a, b] and two matching referenced columns.
            for (ForeignKeyWithSequence reference : references) {
              if (reference.id == id) {
                matchingReferences.add(reference);
              }
            }
            final int size = matchingReferences.size();
            for (int i = 0; i < size; i++) {
              final ForeignKeyWithSequence reference = matchingReferences.get(i);
              columnNames.add(reference.from);
              referenceColumnNames.add(reference.to);
            }
            foreignKeys.add(new TableInfo.ForeignKey(foreignKeysStatement.getText(tableIndex), foreignKeysStatement.getText(onDeleteIndex),
                    foreignKeysStatement.getText(onUpdateIndex), columnNames, referenceColumnNames));
          }
          existingForeignKeys = SetsKt.build(foreignKeys);
        } catch (Throwable e) {
          AutoCloseableKt.closeFinally(foreignKeysStatement, e);
          throw e;
        }
        AutoCloseableKt.closeFinally(foreignKeysStatement, null);

        // Read the existing indices; null when they cannot be read completely.
        final SQLiteStatement indicesStatement = db.prepare("PRAGMA index_list(`channels`)");
        Set existingIndices = null;
        try {
          final int nameIndex = SQLiteStatementUtil.columnIndexOf(indicesStatement, "name");
          final int originIndex = SQLiteStatementUtil.columnIndexOf(indicesStatement, "origin");
          final int uniqueIndex = SQLiteStatementUtil.columnIndexOf(indicesStatement, "unique");
          if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
            final Set indices = SetsKt.createSetBuilder();
            boolean readAll = true;
            while (indicesStatement.step()) {
              // SQLite origin c marks indices made by CREATE INDEX; automatic pk and u indices are
              // skipped, because the expected set lists only index_channels_url.
              if (!"c".equals(indicesStatement.getText(originIndex))) {
                continue;
              }
              // unique is 1 for a unique index; if any one index reads back as null, the whole set
              // is abandoned instead of being compared partly.
              final TableInfo.Index index = SchemaReaders.readIndex(db, indicesStatement.getText(nameIndex), indicesStatement.getLong(uniqueIndex) == 1L);
              if (index == null) {
                readAll = false;
                break;
              }
              indices.add(index);
            }
            if (readAll) {
              existingIndices = SetsKt.build(indices);
            }
          }
        } catch (Throwable e) {
          AutoCloseableKt.closeFinally(indicesStatement, e);
          throw e;
        }
        AutoCloseableKt.closeFinally(indicesStatement, null);

        final TableInfo _existingChannels = new TableInfo("channels", existingColumns, existingForeignKeys, existingIndices);
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints both schemas.
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenDelegate.ValidationResult(false, "channels(com.norvino.tv.data.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only channels is tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "channels");
  }

  @Override
  public void clearAllTables() {
    // false tells Room the schema has no foreign keys, so there are no constraints to defer while
    // the rows are deleted.
    performClear(false, "channels");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto-migrations, so version changes rely on the builder's destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's required converters are reported so Room can check that the builder supplied them.
    typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: the fast path skips the lock, and the re-check inside synchronized
    // makes concurrent first callers share one ChannelDao_Impl.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }
}
