/*
 * Composes the root screen from the activity's state flow and wires its callbacks back to the
 * activity. Slot edits become new yellow or green states, the purchase callback buys from the
 * configured paywall, and the last callback closes the activity.
 */
package com.qualetia.wordlesolver.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import app.wordgame.LoadState
import app.wordgame.WordsState
import com.adapty.Adapty
import com.qualetia.wordlesolver.MainActivity
import com.qualetia.wordlesolver.SearchInputHandler
import com.qualetia.wordlesolver.loadWords
import kotlinx.coroutines.launch

/**
 * Shows the activity's state and starts loading the words once.
 */
@Composable
fun MainScreen(activity: MainActivity) {
    val state = activity.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so loading starts when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { activity.loadWords() }
    // The yellow and green rows send the whole five-slot list with the edited slot replaced.
    fun replaced(slots: (WordsState.LoadedWords) -> List<String>, text: String, ix: Int) =
        slots(state.value.words as WordsState.LoadedWords).toMutableList().also { it[ix] = text }
    RootScreen(
        state.value,
        activity.deviceInfo.appVersion,
        SearchInputHandler(state, activity),
        { text, ix -> activity.reduceState(LoadState.NewYellowCharsState(replaced({ it.yellow }, text, ix))) },
        { text, ix -> activity.reduceState(LoadState.NewGreenCharsState(replaced({ it.green }, text, ix))) },
        {
            // Buys the first product of the paywall whose developerId equals config.paywallId;
            // with no such paywall or product nothing happens.
            activity.paywalls.firstOrNull { it.developerId == activity.config.paywallId }?.products?.firstOrNull()?.let { product ->
                Adapty.makePurchase(activity, product) { purchaserInfo, error ->
                    scope.launch { activity.reloadSubs(activity.checkResult(purchaserInfo, error), null) }
                }
            }
        },
        { activity.finish() }
    )
}
