/*
 * Drives the word screen of MainActivity through AppScreen, against a server that answers every
 * device check with status created, so no paywall or block gets in the way. Each test starts a
 * fresh activity in @Before, waits in loaded until the words and two requests are in, types into
 * the ruled-out, yellow or green fields, and reads the list from state.words and the screen's
 * texts. RankingAndFilterTest checks WordStatComparator and the filter extensions on plain lists
 * without Android.
 */
package com.qualetia.wordlesolver

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import app.wordgame.GameState
import app.wordgame.WordStat
import filters.filterLetters
import filters.filterMisplaced
import filters.filterPlaced
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wordgame.WordStatComparator

@RunWith(RobolectricTestRunner::class)
class WordScreenTest {
    private val server = deviceServer("""{"status":"created"}""")
    private lateinit var screen: AppScreen

    @Before
    fun start() {
        screen = AppScreen()
    }

    @After
    fun stop() = server.shutdown()

    private fun loaded() {
        screen.waitFor { screen.words != null && server.requestCount == 2 }
        screen.settle()
    }

    @Test
    fun startShowsLoadingThenRankedWordsAndTheirCount() {
        loaded()
        val items = screen.words!!.items
        // Nothing has been typed yet, so the whole list of 201 words is shown and counted.
        assertEquals(201, items.size)
        assertTrue(screen.texts().containsAll(listOf("Подбор слов", "Найдено слов: 201", items[0])))
        // five different letters come before a repeated one; the state stays as "created" left it
        assertEquals(5, items[0].toSet().size)
        assertTrue(items.indexOf("время") < items.indexOf("класс"))
        assertEquals(false, screen.activity.state.value.error || screen.activity.state.value.shouldPay)
        // the words load within the start here, so the loading row is seen in the state before them
        val loadedState = screen.activity.state.value
        // A fresh GameState has no words, so a few looper tasks are enough to recompose the
        // loading row.
        screen.activity.state.value = GameState()
        repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(screen.texts().containsAll(listOf("Подбор слов", "Загрузка…")))
        // back to the words, which ends the spinner's endless animation
        screen.activity.state.value = loadedState
        repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }

    @Test
    fun ruledOutLettersDropRepeatsNonLettersAndYellowLettersWithAVibration() {
        loaded()
        // Slot 1 is the first position's yellow field; the letter typed there is later refused as
        // ruled out.
        screen.type(1, "р")
        val vibrator = shadowOf(screen.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertEquals(0L, vibrator.milliseconds)
        // Upper case is folded, spaces, the digit and the repeated letter are dropped, and "р" is
        // removed because it is already yellow, which triggers the 300 ms vibration.
        screen.type(0, " Ааб1Рм ")
        val words = screen.words!!
        assertEquals("абм", words.used)
        assertEquals(300L, vibrator.milliseconds)
        assertTrue(words.items.isNotEmpty() && words.items.none { w -> "абм".any { it in w } })
        assertEquals(words.items, words.usedItems)
        // Every remaining word holds "р", but never as its first letter.
        assertTrue(words.items.all { 'р' in it && it[0] != 'р' })
    }

    @Test
    fun yellowAndGreenLettersFilterTheList() {
        loaded()
        screen.type(2, "о")
        // Field 2 is the yellow field for the second position, so every word keeps "о" but not at
        // index 1.
        assertTrue(screen.words!!.items.all { 'о' in it && it[1] != 'о' })
        // Field 10 is the fifth green slot, which shows as the last entry of green and pins "а" as
        // the last letter.
        screen.type(10, "а")
        val words = screen.words!!
        assertEquals(listOf("", "", "", "", "а"), words.green)
        assertTrue(words.items.isNotEmpty() && words.items.all { it[4] == 'а' && 'о' in it && it[1] != 'о' })
        assertTrue(screen.texts().contains("Найдено слов: ${words.items.size}"))
    }

    @Test
    fun tappingAChipCopiesItsWord() {
        loaded()
        val word = screen.words!!.items[1]
        // Tapping a word's chip puts that word on the clipboard and shows a toast naming it.
        screen.click(word)
        val clipboard = screen.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(word, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Слово «$word» скопировано", ShadowToast.getTextOfLatestToast())
    }
}

class RankingAndFilterTest {
    @Test
    fun rankingPutsUniqueLettersThenScaledFrequenciesThenTheWord() {
        // The comparator's arguments 100 and 100 scale the second and third fields; "ааааа" has
        // the largest frequencies but ranks last because its last field is 0 against 5, and the
        // tie between "бвгде" and "вгдеж" is settled by the word itself.
        val stats = listOf(
            WordStat("ааааа", 100, 100, 0),
            WordStat("бвгде", 10, 10, 5),
            WordStat("вгдеж", 10, 10, 5),
            WordStat("жзийк", 1, 40, 5),
            WordStat("клмно", 20, 5, 5),
        )
        // scores: жзийк 0.01 + 0.4, клмно 0.2 + 0.05, бвгде and вгдеж 0.1 + 0.1
        assertEquals(
            listOf("жзийк", "клмно", "бвгде", "вгдеж", "ааааа"),
            stats.shuffled().sortedWith(WordStatComparator(100, 100)).map { it.word }
        )
    }

    @Test
    fun filtersKeepEveryWordForEmptyInputsAndApplyEachSlot() {
        val words = listOf("слово", "книга", "вагон", "город")
        assertEquals(words, words.filterLetters("").filterMisplaced(List(5) { "" }).filterPlaced(List(5) { "" }))
        // Only "книга" avoids both "о" and "з".
        assertEquals(listOf("книга"), words.filterLetters("оз"))
        // yellow: in the word but not in that slot, every letter of the slot
        assertEquals(listOf("вагон", "город"), words.filterMisplaced(listOf("", "", "", "", "ог")))
        // "город" has "о" at index 1 and "книга" has none, so only "слово" and "вагон" remain.
        assertEquals(listOf("слово", "вагон"), words.filterMisplaced(listOf("", "о", "", "", "")))
        // green: that letter in that slot; upper case typed in a slot matches too
        assertEquals(listOf("город"), words.filterPlaced(listOf("Г", "", "", "", "д")))
        // A green slot holding two letters matches none of these words.
        assertEquals(emptyList<String>(), words.filterPlaced(listOf("гк", "", "", "", "")))
    }
}
