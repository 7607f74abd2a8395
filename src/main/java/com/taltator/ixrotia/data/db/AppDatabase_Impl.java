/*
 * Implements a Room database over four tables: SectionEntity, SolveEntity, User and InputSolve.
 * The open delegate creates, drops and checks their schema against version 3 and an identity hash.
 * The DAO getters each lazily build one implementation and return the same object on later calls.
 * The table names are repeated in creation, dropping, validation, clearing and the invalidation
 * tracker, so a schema change must touch each of those places, along with the version and the
 * hashes.
 */
package com.taltator.ixrotia.data.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenDelegate;

import app.dao.InputSolveDao;
import app.dao.InputSolveDaoImpl;
import app.dao.SectionDao;
import app.dao.SectionDaoImpl;
import app.dao.SolveDao;
import app.dao.SolveDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;

/**
 * App database implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile lets a thread
  // that reads the field outside the lock see a fully built object.
  private volatile SolveDao solveDao;

  private volatile SectionDao sectionDao;

  private volatile UserDao userDao;

  private volatile InputSolveDao inputSolveDao;

  // Room calls this to get the delegate that creates, checks and migrates the database file when
  // it is opened.
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // 3 is the schema version. The first hash is the identity hash, which is also written into
    // room_master_table below, and the second is the legacy hash. Room compares the stored hash
    // with these when it opens the file, so a schema change needs a new version and new hashes.
    return new RoomOpenDelegate(3, "ac703ef4f78c279ade944c61a8ac204c", "cce31a3e651cced618e41222824d391b") {
      @Override
      public void createAllTables(androidx.sqlite.SQLiteConnection connection) {
        // Columns declared NOT NULL here must match the not-null flags in onValidateSchema, and id
        // is the only primary key in each table, auto-incremented by SQLite.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isTimerSection` INTEGER NOT NULL, `size` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        // sectionId and userId are plain INTEGER columns with no foreign key, so SQLite neither
        // rejects a solve whose section is missing nor removes solves when a section row is
        // deleted.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SolveEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `time` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sectionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
        // isManualInput is stored as INTEGER, as isTimerSection is in SectionEntity, since SQLite
        // has no separate boolean type.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `InputSolve` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cubeState` TEXT NOT NULL, `solution` TEXT NOT NULL, `size` TEXT NOT NULL, `isManualInput` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, whose identity_hash Room reads back to check the
        // file against this schema; INSERT OR REPLACE overwrites that row on each table setup
        // instead of adding a new one.
        androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac703ef4f78c279ade944c61a8ac204c')");
      }

      // Drops the four entity tables but leaves room_master_table; Room uses this when it
      // recreates the database destructively instead of migrating it.
      @Override
      public void dropAllTables(androidx.sqlite.SQLiteConnection connection) {
        androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SectionEntity`");
        androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SolveEntity`");
        androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `User`");
        androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `InputSolve`");
      }

      @Override
      public void onCreate(androidx.sqlite.SQLiteConnection connection) {
      }

      // Starts invalidation tracking on each open so that observers of the four tables hear about
      // later writes.
      @Override
      public void onOpen(androidx.sqlite.SQLiteConnection connection) {
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(androidx.sqlite.SQLiteConnection connection) {
      }

      // Before a migration runs, removes the triggers Room adds to keep full-text tables in sync;
      // this schema declares no full-text tables, as the empty shadow table map below shows.
      @Override
      public void onPreMigrate(androidx.sqlite.SQLiteConnection connection) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
      }

      // Checks each table in turn and returns at the first one whose live shape differs from the
      // expected one, so a broken SectionEntity hides any later mismatch; success is returned only
      // when all four match.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(androidx.sqlite.SQLiteConnection connection) {
        final HashMap<String, androidx.room.util.TableInfo.Column> columnsSectionEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // The column arguments are name, SQL type, not-null, primary-key position (1 for id, 0 for
        // the others), default value (none) and a source marker, where 1 marks a column taken from
        // the entity.
        columnsSectionEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsSectionEntity.put("isTimerSection", new androidx.room.util.TableInfo.Column("isTimerSection", "INTEGER", true, 0, null, 1));
        columnsSectionEntity.put("size", new androidx.room.util.TableInfo.Column("size", "TEXT", true, 0, null, 1));
        columnsSectionEntity.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        columnsSectionEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeysSectionEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> indicesSectionEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo infoSectionEntity = new androidx.room.util.TableInfo("SectionEntity", columnsSectionEntity, foreignKeysSectionEntity, indicesSectionEntity);
        // Reads the table's current columns, keys and indices from the open connection so they can
        // be compared with the expected shape.
        final androidx.room.util.TableInfo existingSectionEntity = androidx.room.util.TableInfo.read(connection, "SectionEntity");
        // A column added to the table but not listed above, or a changed type or nullability,
        // makes the two unequal.
        if (!infoSectionEntity.equals(existingSectionEntity)) {
          // The message names the entity class and prints both the expected and the found shapes,
          // so the mismatch can be read from the failure.
          return new RoomOpenDelegate.ValidationResult(false, "SectionEntity(com.taltator.ixrotia.data.db.entities.SectionEntity).\n"
                  + " Expected:\n" + infoSectionEntity + "\n"
                  + " Found:\n" + existingSectionEntity);
        }
        // For example, if SolveEntity's time column had been created as INTEGER, the expected TEXT
        // column would not equal the one read back, and validation would stop here with false.
        final HashMap<String, androidx.room.util.TableInfo.Column> columnsSolveEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        columnsSolveEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsSolveEntity.put("sectionId", new androidx.room.util.TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        columnsSolveEntity.put("userId", new androidx.room.util.TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        columnsSolveEntity.put("time", new androidx.room.util.TableInfo.Column("time", "TEXT", true, 0, null, 1));
        columnsSolveEntity.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeysSolveEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> indicesSolveEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo infoSolveEntity = new androidx.room.util.TableInfo("SolveEntity", columnsSolveEntity, foreignKeysSolveEntity, indicesSolveEntity);
        final androidx.room.util.TableInfo existingSolveEntity = androidx.room.util.TableInfo.read(connection, "SolveEntity");
        if (!infoSolveEntity.equals(existingSolveEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "SolveEntity(com.taltator.ixrotia.data.db.entities.SolveEntity).\n"
                  + " Expected:\n" + infoSolveEntity + "\n"
                  + " Found:\n" + existingSolveEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> columnsUser = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        columnsUser.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsUser.put("sectionId", new androidx.room.util.TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        columnsUser.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        columnsUser.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeysUser = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> indicesUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo infoUser = new androidx.room.util.TableInfo("User", columnsUser, foreignKeysUser, indicesUser);
        final androidx.room.util.TableInfo existingUser = androidx.room.util.TableInfo.read(connection, "User");
        if (!infoUser.equals(existingUser)) {
          return new RoomOpenDelegate.ValidationResult(false, "User(com.taltator.ixrotia.data.db.entities.User).\n"
                  + " Expected:\n" + infoUser + "\n"
                  + " Found:\n" + existingUser);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> columnsInputSolve = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        columnsInputSolve.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columnsInputSolve.put("cubeState", new androidx.room.util.TableInfo.Column("cubeState", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("solution", new androidx.room.util.TableInfo.Column("solution", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("size", new androidx.room.util.TableInfo.Column("size", "TEXT", true, 0, null, 1));
        columnsInputSolve.put("isManualInput", new androidx.room.util.TableInfo.Column("isManualInput", "INTEGER", true, 0, null, 1));
        columnsInputSolve.put("createdAt", new androidx.room.util.TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeysInputSolve = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> indicesInputSolve = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo infoInputSolve = new androidx.room.util.TableInfo("InputSolve", columnsInputSolve, foreignKeysInputSolve, indicesInputSolve);
        final androidx.room.util.TableInfo existingInputSolve = androidx.room.util.TableInfo.read(connection, "InputSolve");
        if (!infoInputSolve.equals(existingInputSolve)) {
          return new RoomOpenDelegate.ValidationResult(false, "InputSolve(com.taltator.ixrotia.data.db.entities.InputSolve).\n"
                  + " Expected:\n" + infoInputSolve + "\n"
                  + " Found:\n" + existingInputSolve);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  // Empties the four tables; false tells Room there are no foreign keys to defer while deleting,
  // which matches the empty foreign-key sets above.
  @Override
  public void clearAllTables() {
    super.performClear(false, "SectionEntity", "SolveEntity", "User", "InputSolve");
  }

  // The tracker watches the four tables by name; the empty maps mean there are no full-text shadow
  // tables and no views whose writes must be mapped to a base table.
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "SectionEntity", "SolveEntity", "User", "InputSolve");
  }

  // Returns an empty list: this database defines no auto-migrations, and so it needs no
  // auto-migration specs either.
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    final List<androidx.room.migration.Migration> migrations = new ArrayList<androidx.room.migration.Migration>();
    return migrations;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> requiredSpecs = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return requiredSpecs;
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // that each needed converter has been supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _map = new HashMap<Class<?>, List<Class<?>>>();
    _map.put(SolveDao.class, SolveDaoImpl.getRequiredConverters());
    _map.put(SectionDao.class, SectionDaoImpl.getRequiredConverters());
    _map.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _map.put(InputSolveDao.class, InputSolveDaoImpl.getRequiredConverters());
    return _map;
  }

  // Double-checked lazy creation: once the DAO exists, the first read skips the lock, and inside
  // the lock the null check runs again so that two threads racing here still build only one
  // SectionDaoImpl. The other three getters repeat the same pattern.
  @Override
  public SectionDao getSectionDao() {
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
