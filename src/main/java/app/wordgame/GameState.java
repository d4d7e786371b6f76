/*
 * Holds an immutable snapshot of word-game screen state: a payment flag, an optional price, an
 * error flag and a WordsState. Instances are replaced rather than changed, through the masked
 * constructor for defaults and copy for edits, and they compare by value over all four fields.
 */
package app.wordgame;

import kotlin.jvm.internal.Intrinsics;

public final class GameState {
    public final boolean error;
    public final String price;
    public final boolean shouldPay;
    public final WordsState words;

    public GameState() {
        // Mask 15 sets all four bits, so this gives shouldPay false, price null, error false and
        // words InitialWords.INSTANCE.
        this(false, null, false, null, 15);
    }

    /**
     * Mask bit 1 resets shouldPay, 2 resets price, 4 resets error and 8 resets words to their
     * defaults.
     */
    public GameState(boolean shouldPay, String price, boolean error, WordsState words, int mask) {
        if ((mask & 1) != 0) shouldPay = false;
        if ((mask & 2) != 0) price = null;
        if ((mask & 4) != 0) error = false;
        if ((mask & 8) != 0) words = WordsState.InitialWords.INSTANCE;
        Intrinsics.checkNotNullParameter(words, "words");
        this.shouldPay = shouldPay;
        this.price = price;
        this.error = error;
        this.words = words;
    }

    /**
     * Stores the arguments as given, with no null check on words; copy runs that check before it
     * calls here.
     */
    public GameState(boolean shouldPay, String price, boolean error, WordsState words) {
        this.shouldPay = shouldPay;
        this.price = price;
        this.error = error;
        this.words = words;
    }


    /**
     * Here a set mask bit keeps the source's field instead of resetting it. With the same bit
     * layout, mask 14 takes shouldPay from the argument and the other three fields from source.
     */
    public static GameState copy(GameState source, boolean shouldPay, String price, boolean error, WordsState words, int mask) {
        boolean newShouldPay = ((mask & 1) != 0) ? source.shouldPay : shouldPay;
        if ((mask & 2) != 0) price = source.price;
        if ((mask & 4) != 0) error = source.error;
        WordsState newWords = ((mask & 8) != 0) ? source.words : words;
        Intrinsics.checkNotNullParameter(newWords, "words");
        return new GameState(newShouldPay, price, error, newWords);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof GameState)) {
            return false;
        }

        GameState that = (GameState) other;

        if (shouldPay != that.shouldPay) {
            return false;
        }

        if (!Intrinsics.areEqual(price, that.price)) {
            return false;
        }

        if (error != that.error) {
            return false;
        }

        // Equality of words is decided by WordsState; InitialWords has no equals override, so it
        // matches only the same instance.
        if (!Intrinsics.areEqual(words, that.words)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For the default state the first three steps all give 0, so the hash equals
        // words.hashCode().
        int withShouldPay = (shouldPay ? 1 : 0) * 31;
        int withPrice = (withShouldPay + (price != null ? price.hashCode() : 0)) * 31;
        int withError = (withPrice + (error ? 1 : 0)) * 31;
        return withError + words.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AppState(shouldPay=");
        builder.append(shouldPay);
        builder.append(", price=");
        builder.append(price);
        builder.append(", error=");
        builder.append(error);
        builder.append(", words=");
        builder.append(words);
        builder.append(')');
        return builder.toString();
    }
}
