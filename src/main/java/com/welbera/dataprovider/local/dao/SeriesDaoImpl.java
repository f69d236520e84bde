/*
 * Stores and reads Series rows in a Room database. The constructor prepares an insert-or-replace
 * statement and an update statement keyed on seriesId. The suspending insert, insertAll and update
 * methods run these statements through CoroutinesRoom.execute inside an explicit begin,
 * mark-successful, end transaction, so a failure leaves nothing half written. The three paging
 * factories turn SELECT results into Series objects page by page, and each watches the Series
 * table so that a write to it invalidates open pages and the paging library asks the factory for a
 * fresh source. Column-to-field mapping is spelled out three times: twice with strict column
 * lookups for the fixed queries, and once in a tolerant converter for caller-supplied queries.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbera.dataprovider.models.Series;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A concrete SeriesDao bound to one RoomDatabase, holding the statement adapters that the
 * suspending write methods reuse on every call.
 */
public final class SeriesDaoImpl extends SeriesDao {
  /**
   * Shared by every adapter, transaction and paged data source below, so all of them act on the
   * same database.
   */
  private final RoomDatabase database;

  /**
   * Reused by both insert and insertAll. It runs the INSERT OR REPLACE from createQuery and calls
   * bind once for each Series written.
   */
  private final EntityInsertionAdapter<Series> insertionAdapter;

