/*
 * Loads the dictionary after initRest and initBilling finish, ranks its words, publishes them as
 * loaded state, then refreshes subscription status.
 */
package com.qualetia.wordlesolver

import app.wordgame.LoadState
import app.wordgame.WordStat
import wordgame.WordStatComparator

internal suspend fun MainActivity.loadWords() {
    initRest()
    initBilling()

    val words = db.wordDao().getAll()
    // Counts each letter over all words, repeats included; e.g. 'apple' and 'pear' give p=3, a=2,
    // e=2, l=1, r=1.
    val charFreq = mutableMapOf<Char, Int>()
    words.forEach { word ->
        word.word.forEach {
            charFreq[it] = (charFreq[it] ?: 0) + 1
        }
    }
    // Running maxima of the letter-frequency sums and word frequencies, handed to the comparator
    // so it can scale both.
    var maxSum = 0
    var maxFreq = 0
    val wordList =
        words.map { word ->
            val charsFrequencySum = word.word.sumOf { charFreq[it] ?: 0 }
            if (maxSum < charsFrequencySum) maxSum = charsFrequencySum
            if (maxFreq < word.freq) maxFreq = word.freq
            WordStat(
                word.word,
                word.freq,
                charsFrequencySum,
                // number of letters that occur only once in the word
                word.word.count { ch -> word.word.count { it == ch } == 1 },
            )
        }.sortedWith(WordStatComparator(maxFreq, maxSum)).map { it.word }
    reduceState(
        LoadState.LoadedState(
            wordList,
        ),
    )
    val payment = getPurchasedInfo()
    reloadSubs(payment, null)
}
