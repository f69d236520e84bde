/*
 * Stores and reads guide programmes in the Room database's Program table. Both write adapters fill
 * the eight columns through bindProgram: inserts use INSERT OR REPLACE, and updates bind the id
 * once more as the WHERE key. Each write runs on Room's coroutine executor inside its own
 * transaction, and withTransaction lets a caller group several writes into one. getCurrentProgram
 * takes the current time when its query is built, then reads at most one row.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbera.dataprovider.models.Program;

import java.util.Collection;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Room-backed implementation of ProgramDao. Inserts replace a programme with the same id, so the
 * guide can be loaded again over the stored one.
 */
public final class ProgramDaoImpl extends ProgramDao {
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE deletes any row with the same id before inserting, so loading a guide again
   * over a stored one overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<Program> insertionAdapter;

  /**
   * UPDATE OR ABORT changes only the row whose id matches the object's id, so an object with no
   * stored row changes nothing. A constraint failure undoes that one statement.
   */
  private final EntityDeletionOrUpdateAdapter<Program> updateAdapter;

  public ProgramDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Program>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Program` (`id`,`title`,`description`,`channelId`,`startTimestamp`,`stopTimestamp`,`recordingPath`,`jobId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Program program) {
        bindProgram(statement, program);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Program>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Program` SET `id` = ?,`title` = ?,`description` = ?,`channelId` = ?,`startTimestamp` = ?,`stopTimestamp` = ?,`recordingPath` = ?,`jobId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Program program) {
        bindProgram(statement, program);
        // Placeholder 9 is the WHERE key. It gets the same id as placeholder 1, so the SET never
        // moves a row to a new id.
        statement.bindString(9, program.getId());
      }
    };
  }

  /**
   * Placeholder order follows the column list of both queries. Title, channelId and recordingPath
   * may be null and go through bindText. Id and description are passed straight to bindString, so
   * they must not be null.
   */
  private static void bindProgram(SupportSQLiteStatement statement, Program program) {
    statement.bindString(1, program.getId());
    bindText(statement, 2, program.getTitle());
    statement.bindString(3, program.getDescription());
    bindText(statement, 4, program.getChannelId());
    statement.bindLong(5, program.getStartTimestamp());
    statement.bindLong(6, program.getStopTimestamp());
    bindText(statement, 7, program.getRecordingPath());
    statement.bindLong(8, program.getJobId());
  }

  /**
   * Binds SQL NULL for a missing value, otherwise the string.
   */
  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * The programme of the channel whose start is not after now and whose stop is after now.
   */
  @Override
  public Object getCurrentProgram(final String channelId, Continuation<? super Program> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Program WHERE channelId=? AND startTimestamp<=? AND stopTimestamp>? LIMIT 1", 3);
    // The time is read once and bound to both comparisons, giving a half-open range. Take a
    // programme from 10:00 to 11:00: at exactly 11:00 its stop is not after now, so only a
    // programme starting at 11:00 matches. Stored start and stop must be in milliseconds for this
    // comparison to hold.
    final long _now = System.currentTimeMillis();
    _statement.bindString(1, channelId);
    _statement.bindLong(2, _now);
    _statement.bindLong(3, _now);
    return CoroutinesRoom.execute(database, false, new Callable<Program>() {
      @Override
      public Program call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            // An empty cursor, meaning no programme on air, gives null rather than an exception.
            return null;
          }
          return new Program(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "channelId")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimestamp")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "recordingPath")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "jobId")));
        } finally {
          _cursor.close();
          // The statement goes back to Room's pool here, so it serves this one call only; each
          // call acquires its own.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object withTransaction(Function2<? super BaseDao<Program>, ? super Continuation<? super Unit>, ?> block,
      Continuation<? super Unit> $completion) {
    // Runs the inherited withTransaction body inside Room's suspending transaction. DAO calls the
    // block makes then join that transaction instead of each committing alone.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return ProgramDaoImpl.super.withTransaction(block, __cont);
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final Collection<? extends Program> programs, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // All programmes go in one transaction. If any insert throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back the whole batch.
          insertionAdapter.insert(programs);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Program program, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // Returns the SQLite rowid of the new row; after a replace, that is the rowid of the
          // reinserted row.
          long _result = insertionAdapter.insertAndReturnId(program);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Program program, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          updateAdapter.handle(program);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
