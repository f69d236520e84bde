/*
 * Implements the Room database over five tables (Category, Channel, Movie, Program and Series) and
 * hands out one DAO instance per DAO type, each created on first request under double-checked
 * locking on this object. createOpenHelper builds a RoomOpenHelper delegate at schema version 2
 * that creates, drops and validates the tables and forwards lifecycle events to registered
 * callbacks. It then passes that helper to the configured SQLite factory. When the file opens,
 * onOpen records the connection and starts the invalidation tracker, which watches the same five
 * tables so observers hear about writes. clearAllTables empties all five tables in one
 * transaction, then checkpoints and compacts the file.
 */
package com.welbera.dataprovider.local;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welbera.dataprovider.local.dao.CategoryDao;
import com.welbera.dataprovider.local.dao.CategoryDaoImpl;
import com.welbera.dataprovider.local.dao.ChannelDao;
import com.welbera.dataprovider.local.dao.ChannelDaoImpl;
import com.welbera.dataprovider.local.dao.MovieDao;
import com.welbera.dataprovider.local.dao.MovieDaoImpl;
import com.welbera.dataprovider.local.dao.ProgramDao;
import com.welbera.dataprovider.local.dao.ProgramDaoImpl;
import com.welbera.dataprovider.local.dao.SearchDao;
import com.welbera.dataprovider.local.dao.SearchDaoImpl;
import com.welbera.dataprovider.local.dao.SeriesDao;
import com.welbera.dataprovider.local.dao.SeriesDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Warning suppression covers the unchecked and deprecated library calls used throughout the class
 * body.
 */
@SuppressWarnings( { "unchecked", "deprecation" })
public final class DPDatabase_Impl extends DPDatabase {
  // Each DAO field is volatile so a thread that skips the lock in a getter still sees a fully
  // constructed instance; null means that DAO has not been requested yet.
  private volatile CategoryDao categoryDao;

  private volatile ChannelDao channelDao;

  private volatile MovieDao movieDao;

  private volatile ProgramDao programDao;

  private volatile SeriesDao seriesDao;

  private volatile SearchDao searchDao;

