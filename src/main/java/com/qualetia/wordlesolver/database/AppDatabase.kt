/*
 * Room database whose only table is the words table, at schema version 1, reached through WordDao.
 */
package com.qualetia.wordlesolver.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.WordDao

@Database(entities = [Word::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun wordDao(): WordDao
}
