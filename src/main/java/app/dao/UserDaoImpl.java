/*
 * Keeps User rows, each tied to a section id, and reads or deletes them by that id. The insert
 * adapter built in the constructor binds id, sectionId, name and createdAt in that order for
 * insertUser, which returns the new row id. getAllUsers and getUserBySection read once and block.
 * getUsersFlowBySection emits a new list on each change to the User table. deleteUsersBySection
 * reports how many rows it removed. All reads turn rows into User objects through the same lookup
 * of columns by name.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import app.entity.User;

/**
 * DAO for the User table. Each method runs its SQL inside the lambda it passes to
 * DBUtil.performBlocking; the read methods pass true, false and the write methods pass false, true.
 */
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<User> __insertionAdapterOfUser;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertAdapter<User>() {
      @Override
      protected String createQuery() {
        // nullif sends an id of 0 as NULL, so the insert does not store a literal 0 key; OR ABORT
        // makes a conflict throw.
        return "INSERT OR ABORT INTO `User` (`id`,`sectionId`,`name`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement statement, User entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSectionId());
        // A null name takes a separate branch so the column is written through bindNull rather
        // than through bindText.
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        statement.bindLong(4, entity.getCreatedAt());
      }
    };
  }

  @Override
  public long insertUser(final User user) {
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id SQLite gave the new user, unboxed from the adapter's Long.
      final Long _result = __insertionAdapterOfUser.insertAndReturnId(_connection, user);
      return _result;
    });
  }

  @Override
  public List<User> getAllUsers() {
    // There is no WHERE clause, so every user of every section is returned in no set order, and an
    // empty table gives an empty list.
    final String _sql = "SELECT * FROM User";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name before any row is read, so a missing column throws up front.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<User> _result = new ArrayList<User>();
        while (_stmt.step()) {
          final User _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new User(_tmpId,_tmpSectionId,_tmpName,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public User getUserBySection(final int sectionId) {
    // Only the first matching row becomes the result, so if a section has several users the rest
    // are ignored.
    final String _sql = "SELECT * FROM User WHERE sectionId=?";
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final User _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _result = new User(_tmpId,_tmpSectionId,_tmpName,_tmpCreatedAt);
        } else {
          // Returns null here, not an exception, when the section has no user.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int deleteUsersBySection(final int sectionId) {
    // Returns the number of users removed, which is 0 when no row matched.
    final String _sql = "DElETE FROM User WHERE sectionId=?";
    return androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        _stmt.step();
        // The delete count comes from getTotalChangedRows on this connection, so it must run right after
        // step() on the same connection.
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Flow<List<User>> getUsersFlowBySection(final int sectionId) {
    final String _sql = "SELECT * FROM User WHERE sectionId=?";
    // Re-runs on any change to the User table, even a change for another section, and emits the
    // fresh list each time.
    return androidx.room.coroutines.FlowUtil.createFlow(__db, false, new String[] {"User"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sectionId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfSectionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sectionId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<User> _result = new ArrayList<User>();
        while (_stmt.step()) {
          final User _item;
          final int _tmpId;
          // Narrowed to int like the other integer columns, so a value beyond the int range wraps.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new User(_tmpId,_tmpSectionId,_tmpName,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because name is text and the other columns are integers, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
