/*
 * Builds the solver's one screen in Jetpack Compose. RootScreen puts ContentHost inside a Scaffold
 * with a title bar, and ContentHost chooses what to show from the words state in GameState. While
 * words load, a spinner is centred. Once they are loaded, WordsContent shows the letter inputs and
 * the matching word grid, with error and payment overlays drawn on top. Nothing is stored here:
 * every edit goes up through the callbacks, and the screen changes only when a new GameState comes
 * back down.
 */
package com.qualetia.wordlesolver.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Chip
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.qualetia.wordlesolver.R
import theme.Green
import theme.Yellow
import app.wordgame.GameState
import app.wordgame.WordsState

/**
 * Entry composable of the screen. It takes the whole GameState plus one callback per user action
 * and hands them, unchanged and in the same order, to ContentHost, so any new callback must be
 * threaded through both signatures.
 */
@Composable
fun RootScreen(
    state: GameState,
    @Suppress("UNUSED_PARAMETER") appVersion: String,
    onUsedChars: (String) -> Unit,
    onYellowChars: (String, Int) -> Unit,
    onGreenChars: (String, Int) -> Unit,
    onStartPayment: () -> Unit,
    onExit: () -> Unit
) {
    // The title bar uses the app_name string resource in the primary colour. The body lambda
    // ignores the padding the Scaffold supplies, so ContentHost adds its own 32dp side padding
    // instead.
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            TopAppBar(
                backgroundColor = MaterialTheme.colors.surface,
                contentPadding = PaddingValues(vertical = 16.dp, horizontal = 32.dp),
                elevation = 8.dp,
                content = {
                    Text(
                        text = stringResource(id = R.string.app_name),
                        style = MaterialTheme.typography.h5,
                        color = MaterialTheme.colors.primary
                    )
                }
            )
        },
    )
    { _ ->
        ContentHost(state, appVersion, onUsedChars, onYellowChars, onGreenChars, onStartPayment, onExit)
    }
}

/**
 * Chooses between the loading view and the loaded view using state.words. The error and shouldPay
 * flags are read only in the loaded branch, so no dialog or payment overlay can appear while words
 * are still loading.
 */
