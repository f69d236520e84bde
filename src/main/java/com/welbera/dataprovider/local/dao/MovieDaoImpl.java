/*
 * Stores and reads Movie rows through Room. Inserts and updates use two prepared-statement
 * adapters that share bindMovie's nine-column order, and every read turns cursor rows into Movie
 * objects with one converter. Paged reads wrap a query in a LimitOffsetDataSource factory. getById
 * and the writes go through CoroutinesRoom.execute, each write in its own transaction, and
 * withTransaction puts a block of such calls inside Room's suspending transaction.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbera.dataprovider.models.Movie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Room-backed implementation of MovieDao. Paged reads are tied to the `Movie` table, so writes
 * invalidate them.
 */
public final class MovieDaoImpl extends MovieDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Movie> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Movie> updateAdapter;

  public MovieDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Movie>(database) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing key is replaced rather than rejected, so inserting
        // a stored movie again overwrites it.
        return "INSERT OR REPLACE INTO `Movie` (`streamId`,`num`,`name`,`streamType`,`streamIcon`,`rating`,`added`,`categoryId`,`containerExtension`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Movie movie) {
        bindMovie(statement, movie);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Movie>(database) {
      @Override
      public String createQuery() {
        // A conflict aborts the statement, and an update that matches no streamId changes nothing.
        return "UPDATE OR ABORT `Movie` SET `streamId` = ?,`num` = ?,`name` = ?,`streamType` = ?,`streamIcon` = ?,`rating` = ?,`added` = ?,`categoryId` = ?,`containerExtension` = ? WHERE `streamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Movie movie) {
        bindMovie(statement, movie);
        // The tenth placeholder is the WHERE streamId, bound to the same value as column 1, so the
        // row is found by the movie's own id.
        statement.bindLong(10, movie.getStreamId());
      }
    };
  }

  /**
   * Indexes 1 to 9 follow the column order of both the insert and the update statements; for
   * example, index 7 is added, so reordering a column list means reordering these binds.
   */
  private static void bindMovie(SupportSQLiteStatement statement, Movie movie) {
    statement.bindLong(1, movie.getStreamId());
    statement.bindLong(2, movie.getNum());
    bindText(statement, 3, movie.getName());
    bindText(statement, 4, movie.getStreamType());
    bindText(statement, 5, movie.getStreamIcon());
    bindText(statement, 6, movie.getRating());
    statement.bindLong(7, movie.getAdded());
    statement.bindLong(8, movie.getCategoryId());
    bindText(statement, 9, movie.getContainerExtension());
  }

  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    // A null string must be bound with bindNull, since bindString rejects null; the column then
    // holds SQL NULL.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Missing columns fall back to 0 or null, so caller-built queries may select fewer columns.
  private static Movie __entityCursorConverter_comWelberaDataproviderModelsMovie(Cursor cursor) {
    // getColumnIndex gives -1 for a column the cursor lacks.
    final int _cursorIndexOfStreamId = cursor.getColumnIndex("streamId");
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfStreamType = cursor.getColumnIndex("streamType");
    final int _cursorIndexOfStreamIcon = cursor.getColumnIndex("streamIcon");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfAdded = cursor.getColumnIndex("added");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfContainerExtension = cursor.getColumnIndex("containerExtension");
    return new Movie(
        _cursorIndexOfStreamId == -1 ? 0 : cursor.getInt(_cursorIndexOfStreamId),
        _cursorIndexOfNum == -1 ? 0 : cursor.getInt(_cursorIndexOfNum),
        _cursorIndexOfName == -1 ? null : cursor.getString(_cursorIndexOfName),
        _cursorIndexOfStreamType == -1 ? null : cursor.getString(_cursorIndexOfStreamType),
        _cursorIndexOfStreamIcon == -1 ? null : cursor.getString(_cursorIndexOfStreamIcon),
        _cursorIndexOfRating == -1 ? null : cursor.getString(_cursorIndexOfRating),
        _cursorIndexOfAdded == -1 ? 0 : cursor.getLong(_cursorIndexOfAdded),
        _cursorIndexOfCategoryId == -1 ? 0 : cursor.getInt(_cursorIndexOfCategoryId),
        _cursorIndexOfContainerExtension == -1 ? null : cursor.getString(_cursorIndexOfContainerExtension));
  }

  private static List<Movie> convertRows(Cursor cursor) {
    // The list is sized to the row count, and moveToNext starts before the first row, so each row
    // is read once.
    final List<Movie> _result = new ArrayList<Movie>(cursor.getCount());
    while(cursor.moveToNext()) {
      _result.add(__entityCursorConverter_comWelberaDataproviderModelsMovie(cursor));
    }
    return _result;
  }

  private DataSource.Factory<Integer, Movie> pagedFactory(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, Movie>() {
      @Override
      public LimitOffsetDataSource<Movie> create() {
        // Each create returns a fresh source, which paging asks for again after the Movie table is
        // invalidated; false runs its count and row queries outside a transaction.
        return new LimitOffsetDataSource<Movie>(database, query, false, "Movie") {
          @Override
          protected List<Movie> convertRows(final Cursor cursor) {
            return MovieDaoImpl.convertRows(cursor);
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, Movie> getPagedAll() {
    // Sorting by num gives the LIMIT/OFFSET pages a fixed order; this query takes no arguments.
    return pagedFactory(RoomSQLiteQuery.acquire("SELECT * FROM Movie ORDER BY num", 0));
  }

  @Override
  public DataSource.Factory<Integer, Movie> getPagedByCategory(final int id) {
    // The id fills the single placeholder before the query is shared by every source the factory
    // creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Movie WHERE categoryId=? ORDER BY num", 1);
    _statement.bindLong(1, id);
    return pagedFactory(_statement);
  }

  @Override
  public DataSource.Factory<Integer, Movie> getPagedByQuery(final SupportSQLiteQuery query) {
    // The caller's query may select any columns, which the converter tolerates, but invalidation
    // still follows only the Movie table.
    return pagedFactory(query);
  }

  /**
   * Returns null when no movie has this streamId.
   */
  @Override
  public Object getById(final int id, Continuation<? super Movie> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Movie WHERE streamId=?", 1);
    _statement.bindLong(1, id);
    // false runs this read without a transaction.
    return CoroutinesRoom.execute(database, false, new Callable<Movie>() {
      @Override
      public Movie call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Only the first matching row is read.
          return _cursor.moveToFirst() ? __entityCursorConverter_comWelberaDataproviderModelsMovie(_cursor) : null;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement released even when conversion throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object withTransaction(Function2<? super BaseDao<Movie>, ? super Continuation<? super Unit>, ?> block,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The base method runs block(this), so the DAO calls the block makes happen inside this
        // one transaction and commit or roll back together.
        return MovieDaoImpl.super.withTransaction(block, __cont);
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Movie> movies, Continuation<? super Unit> $completion) {
    // true marks the callable as a write, and the explicit transaction below groups every row of
    // movies.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertionAdapter.insert(movies);
          // The transaction is marked successful only after every insert returns; an exception
          // skips this line, so endTransaction rolls back the whole batch.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Movie movie, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row.
          long _result = insertionAdapter.insertAndReturnId(movie);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Movie movie, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle returns the changed-row count, which is dropped here.
          updateAdapter.handle(movie);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
