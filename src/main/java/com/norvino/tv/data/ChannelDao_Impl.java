/*
 * Maps Channel objects to and from the channels table and returns them either as blocking results
 * or as LiveData that reruns its query whenever the table changes. The constructor builds three
 * statement adapters once. insertAll overwrites conflicting rows, insert skips them and returns an
 * id, and update rewrites a row matched by id. Every read binds its arguments, finds column
 * positions by name and copies each row into a new Channel, turning 1/0 back into isFavorite.
 * ChannelRepository.syncWithRemote calls getAllChannelsList, then deleteOldChannels, then
 * insertAll on its single background thread, so ids it carries over let INSERT OR REPLACE
 * overwrite the stored rows.
 */
package com.norvino.tv.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cast of the performBlocking result to a List of Channel in getAllChannelsList is unchecked.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  // Shared by every method: blocking reads and writes run against it, and its invalidation tracker
  // drives the LiveData queries.
  private final androidx.room.RoomDatabase __db;

  // Used only by insertAll, so each bulk write overwrites any row it conflicts with instead of
  // failing.
  private final app.media.EntityInsertionAdapter<com.norvino.tv.data.Channel> __insertAdapterOfChannel;

  // Used only by insert, where a conflicting row is left as it is instead of being replaced.
  private final app.media.EntityInsertionAdapter<com.norvino.tv.data.Channel> __insertIgnoreAdapterOfChannel;

  // Used only by update; it matches the row by the channel's id.
  private final app.media.EntityUpdateAdapter<com.norvino.tv.data.Channel> __updateAdapterOfChannel;

  // All three adapters are created here and reused on every call, so their SQL strings and bind
  // orders are fixed for the life of the object.
  public ChannelDao_Impl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChannel = new app.media.EntityInsertionAdapter<com.norvino.tv.data.Channel>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Channel whose id was never set is inserted
        // without an explicit key. A nonzero id, such as one the repository sync copied from a
        // stored row, is written as given, and REPLACE removes the conflicting stored row first.
        // For example, id 0 binds NULL and id 42 binds 42.
        return "INSERT OR REPLACE INTO `channels` (`id`,`title`,`url`,`logo`,`category`,`isFavorite`,`lastWatchedAt`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(app.media.SupportSQLiteStatement stmt, com.norvino.tv.data.Channel value) {
        // Slots follow the column list: 1 id, 2 title, 3 url, 4 logo, 5 category, 6 isFavorite, 7
        // lastWatchedAt, 8 orderIndex. Reordering either side would put values into the wrong
        // columns.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, value.id);
        _argIndex = 2;
        // A null field is stored as SQL NULL rather than as a string, and the readers below map it
        // back to null.
        if (value.title == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.title);
        }
        _argIndex = 3;
        if (value.url == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.url);
        }
        _argIndex = 4;
        if (value.logo == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.logo);
        }
        _argIndex = 5;
        if (value.category == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.category);
        }
        _argIndex = 6;
        // Favorites are stored as 1 or 0, and getFavorites filters on isFavorite = 1, so it
        // depends on this encoding.
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(_argIndex, _tmp);
        _argIndex = 7;
        // A lastWatchedAt of 0 keeps the channel out of getHistory, which only returns values
        // above 0.
        stmt.bindLong(_argIndex, value.lastWatchedAt);
        _argIndex = 8;
        stmt.bindLong(_argIndex, value.orderIndex);
      }
    };
    this.__insertIgnoreAdapterOfChannel = new app.media.EntityInsertionAdapter<com.norvino.tv.data.Channel>() {
      @Override
      public String createQuery() {
        // Same columns and bind order as the replace adapter. Only the conflict rule differs, so
        // insert never overwrites an existing row.
        return "INSERT OR IGNORE INTO `channels` (`id`,`title`,`url`,`logo`,`category`,`isFavorite`,`lastWatchedAt`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(app.media.SupportSQLiteStatement stmt, com.norvino.tv.data.Channel value) {
        int _argIndex = 1;
        // As above, an id of 0 reaches the database as NULL through nullif.
        stmt.bindLong(_argIndex, value.id);
        _argIndex = 2;
        if (value.title == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.title);
        }
        _argIndex = 3;
        if (value.url == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.url);
        }
        _argIndex = 4;
        if (value.logo == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.logo);
        }
        _argIndex = 5;
        if (value.category == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.category);
        }
        _argIndex = 6;
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(_argIndex, _tmp);
        _argIndex = 7;
        stmt.bindLong(_argIndex, value.lastWatchedAt);
        _argIndex = 8;
        stmt.bindLong(_argIndex, value.orderIndex);
      }
    };
    this.__updateAdapterOfChannel = new app.media.EntityUpdateAdapter<com.norvino.tv.data.Channel>() {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, and both slots get value.id, so the key never
        // changes. If no row has that id, nothing is updated. OR ABORT stops the statement on a
        // constraint violation.
        return "UPDATE OR ABORT `channels` SET `id` = ?,`title` = ?,`url` = ?,`logo` = ?,`category` = ?,`isFavorite` = ?,`lastWatchedAt` = ?,`orderIndex` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(app.media.SupportSQLiteStatement stmt, com.norvino.tv.data.Channel value) {
        int _argIndex = 1;
        // Slot 1 is the SET value for id, not the WHERE match.
        stmt.bindLong(_argIndex, value.id);
        _argIndex = 2;
        if (value.title == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.title);
        }
        _argIndex = 3;
        if (value.url == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.url);
        }
        _argIndex = 4;
        if (value.logo == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.logo);
        }
        _argIndex = 5;
        if (value.category == null) {
          stmt.bindNull(_argIndex);
        } else {
          stmt.bindString(_argIndex, value.category);
        }
        _argIndex = 6;
        final int _tmp = value.isFavorite ? 1 : 0;
        stmt.bindLong(_argIndex, _tmp);
        _argIndex = 7;
        stmt.bindLong(_argIndex, value.lastWatchedAt);
        _argIndex = 8;
        stmt.bindLong(_argIndex, value.orderIndex);
        _argIndex = 9;
        // Slot 9 is the WHERE id. It must equal slot 1, or the row would be renumbered.
        stmt.bindLong(_argIndex, value.id);
      }
    };
  }

  @Override
  public void insertAll(final List<com.norvino.tv.data.Channel> channels) {
    // The arguments ask for a writable block inside a transaction, so the whole list goes in as
    // one unit on the calling thread. The repository calls this from its executor, not from the
    // main thread.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // If two channels in the list share an id, the later one wins under REPLACE. The repository
      // removes duplicate URLs before calling this.
      __insertAdapterOfChannel.insert(_connection, channels);
      return null;
    });
  }

  @Override
  public void update(final com.norvino.tv.data.Channel channel) {
    // Runs on the calling thread, and ChannelRepository.updateChannel sends it through its
    // executor.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfChannel.handle(_connection, channel);
      return null;
    });
  }

  @Override
  public long insert(final com.norvino.tv.data.Channel channel) {
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      long _result = 0;
      // The starting 0 is always overwritten by the adapter's result before being returned.
      _result = __insertIgnoreAdapterOfChannel.insertAndReturnId(_connection, channel);
      return _result;
    });
  }

  @Override
  public void deleteOldChannels(final List<String> validUrls) {
    // The SQL is rebuilt on each call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM channels WHERE url NOT IN (");
    // A null list still gets one placeholder, bound to NULL below. Because url NOT IN (NULL) is
    // never true, nothing is deleted. For three URLs, the loop builds "(?,?,?)".
    final int _inputSize = validUrls == null ? 1 : validUrls.size();
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // A comma goes between placeholders but not after the last one.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    // With an empty list the text ends in "NOT IN ()", which SQLite treats as true for every row,
    // so the whole table is deleted.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        int _argIndex = 1;
        if (validUrls == null) {
          // This fills the single placeholder that the null-list branch of the loop above created.
          _stmt.bindNull(_argIndex);
        } else {
          // Binding counts up from 1 once per item, so the number of bound slots always matches
          // the placeholders built from the same size.
          for (String _item : validUrls) {
            // A null item makes NOT IN yield NULL for every URL not otherwise listed, so those
            // rows survive. Rows whose own url is NULL are never deleted by a non-empty list.
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // A single step runs the DELETE, which returns no rows.
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when a bind or the step throws.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.norvino.tv.data.Channel>> getHistory() {
    // The LiveData runs this block when it is observed and again whenever the tracker reports a
    // write to channels, such as one by insertAll, update or deleteOldChannels. Observers
    // therefore refresh without polling.
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, (_connection) -> {
      // Never-watched channels, with lastWatchedAt of 0, are excluded, and the most recent come
      // first. Rows watched at 300, 0 and 120 return as 300 then 120.
      final String _sql = "SELECT * FROM channels WHERE lastWatchedAt > 0 ORDER BY lastWatchedAt DESC";
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        // Positions are looked up by column name once, before the loop, so the order of columns in
        // SELECT * does not matter.
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        // Each step moves to the next row and returns false after the last. A query with no
        // matches yields an empty list, never null.
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          // The stored id is read as a long and narrowed to int.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          // Any nonzero value counts as a favorite, reversing the 1/0 written by the adapters.
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.norvino.tv.data.Channel>> getFavorites() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, (_connection) -> {
      // The filter only matches the stored value 1. The result is sorted by orderIndex, and the
      // order among equal orderIndex values is not fixed.
      final String _sql = "SELECT * FROM channels WHERE isFavorite = 1 ORDER BY orderIndex ASC";
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.norvino.tv.data.Channel>> searchChannels(final String query) {
    // The SQL is fixed outside the block, and query is captured, so every rerun binds the same
    // search text.
    final String _sql = "SELECT * FROM channels WHERE title LIKE ? ORDER BY orderIndex ASC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, (_connection) -> {
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        int _argIndex = 1;
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The text goes to LIKE unchanged, so any wildcards must be in query. "news" matches
          // only a title equal to it (ignoring ASCII case), while "%news%" matches any title
          // containing it. A null query makes LIKE NULL, which matches no rows.
          _stmt.bindString(_argIndex, query);
        }
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.norvino.tv.data.Channel>> getAllChannels() {
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, (_connection) -> {
      // Returns every channel with no filter, in orderIndex order, and refreshes on any change to
      // the table.
      final String _sql = "SELECT * FROM channels ORDER BY orderIndex ASC";
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.norvino.tv.data.Channel>> getChannelsByCategory(
      final String category) {
    // Like searchChannels, the category is captured once and rebound on every rerun.
    final String _sql = "SELECT * FROM channels WHERE category = ? ORDER BY orderIndex ASC";
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, (_connection) -> {
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        int _argIndex = 1;
        // category = NULL is never true, so a null category always gives an empty list.
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, category);
        }
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<com.norvino.tv.data.Channel> getAllChannelsList() {
    final String _sql = "SELECT * FROM channels";
    // The arguments ask for a read-only block with no transaction, run on the calling thread. With
    // no ORDER BY, the row order is not defined. The repository's sync only scans this list for
    // matches, so the order does not affect it.
    return (List<com.norvino.tv.data.Channel>) androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final List<com.norvino.tv.data.Channel> _result = new ArrayList<com.norvino.tv.data.Channel>();
        while (_stmt.step()) {
          final com.norvino.tv.data.Channel _item;
          _item = new com.norvino.tv.data.Channel();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _item.logo = null;
          } else {
            _item.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _item.isFavorite = _tmp != 0;
          _item.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _item.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public com.norvino.tv.data.Channel getChannelByUrl(final String url) {
    // LIMIT 1 returns at most one row. When several rows share a URL, the query does not say which
    // one comes back.
    final String _sql = "SELECT * FROM channels WHERE url = ? LIMIT 1";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final app.media.SupportSQLiteStatement _stmt = new app.media.SupportSQLiteStatement(_connection.prepare(_sql));
      try {
        int _argIndex = 1;
        // A null url matches no row, so the method returns null.
        if (url == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, url);
        }
        final int _columnIndexOfId = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfLogo = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "logo");
        final int _columnIndexOfCategory = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfIsFavorite = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
        final int _columnIndexOfLastWatchedAt = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "lastWatchedAt");
        final int _columnIndexOfOrderIndex = app.media.CursorUtil.getColumnIndexOrThrow(_stmt, "orderIndex");
        final com.norvino.tv.data.Channel _result;
        // Only one step is needed because LIMIT 1 returns at most one row.
        if (_stmt.step()) {
          _result = new com.norvino.tv.data.Channel();
          _result.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _result.title = null;
          } else {
            _result.title = _stmt.getString(_columnIndexOfTitle);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _result.url = null;
          } else {
            _result.url = _stmt.getString(_columnIndexOfUrl);
          }
          if (_stmt.isNull(_columnIndexOfLogo)) {
            _result.logo = null;
          } else {
            _result.logo = _stmt.getString(_columnIndexOfLogo);
          }
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _result.category = null;
          } else {
            _result.category = _stmt.getString(_columnIndexOfCategory);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavorite));
          _result.isFavorite = _tmp != 0;
          _result.lastWatchedAt = _stmt.getLong(_columnIndexOfLastWatchedAt);
          _result.orderIndex = (int) (_stmt.getLong(_columnIndexOfOrderIndex));
        } else {
          // Null, not an exception, signals that no channel has that URL.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list: every Channel field is bound and read directly as text or integer, so
  // no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