  // Double-checked locking: the unsynchronized read serves every call after the first, and the
  // second null check inside the lock stops two threads that both saw null from each building an
  // instance. The same pattern appears in every DAO getter below.
  @Override
  public ProgramDao getProgramDao() {
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new ProgramDaoImpl(this);
        }
        return programDao;
      }
    }
  }

  // Returns the SearchDao; built once and shared by all callers.
  @Override
  public SearchDao getSearchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new SearchDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  // Returns the SeriesDao; built once and shared by all callers.
  @Override
  public SeriesDao getSeriesDao() {
    if (seriesDao != null) {
      return seriesDao;
    } else {
      synchronized(this) {
        if(seriesDao == null) {
          seriesDao = new SeriesDaoImpl(this);
        }
        return seriesDao;
      }
    }
  }

  // Deletes rows but keeps table definitions, so the schema and room_master_table survive and the
  // next open needs no re-creation or validation change.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the configuration allows main-thread queries,
    // which keeps five deletes and a VACUUM off the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database class rather than on _db directly, so
      // Room's own transaction bookkeeping applies. The five deletes then commit together or not
      // at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `Movie`");
      _db.execSQL("DELETE FROM `Program`");
      _db.execSQL("DELETE FROM `Series`");
      // Without this mark endTransaction rolls everything back; for example, if the Movie delete
      // throws, the Category and Channel rows reappear.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed before the maintenance steps
      // below.
      super.endTransaction();
      // A full WAL checkpoint copies committed pages back into the main database file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller already held an outer transaction,
      // endTransaction only unwound one level, so compaction is skipped and the file keeps its
      // size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Both maps are empty because the schema declares no shadow tables and no views; only the five
  // named tables are tracked for change notifications.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category","Channel","Movie","Program","Series");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version. RoomOpenHelper compares the two hash strings after
    // the delegate with the identity stored in room_master_table on open, so the hash written in
    // createAllTables must stay identical to the first of them.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes re-running harmless on a file that already holds a table. Each
        // column's type and NOT NULL flag here must match onValidateSchema exactly, or the next
        // open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `parentId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `categoryType` TEXT NOT NULL, `categoryOrder` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT NOT NULL, `streamIcon` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `epgChannelId` TEXT, `tvArchive` INTEGER NOT NULL, `tvArchiveDuration` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Movie` (`streamId` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamIcon` TEXT, `rating` TEXT, `added` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `containerExtension` TEXT, PRIMARY KEY(`streamId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Program` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT NOT NULL, `channelId` TEXT, `startTimestamp` INTEGER NOT NULL, `stopTimestamp` INTEGER NOT NULL, `recordingPath` TEXT, `jobId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Series uses seriesId, its third column, as the primary key rather than num; validation
        // marks seriesId with key position 1 to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Series` (`num` INTEGER NOT NULL, `name` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `youtubeTrailer` TEXT, `episodeRunTime` INTEGER NOT NULL, PRIMARY KEY(`seriesId`))");
        // room_master_table holds a single row under a fixed id, and INSERT OR REPLACE overwrites
        // that row instead of adding a second one when creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b20b1247a6427826ab6aa71a5c746e72')");
      }

      // Used for destructive migration: it drops the five data tables, leaving room_master_table
      // alone, then notifies each callback. mCallbacks is null-checked because no callbacks may
      // have been registered.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Channel`");
        _db.execSQL("DROP TABLE IF EXISTS `Movie`");
        _db.execSQL("DROP TABLE IF EXISTS `Program`");
        _db.execSQL("DROP TABLE IF EXISTS `Series`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a newly created file and only forwards the event to
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters here. mDatabase must be set before internalInitInvalidationTracker so
      // the tracker works on this connection, and callbacks run last so they see a fully
      // initialized database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes Room's FTS sync triggers from the file, so a
      // migration does not run with those triggers in place.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing extra is needed after migrating; schema validation is a separate step.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the order Category, Channel, Movie, Program, Series and returns at
      // the first mismatch, so a failure message names only one table. Columns are keyed by name
      // in a map, so column declaration order plays no part in the comparison.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments, in order: name, SQL type, not-null flag, position within the primary
        // key (1 for the single key column, 0 otherwise), default value (none here), then a
        // trailing marker. The map's initial capacity equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsCategory.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("categoryType", new TableInfo.Column("categoryType", "TEXT", true, 0, null, 1));
        _columnsCategory.put("categoryOrder", new TableInfo.Column("categoryOrder", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // Reads the table's actual shape from the opened file to compare with the expected
        // description built above.
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        // The comparison covers columns together with the empty foreign-key and index sets
        // declared for this table.
        if (! _infoCategory.equals(_existingCategory)) {
          // The message prints the expected and found descriptions side by side, so a failed open
          // shows exactly which column differs; RoomOpenHelper acts on the false result.
          return new RoomOpenHelper.ValidationResult(false, "Category(com.welbera.dataprovider.models.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(10);
        _columnsChannel.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChannel.put("streamType", new TableInfo.Column("streamType", "TEXT", true, 0, null, 1));
        _columnsChannel.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        _columnsChannel.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
        _columnsChannel.put("tvArchive", new TableInfo.Column("tvArchive", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("tvArchiveDuration", new TableInfo.Column("tvArchiveDuration", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(_db, "Channel");
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.welbera.dataprovider.models.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsMovie = new HashMap<String, TableInfo.Column>(9);
        _columnsMovie.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 1, null, 1));
        _columnsMovie.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMovie.put("streamType", new TableInfo.Column("streamType", "TEXT", false, 0, null, 1));
        _columnsMovie.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
        _columnsMovie.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
        _columnsMovie.put("added", new TableInfo.Column("added", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsMovie.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovie = new TableInfo("Movie", _columnsMovie, _foreignKeysMovie, _indicesMovie);
        final TableInfo _existingMovie = TableInfo.read(_db, "Movie");
        if (! _infoMovie.equals(_existingMovie)) {
          return new RoomOpenHelper.ValidationResult(false, "Movie(com.welbera.dataprovider.models.Movie).\n"
                  + " Expected:\n" + _infoMovie + "\n"
                  + " Found:\n" + _existingMovie);
        }
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(8);
        _columnsProgram.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProgram.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsProgram.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProgram.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsProgram.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("stopTimestamp", new TableInfo.Column("stopTimestamp", "INTEGER", true, 0, null, 1));
        _columnsProgram.put("recordingPath", new TableInfo.Column("recordingPath", "TEXT", false, 0, null, 1));
        _columnsProgram.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgram = new TableInfo("Program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        final TableInfo _existingProgram = TableInfo.read(_db, "Program");
        if (! _infoProgram.equals(_existingProgram)) {
          return new RoomOpenHelper.ValidationResult(false, "Program(com.welbera.dataprovider.models.Program).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram);
        }
        // Capacity 14 matches the Series column count; its key column appears third, after num and
        // name.
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(14);
        _columnsSeries.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSeries.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", true, 1, null, 1));
        _columnsSeries.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsSeries.put("plot", new TableInfo.Column("plot", "TEXT", false, 0, null, 1));
        _columnsSeries.put("cast", new TableInfo.Column("cast", "TEXT", false, 0, null, 1));
        _columnsSeries.put("director", new TableInfo.Column("director", "TEXT", false, 0, null, 1));
        _columnsSeries.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsSeries.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, 1));
        _columnsSeries.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsSeries.put("youtubeTrailer", new TableInfo.Column("youtubeTrailer", "TEXT", false, 0, null, 1));
        _columnsSeries.put("episodeRunTime", new TableInfo.Column("episodeRunTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeries = new TableInfo("Series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(_db, "Series");
        if (! _infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "Series(com.welbera.dataprovider.models.Series).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // Reached only when all five tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b20b1247a6427826ab6aa71a5c746e72", "6b32205acc99537ad3d190225dd2b788");
    // Registers the RoomOpenHelper as the SQLite callback so create, upgrade and open events reach
    // the delegate above. The file name comes from the configuration; in SupportSQLiteOpenHelper a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configuration's factory picks the concrete SQLite implementation; this method only
    // supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Same lazy, locked construction as getProgramDao; CategoryDaoImpl receives this database so its
  // queries run on the shared connection.
  @Override
  public CategoryDao getCategoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  // Same lazy, locked construction as getProgramDao; all callers share one ChannelDaoImpl bound to
  // this database.
  @Override
  public ChannelDao getChannelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  // Same lazy, locked construction as getProgramDao; all callers share one MovieDaoImpl bound to
  // this database.
  @Override
  public MovieDao getMovieDao() {
    if (movieDao != null) {
      return movieDao;
    } else {
      synchronized(this) {
        if(movieDao == null) {
          movieDao = new MovieDaoImpl(this);
        }
        return movieDao;
      }
    }
  }
}
