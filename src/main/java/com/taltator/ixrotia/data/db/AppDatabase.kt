/*
 * Room database for sections, solves, users and solve inputs at schema version 3, with one
 * instance per process. getInstance creates that instance under a lock on first use. buildDatabase
 * registers two migrations, so a stored database at version 1 or 2 is upgraded one step at a time
 * to version 3.
 */
package com.taltator.ixrotia.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.taltator.android.library.data.db.MyDatabase
import app.dao.InputSolveDao
import app.dao.SectionDao
import app.dao.SolveDao
import app.dao.UserDao
import app.entity.SectionEntity
import app.entity.SolveEntity
import app.entity.SolveInput
import app.entity.User

@Database(
    entities = [SectionEntity::class, SolveEntity::class, User::class, SolveInput::class],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : MyDatabase() {
    abstract fun getInputSolveDao(): InputSolveDao
    abstract fun getUserDao(): UserDao

    abstract fun getSectionDao(): SectionDao
    abstract fun getSolveDao(): SolveDao

    companion object {

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /** The one database of the process, built on first use. */
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check stops a thread that waited for the lock from building
                // another database. Using the application context keeps the singleton from holding
                // an Activity.
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }

        private val MIGRATION_1_2 = object : Migration(
            startVersion = 1,
            endVersion = 2
        ) {
            override fun migrate(
                database: SupportSQLiteDatabase
            ) {
                // Every column is NOT NULL with a default, and id is the primary key.
                database.execSQL(
                    """
                        CREATE TABLE `InputSolve` (`id` INTEGER NOT NULL DEFAULT 0, `cubeState` TEXT NOT NULL DEFAULT '', `solution` TEXT NOT NULL DEFAULT '', `size` TEXT NOT NULL DEFAULT '', `isManualInput` INTEGER NOT NULL DEFAULT 0,`createdAt` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))
                    """.trimIndent()
                )
            }
        }

        private val MIGRATION_2_3 = object : Migration(
            startVersion = 2, endVersion = 3
        ) {
            override fun migrate(
                database: SupportSQLiteDatabase
            ) {
                // Rows that already exist get an empty name.
                database.execSQL(
                    "ALTER TABLE SectionEntity ADD COLUMN name TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        /**
         * This is public, so a direct call creates a second database object outside the singleton.
         */
        fun buildDatabase(context: Context): AppDatabase {
            // No destructive fallback is set, so Room fails on open if a stored version has no
            // migration path to 3.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "app_database"
            ).addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3
            ).build()
        }
    }
}
