package com.taltator.ixrotia.data.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l4.C_2;

import app.dao.InputSolveDao;
import app.dao.InputSolveDaoImpl;
import app.dao.SectionDao;
import app.dao.SectionDaoImpl;
import dao.SolveDao;
import app.dao.SolveDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;

/**
 * App database implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the double-checked lazy getters below publish a fully built
  // instance across threads.
  private volatile SolveDao solveDao;

  private volatile SectionDao sectionDao;

  private volatile UserDao userDao;

  private volatile InputSolveDao inputSolveDao;

  @Override
  protected C_2 r() {
    // The first number is the schema version. The two strings are identity hashes. The first must
    // equal the hash written into room_master_table below, or the open-time identity check sees a
    // mismatch.
    return new C_2(3, "ac703ef4f78c279ade944c61a8ac204c", "ccb16990ed1126cc2249ca351a3d3274") {
      @Override
      public void a(w4.b_2 database_) {
        // These statements run only when the database is first created. IF NOT EXISTS keeps a
        // repeated run from failing on tables that already exist.
        w4.a_2.a(database_, "CREATE TABLE IF NOT EXISTS `SectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isTimerSection` INTEGER NOT NULL, `size` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        w4.a_2.a(database_, "CREATE TABLE IF NOT EXISTS `SolveEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `time` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        w4.a_2.a(database_, "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        w4.a_2.a(database_, "CREATE TABLE IF NOT EXISTS `InputSolve` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cubeState` TEXT NOT NULL, `solution` TEXT NOT NULL, `size` TEXT NOT NULL, `isManualInput` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // Id 42 is the single row that holds the identity hash. INSERT OR REPLACE keeps it at
        // exactly one row.
        w4.a_2.a(database_, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        w4.a_2.a(database_, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac703ef4f78c279ade944c61a8ac204c')");
      }

      @Override
      public void b(w4.b_2 database_) {
        // This drops the four entity tables and does not drop room_master_table.
        w4.a_2.a(database_, "DROP TABLE IF EXISTS `SectionEntity`");
        w4.a_2.a(database_, "DROP TABLE IF EXISTS `SolveEntity`");
        w4.a_2.a(database_, "DROP TABLE IF EXISTS `User`");
        w4.a_2.a(database_, "DROP TABLE IF EXISTS `InputSolve`");
      }

      @Override
      public void f(w4.b_2 database_) {
      }

      @Override
      public void g(w4.b_2 database_) {
        // Handing the open database to the base class must happen here, before any DAO runs a
        // query on it.
        AppDatabase_Impl.this.N(database_);
      }

      @Override
      public void h(w4.b_2 database_) {
      }

      @Override
      public void i(w4.b_2 database_) {
        // This hook runs before migration and receives the database.
        r4.b_2.a(database_);
      }

      @Override
      public C_2.a_2 j(w4.b_2 database_) {
        // The map's size hint of 5 equals the number of columns put into it.
        final HashMap<String, r4.p_2.a_2> columnsSectionEntity = new HashMap<String, r4.p_2.a_2>(5);
        // In each column spec, the fourth argument is the primary-key position: 1 for id and 0 for
        // the other columns. The true flag means NOT NULL and must agree with the CREATE TABLE
        // above.
        columnsSectionEntity.put("id", new r4.p_2.a_2("id", "INTEGER", true, 1, null, 1));
        columnsSectionEntity.put("isTimerSection", new r4.p_2.a_2("isTimerSection", "INTEGER", true, 0, null, 1));
        columnsSectionEntity.put("size", new r4.p_2.a_2("size", "TEXT", true, 0, null, 1));
        columnsSectionEntity.put("createdAt", new r4.p_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        columnsSectionEntity.put("name", new r4.p_2.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<r4.p_2.c_2> foreignKeysSectionEntity = new HashSet<r4.p_2.c_2>(0);
        final HashSet<r4.p_2.d_2> indicesSectionEntity = new HashSet<r4.p_2.d_2>(0);
        final r4.p_2 infoSectionEntity = new r4.p_2("SectionEntity", columnsSectionEntity, foreignKeysSectionEntity, indicesSectionEntity);
        final r4.p_2 existingSectionEntity = r4.p_2.a(database_, "SectionEntity");
        // Validation stops at the first table whose live schema differs and returns a failure
        // carrying the expected and found descriptions. Tables after it are not checked.
        if (!infoSectionEntity.equals(existingSectionEntity)) {
          return new C_2.a_2(false, "SectionEntity(com.taltator.ixrotia.data.db.entities.SectionEntity).\n"
                  + " Expected:\n" + infoSectionEntity + "\n"
                  + " Found:\n" + existingSectionEntity);
        }
        final HashMap<String, r4.p_2.a_2> columnsSolveEntity = new HashMap<String, r4.p_2.a_2>(5);
        columnsSolveEntity.put("id", new r4.p_2.a_2("id", "INTEGER", true, 1, null, 1));
        columnsSolveEntity.put("sectionId", new r4.p_2.a_2("sectionId", "INTEGER", true, 0, null, 1));
        columnsSolveEntity.put("userId", new r4.p_2.a_2("userId", "INTEGER", true, 0, null, 1));
        columnsSolveEntity.put("time", new r4.p_2.a_2("time", "TEXT", true, 0, null, 1));
        columnsSolveEntity.put("createdAt", new r4.p_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<r4.p_2.c_2> foreignKeysSolveEntity = new HashSet<r4.p_2.c_2>(0);
        final HashSet<r4.p_2.d_2> indicesSolveEntity = new HashSet<r4.p_2.d_2>(0);
        final r4.p_2 infoSolveEntity = new r4.p_2("SolveEntity", columnsSolveEntity, foreignKeysSolveEntity, indicesSolveEntity);
        final r4.p_2 existingSolveEntity = r4.p_2.a(database_, "SolveEntity");
        if (!infoSolveEntity.equals(existingSolveEntity)) {
          return new C_2.a_2(false, "SolveEntity(com.taltator.ixrotia.data.db.entities.SolveEntity).\n"
                  + " Expected:\n" + infoSolveEntity + "\n"
                  + " Found:\n" + existingSolveEntity);
        }
        final HashMap<String, r4.p_2.a_2> columnsUser = new HashMap<String, r4.p_2.a_2>(4);
        columnsUser.put("id", new r4.p_2.a_2("id", "INTEGER", true, 1, null, 1));
        columnsUser.put("sectionId", new r4.p_2.a_2("sectionId", "INTEGER", true, 0, null, 1));
        columnsUser.put("name", new r4.p_2.a_2("name", "TEXT", true, 0, null, 1));
        columnsUser.put("createdAt", new r4.p_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<r4.p_2.c_2> foreignKeysUser = new HashSet<r4.p_2.c_2>(0);
        final HashSet<r4.p_2.d_2> indicesUser = new HashSet<r4.p_2.d_2>(0);
        final r4.p_2 infoUser = new r4.p_2("User", columnsUser, foreignKeysUser, indicesUser);
        final r4.p_2 existingUser = r4.p_2.a(database_, "User");
        if (!infoUser.equals(existingUser)) {
          return new C_2.a_2(false, "User(com.taltator.ixrotia.data.db.entities.User).\n"
                  + " Expected:\n" + infoUser + "\n"
                  + " Found:\n" + existingUser);
        }
        final HashMap<String, r4.p_2.a_2> columnsInputSolve = new HashMap<String, r4.p_2.a_2>(6);
        columnsInputSolve.put("id", new r4.p_2.a_2("id", "INTEGER", true, 1, null, 1));
        columnsInputSolve.put("cubeState", new r4.p_2.a_2("cubeState", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("solution", new r4.p_2.a_2("solution", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("size", new r4.p_2.a_2("size", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("isManualInput", new r4.p_2.a_2("isManualInput", "INTEGER", true, 0, null, 1));
        columnsInputSolve.put("createdAt", new r4.p_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<r4.p_2.c_2> foreignKeysInputSolve = new HashSet<r4.p_2.c_2>(0);
        final HashSet<r4.p_2.d_2> indicesInputSolve = new HashSet<r4.p_2.d_2>(0);
        final r4.p_2 infoInputSolve = new r4.p_2("InputSolve", columnsInputSolve, foreignKeysInputSolve, indicesInputSolve);
        final r4.p_2 existingInputSolve = r4.p_2.a(database_, "InputSolve");
        if (!infoInputSolve.equals(existingInputSolve)) {
          return new C_2.a_2(false, "InputSolve(com.taltator.ixrotia.data.db.entities.InputSolve).\n"
                  + " Expected:\n" + infoInputSolve + "\n"
                  + " Found:\n" + existingInputSolve);
        }
        // Reaching this point means all four tables matched, so the result is valid and has no
        // message.
        return new C_2.a_2(true, null);
      }
    };
  }

  @Override
  protected androidx.room.c_2 q() {
    // Both maps are empty, so no table has a shadow table and no view depends on a table.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The table names passed here must stay in step with the CREATE statements.
    return new androidx.room.c_2(this, shadowTablesMap, viewTables, "SectionEntity", "SolveEntity", "User", "InputSolve");
  }

  @Override
  public List<p4.b_2> v(
      final Map<Class<? extends p4.a_2>, p4.a_2> autoMigrationSpecs) {
    // No migrations are supplied, so a change of version has no migration path from here.
    final List<p4.b_2> migrations = new ArrayList<p4.b_2>();
    return migrations;
  }

  @Override
  public Set<Class<? extends p4.a_2>> C() {
    // An empty set means no auto-migration spec is required.
    final Set<Class<? extends p4.a_2>> requiredSpecs = new HashSet<Class<? extends p4.a_2>>();
    return requiredSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> F() {
    final Map<Class<?>, List<Class<?>>> _map = new HashMap<Class<?>, List<Class<?>>>();
    // This map records, for each DAO, the type converters it needs, taken from its implementation.
    _map.put(SolveDao.class, SolveDaoImpl.getRequiredConverters());
    _map.put(SectionDao.class, SectionDaoImpl.getRequiredConverters());
    _map.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _map.put(InputSolveDao.class, InputSolveDaoImpl.getRequiredConverters());
    return _map;
  }

  @Override
  public SectionDao getSectionDao() {
    // The fast path reads the volatile field once without a lock. The check is repeated under the
    // lock, so at most one implementation is ever built per database instance.
    if (sectionDao != null) {
      return sectionDao;
    } else {
      synchronized(this) {
        if(sectionDao == null) {
          sectionDao = new SectionDaoImpl(this);
        }
        return sectionDao;
      }
    }
  }

  @Override
  public SolveDao getSolveDao() {
    // This uses the same double-checked pattern as getSectionDao.
    if (solveDao != null) {
      return solveDao;
    } else {
      synchronized(this) {
        if(solveDao == null) {
          solveDao = new SolveDaoImpl(this);
        }
        return solveDao;
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // This uses the same double-checked pattern as getSectionDao.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public InputSolveDao getInputSolveDao() {
    // This uses the same double-checked pattern as getSectionDao.
    if (inputSolveDao != null) {
      return inputSolveDao;
    } else {
      synchronized(this) {
        if(inputSolveDao == null) {
          inputSolveDao = new InputSolveDaoImpl(this);
        }
        return inputSolveDao;
      }
    }
  }
}
