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
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.media.e70;
import app.media.ke;
import app.media.ud0;
import app.media.x10;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile ChannelDao _channelDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash string must equal the identity_hash stored in room_master_table below, or the
    // schema is treated as changed.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "fb8b760a69cfa2745d5c1c1a4e02f651", "81b0fc8199a1941eb586cce7f182c886") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // isFavorite, lastWatchedAt and orderIndex are NOT NULL to match Channel's primitive
        // fields; the text columns accept null.
        ke.f("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `logo` TEXT, `category` TEXT, `isFavorite` INTEGER NOT NULL, `lastWatchedAt` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL)", db);
        // No two rows may share a url, though SQLite still allows several rows with a null url.
        ke.f("CREATE UNIQUE INDEX IF NOT EXISTS `index_channels_url` ON `channels` (`url`)", db);
        ke.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // The fixed row id and INSERT OR REPLACE keep a single row, so reopening never duplicates
        // it.
        ke.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb8b760a69cfa2745d5c1c1a4e02f651')", db);
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only channels is dropped; room_master_table stays.
        ke.f("DROP TABLE IF EXISTS `channels`", db);
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Runs on every open, not only on first creation.
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Collect all trigger names, then drop the FTS content sync triggers.
        final List<String> triggerNames = ke.e();
        // All names are read and the statement closed before any DROP, so the schema is not
        // altered while sqlite_master is being read.
        final SQLiteStatement triggerStatement = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (triggerStatement.step()) {
            triggerNames.add(triggerStatement.getText(0));
          }
        } catch (Throwable e) {
          ke.c(triggerStatement, e);
          throw e;
        }
        ke.c(triggerStatement, null);
        final ListIterator<?> iterator = ke.b(triggerNames).listIterator(0);
        while (iterator.hasNext()) {
          final String triggerName = (String) iterator.next();
          // Only triggers with this prefix are dropped; any other trigger survives migration.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            ke.f("DROP TRIGGER IF EXISTS ".concat(triggerName), db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // This expected schema must match createAllTables exactly, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(8);
        // Primary key position is 1 for id and 0 for every other column.
        _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannels.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsChannels.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsChannels.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsChannels.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("lastWatchedAt", new TableInfo.Column("lastWatchedAt", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(1);
        _indicesChannels.add(new TableInfo.Index("index_channels_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);

        // Read the existing columns.
        final SQLiteStatement columnsStatement = db.prepare("PRAGMA table_info(`channels`)");
        final Map existingColumns;
        try {
          if (!columnsStatement.step()) {
            // A missing table yields no rows and an empty map, so validation reports a mismatch
            // instead of throwing.
            existingColumns = MapsKt.emptyMap();
          } else {
            final int nameIndex = e70.f(columnsStatement, "name");
            final int typeIndex = e70.f(columnsStatement, "type");
            final int notNullIndex = e70.f(columnsStatement, "notnull");
            final int pkIndex = e70.f(columnsStatement, "pk");
            final int defaultValueIndex = e70.f(columnsStatement, "dflt_value");
            final Map columns = MapsKt.createMapBuilder();
            do {
              final String name = columnsStatement.getText(nameIndex);
              final String type = columnsStatement.getText(typeIndex);
              final boolean notNull = columnsStatement.getLong(notNullIndex) != 0L;
              final int primaryKeyPosition = (int) columnsStatement.getLong(pkIndex);
              final String defaultValue = columnsStatement.isNull(defaultValueIndex) ? null : columnsStatement.getText(defaultValueIndex);
              columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
            } while (columnsStatement.step());
            existingColumns = MapsKt.build(columns);
          }
        } catch (Throwable e) {
          ke.c(columnsStatement, e);
          throw e;
        }
        ke.c(columnsStatement, null);

        // Read the existing foreign keys.
        final SQLiteStatement foreignKeysStatement = db.prepare("PRAGMA foreign_key_list(`channels`)");
        final Set existingForeignKeys;
        try {
          final int idIndex = e70.f(foreignKeysStatement, "id");
          final int seqIndex = e70.f(foreignKeysStatement, "seq");
          final int tableIndex = e70.f(foreignKeysStatement, "table");
          final int onDeleteIndex = e70.f(foreignKeysStatement, "on_delete");
          final int onUpdateIndex = e70.f(foreignKeysStatement, "on_update");
          // All references are read in one pass, then the statement is reset for a second pass
          // over the same rows.
          final Iterable references = ud0.p(foreignKeysStatement);
          foreignKeysStatement.reset();
          final Set foreignKeys = SetsKt.createSetBuilder();
          while (foreignKeysStatement.step()) {
            // A two-column key shows up as rows with seq 0 and 1; only the seq 0 row adds an
            // entry, carrying both columns gathered by id.
            if (foreignKeysStatement.getLong(seqIndex) != 0L) {
              continue;
            }
            final int id = (int) foreignKeysStatement.getLong(idIndex);
            final ArrayList columnNames = new ArrayList<>();
            final ArrayList referenceColumnNames = new ArrayList<>();
            final ArrayList matchingReferences = new ArrayList<>();
            for (Object reference : references) {
              if (((x10) reference).g == id) {
                matchingReferences.add(reference);
              }
            }
            final int size = matchingReferences.size();
            for (int i = 0; i < size; i++) {
              final x10 reference = (x10) matchingReferences.get(i);
              columnNames.add(reference.i);
              referenceColumnNames.add(reference.j);
            }
            foreignKeys.add(new TableInfo.ForeignKey(foreignKeysStatement.getText(tableIndex), foreignKeysStatement.getText(onDeleteIndex),
                    foreignKeysStatement.getText(onUpdateIndex), columnNames, referenceColumnNames));
          }
          existingForeignKeys = SetsKt.build(foreignKeys);
        } catch (Throwable e) {
          ke.c(foreignKeysStatement, e);
          throw e;
        }
        ke.c(foreignKeysStatement, null);

        // Read the existing indices; null when they cannot be read completely.
        final SQLiteStatement indicesStatement = db.prepare("PRAGMA index_list(`channels`)");
        Set existingIndices = null;
        try {
          final int nameIndex = e70.f(indicesStatement, "name");
          final int originIndex = e70.f(indicesStatement, "origin");
          final int uniqueIndex = e70.f(indicesStatement, "unique");
          if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
            final Set indices = SetsKt.createSetBuilder();
            boolean readAll = true;
            while (indicesStatement.step()) {
              // Only indices made by CREATE INDEX (origin "c") are compared; those implied by
              // UNIQUE or PRIMARY KEY are skipped.
              if (!"c".equals(indicesStatement.getText(originIndex))) {
                continue;
              }
              final TableInfo.Index index = ud0.q(db, indicesStatement.getText(nameIndex), indicesStatement.getLong(uniqueIndex) == 1L);
              if (index == null) {
                // One unreadable index makes the whole set null rather than a partial list.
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
          ke.c(indicesStatement, e);
          throw e;
        }
        ke.c(indicesStatement, null);

        final TableInfo _existingChannels = new TableInfo("channels", existingColumns, existingForeignKeys, existingIndices);
        // On mismatch, both schemas go into the message and false is returned; nothing is thrown
        // here.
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
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only channels is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "channels");
  }

  @Override
  public void clearAllTables() {
    performClear(false, "channels");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public ChannelDao channelDao() {
    // Fast path without the lock; the synchronized block rechecks so only one ChannelDao_Impl is
    // ever made.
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