@Composable
fun ContentHost(
    state: GameState,
    @Suppress("UNUSED_PARAMETER") appVersion: String,
    onUsedChars: (String) -> Unit,
    onYellowChars: (String, Int) -> Unit,
    onGreenChars: (String, Int) -> Unit,
    onStartPayment: () -> Unit,
    onExit: () -> Unit
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val words = state.words
        // The when covers the two WordsState subtypes used here, and the smart cast lets the
        // LoadedWords branch pass words straight to WordsContent.
        when (words) {
            is WordsState.InitialWords -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Row {
                        CircularProgressIndicator(
                            color = MaterialTheme.colors.primary.copy(alpha = 0.4f),
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(
                            text = stringResource(R.string.loading),
                            color = MaterialTheme.colors.primary.copy(alpha = 0.4f),
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
            }
            is WordsState.LoadedWords -> {
                // Children of a Box are drawn in order, so the word inputs come first and the
                // error dialog and payment screen are laid over them. If both error and shouldPay
                // are true, both are composed at once.
                Box(contentAlignment = Alignment.TopStart) {
                    WordsContent(words, onUsedChars, onYellowChars, onGreenChars)
                    if (state.error) {
                        // Both dismissing the dialog (tapping outside or pressing back) and
                        // pressing its only button call onExit. The user has no way to stay on the
                        // screen once the error flag is set.
                        AlertDialog(
                            onDismissRequest = onExit,
                            confirmButton = {

                            },
                            dismissButton = {
                                Button(onClick = onExit) {
                                    Text("Выйти")
                                }
                            },
                            title = {
                                Text("Ошибка доступа на сервер")
                            },
                            text = {
                                Column (
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Text("Не удалось получить доступ к серверу. Нажмите «Выйти» и перезапустите приложение позже.")
                                }
                            },
                            backgroundColor = MaterialTheme.colors.surface
                        )
                    }
                    if (state.shouldPay) {
                        // When price is null, the literal text "error" is passed as the price, so
                        // PaymentScreen always receives a non-null string.
                        PaymentScreen(state.price ?: "error", onStartPayment, onExit)
                    }
                }
            }
        }
    }
}

/**
 * Renders the three kinds of filter input and the result list for a loaded state. Each field shows
 * the value from state and reports every keystroke through its callback. A field therefore only
 * changes if the caller updates LoadedWords and recomposes.
 */
@Composable
fun WordsContent(
    state: WordsState.LoadedWords,
    onUsedChars: (String) -> Unit,
    onYellowChars: (String, Int) -> Unit,
    onGreenChars: (String, Int) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = state.used,
            onValueChange = onUsedChars,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Not used letters") },
        )
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(R.string.yellow_letters),
            color = Yellow,
            style = MaterialTheme.typography.subtitle1,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Five fixed slots, indexes 0 to 4, labelled 1 to 5. state.yellow must hold at least
            // five entries or indexing throws. Each edit is reported together with its slot index,
            // for example a typed letter in box 3 calls onYellowChars(value, 2).
            repeat(5) { ix ->
                OutlinedTextField(
                    value = state.yellow[ix],
                    onValueChange = { value -> onYellowChars(value, ix) },
                    modifier = Modifier.size(width = 60.dp, height = 64.dp),
                    label = { Text("${ix + 1}") },
                    singleLine = true,
                    maxLines = 1,
                )
            }
        }
        Spacer(modifier = Modifier.size(6.dp))
        Text(
            text = stringResource(R.string.green_letters),
            color = Green,
            style = MaterialTheme.typography.subtitle1,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Same five-slot pattern for green letters, indexed into state.green with the same
            // size requirement, but with narrower 46dp boxes.
            repeat(5) { ix ->
                OutlinedTextField(
                    value = state.green[ix],
                    onValueChange = { value -> onGreenChars(value, ix) },
                    modifier = Modifier.size(width = 46.dp, height = 64.dp),
                    label = { Text("${ix + 1}") },
                    singleLine = true,
                    maxLines = 1,
                )
            }
        }
        Spacer(modifier = Modifier.size(6.dp))
        val cnt = state.items.size
        // Caps the displayed count text but not the list itself: 1500 matches show "1000+",
        // exactly 1000 shows "1000", and 0 shows "0". WordsList still receives every item.
        val findCnt = if (cnt > 1000) "1000+" else cnt.toString()
        Text(
            text = stringResource(R.string.find_count, findCnt),
            style = MaterialTheme.typography.subtitle2,
        )
        Spacer(modifier = Modifier.size(2.dp))
        WordsList(state.items)
    }
}

/**
 * Shows each word as a chip in an adaptive grid with columns of at least 82dp. Tapping a chip
 * copies that word to the system clipboard as plain text with an empty label, then shows a short
 * toast built from the word_copied string.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun WordsList(items: List<String>) {
    Box(modifier = Modifier.fillMaxSize()) {
        val ctx = LocalContext.current
        LazyVerticalGrid(
            contentPadding = PaddingValues(0.dp),
            columns = GridCells.Adaptive(82.dp),
        ) {
            // Items are keyed by their position, not by the word. After the list is filtered, the
            // same key can point to a different word.
            items(items.size, key = {ix -> ix}) { ix ->
                Chip(
                    onClick = {
                        val w = items[ix]
                        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("", w))
                        Toast.makeText(ctx, ctx.getString(R.string.word_copied, w), Toast.LENGTH_SHORT).show()
                    },
                    modifier = Modifier.padding(end = 4.dp),
                ) {
                    // maxLines = 1 keeps each chip to a single line, so a word longer than its
                    // column is cut off rather than wrapped.
                    Text(
                        text = items[ix],
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}
