/*
 * Filters typed search text into the set of used letters and pushes it into the activity's state.
 */
package com.qualetia.wordlesolver

import androidx.compose.runtime.State
import app.wordgame.GameState
import app.wordgame.LoadState
import app.wordgame.WordsState.LoadedWords

internal class SearchInputHandler(
    private val stateRef: State<GameState>,
    private val activity: MainActivity,
) : Function1<String, Unit> {
    override fun invoke(newText: String) {
        // Assumes words are already loaded; any other words state makes this cast throw.
        val loadedState = stateRef.value.words as LoadedWords
        val text = newText.lowercase().trim()
        // Keeps only new letters; every rejected character triggers a vibration
        text
            .asSequence()
            .mapIndexedNotNull { index, ch ->
                val inYel = loadedState.yellow.any { ch in it }
                val inGr = loadedState.green.any { ch in it }
                // Repeats are checked against the earlier part of the lowercased, trimmed text, so
                // 'aab' keeps 'ab' and vibrates once.
                val inTxt = ch in text.take(index)
                // Anything that is not a letter, such as a digit or an inner space, is rejected.
                val fail = inYel || inGr || ch.toString().matches(Regex("[^\\p{L}]")) || inTxt
                if (fail) MainActivity.vibrate(activity)
                if (!fail) ch else null
            }.joinToString("")
            .let {
                activity.reduceState(LoadState.NewUsedCharsState(it))
            }
    }
}
