/*
 * Stores and reads Category rows in a Room database through coroutine-friendly calls. The
 * constructor builds statement adapters that share one database handle. The write methods run
 * those adapters inside a database transaction through CoroutinesRoom.execute. The read methods
 * return Flows that run their SQL again whenever an observed table changes. All four queries turn
 * cursor rows back into Category objects the same way, with the locked flag held as an integer 1
 * or 0, and each takes its statement from Room's query pool and returns it only when its Callable
 * is finalized.
 */
package com.welbera.dataprovider.local.dao;

import android.database.Cursor;

import com.welbera.dataprovider.models.Category;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryDaoImpl extends CategoryDao {
  /**
   * Shared by every adapter and query here; the write methods begin and end their transactions on
   * this same handle.
   */
  private final androidx.room.RoomDatabase __db;

  /**
   * Serves both insertAll and insert, so they share the same conflict rule.
   */
  private final androidx.room.EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Used only by update; it matches rows on categoryId.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  public CategoryDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new androidx.room.EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that causes a uniqueness conflict and then inserts
        // the new one, so inserting a category whose key already exists overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `Category` (`categoryId`,`categoryName`,`parentId`,`locked`,`categoryType`,`categoryOrder`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Category value) {
        // Placeholder numbers must follow the column list in the INSERT: 1 id, 2 name, 3 parent, 4
        // locked, 5 type, 6 order.
        statement.bindLong(1, value.getCategoryId());
        if (value.getCategoryName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCategoryName());
        }
        statement.bindLong(3, value.getParentId());
        final int _tmp;
        // The boolean is stored as 1 for locked and 0 for unlocked; the readers below treat any
        // nonzero value as locked.
        _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getCategoryType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategoryType());
        }
        statement.bindLong(6, value.getCategoryOrder());
      }
    };
    // The deletion adapter is built but never kept.
    new androidx.room.EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Category` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Category value) {
        statement.bindLong(1, value.getCategoryId());
      }
    };
    this.__updateAdapterOfCategory = new androidx.room.EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and undoes its changes. An
        // item whose categoryId matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Category` SET `categoryId` = ?,`categoryName` = ?,`parentId` = ?,`locked` = ?,`categoryType` = ?,`categoryOrder` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Category value) {
        statement.bindLong(1, value.getCategoryId());
        if (value.getCategoryName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCategoryName());
        }
        statement.bindLong(3, value.getParentId());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (value.getCategoryType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategoryType());
        }
        statement.bindLong(6, value.getCategoryOrder());
        // The seventh placeholder feeds the WHERE clause with the same id bound to the first, so
        // this update can never move a row to a different categoryId.
        statement.bindLong(7, value.getCategoryId());
      }
    };
  }

  @Override
  public Object insertAll(final Collection<? extends Category> categories,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The true flag tells Room the Callable writes; the explicit begin and end below frame the
    // actual transaction.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole collection is written in one transaction. If any row throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the entire batch. An
          // empty collection commits without writing anything.
          __insertionAdapterOfCategory.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Running endTransaction in finally pairs it with beginTransaction on both success and
          // exception, so a failure never leaves a transaction open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final Category item, final kotlin.coroutines.Continuation<? super Long> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the row written, including when an existing row was
          // replaced.
          long _result = __insertionAdapterOfCategory.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Category item, final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows changed, but that count is dropped, so the caller cannot
          // tell when no category matched.
          __updateAdapterOfCategory.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object withTransaction(final Function2<? super BaseDao<Category>, ? super kotlin.coroutines.Continuation<? super Unit>, ?> block,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The superclass behaviour runs inside Room's suspend transaction, so the DAO calls the block
    // makes all commit together or roll back together.
    return androidx.room.RoomDatabaseKt.withTransaction(__db, new kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final kotlin.coroutines.Continuation<? super Unit> innerContinuation) {
        // The qualified super call reaches the inherited implementation; calling withTransaction
        // on this object would re-enter this override and recurse.
        return CategoryDaoImpl.super.withTransaction(block, innerContinuation);
      }
    }, continuation);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<Category>> getCategoriesByType(final String categoryType) {
    // The argument is bound once, when the Flow is created, and the same bound statement is reused
    // on every re-query.
    final String _sql = "SELECT * FROM Category WHERE categoryType=? ORDER BY categoryOrder";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL. Because `=` against NULL is never true, a null argument yields
    // an empty list, not the categories that have no type.
    if (categoryType == null) {
        _statement.bindNull(_argIndex);
    } else {
        _statement.bindString(_argIndex, categoryType);
    }
    // Room watches the listed "Category" table, so any write to it runs the Callable again and
    // emits a fresh list; false means the read is not wrapped in a transaction.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"Category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and the lookup throws if the
          // result set lacks a column, for example after a schema change.
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          // Sizing the list from the cursor count avoids regrowing it while rows are copied.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            // A stored 1 maps to true and 0 to false; any other nonzero value also reads as true.
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, but the statement stays acquired for
          // later re-queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this Callable is garbage-collected, not
        // when collection of the Flow stops.
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<Category>> getUnlockedCategoriesByType(final String categoryType) {
    // Same shape as getCategoriesByType with locked=0 added, so only unlocked categories of the
    // type come back, still sorted by categoryOrder.
    final String _sql = "SELECT * FROM Category WHERE categoryType=? And locked=0 ORDER BY categoryOrder";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryType == null) {
        _statement.bindNull(_argIndex);
    } else {
        _statement.bindString(_argIndex, categoryType);
    }
    // Only Category is observed, so a change to a category's lock state refreshes this list too.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"Category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            // A row with any nonzero locked value is excluded by the query, so mapped items here
            // come out unlocked.
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<Category>> getArchivedCategories() {
    // The join produces one row per matching channel, and GROUP BY folds those rows back together:
    // a category with three archived channels appears once. There is no ORDER BY, so the list
    // order is whatever SQLite returns.
    final String _sql = "SELECT Category.* FROM Category JOIN Channel ON Category.categoryId = Channel.categoryId WHERE Channel.tvArchive != 0 GROUP BY Category.categoryId";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed, so changing a channel's tvArchive value, not just a category row,
    // also makes the list emit again.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"Category","Channel"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Category.* keeps the Category column names, so the same name-based mapping used by the
          // per-type queries works on this join.
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<Category>> getUnlockedArchivedCategories() {
    // Same join and grouping as getArchivedCategories, with locked=0 added to drop locked
    // categories even when they have archived channels.
    final String _sql = "SELECT Category.* FROM Category JOIN Channel ON Category.categoryId = Channel.categoryId WHERE Channel.tvArchive != 0 And locked=0 GROUP BY Category.categoryId";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Observing Channel as well keeps the list current when archive flags change on channels.
    return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[]{"Category","Channel"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfCategoryType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
          final int _cursorIndexOfCategoryOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryOrder");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpCategoryType;
            _tmpCategoryType = _cursor.getString(_cursorIndexOfCategoryType);
            final int _tmpCategoryOrder;
            _tmpCategoryOrder = _cursor.getInt(_cursorIndexOfCategoryOrder);
            _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpLocked,_tmpCategoryType,_tmpCategoryOrder);
            _result.add(_item);
          }
          // An empty list is returned when no category has an archived channel or all such
          // categories are locked.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other reads, the shared statement is returned to the pool only at
        // finalization.
        _statement.release();
      }
    });
  }
}
