package app.dao;

import Ae.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l4.g_2;
import l4.y_2;

import r4.k_2;

import w4.d_2;

import app.entity.User;

/**
 * DAO for the User table. Each method runs its SQL inside the lambda it passes to r4.b_2.d; the
 * read methods pass true, false and the write methods pass false, true.
 */
public final class UserDaoImpl implements UserDao {
  private final y_2 __db;

  private final g_2<User> __insertionAdapterOfUser;

  public UserDaoImpl(y_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new g_2<User>() {
      @Override
      protected String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid; any nonzero
        // id is inserted as given. ABORT makes a duplicate id fail the statement instead of
        // replacing the row.
        return "INSERT OR ABORT INTO `User` (`id`,`sectionId`,`name`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void a(d_2 statement, User entity) {
        // The placeholder positions 1 to 4 must match the column order in the INSERT text above;
        // reordering either side silently swaps values.
        statement.g(1, entity.getId());
        statement.g(2, entity.getSectionId());
        // A null name takes a separate branch so the column is written through statement.i rather
        // than through statement.A.
        if (entity.getName() == null) {
          statement.i(3);
        } else {
          statement.A(3, entity.getName());
        }
        statement.g(4, entity.getCreatedAt());
      }
    };
  }

  @Override
  public long insertUser(final User user) {
    // The Long from the insert is returned as a primitive long, so a null result would fail on
    // unboxing.
    return r4.b_2.d(__db, false, true, (_connection) -> {
      final Long _result = __insertionAdapterOfUser.d(_connection, user);
      return _result;
    });
  }

  @Override
  public List<User> getAllUsers() {
    final String _sql = "SELECT * FROM User";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        // Column positions are looked up by name once, before the row loop, so the loop does not
        // depend on the column order of SELECT *.
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfSectionId = k_2.c(_stmt, "sectionId");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
        final List<User> _result = new ArrayList<User>();
        while (_stmt.step()) {
          final User _item;
          final int _tmpId;
          // The stored value is read as a long and narrowed to int; a value above the int range
          // wraps, for example 4294967297 becomes 1.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final int _tmpSectionId;
          _tmpSectionId = (int) (_stmt.getLong(_columnIndexOfSectionId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.F0(_columnIndexOfName);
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
    final String _sql = "SELECT * FROM User WHERE sectionId=?";
    return r4.b_2.d(__db, true, false, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfSectionId = k_2.c(_stmt, "sectionId");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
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
            _tmpName = _stmt.F0(_columnIndexOfName);
          }
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _result = new User(_tmpId,_tmpSectionId,_tmpName,_tmpCreatedAt);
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
  public int deleteUsersBySection(final int sectionId) {
    // SQL keywords are case-insensitive, so this mixed-case DELETE parses the same as DELETE.
    final String _sql = "DElETE FROM User WHERE sectionId=?";
    return r4.b_2.d(__db, false, true, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        _stmt.step();
        // The delete count comes from r4.j_2.b on this connection, so it must run right after
        // step() on the same connection.
        return r4.j_2.b(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public f_2<List<User>> getUsersFlowBySection(final int sectionId) {
    final String _sql = "SELECT * FROM User WHERE sectionId=?";
    // The string array lists the User table, the only table this query reads; a query that joined
    // another table would need that table listed as well.
    return n4.j_2.a(__db, false, new String[] {"User"}, (_connection) -> {
      final d_2 _stmt = _connection.U0(_sql);
      try {
        int _argIndex = 1;
        _stmt.g(_argIndex, sectionId);
        final int _columnIndexOfId = k_2.c(_stmt, "id");
        final int _columnIndexOfSectionId = k_2.c(_stmt, "sectionId");
        final int _columnIndexOfName = k_2.c(_stmt, "name");
        final int _columnIndexOfCreatedAt = k_2.c(_stmt, "createdAt");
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
            _tmpName = _stmt.F0(_columnIndexOfName);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
