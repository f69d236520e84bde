/*
 * Maps `Channel` rows to and from a Room SQLite database, and attaches to each channel the
 * `Program` rows whose `channelId` equals its `epgChannelId`. Writes (`insert`, `insertAll`,
 * `update`) run as suspend calls through `CoroutinesRoom.execute`, each inside its own
 * begin/succeed/end transaction, using the prepared insertion and update adapters built in the
 * constructor. Single lookups also go through `CoroutinesRoom.execute`, while list queries return
 * paging `DataSource` factories backed by `LimitOffsetDataSource`. Each of these sources turns one
 * page of cursor rows into objects. The program-attaching queries read the page twice: a first
 * pass collects the distinct `epgChannelId` keys, `loadAllPrograms` fills one list per key, and a
 * second pass builds the `ChannelWithPrograms` items.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.paging.DataSource.Factory;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.ChannelWithPrograms;
import com.welbera.dataprovider.models.Program;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Concrete `ChannelDao` that runs every operation on the `RoomDatabase` passed to the constructor;
 * all SQL, bindings and cursor-to-object mapping are written out by hand here.
 */
@SuppressWarnings("unchecked")
public final class ChannelDaoImpl extends ChannelDao {
  /**
   * Database that every query, transaction and data source in this class runs against.
   */
  private final RoomDatabase database;

  /**
   * Prepared `INSERT OR REPLACE` adapter that `insert` and `insertAll` share; its `bind` fills the
   * ten columns in the same order as its column list.
   */
  private final EntityInsertionAdapter<Channel> channelInsertionAdapter;

  /**
   * Prepared `UPDATE OR ABORT` adapter that `update` uses; it matches the target row by
   * `streamId`.
   */
  private final EntityDeletionOrUpdateAdapter<Channel> channelUpdateAdapter;

