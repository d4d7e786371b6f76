package com.qualetia.wordlesolver.database

import androidx.room.RoomDatabase
import dao.WordDao

/**
 * Abstract because Room generates the implementation, so instances come from Room's builder.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao
}
