/*
 * Stores solves in the SolveEntity table and reads or deletes them by section id. One insert
 * adapter maps a SolveEntity's id, section id, user id, time and creation time onto the INSERT,
 * and insertSolve returns the new row id. getSolvesBySection reads once and blocks.
 * getSolvesFlowBySection emits a new list each time the SolveEntity table changes.
 * deleteSolvesBySection removes a section's solves in a write transaction and returns how many
 * rows it removed. Both reads map rows into SolveEntity objects the same way.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.entity.SolveEntity;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

public final class SolveDaoImpl implements SolveDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SolveEntity> __insertionAdapterOfSolveEntity;

  public SolveDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSolveEntity = new EntityInsertAdapter<SolveEntity>() {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new solve is not inserted with a literal 0 key.
        // OR ABORT raises an exception on a constraint conflict instead of skipping the row.
        return "INSERT OR ABORT INTO `SolveEntity` (`id`,`sectionId`,`userId`,`time`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, SolveEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSectionId());
        statement.bindLong(3, entity.getUserId());
        // time is bound as text, or through bindNull when it is null; it is read back the same
        // way as a nullable String.
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTime());
        }
        statement.bindLong(5, entity.getCreatedAt());
      }
    };
  }

  @Override
  public long insertSolve(final SolveEntity solve) {
    // Runs in a write transaction and returns the row id SQLite assigned, unboxed from the
    // adapter's Long.
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final Long _result = __insertionAdapterOfSolveEntity.insertAndReturnId(_connection, solve);
      return _result;
    });
  }

  @Override
  public List<SolveEntity> getSolvesBySection(final int sectionId) {
    // Matches on sectionId only, so the solves of every user in that section come back together,
    // in no set order, or as an empty list when there are none.
    final String _sql = "SELECT * FROM SolveEntity WHERE sectionId = ?";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<SolveEntity> _result = new ArrayList<SolveEntity>();
        while (_stmt.step()) {
          final SolveEntity _item;
          final int _tmpId;
          // Each integer column is narrowed to int, so values beyond the int range wrap; for
          // example, 2147483648 becomes -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final int _tmpUserId;
          _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new SolveEntity(_tmpId,_tmpSectionId,_tmpUserId,_tmpTime,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<SolveEntity>> getSolvesFlowBySection(final int sectionId) {
    final String _sql = "SELECT * FROM SolveEntity WHERE sectionId = ?";
    // The block runs on first collection and again after any change to the SolveEntity table,
    // including changes made for other sections, and emits the re-read list each time.
    return androidx.room.coroutines.FlowUtil.createFlow(__db, false, new String[] {"SolveEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<SolveEntity> _result = new ArrayList<SolveEntity>();
        while (_stmt.step()) {
          final SolveEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final int _tmpUserId;
          _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new SolveEntity(_tmpId,_tmpSectionId,_tmpUserId,_tmpTime,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteSolvesBySection(final int sectionId) {
    // Returns the number of solves removed, which is 0 when the section had none.
    final String _sql = "DELETE FROM SolveEntity WHERE sectionId=?";
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        _stmt.step();
        // Counted on the same connection straight after step(), so the figure belongs to this
        // DELETE.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because no field here needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
