package app.dao;

import Ae.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.g_2;
import l4.y_2;

import app.entity.SectionEntity;

import r4.k_2;

import w4.d_2;

/**
 * DAO for SectionEntity. isTimerSection is stored as 0 or 1, and the reads split sections on that
 * value.
 */
public final class SectionDaoImpl implements SectionDao {
  private final y_2 __db;

  private final g_2<SectionEntity> __insertionAdapterOfSectionEntity;

  private final l4.e_2<SectionEntity> __updateAdapterOfSectionEntity;

  public SectionDaoImpl(y_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionEntity = new g_2<SectionEntity>() {
      @Override
      protected String b() {
        // nullif(?, 0) lets an id of 0 insert as NULL so SQLite assigns the rowid; ABORT fails on
        // a duplicate id.
        return "INSERT OR ABORT INTO `SectionEntity` (`id`,`isTimerSection`,`size`,`createdAt`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void a(d_2 statement, SectionEntity entity) {
        statement.g(1, entity.getId());
        final int _tmp = entity.isTimerSection() ? 1 : 0;
        statement.g(2, _tmp);
        if (entity.getSize() == null) {
          statement.i(3);
        } else {
          statement.A(3, entity.getSize());
        }
        statement.g(4, entity.getCreatedAt());
        if (entity.getName() == null) {
          statement.i(5);
        } else {
          statement.A(5, entity.getName());
        }
      }
    };
    this.__updateAdapterOfSectionEntity = new l4.e_2<SectionEntity>() {
      @Override
      protected String b() {
        // The row is matched by the entity's own id, bound at position 6. SET also rewrites id
        // with the same value, so the key is unchanged; an id with no row updates nothing and
        // returns 0.
        return "UPDATE OR ABORT `SectionEntity` SET `id` = ?,`isTimerSection` = ?,`size` = ?,`createdAt` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(d_2 statement, SectionEntity entity) {
        // Positions 1 to 5 follow the SET list and position 6 follows the WHERE clause; both take
        // getId().
        statement.g(1, entity.getId());
        final int _tmp = entity.isTimerSection() ? 1 : 0;
        statement.g(2, _tmp);
        if (entity.getSize() == null) {
          statement.i(3);
        } else {
          statement.A(3, entity.getSize());
        }
        statement.g(4, entity.getCreatedAt());
        if (entity.getName() == null) {
          statement.i(5);
        } else {
          statement.A(5, entity.getName());
        }
        statement.g(6, entity.getId());
      }
    };
  }

  @Override
  public long insertSection(final SectionEntity section) {
    return r4.b_2.d(__db, false, true, (_connection) -> {
      final Long _result = __insertionAdapterOfSectionEntity.d(_connection, section);
      return _result;
    });
  }

  @Override
  public int updateSection(final SectionEntity section) {
    // The total counts only the single entity passed in, so it is 0 or 1.
    return r4.b_2.d(__db, false, true, (_connection) -> {
      int _total = 0;
      _total += __updateAdapterOfSectionEntity.c(_connection, section);
      return _total;
    });
  }

  @Override
  public int deleteSectionById(final int id) {
    final String _sql = "DELETE FROM SectionEntity WHERE id=?";
    return r4.b_2.d(__db, false, true, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, id);
        _stmt.step();
        // The count of deleted rows is read on the same connection right after step(), before the
        // statement is closed.
        return r4.j_2.b(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SectionEntity getSection(final int id) {
    // Returns null when no section has this id.
    final String _sql = "SELECT * FROM SectionEntity WHERE id=?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, id);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final SectionEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _result = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SectionEntity> getSectionsByTimer(final boolean timer) {
    final String _sql = "SELECT * FROM SectionEntity WHERE isTimerSection=?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        // The boolean is bound as 1 or 0 to match how isTimerSection is stored.
        final int _tmp = timer ? 1 : 0;
        _stmt.g(_argIndex, _tmp);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final List<SectionEntity> _result = new ArrayList<SectionEntity>();
        while (_stmt.step()) {
          final SectionEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          // Named _tmp_1 because _tmp already holds the bound flag in this scope.
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp_1 != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _item = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public f_2<List<SectionEntity>> getNonTimerSectionsFlow() {
    // The literal 0 here and the literal 1 in getTimerSectionsFlow only hold while inserts and
    // updates store the flag strictly as 0 or 1; a row holding 2 would appear in neither list.
    final String _sql = "SELECT * FROM SectionEntity WHERE isTimerSection=0";
    // The array names SectionEntity, the only table this query reads.
    return n4.j_2.a(__db, false, new String[] {"SectionEntity"}, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final List<SectionEntity> _result = new ArrayList<SectionEntity>();
        while (_stmt.step()) {
          final SectionEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _item = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public f_2<List<SectionEntity>> getTimerSectionsFlow() {
    final String _sql = "SELECT * FROM SectionEntity WHERE isTimerSection=1";
    return n4.j_2.a(__db, false, new String[] {"SectionEntity"}, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final List<SectionEntity> _result = new ArrayList<SectionEntity>();
        while (_stmt.step()) {
          final SectionEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _item = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SectionEntity getSectionByCreatedAt(final long createdAt) {
    // createdAt is not unique in the shown schema; when several sections share it, only the first
    // row returned is used.
    final String _sql = "SELECT * FROM SectionEntity WHERE createdAt=?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, createdAt);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final SectionEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _result = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SectionEntity> getSectionsByNameAndTimer(final boolean timer, final String name) {
    // In SQL, name=NULL is never true, so a null name returns an empty list, not the sections that
    // have no name.
    final String _sql = "SELECT * FROM SectionEntity WHERE name=? AND isTimerSection=?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        // A null name goes through statement.i and a non-null name through statement.A; either way
        // position 1 is the name and position 2 is the timer flag, matching the order of the ?
        // marks.
        if (name == null) {
          _stmt.i(_argIndex);
        } else {
          _stmt.A(_argIndex, name);
        }
        _argIndex = 2;
        final int _tmp = timer ? 1 : 0;
        _stmt.g(_argIndex, _tmp);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfIsTimerSection = k_2.c(_stmt, "isTimerSection");
        final int _columnIndexOfSize = k_2.c(_stmt, "size");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final List<SectionEntity> _result = new ArrayList<SectionEntity>();
        while (_stmt.step()) {
          final SectionEntity _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          _tmpIsTimerSection = _tmp_1 != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.F0(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          _item = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
