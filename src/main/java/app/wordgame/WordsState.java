/*
 * Models the words panel as one of two states: the InitialWords singleton, which carries no data,
 * or LoadedWords, which holds the word lists and the used, yellow and green letter data.
 * LoadedWords is immutable and is changed through copy, whose mask picks which fields come from
 * the old instance. Equality, hashing and printing cover all eight fields in constructor order.
 */
package app.wordgame;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class WordsState {

    /**
     * The marker argument is never read, and both subclasses pass null.
     */
    public WordsState(DefaultConstructorMarker marker) {
    }

    public static final class LoadedWords extends WordsState {

        /**
         * The fields are declared in a different order from the constructor; equals, hashCode and
         * toString all follow the constructor order, from originalItems to green.
         */
        public final List<String> green;
        public final List<String> items;
        public final List<String> originalItems;
        public final String used;
        public final List<String> yellow;
        public final List<String> greenItems;
        public final List<String> usedItems;
        public final List<String> yellowItems;

        /**
         * Every argument is null-checked before any field is set, so a failed check leaves no
         * partial object; the lists are stored by reference.
         */
        public LoadedWords(List<String> originalItems, List<String> items, List<String> usedItems, List<String> yellowItems, List<String> greenItems, String used, List<String> yellow, List<String> green) {
            super(null);

            Intrinsics.checkNotNullParameter(originalItems, "originalItems");

            Intrinsics.checkNotNullParameter(items, "items");

            Intrinsics.checkNotNullParameter(usedItems, "usedItems");

            Intrinsics.checkNotNullParameter(yellowItems, "yellowItems");

            Intrinsics.checkNotNullParameter(greenItems, "greenItems");

            Intrinsics.checkNotNullParameter(used, "used");

            Intrinsics.checkNotNullParameter(yellow, "yellow");

            Intrinsics.checkNotNullParameter(green, "green");

            this.originalItems = originalItems;
            this.items = items;
            this.usedItems = usedItems;
            this.yellowItems = yellowItems;
            this.greenItems = greenItems;
            this.used = used;
            this.yellow = yellow;
            this.green = green;
        }

        /**
         * Bits 1, 2, 4 up to 128 follow constructor order, and a set bit keeps the source's field
         * while a clear bit takes the argument. Example: mask 223, all bits but 32, returns source
         * with only used replaced.
         */
        public static LoadedWords copy(LoadedWords source, List originalItems, List items, List usedItems, List yellowItems, List greenItems, String used, List yellow, List green, int mask) {
            List newOriginalItems = ((mask & 1) != 0) ? source.originalItems : originalItems;
            List newItems = ((mask & 2) != 0) ? source.items : items;
            List newUsedItems = ((mask & 4) != 0) ? source.usedItems : usedItems;
            List newYellowItems = ((mask & 8) != 0) ? source.yellowItems : yellowItems;
            List newGreenItems = ((mask & 16) != 0) ? source.greenItems : greenItems;
            String newUsed = ((mask & 32) != 0) ? source.used : used;
            List newYellow = ((mask & 64) != 0) ? source.yellow : yellow;
            List newGreen = ((mask & 128) != 0) ? source.green : green;
            // The checks run on the chosen values, so a null argument is accepted when its bit is
            // set, because it is never used.
            Intrinsics.checkNotNullParameter(newOriginalItems, "originalItems");
            Intrinsics.checkNotNullParameter(newItems, "items");
            Intrinsics.checkNotNullParameter(newUsedItems, "usedItems");
            Intrinsics.checkNotNullParameter(newYellowItems, "yellowItems");
            Intrinsics.checkNotNullParameter(newGreenItems, "greenItems");
            Intrinsics.checkNotNullParameter(newUsed, "used");
            Intrinsics.checkNotNullParameter(newYellow, "yellow");
            Intrinsics.checkNotNullParameter(newGreen, "green");
            return new LoadedWords(newOriginalItems, newItems, newUsedItems, newYellowItems, newGreenItems, newUsed, newYellow, newGreen);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof LoadedWords)) {
                return false;
            }

            LoadedWords that = (LoadedWords) other;

            // Lists compare with List.equals, meaning the same elements in the same order, and
            // used compares with String.equals; the first field that differs ends the check.
            if (!Intrinsics.areEqual(this.originalItems, that.originalItems)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.usedItems, that.usedItems)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.yellowItems, that.yellowItems)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.greenItems, that.greenItems)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.used, that.used)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.yellow, that.yellow)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.green, that.green)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Fields fold in the same order as in the constructor, each step multiplying by 31.
            // Reordering these steps changes hash values but not equality.
            int withOriginalItems = this.originalItems.hashCode() * 31;
            int withItems = (withOriginalItems + this.items.hashCode()) * 31;
            int withUsedItems = (withItems + this.usedItems.hashCode()) * 31;
            int withYellowItems = (withUsedItems + this.yellowItems.hashCode()) * 31;
            int withGreenItems = (withYellowItems + this.greenItems.hashCode()) * 31;
            int withUsed = (withGreenItems + this.used.hashCode()) * 31;
            int withYellow = (withUsed + this.yellow.hashCode()) * 31;
            // Example: with all lists empty (hash 1 each) and used empty (hash 0), the steps give
            // 31, 992, 30783, 954304, 29583455 and 917087105; the next step wraps past the int
            // range to -1635070786, and the result is -1635070785.
            return withYellow + this.green.hashCode();
        }

        @Override
        public String toString() {
            // This prints the same Loaded( prefix as LoadState.LoadedState, so the prefix alone
            // does not tell the two apart.
            StringBuilder builder = new StringBuilder("Loaded(originalItems=");
            builder.append(this.originalItems);
            builder.append(", items=");
            builder.append(this.items);
            builder.append(", usedItems=");
            builder.append(this.usedItems);
            builder.append(", yellowItems=");
            builder.append(this.yellowItems);
            builder.append(", greenItems=");
            builder.append(this.greenItems);
            builder.append(", used=");
            builder.append(this.used);
            builder.append(", yellow=");
            builder.append(this.yellow);
            builder.append(", green=");
            return builder.append(this.green).append(')').toString();
        }
    }

    public static final class InitialWords extends WordsState {
        /**
         * InitialWords has no fields and no equals override, so it is equal only to itself;
         * GameState's defaults use this INSTANCE.
         */
        public static final InitialWords INSTANCE = new InitialWords();

        public InitialWords() {
            super(null);
        }
    }
}
