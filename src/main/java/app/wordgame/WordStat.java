/*
 * Holds an immutable record of a word and three integer measures of it, compared, hashed and
 * printed over all four fields.
 */
package app.wordgame;

import kotlin.jvm.internal.Intrinsics;

public final class WordStat {
    public final int charsFrequencySum;
    public final int unique;
    public final String word;
    public final int wordFreq;

    public WordStat(String word, int wordFreq, int charsFrequencySum, int unique) {
        // Only word is checked for null; the three ints are taken as given, with no range check.
        Intrinsics.checkNotNullParameter(word, "word");
        this.word = word;
        this.wordFreq = wordFreq;
        this.charsFrequencySum = charsFrequencySum;
        this.unique = unique;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WordStat)) {
            return false;
        }
        WordStat that = (WordStat) other;
        if (!Intrinsics.areEqual(this.word, that.word)) {
            return false;
        }
        if (this.wordFreq != that.wordFreq) {
            return false;
        }
        if (this.charsFrequencySum != that.charsFrequencySum) {
            return false;
        }
        return this.unique == that.unique;
    }

    @Override
    public int hashCode() {
        // Folds word, wordFreq, charsFrequencySum and unique by 31 in that order. Example: "a"
        // (hash 97) with 2, 3 and 1 gives ((97*31+2)*31+3)*31+1 = 2891743. Larger inputs wrap
        // silently on int overflow.
        return ((((this.word.hashCode() * 31) + this.wordFreq) * 31) + this.charsFrequencySum) * 31 + this.unique;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("WordStat(word=");
        builder.append(this.word);
        builder.append(", wordFreq=");
        builder.append(this.wordFreq);
        builder.append(", charsFrequencySum=");
        builder.append(this.charsFrequencySum);
        builder.append(", unique=");
        return builder.append(this.unique).append(')').toString();
    }
}
