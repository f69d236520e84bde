/*
 * Runs one name search over the Channel, Movie and Series tables and hands it to Paging as a data
 * source factory. search binds the same pattern to all three LIKE placeholders once. Every data
 * source the factory creates reuses that statement and pages it with Room's LimitOffsetDataSource,
 * which is invalidated when any of the three tables changes.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.welbera.dataprovider.models.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of SearchDao: one paged UNION over Channel, Movie and Series,
 * invalidated by writes to any of the three tables.
 */
public final class SearchDaoImpl extends SearchDao {
  private final RoomDatabase database;

  public SearchDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  @Override
  public DataSource.Factory<Integer, SearchResult> search(final String query) {
    // Each branch maps its table to the same four columns, and a fixed type tag tells the caller
    // which table a row came from. UNION ALL keeps a channel and a movie with the same id and name
    // as two rows. With no ORDER BY, rows come in whatever order SQLite yields.
    final String _sql = "SELECT streamId AS id, IFNULL(name,'') AS name, IFNULL(streamIcon,'') AS cover, 'live' AS type FROM Channel WHERE name LIKE ?"
        + " UNION ALL SELECT streamId AS id, IFNULL(name,'') AS name, IFNULL(streamIcon,'') AS cover, 'movie' AS type FROM Movie WHERE name LIKE ?"
        + " UNION ALL SELECT seriesId AS id, name, IFNULL(cover,'') AS cover, 'series' AS type FROM Series WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The pattern is used as given: "news" matches only names equal to it, ignoring ASCII case,
    // while "%news%" matches any name containing it.
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      _statement.bindString(_argIndex, query);
    }
    return new DataSource.Factory<Integer, SearchResult>() {
      @Override
      public LimitOffsetDataSource<SearchResult> create() {
        return new LimitOffsetDataSource<SearchResult>(database, _statement, false, "Channel", "Movie", "Series") {
          @Override
          protected List<SearchResult> convertRows(final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final List<SearchResult> _result = new ArrayList<SearchResult>(cursor.getCount());
            // Each page's cursor starts before its first row, so moveToNext visits every row of
            // the page once.
            while(cursor.moveToNext()) {
              _result.add(new SearchResult(cursor.getInt(_cursorIndexOfId), cursor.getString(_cursorIndexOfName),
                  cursor.getString(_cursorIndexOfCover), cursor.getString(_cursorIndexOfType)));
            }
            return _result;
          }
        };
      }
    };
  }
}
