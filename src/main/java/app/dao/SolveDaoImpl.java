package app.dao;

import Ae.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.g_2;
import l4.y_2;

import app.entity.SolveEntity;

import r4.j_2;
import r4.k_2;

import w4.d_2;

/**
 * DAO for SolveEntity. Each solve row holds a sectionId and a userId, both read back as int.
 */
public final class SolveDaoImpl implements SolveDao {
  private final y_2 __db;

  private final g_2<SolveEntity> __insertionAdapterOfSolveEntity;

  public SolveDaoImpl(y_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSolveEntity = new g_2<SolveEntity>() {
      @Override
      protected String b() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the rowid. ABORT makes a duplicate
        // id fail.
        return "INSERT OR ABORT INTO `SolveEntity` (`id`,`sectionId`,`userId`,`time`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void a(d_2 statement, SolveEntity entity) {
        statement.g(1, entity.getId());
        statement.g(2, entity.getSectionId());
        statement.g(3, entity.getUserId());
        // time is bound as text, or through statement.i when it is null; it is read back the same
        // way as a nullable String.
        if (entity.getTime() == null) {
          statement.i(4);
        } else {
          statement.A(4, entity.getTime());
        }
        statement.g(5, entity.getCreatedAt());
      }
    };
  }

  @Override
  public long insertSolve(final SolveEntity solve) {
    return r4.b_2.d(__db, false, true, (_connection) -> {
      // The Long result is unboxed into the long return value.
      final Long _result = __insertionAdapterOfSolveEntity.d(_connection, solve);
      return _result;
    });
  }

  @Override
  public List<SolveEntity> getSolvesBySection(final int sectionId) {
    // Rows come back in no guaranteed order, since there is no ORDER BY; callers that need
    // ordering must sort, for example by createdAt.
    final String _sql = "SELECT * FROM SolveEntity WHERE sectionId = ?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfSectionId = k_2.c(_stmt, "sectionId");
        final int _columnIndexOfUserId = k_2.c(_stmt, "userId");
        final int _columnIndexOfTime = k_2.c(_stmt, "time");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final List<SolveEntity> _result = new ArrayList<SolveEntity>();
        while (_stmt.step()) {
          final SolveEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final int _tmpUserId;
          // userId is narrowed from long to int like the other ids, so values above the int range
          // wrap.
          _tmpUserId = (int) (_stmt.getLong(_columnIndexOfUserId));
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.F0(_columnIndexOfTime);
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
  public f_2<List<SolveEntity>> getSolvesFlowBySection(final int sectionId) {
    final String _sql = "SELECT * FROM SolveEntity WHERE sectionId = ?";
    // The array lists SolveEntity, the one table this query reads.
    return n4.j_2.a(__db, false, new String[] {"SolveEntity"}, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfSectionId = k_2.c(_stmt, "sectionId");
        final int _columnIndexOfUserId = k_2.c(_stmt, "userId");
        final int _columnIndexOfTime = k_2.c(_stmt, "time");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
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
            _tmpTime = _stmt.F0(_columnIndexOfTime);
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
    // Removes every solve in the section, regardless of user; returns the number of rows deleted,
    // which is 0 when the section has none.
    final String _sql = "DELETE FROM SolveEntity WHERE sectionId=?";
    return r4.b_2.d(__db, false, true, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        _stmt.step();
        // The count is read right after step() and before close, on the same connection that ran
        // the delete.
        return j_2.b(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
