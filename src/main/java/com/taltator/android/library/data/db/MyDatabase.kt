package com.taltator.android.library.data.db

import androidx.room.RoomDatabase

/**
 * The library's base for the app's Room databases.
 */
abstract class MyDatabase : RoomDatabase()