  /**
   * Builds the statement adapters once, so each write call reuses a prepared SQL string and
   * binding routine instead of building SQL every time.
   */
  public ChannelDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.channelInsertionAdapter = new EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // With `OR REPLACE`, a row that breaks a uniqueness constraint (for example one with the
        // same `streamId`) is deleted and the new row written in its place, so inserting a channel
        // again overwrites it and does not fail.
        return "INSERT OR REPLACE INTO `Channel` (`streamId`,`num`,`name`,`streamType`,`streamIcon`,`added`,`categoryId`,`epgChannelId`,`tvArchive`,`tvArchiveDuration`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // Placeholder indices 1 to 10 follow the column list above, so adding or reordering a
        // column means changing the SQL string and these indices together.
        stmt.bindLong(1, value.getStreamId());
        stmt.bindLong(2, value.getNum());
        // Android's `bindString` does not accept null, so each nullable text column is checked and
        // bound with `bindNull` instead; the numeric getters return primitives and are bound
        // directly.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamType());
        }
        if (value.getStreamIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreamIcon());
        }
        stmt.bindLong(6, value.getAdded());
        stmt.bindLong(7, value.getCategoryId());
        if (value.getEpgChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpgChannelId());
        }
        stmt.bindLong(9, value.getTvArchive());
        stmt.bindLong(10, value.getTvArchiveDuration());
      }
    };
    new EntityDeletionOrUpdateAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Channel` WHERE `streamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        stmt.bindLong(1, value.getStreamId());
      }
    };
    this.channelUpdateAdapter = new EntityDeletionOrUpdateAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation fail this statement and roll back its changes,
        // in contrast to the replace behaviour of the insert.
        return "UPDATE OR ABORT `Channel` SET `streamId` = ?,`num` = ?,`name` = ?,`streamType` = ?,`streamIcon` = ?,`added` = ?,`categoryId` = ?,`epgChannelId` = ?,`tvArchive` = ?,`tvArchiveDuration` = ? WHERE `streamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // `streamId` is bound both into the SET list here and as the WHERE key at index 11 below,
        // from the same getter, so this statement writes the key back to its own value and cannot
        // move a row to a new id.
        stmt.bindLong(1, value.getStreamId());
        stmt.bindLong(2, value.getNum());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamType());
        }
        if (value.getStreamIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreamIcon());
        }
        stmt.bindLong(6, value.getAdded());
        stmt.bindLong(7, value.getCategoryId());
        if (value.getEpgChannelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEpgChannelId());
        }
        stmt.bindLong(9, value.getTvArchive());
        stmt.bindLong(10, value.getTvArchiveDuration());
        // Index 11 is the WHERE placeholder. If no row has this `streamId`, the update changes
        // nothing and does not raise an error.
        stmt.bindLong(11, value.getStreamId());
      }
    };
  }

  /**
   * Runs the superclass's `withTransaction(block, ...)` inside `RoomDatabaseKt.withTransaction`,
   * so everything the block does through this DAO shares one Room transaction and is rolled back
   * together if the block throws.
   */
  @Override
  public Object withTransaction(final Function2<? super BaseDao<Channel>, ? super Continuation<? super Unit>, ?> block,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> $completion) {
        return ChannelDaoImpl.super.withTransaction(block, $completion);
      }
    }, continuation);
  }

  /**
   * Inserts the whole collection in one write transaction, so either every channel is stored or,
   * on an exception, none are; an empty collection only opens and commits an empty transaction.
   */
  @Override
  public Object insertAll(final Collection<? extends Channel> channels,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, insert, mark successful, end. `endTransaction` in `finally` commits
        // only if `setTransactionSuccessful` was reached, so an exception thrown by `insert` rolls
        // back every row in the batch.
        database.beginTransaction();
        try {
          channelInsertionAdapter.insert(channels);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspends until the channel whose `streamId` equals `channelId` is read; resolves to null when
   * no row matches.
   */
  @Override
  public Object getChannel(int channelId, Continuation<? super Channel> continuation) {
    final String _sql = "SELECT * FROM Channel WHERE streamId=?";
    // Acquires a pooled query with one bind slot. It is released in the `finally` below after the
    // query runs, so each call of this method acquires a fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // The `false` argument runs the read without wrapping it in a transaction, which is enough for
    // a single SELECT.
    return CoroutinesRoom.execute(database, false, new Callable<Channel>() {
      @Override
      public Channel call() throws Exception {
        // Column indices are resolved once per cursor with `getColumnIndexOrThrow`, so a schema
        // without one of these columns fails here with an exception rather than yielding default
        // values.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final Channel _result;
          // Only the first row is mapped. Any further rows are ignored, and with no rows the
          // result stays null.
          if(_cursor.moveToFirst()) {
            _result = new Channel();
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _result.setStreamId(_tmpStreamId);
            final int _tmpNum;
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            _result.setNum(_tmpNum);
            final String _tmpName;
            // `getString` returns null for SQL NULL, so the nullable text fields come back as
            // null; `getInt`/`getLong` read NULL as 0.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpStreamType;
            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
            _result.setStreamType(_tmpStreamType);
            final String _tmpStreamIcon;
            _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
            _result.setStreamIcon(_tmpStreamIcon);
            final long _tmpAdded;
            _tmpAdded = _cursor.getLong(_cursorIndexOfAdded);
            _result.setAdded(_tmpAdded);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpEpgChannelId;
            _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
            _result.setEpgChannelId(_tmpEpgChannelId);
            final int _tmpTvArchive;
            _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
            _result.setTvArchive(_tmpTvArchive);
            final int _tmpTvArchiveDuration;
            _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfTvArchiveDuration);
            _result.setTvArchiveDuration(_tmpTvArchiveDuration);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in `finally` returns both to their
          // pools even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Paged list of channels whose `tvArchive` is non-zero, sorted by `num`. The factory can create
   * any number of data sources, and all of them share the statement acquired here.
   */
  @Override
  public Factory<Integer, Channel> getChannels() {
    final String _sql = "SELECT * FROM Channel WHERE tvArchive != 0 ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new Factory<Integer, Channel>() {

      @Override
      public LimitOffsetDataSource<Channel> create() {
        // Registering the `Channel` table makes Room invalidate the data source when that table
        // changes, so the paging layer loads a fresh one. The `false` flag reads each page without
        // wrapping it in a transaction.
        return new LimitOffsetDataSource<Channel>(database, _statement, false, "Channel") {
          @Override
          protected List<Channel> convertRows(Cursor cursor) {
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
            final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
            // The list is presized to the page's row count; `moveToNext` starts from before the
            // first row, so each row of the page is mapped once in query order.
            final List<Channel> _result = new ArrayList<Channel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Channel _item;
              _item = new Channel();
              final int _tmpStreamId;
              _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
              _item.setStreamId(_tmpStreamId);
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpStreamType;
              _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
              _item.setStreamType(_tmpStreamType);
              final String _tmpStreamIcon;
              _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
              _item.setStreamIcon(_tmpStreamIcon);
              final long _tmpAdded;
              _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
              _item.setAdded(_tmpAdded);
              final long _tmpCategoryId;
              _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpEpgChannelId;
              _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
              _item.setEpgChannelId(_tmpEpgChannelId);
              final int _tmpTvArchive;
              _tmpTvArchive = cursor.getInt(_cursorIndexOfTvArchive);
              _item.setTvArchive(_tmpTvArchive);
              final int _tmpTvArchiveDuration;
              _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfTvArchiveDuration);
              _item.setTvArchiveDuration(_tmpTvArchiveDuration);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Same mapping as `getChannels`, limited to one `categoryId` and still excluding rows with
   * `tvArchive` 0. The id is bound once here and reused by each data source the factory creates.
   */
  @Override
  public Factory<Integer, Channel> getChannelsByCategory(int id) {
    final String _sql = "SELECT * FROM Channel WHERE categoryId=? And tvArchive != 0 ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new Factory<Integer, Channel>() {

      @Override
      public LimitOffsetDataSource<Channel> create() {
        // Here the flag is `true`, so each page's count and row queries run inside a transaction.
        return new LimitOffsetDataSource<Channel>(database, _statement, true, "Channel") {
          @Override
          protected List<Channel> convertRows(Cursor cursor) {
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
            final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
            final List<Channel> _result = new ArrayList<Channel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Channel _item;
              _item = new Channel();
              final int _tmpStreamId;
              _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
              _item.setStreamId(_tmpStreamId);
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpStreamType;
              _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
              _item.setStreamType(_tmpStreamType);
              final String _tmpStreamIcon;
              _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
              _item.setStreamIcon(_tmpStreamIcon);
              final long _tmpAdded;
              _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
              _item.setAdded(_tmpAdded);
              final long _tmpCategoryId;
              _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpEpgChannelId;
              _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
              _item.setEpgChannelId(_tmpEpgChannelId);
              final int _tmpTvArchive;
              _tmpTvArchive = cursor.getInt(_cursorIndexOfTvArchive);
              _item.setTvArchive(_tmpTvArchive);
              final int _tmpTvArchiveDuration;
              _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfTvArchiveDuration);
              _item.setTvArchiveDuration(_tmpTvArchiveDuration);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages every channel joined to its `Category`, sorted by `categoryOrder` and then `num`. The
   * inner JOIN drops channels whose `categoryId` has no matching category row.
   */
  @Override
  public Factory<Integer, ChannelWithPrograms> getChannelsWithPrograms() {
    final String _sql = "SELECT * FROM Channel JOIN Category ON Channel.categoryId=Category.categoryId ORDER BY categoryOrder,num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new Factory<Integer, ChannelWithPrograms>() {

      @Override
      public LimitOffsetDataSource<ChannelWithPrograms> create() {
        // The source watches `Program`, `Channel` and `Category`, since a change to any of them
        // alters what a page holds, including the attached program lists.
        return new LimitOffsetDataSource<ChannelWithPrograms>(database, _statement, true, "Program", "Channel", "Category") {
          @Override
          protected List<ChannelWithPrograms> convertRows(Cursor cursor) {
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
            final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
            // Both joined tables have a `categoryId` column; each lookup by that name returns a
            // single index, so both variables hold the same position.
            final int _cursorIndexOfCategoryId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            // Key set for the relation, mapping each distinct `epgChannelId` on this page to an
            // initially empty program list that `loadAllPrograms` fills.
            final ArrayMap<String, ArrayList<Program>> _collectionPrograms = new ArrayMap<String, ArrayList<Program>>();
            while (cursor.moveToNext()) {
              // Rows with a NULL `epgChannelId` add no key, so they never take part in the program
              // lookup.
              if (!cursor.isNull(_cursorIndexOfEpgChannelId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfEpgChannelId);
                // The `get` check keeps one list per key when several channels share an
                // `epgChannelId`, e.g. three rows with key "a" yield one map entry.
                if (_collectionPrograms.get(_tmpKey) == null) {
                  _collectionPrograms.put(_tmpKey, new ArrayList<Program>());
                }
              }
            }
            // Rewinds the cursor to before the first row so the second pass below reads the page
            // again from the start.
            cursor.moveToPosition(-1);
            // Must run after the key pass and before the build pass, since it fills the lists in
            // place that the build pass attaches.
            loadAllPrograms(_collectionPrograms);
            final List<ChannelWithPrograms> _result = new ArrayList<ChannelWithPrograms>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelWithPrograms _item;
              final ArrayList<Program> _tmpProgramsCollection;
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfEpgChannelId)) {
                _tmpKey_1 = null;
              }  else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfEpgChannelId);
              }
              // A null key always misses, because the map never receives one, so such channels
              // take the empty-list branch.
              _tmpProgramsCollection = _collectionPrograms.get(_tmpKey_1);
              if (_tmpProgramsCollection == null) {
                // Channels without a matching list get a new empty list rather than null, so
                // `ChannelWithPrograms` always holds a list.
                _item = new ChannelWithPrograms(new ArrayList<Program>());
              } else {
                // The list is passed by reference, so channels that share an `epgChannelId` on
                // this page share one `ArrayList` instance, and a change made through one is seen
                // by the others.
                _item = new ChannelWithPrograms(_tmpProgramsCollection);
              }
              final int _tmpStreamId;
              _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
              _item.setStreamId(_tmpStreamId);
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpStreamType;
              _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
              _item.setStreamType(_tmpStreamType);
              final String _tmpStreamIcon;
              _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
              _item.setStreamIcon(_tmpStreamIcon);
              final long _tmpAdded;
              _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
              _item.setAdded(_tmpAdded);
              final long _tmpCategoryId;
              _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpEpgChannelId;
              _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
              _item.setEpgChannelId(_tmpEpgChannelId);
              final int _tmpTvArchive;
              _tmpTvArchive = cursor.getInt(_cursorIndexOfTvArchive);
              _item.setTvArchive(_tmpTvArchive);
              final int _tmpTvArchiveDuration;
              _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfTvArchiveDuration);
              _item.setTvArchiveDuration(_tmpTvArchiveDuration);
              final long _tmpCategoryId_1;
              _tmpCategoryId_1 = cursor.getLong(_cursorIndexOfCategoryId_1);
              _item.setCategoryId(_tmpCategoryId_1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Like `getChannelsWithPrograms`, but for one `categoryId` with no Category join. Ordering is by
   * `num` only, and there is no `tvArchive` filter.
   */
  @Override
  public Factory<Integer, ChannelWithPrograms> getChannelsWithProgramsByCategory(int id) {
    final String _sql = "SELECT * FROM Channel WHERE categoryId=? ORDER BY num";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new Factory<Integer, ChannelWithPrograms>() {

      @Override
      public LimitOffsetDataSource<ChannelWithPrograms> create() {
        // No `Category` table is read by this query, so only `Program` and `Channel` changes
        // invalidate these sources.
        return new LimitOffsetDataSource<ChannelWithPrograms>(database, _statement, true, "Program", "Channel") {
          @Override
          protected List<ChannelWithPrograms> convertRows(Cursor cursor) {
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
            final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
            final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
            final ArrayMap<String, ArrayList<Program>> _collectionPrograms = new ArrayMap<String, ArrayList<Program>>();
            while (cursor.moveToNext()) {
              if (!cursor.isNull(_cursorIndexOfEpgChannelId)) {
                final String _tmpKey = cursor.getString(_cursorIndexOfEpgChannelId);
                if (_collectionPrograms.get(_tmpKey) == null) {
                  _collectionPrograms.put(_tmpKey, new ArrayList<Program>());
                }
              }
            }
            // Rewinds after the key-collection pass so the build loop starts at the page's first
            // row again.
            cursor.moveToPosition(-1);
            loadAllPrograms(_collectionPrograms);
            final List<ChannelWithPrograms> _result = new ArrayList<ChannelWithPrograms>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelWithPrograms _item;
              final ArrayList<Program> _tmpProgramsCollection;
              final String _tmpKey_1;
              if (cursor.isNull(_cursorIndexOfEpgChannelId)) {
                _tmpKey_1 = null;
              }  else {
                _tmpKey_1 = cursor.getString(_cursorIndexOfEpgChannelId);
              }
              _tmpProgramsCollection = _collectionPrograms.get(_tmpKey_1);
              if (_tmpProgramsCollection == null) {
                _item = new ChannelWithPrograms(new ArrayList<Program>());
              } else {
                _item = new ChannelWithPrograms(_tmpProgramsCollection);
              }
              final int _tmpStreamId;
              _tmpStreamId = cursor.getInt(_cursorIndexOfStreamId);
              _item.setStreamId(_tmpStreamId);
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              _item.setNum(_tmpNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpStreamType;
              _tmpStreamType = cursor.getString(_cursorIndexOfStreamType);
              _item.setStreamType(_tmpStreamType);
              final String _tmpStreamIcon;
              _tmpStreamIcon = cursor.getString(_cursorIndexOfStreamIcon);
              _item.setStreamIcon(_tmpStreamIcon);
              final long _tmpAdded;
              _tmpAdded = cursor.getLong(_cursorIndexOfAdded);
              _item.setAdded(_tmpAdded);
              final long _tmpCategoryId;
              _tmpCategoryId = cursor.getLong(_cursorIndexOfCategoryId);
              _item.setCategoryId(_tmpCategoryId);
              final String _tmpEpgChannelId;
              _tmpEpgChannelId = cursor.getString(_cursorIndexOfEpgChannelId);
              _item.setEpgChannelId(_tmpEpgChannelId);
              final int _tmpTvArchive;
              _tmpTvArchive = cursor.getInt(_cursorIndexOfTvArchive);
              _item.setTvArchive(_tmpTvArchive);
              final int _tmpTvArchiveDuration;
              _tmpTvArchiveDuration = cursor.getInt(_cursorIndexOfTvArchiveDuration);
              _item.setTvArchiveDuration(_tmpTvArchiveDuration);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Inserts or replaces one channel in its own transaction and resolves to the row id that
   * `insertAndReturnId` reports for the written row.
   */
  @Override
  public Object insert(Channel item, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The id is captured before the commit and returned after `finally` has ended the
          // transaction; an exception skips `setTransactionSuccessful`, so the write is rolled
          // back.
          long result = channelInsertionAdapter.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the stored channel with the same `streamId` inside a transaction; resolves to
   * `Unit` whether or not a row matched.
   */
  @Override
  public Object update(Channel item, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // `handle` returns the number of rows changed, which this method discards, so callers
          // cannot tell an update from a miss.
          channelUpdateAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Fills, in place, the list of each key in `_map` with every `Program` whose `channelId` equals
   * that key. Keys with no programs keep their empty list.
   */
  private void loadAllPrograms(ArrayMap<String, ArrayList<Program>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to match, and an empty `IN ()` would be invalid SQL, so it
    // returns early.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split large key sets into chunks that stay within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Program>> _tmpInnerMap = new ArrayMap<String, ArrayList<Program>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk maps share their list objects with `_map`, so programs added during the
        // recursive calls land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed and then replaced by a new map rather than cleared. This keeps
        // the flushed map unchanged after the call.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadAllPrograms(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Program>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit,
      // `_tmpIndex` is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        loadAllPrograms(_tmpInnerMap);
      }
      // All keys were handled by the chunked calls, so the single-query path below must not also
      // run.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`title`,`description`,`channelId`,`startTimestamp`,`stopTimestamp`,`recordingPath`,`jobId` FROM `Program` WHERE `channelId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one `?` per key, comma separated, so the placeholder count always equals `_inputSize`
    // and the bind loop below fills every slot.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in key-set iteration order starting at index 1; the order doesn't matter
    // for an IN list, only that every key gets a slot.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The `false` argument means the cursor is not cancellable; results come back in no stated
    // order, so the programs in each list follow the order SQLite returns them in.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "channelId");
      // Without a `channelId` column no row can be matched to a key, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups use `getColumnIndex`, which gives -1 for a missing column; the branches
      // below then fall back to null for text and 0 for numbers instead of throwing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndex(_cursor, "channelId");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndex(_cursor, "startTimestamp");
      final int _cursorIndexOfStop = CursorUtil.getColumnIndex(_cursor, "stopTimestamp");
      final int _cursorIndexOfRecordingPath = CursorUtil.getColumnIndex(_cursor, "recordingPath");
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndex(_cursor, "jobId");
      while(_cursor.moveToNext()) {
        // Programs with a NULL `channelId` match no key and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A row whose key is not in this map is ignored. The query only selects the map's own
          // keys, but the null check keeps a lookup miss from failing.
          ArrayList<Program> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Program _item_1;
            final String _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpChannelId;
            if (_cursorIndexOfChannelId == -1) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpStartTimeStamp;
            if (_cursorIndexOfStart == -1) {
              _tmpStartTimeStamp = 0;
            } else {
              _tmpStartTimeStamp = _cursor.getLong(_cursorIndexOfStart);
            }
            final long _tmpStopTimeStamp;
            if (_cursorIndexOfStop == -1) {
              _tmpStopTimeStamp = 0;
            } else {
              _tmpStopTimeStamp = _cursor.getLong(_cursorIndexOfStop);
            }
            final String _tmpRecordingPath;
            if (_cursorIndexOfRecordingPath == -1) {
              _tmpRecordingPath = null;
            } else {
              _tmpRecordingPath = _cursor.getString(_cursorIndexOfRecordingPath);
            }
            final int _tmpJobId;
            if (_cursorIndexOfJobId == -1) {
              _tmpJobId = 0;
            } else {
              _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            }
            // Each matching row becomes one new `Program`; a `channelId` that appears for several
            // rows adds each of them to the same list.
            _item_1 = new Program(_tmpId,_tmpTitle,_tmpDescription,_tmpChannelId,_tmpStartTimeStamp,_tmpStopTimeStamp,_tmpRecordingPath,_tmpJobId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed in `finally` whether mapping finishes, returns early at the
      // missing-column check, or throws.
      _cursor.close();
    }
  }
}
