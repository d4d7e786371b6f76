/*
 * A row of the words table, keyed by word so each word appears once.
 */
package com.qualetia.wordlesolver.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "words")
data class Word(
    @PrimaryKey val word: String,
    val freq: Int
)
