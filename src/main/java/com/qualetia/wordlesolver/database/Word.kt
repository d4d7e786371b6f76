package com.qualetia.wordlesolver.database

/**
 * Pairs a word with its frequency; data-class equality compares both fields.
 */
data class Word(
    val word: String,
    val freq: Int
)
