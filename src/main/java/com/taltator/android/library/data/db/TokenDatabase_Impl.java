/*
 * Builds and checks the on-disk SQLite storage for a single `token` table. Method d wraps a
 * callback object and two hash strings into an open helper, then hands it, with the
 * configuration's context and name, to a factory taken from the configuration, and returns the
 * helper that factory makes. The callback creates the schema, drops it, saves the opened
 * connection, and compares the live table layout against the expected four columns, failing with
 * an expected/found message when they differ. Method c names "token" as the only table, and e maps
 * TokenDao to an empty list.
 */
package com.taltator.android.library.data.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import s1.m_2;
import s1.t_2;
import s1.y_2;

public final class TokenDatabase_Impl extends TokenDatabase {

  @Override
  public v1.b_2 d(m_2 configuration) {
    final y_2 openHelper = new y_2(configuration, new y_2.a_2(1) {
      @Override
      public void a(v1.a_2 _db) {
        _db.o("CREATE TABLE IF NOT EXISTS `token` (`tid` INTEGER NOT NULL, `token` TEXT NOT NULL, `isSuccessfulAuthentication` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`tid`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the same hash that is passed as the first string when the helper is built;
        // keep the two in step when the schema changes.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0dfbbac8612888fd96c79091cf37b84')");
      }

      @Override
      public void b(v1.a_2 _db) {
        _db.o("DROP TABLE IF EXISTS `token`");
        if (TokenDatabase_Impl.this.h != null) {
          // The registered callbacks have no work to do here; each is only checked for null.
          for (int _i = 0, _size = TokenDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(TokenDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(v1.a_2 _db) {
        if (TokenDatabase_Impl.this.h != null) {
          // The registered callbacks have no work to do here; each is only checked for null.
          for (int _i = 0, _size = TokenDatabase_Impl.this.h.size(); _i < _size; _i++) {
            Objects.requireNonNull(TokenDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(v1.a_2 _db) {
        // The connection is saved on the instance first, then passed to i and to each registered
        // callback in list order; a null entry in h would throw at the call.
        TokenDatabase_Impl.this.a = _db;
        TokenDatabase_Impl.this.i(_db);
        if (TokenDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TokenDatabase_Impl.this.h.size(); _i < _size; _i++) {
            TokenDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(v1.a_2 _db) {
      }

      @Override
      public void f(v1.a_2 _db) {
        u1.c_2.a(_db);
      }

      @Override
      public y_2.b_2 g(v1.a_2 _db) {
        final HashMap<String, u1.d_2.a_2> _columnsToken = new HashMap<String, u1.d_2.a_2>(4);
        // The fourth argument is 1 only for tid, in line with PRIMARY KEY(`tid`) in the create
        // statement; the other columns pass 0.
        _columnsToken.put("tid", new u1.d_2.a_2("tid", "INTEGER", true, 1, null, 1));
        _columnsToken.put("token", new u1.d_2.a_2("token", "TEXT", true, 0, null, 1));
        _columnsToken.put("isSuccessfulAuthentication", new u1.d_2.a_2("isSuccessfulAuthentication", "INTEGER", true, 0, null, 1));
        _columnsToken.put("savedAt", new u1.d_2.a_2("savedAt", "INTEGER", true, 0, null, 1));
        final HashSet<u1.d_2.b_2> _foreignKeysToken = new HashSet<u1.d_2.b_2>(0);
        final HashSet<u1.d_2.d_3> _indicesToken = new HashSet<u1.d_2.d_3>(0);
        final u1.d_2 _infoToken = new u1.d_2("token", _columnsToken, _foreignKeysToken, _indicesToken);
        final u1.d_2 _existingToken = u1.d_2.a(_db, "token");
        // When the expected and found descriptions differ, the result is false and carries both
        // descriptions, so a table with an extra or retyped column is reported with its actual
        // layout.
        if (! _infoToken.equals(_existingToken)) {
          return new y_2.b_2(false, "token(com.taltator.android.library.data.db.entities.Token).\n"
                  + " Expected:\n" + _infoToken + "\n"
                  + " Found:\n" + _existingToken);
        }
        return new y_2.b_2(true, null);
      }
    }, "c0dfbbac8612888fd96c79091cf37b84", "feb3136a1f572448d96810a15eb9c3a2");
    final Context context = configuration.b;
    final String name = configuration.c;
    // A null context fails here, before any helper is built; a null name is passed on without a
    // check.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final v1.b_2.b_3 _sqliteConfig = new v1.b_2.b_3(context, name, openHelper, false);
    final v1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public t_2 c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so "token" is the only table given and no shadow tables or views are
    // listed.
    return new t_2(this, _shadowTablesMap, _viewTables, "token");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TokenDao is mapped to an empty list, so no converter classes are listed for it.
    _typeConvertersMap.put(dao.TokenDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

}