  /**
   * Used only by update. Its handle call binds one Series, runs the UPDATE and returns the number
   * of rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Series> updateAdapter;

  public SeriesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Series>(database) {
      @Override
      public String createQuery() {
        // On a key or unique conflict, SQLite deletes the old row and writes the new one, so
        // inserting a Series that already exists overwrites it rather than failing. Placeholders 1
        // to 14 follow the column list order that bind must match.
        return "INSERT OR REPLACE INTO `Series` (`num`,`name`,`seriesId`,`cover`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`categoryId`,`youtubeTrailer`,`episodeRunTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Series series) {
        // Each index must match the column's position in createQuery. For example, cover is the
        // 4th column listed, so it binds at 4.
        statement.bindLong(1, series.getNum());
        // Nullable string fields are bound as SQL NULL explicitly, because bindString does not
        // accept a null value.
        if (series.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, series.getName());
        }
        // seriesId is bound as an integer with no null branch. It is also the value that update
        // matches rows on.
        statement.bindLong(3, series.getSeriesId());
        if (series.getCover() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, series.getCover());
        }
        if (series.getPlot() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, series.getPlot());
        }
        if (series.getCast() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, series.getCast());
        }
        if (series.getDirector() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, series.getDirector());
        }
        if (series.getGenre() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, series.getGenre());
        }
        if (series.getReleaseDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, series.getReleaseDate());
        }
        // bindLong takes a long, so these int fields are widened before binding.
        statement.bindLong(10, series.getLastModified());
        statement.bindLong(11, series.getRating());
        statement.bindLong(12, series.getCategoryId());
        if (series.getYoutubeTrailer() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, series.getYoutubeTrailer());
        }
        statement.bindLong(14, series.getEpisodeRunTime());
      }
    };
    // The delete adapter is created but never stored.
    new EntityDeletionOrUpdateAdapter<Series>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Series` WHERE `seriesId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Series series) {
        statement.bindLong(1, series.getSeriesId());
      }
    };
    // Rewrites every column of the row whose seriesId equals the seriesId of the Series passed in.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Series>(database) {
      @Override
      public String createQuery() {
        // OR ABORT undoes just this statement on a constraint failure and throws. In update, that
        // throw skips setTransactionSuccessful, so the surrounding transaction rolls back too. If
        // no row has the given seriesId, nothing changes and no error is raised.
        return "UPDATE OR ABORT `Series` SET `num` = ?,`name` = ?,`seriesId` = ?,`cover` = ?,`plot` = ?,`cast` = ?,`director` = ?,`genre` = ?,`releaseDate` = ?,`lastModified` = ?,`rating` = ?,`categoryId` = ?,`youtubeTrailer` = ?,`episodeRunTime` = ? WHERE `seriesId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Series series) {
        // Positions 1 to 14 mirror the SET list, in the same order as the insert binding above.
        statement.bindLong(1, series.getNum());
        if (series.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, series.getName());
        }
        statement.bindLong(3, series.getSeriesId());
        if (series.getCover() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, series.getCover());
        }
        if (series.getPlot() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, series.getPlot());
        }
        if (series.getCast() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, series.getCast());
        }
        if (series.getDirector() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, series.getDirector());
        }
        if (series.getGenre() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, series.getGenre());
        }
        if (series.getReleaseDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, series.getReleaseDate());
        }
        statement.bindLong(10, series.getLastModified());
        statement.bindLong(11, series.getRating());
        statement.bindLong(12, series.getCategoryId());
        if (series.getYoutubeTrailer() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, series.getYoutubeTrailer());
        }
        statement.bindLong(14, series.getEpisodeRunTime());
        // The 15th placeholder is the WHERE key. seriesId is also written at position 3 with the
        // same value, so this statement never changes a row's key. For example, a Series with
        // seriesId 42 binds 42 at both 3 and 15 and touches only the row whose seriesId is 42.
        statement.bindLong(15, series.getSeriesId());
      }
    };
  }

  // Missing columns fall back to 0 or null.
  private Series __entityCursorConverter_comWelberaDataproviderModelsSeries(Cursor cursor) {
    // getColumnIndex returns -1 instead of throwing, so a caller query that selects only some
    // columns can still build a Series. With SELECT num, name, for instance, seriesId becomes 0
    // and cover becomes null.
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfSeriesId = cursor.getColumnIndex("seriesId");
    final int _cursorIndexOfCover = cursor.getColumnIndex("cover");
    final int _cursorIndexOfPlot = cursor.getColumnIndex("plot");
    final int _cursorIndexOfCast = cursor.getColumnIndex("cast");
    final int _cursorIndexOfDirector = cursor.getColumnIndex("director");
    final int _cursorIndexOfGenre = cursor.getColumnIndex("genre");
    final int _cursorIndexOfReleaseDate = cursor.getColumnIndex("releaseDate");
    final int _cursorIndexOfLastModified = cursor.getColumnIndex("lastModified");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("categoryId");
    final int _cursorIndexOfYoutubeTrailer = cursor.getColumnIndex("youtubeTrailer");
    final int _cursorIndexOfEpisodeRunTime = cursor.getColumnIndex("episodeRunTime");
    final int _tmpNum;
    if (_cursorIndexOfNum == -1) {
      _tmpNum = 0;
    } else {
      // getInt reads from the current row, so the caller must already have positioned the cursor
      // with moveToNext.
      _tmpNum = cursor.getInt(_cursorIndexOfNum);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      _tmpName = cursor.getString(_cursorIndexOfName);
    }
    final int _tmpSeriesId;
    if (_cursorIndexOfSeriesId == -1) {
      _tmpSeriesId = 0;
    } else {
      _tmpSeriesId = cursor.getInt(_cursorIndexOfSeriesId);
    }
    final String _tmpCover;
    if (_cursorIndexOfCover == -1) {
      _tmpCover = null;
    } else {
      _tmpCover = cursor.getString(_cursorIndexOfCover);
    }
    final String _tmpPlot;
    if (_cursorIndexOfPlot == -1) {
      _tmpPlot = null;
    } else {
      _tmpPlot = cursor.getString(_cursorIndexOfPlot);
    }
    final String _tmpCast;
    if (_cursorIndexOfCast == -1) {
      _tmpCast = null;
    } else {
      _tmpCast = cursor.getString(_cursorIndexOfCast);
    }
    final String _tmpDirector;
    if (_cursorIndexOfDirector == -1) {
      _tmpDirector = null;
    } else {
      _tmpDirector = cursor.getString(_cursorIndexOfDirector);
    }
    final String _tmpGenre;
    if (_cursorIndexOfGenre == -1) {
      _tmpGenre = null;
    } else {
      _tmpGenre = cursor.getString(_cursorIndexOfGenre);
    }
    final String _tmpReleaseDate;
    if (_cursorIndexOfReleaseDate == -1) {
      _tmpReleaseDate = null;
    } else {
      _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
    }
    final int _tmpLastModified;
    if (_cursorIndexOfLastModified == -1) {
      _tmpLastModified = 0;
    } else {
      _tmpLastModified = cursor.getInt(_cursorIndexOfLastModified);
    }
    final int _tmpRating;
    if (_cursorIndexOfRating == -1) {
      _tmpRating = 0;
    } else {
      _tmpRating = cursor.getInt(_cursorIndexOfRating);
    }
    final int _tmpCategoryId;
    if (_cursorIndexOfCategoryId == -1) {
      _tmpCategoryId = 0;
    } else {
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
    }
    final String _tmpYoutubeTrailer;
    if (_cursorIndexOfYoutubeTrailer == -1) {
      _tmpYoutubeTrailer = null;
    } else {
      _tmpYoutubeTrailer = cursor.getString(_cursorIndexOfYoutubeTrailer);
    }
    final int _tmpEpisodeRunTime;
    if (_cursorIndexOfEpisodeRunTime == -1) {
      _tmpEpisodeRunTime = 0;
    } else {
      _tmpEpisodeRunTime = cursor.getInt(_cursorIndexOfEpisodeRunTime);
    }
    // The argument order must match the Series constructor's parameter order. The two paging
    // converters below pass the fields in the same order.
    final Series _entity = new Series(_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpCategoryId,_tmpYoutubeTrailer,_tmpEpisodeRunTime);
    return _entity;
  }

  /**
   * Runs block inside one suspending database transaction by passing the inherited withTransaction
   * to RoomDatabaseKt.withTransaction. If the block throws, the transaction is rolled back and the
   * exception propagates to the caller.
   */
  @Override
  public Object withTransaction(Function2<? super BaseDao<Series>, ? super Continuation<? super Unit>, ?> block,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // SeriesDaoImpl.super reaches the implementation inherited from SeriesDao rather than this
        // override, so the call does not recurse.
        return SeriesDaoImpl.super.withTransaction(block, __cont);
      }
    }, $completion);
  }

  /**
   * Writes the whole collection in one transaction. The adapter runs INSERT OR REPLACE once per
   * element, and a failure on any element rolls back the earlier ones. An empty collection commits
   * an empty transaction and returns.
   */
  @Override
  public Object insertAll(final Collection<? extends Series> seriesList,
      Continuation<? super Unit> $completion) {
    // The true argument marks the work as transactional, so CoroutinesRoom dispatches the callable
    // on Room's transaction dispatcher and suspends the caller until it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertionAdapter.insert(seriesList);
          // Marking the transaction successful before endTransaction is what makes the writes
          // commit. If insert throws, this line is skipped and endTransaction rolls the writes
          // back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and failure, so the transaction opened above is always closed.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Pages every Series in ascending lastModified order. The paging library calls create again
   * whenever the current source is invalidated.
   */
  @Override
  public DataSource.Factory<Integer, Series> getPagedSeries() {
    final String _sql = "SELECT * FROM Series ORDER BY lastModified";
    // Acquired once with zero arguments and shared by every data source this factory creates, so
    // the query object outlives any single source.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Series>() {
      @Override
      public LimitOffsetDataSource<Series> create() {
        // LimitOffsetDataSource counts the total rows and appends LIMIT and OFFSET to the
        // statement; for a page of 20 starting at position 40, it reads rows 41 to 60 of the
        // ordered result. The table name makes it observe Series, so writes there invalidate it.
        // The false argument means the count and page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<Series>(database, _statement, false, "Series") {
          @Override
          protected List<Series> convertRows(final Cursor cursor) {
            // getColumnIndexOrThrow throws if a column is absent; the fixed SELECT * is expected
            // to return all fourteen columns. Indexes are looked up once per page, not once per
            // row.
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "director");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeTrailer");
            final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(cursor, "episodeRunTime");
            // The initial capacity is the row count of this page's cursor, not of the whole table.
            final List<Series> _result = new ArrayList<Series>(cursor.getCount());
            // The cursor starts before the first row and moveToNext returns false after the last,
            // so an empty page yields an empty list.
            while(cursor.moveToNext()) {
              final Series _item;
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final int _tmpSeriesId;
              _tmpSeriesId = cursor.getInt(_cursorIndexOfSeriesId);
              final String _tmpCover;
              _tmpCover = cursor.getString(_cursorIndexOfCover);
              final String _tmpPlot;
              _tmpPlot = cursor.getString(_cursorIndexOfPlot);
              final String _tmpCast;
              _tmpCast = cursor.getString(_cursorIndexOfCast);
              final String _tmpDirector;
              _tmpDirector = cursor.getString(_cursorIndexOfDirector);
              final String _tmpGenre;
              _tmpGenre = cursor.getString(_cursorIndexOfGenre);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              final int _tmpLastModified;
              _tmpLastModified = cursor.getInt(_cursorIndexOfLastModified);
              final int _tmpRating;
              _tmpRating = cursor.getInt(_cursorIndexOfRating);
              final int _tmpCategoryId;
              _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
              final String _tmpYoutubeTrailer;
              _tmpYoutubeTrailer = cursor.getString(_cursorIndexOfYoutubeTrailer);
              final int _tmpEpisodeRunTime;
              _tmpEpisodeRunTime = cursor.getInt(_cursorIndexOfEpisodeRunTime);
              _item = new Series(_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpCategoryId,_tmpYoutubeTrailer,_tmpEpisodeRunTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages only the series whose categoryId equals the argument, ordered by lastModified ascending.
   */
  @Override
  public DataSource.Factory<Integer, Series> getSeriesByCategory(final int categoryId) {
    final String _sql = "SELECT * FROM Series WHERE categoryId=? ORDER BY lastModified";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, when the factory is built, so every data source it creates
    // reuses that value. getSeriesByCategory(7) gives sources that always read categoryId 7; a
    // different category needs a new factory.
    _statement.bindLong(_argIndex, categoryId);
    return new DataSource.Factory<Integer, Series>() {
      @Override
      public LimitOffsetDataSource<Series> create() {
        // Uses the same paging and Series-table invalidation as getPagedSeries, applied to the
        // filtered statement.
        return new LimitOffsetDataSource<Series>(database, _statement, false, "Series") {
          @Override
          protected List<Series> convertRows(final Cursor cursor) {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesId");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(cursor, "plot");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(cursor, "cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(cursor, "director");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
            final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(cursor, "releaseDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(cursor, "youtubeTrailer");
            final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(cursor, "episodeRunTime");
            final List<Series> _result = new ArrayList<Series>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Series _item;
              final int _tmpNum;
              _tmpNum = cursor.getInt(_cursorIndexOfNum);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final int _tmpSeriesId;
              _tmpSeriesId = cursor.getInt(_cursorIndexOfSeriesId);
              final String _tmpCover;
              _tmpCover = cursor.getString(_cursorIndexOfCover);
              final String _tmpPlot;
              _tmpPlot = cursor.getString(_cursorIndexOfPlot);
              final String _tmpCast;
              _tmpCast = cursor.getString(_cursorIndexOfCast);
              final String _tmpDirector;
              _tmpDirector = cursor.getString(_cursorIndexOfDirector);
              final String _tmpGenre;
              _tmpGenre = cursor.getString(_cursorIndexOfGenre);
              final String _tmpReleaseDate;
              _tmpReleaseDate = cursor.getString(_cursorIndexOfReleaseDate);
              final int _tmpLastModified;
              _tmpLastModified = cursor.getInt(_cursorIndexOfLastModified);
              final int _tmpRating;
              _tmpRating = cursor.getInt(_cursorIndexOfRating);
              final int _tmpCategoryId;
              _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
              final String _tmpYoutubeTrailer;
              _tmpYoutubeTrailer = cursor.getString(_cursorIndexOfYoutubeTrailer);
              final int _tmpEpisodeRunTime;
              _tmpEpisodeRunTime = cursor.getInt(_cursorIndexOfEpisodeRunTime);
              _item = new Series(_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpCategoryId,_tmpYoutubeTrailer,_tmpEpisodeRunTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages the rows of a caller-built query. Results go through the tolerant converter, so the
   * query may leave columns out and those fields take their fallback values.
   */
  @Override
  public DataSource.Factory<Integer, Series> getSeriesByQuery(final SupportSQLiteQuery query) {
    return new DataSource.Factory<Integer, Series>() {
      @Override
      public LimitOffsetDataSource<Series> create() {
        // Only the Series table is observed, so changes to other tables the query reads do not
        // invalidate this source.
        return new LimitOffsetDataSource<Series>(database, query, false, "Series") {
          @Override
          protected List<Series> convertRows(final Cursor cursor) {
            final List<Series> _result = new ArrayList<Series>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Series _item;
              // __entityCursorConverter_comWelberaDataproviderModelsSeries looks up column indexes
              // again for every row, unlike the fixed queries, which look them up once per page.
              _item = __entityCursorConverter_comWelberaDataproviderModelsSeries(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Inserts or replaces one Series in its own transaction and resumes the caller with the row ID
   * SQLite reports for the write.
   */
  @Override
  public Object insert(final Series series, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // insertAndReturnId runs the shared INSERT OR REPLACE for this single Series and returns
          // the rowid of the written row.
          long _result = insertionAdapter.insertAndReturnId(series);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Overwrites, with every field of series, the stored row whose seriesId matches
   * series.getSeriesId().
   */
  @Override
  public Object update(final Series series, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is discarded here. A Series
          // with no stored row is therefore left unsaved without any signal to the caller.
          updateAdapter.handle(series);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
