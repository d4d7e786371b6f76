package wordgame

import app.wordgame.WordStat

/**
 * Puts first the words most worth trying: more letters that occur once, then a higher sum of the
 * word's frequency and its letters' frequencies, each scaled by its maximum; ties by the word.
 */
class WordStatComparator(private val maxFreq: Int, private val maxSum: Int) : Comparator<WordStat> {
    private fun score(stat: WordStat) =
        stat.wordFreq.toDouble() / maxFreq + stat.charsFrequencySum.toDouble() / maxSum

    override fun compare(a: WordStat, b: WordStat): Int =
        compareValuesBy(b, a, { it.unique }, { score(it) }).takeIf { it != 0 } ?: a.word.compareTo(b.word)
}
