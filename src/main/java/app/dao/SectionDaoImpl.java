/*
 * Reads and writes rows of the SectionEntity table, where each row holds an id, a timer flag, a
 * size, a creation time and a name. The constructor builds an insert adapter and an update adapter
 * that bind the fields in the same order. The insert, update and delete methods run in a write
 * transaction and report either the new row id or the count of changed rows. Lookups by id,
 * creation time, timer flag, or name plus flag block until they finish, while the two Flow methods
 * re-run their query whenever the SectionEntity table changes. Every read maps columns by name
 * into new SectionEntity objects in the same way.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import app.entity.SectionEntity;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

public final class SectionDaoImpl implements SectionDao {
  private final RoomDatabase __db;

  /**
   * Used by insertSection; binds five columns in the order id, isTimerSection, size, createdAt,
   * name.
   */
  private final EntityInsertAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  /**
   * Used by updateSection; binds the same five columns, then the id a second time for the WHERE
   * clause.
   */
  private final androidx.room.EntityDeleteOrUpdateAdapter<SectionEntity> __updateAdapterOfSectionEntity;

  public SectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionEntity = new EntityInsertAdapter<SectionEntity>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 go in as NULL, so a new section built with id 0 is not
        // stored under a literal 0 key. A non-zero id is inserted as given, and OR ABORT turns a
        // conflict into an exception.
        return "INSERT OR ABORT INTO `SectionEntity` (`id`,`isTimerSection`,`size`,`createdAt`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, SectionEntity entity) {
        statement.bindLong(1, entity.getId());
        // true is stored as 1 and false as 0, which matches the literal 0 and 1 used in the two
        // Flow queries.
        final int _tmp = entity.isTimerSection() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSize());
        }
        statement.bindLong(4, entity.getCreatedAt());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
      }
    };
    this.__updateAdapterOfSectionEntity = new androidx.room.EntityDeleteOrUpdateAdapter<SectionEntity>() {
      @Override
      protected String createQuery() {
        // The row is matched by the entity's id, and id is also set to that same value, so an
        // update keeps the row at its key. A section whose id matches no row changes nothing.
        return "UPDATE OR ABORT `SectionEntity` SET `id` = ?,`isTimerSection` = ?,`size` = ?,`createdAt` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement statement, SectionEntity entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.isTimerSection() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getSize() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSize());
        }
        statement.bindLong(4, entity.getCreatedAt());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        // Position 6 fills the WHERE id = ? marker. If it were left unbound, it would act as NULL
        // and match no row.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public long insertSection(final SectionEntity section) {
    // Runs in a write transaction and returns the row id SQLite assigned, unboxed from the
    // adapter's Long.
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final Long _result = __insertionAdapterOfSectionEntity.insertAndReturnId(_connection, section);
      return _result;
    });
  }

  @Override
  public int updateSection(final SectionEntity section) {
    // _total starts at 0 and takes the adapter's count, so the result is the number of rows whose
    // id matched, or 0 when none did.
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _total = 0;
      _total += __updateAdapterOfSectionEntity.handle(_connection, section);
      return _total;
    });
  }

  @Override
  public int deleteSectionById(final int id) {
    // Removes the row with this id. The result is the count of rows this DELETE changed, so 0
    // means no section had that id.
    final String _sql = "DELETE FROM SectionEntity WHERE id=?";
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        // The count is read from the connection, so it reflects only this DELETE as long as no
        // other statement runs between step() and this call.
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public SectionEntity getSection(final int id) {
    final String _sql = "SELECT * FROM SectionEntity WHERE id=?";
    // Read-only lookup. Only the first matching row is used, and null is returned when nothing
    // matches, so callers must handle a null section.
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final SectionEntity _result;
        if (_stmt.step()) {
          final int _tmpId;
          // The id is read back as an int, so a stored value beyond the int range wraps.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final boolean _tmpIsTimerSection;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsTimerSection));
          // Any non-zero stored value reads as true; for example, 2 becomes true and 0 becomes
          // false.
          _tmpIsTimerSection = _tmp != 0;
          final String _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result = new SectionEntity(_tmpId,_tmpIsTimerSection,_tmpSize,_tmpCreatedAt,_tmpName);
        } else {
          // When no row has that id, the method yields null instead of throwing.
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
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is turned into 1 or 0 so it compares against the stored integer form of the
        // flag.
        final int _tmp = timer ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        // Rows arrive in whatever order SQLite returns them, because the query has no ORDER BY;
        // with no match the list is empty.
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
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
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
  public Flow<List<SectionEntity>> getNonTimerSectionsFlow() {
    // Uses a literal 0 rather than a bound flag, so only rows whose stored flag is exactly 0 are
    // emitted.
    final String _sql = "SELECT * FROM SectionEntity WHERE isTimerSection=0";
    // createFlow runs this block when collected and again each time the SectionEntity table
    // changes, emitting a fresh list each time. The false flag means no transaction wraps the
    // read.
    return androidx.room.coroutines.FlowUtil.createFlow(__db, false, new String[] {"SectionEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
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
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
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
  public Flow<List<SectionEntity>> getTimerSectionsFlow() {
    // Uses a literal 1, so only rows stored with a flag of exactly 1 appear; this is the
    // counterpart of getNonTimerSectionsFlow.
    final String _sql = "SELECT * FROM SectionEntity WHERE isTimerSection=1";
    return androidx.room.coroutines.FlowUtil.createFlow(__db, false, new String[] {"SectionEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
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
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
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
    // createdAt is matched exactly. When several sections share a timestamp, only the first row
    // SQLite returns is used, and null comes back when none match.
    final String _sql = "SELECT * FROM SectionEntity WHERE createdAt=?";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createdAt);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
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
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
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
    // A null name is bound as NULL, and name=NULL is never true in SQL, so a null name returns an
    // empty list.
    final String _sql = "SELECT * FROM SectionEntity WHERE name=? AND isTimerSection=?";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name goes through bindNull and a non-null name through bindText; either way
        // position 1 is the name and position 2 is the timer flag, matching the order of the ?
        // marks.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        _argIndex = 2;
        final int _tmp = timer ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIsTimerSection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTimerSection");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        // Several sections may share a name and flag, so every match is collected rather than only
        // the first.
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
            _tmpSize = _stmt.getText(_columnIndexOfSize);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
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

  /**
   * Empty because every column here is bound as an integer, as text or as 0/1, with no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
