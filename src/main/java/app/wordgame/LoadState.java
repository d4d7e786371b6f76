/*
 * Models the outcomes of a load step as subclasses of one abstract type. Five subclasses each wrap
 * one value and base equals, hashCode and toString on that value alone. The two subclasses without
 * data keep Object's identity equality and are shared through their INSTANCE singletons.
 */
package app.wordgame;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class LoadState {

    /**
     * The marker argument is never read, and each subclass here passes null.
     */
    public LoadState(DefaultConstructorMarker marker) {
    }

    public static final class LoadedState extends LoadState {

        /**
         * No null check is made, yet hashCode calls items.hashCode() directly, so items must be
         * non-null before the object is hashed.
         */
        public final List<String> items;

        public LoadedState(List<String> items) {
            super(null);
            this.items = items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof LoadedState)) {
                return false;
            }

            LoadedState that = (LoadedState) other;

            // Intrinsics.areEqual is null-safe and delegates to List.equals, so two lists with the
            // same elements in the same order are equal even if they are different List
            // implementations.
            if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.items.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Loaded(items=");
            return builder.append(this.items).append(')').toString();
        }
    }

    public static final class NewUsedCharsState extends LoadState {
        public final String used;

        /**
         * used is a single String, unlike the list-valued yellow and green states, and the same
         * non-null rule for hashCode applies.
         */
        public NewUsedCharsState(String used) {
            super(null);
            this.used = used;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof NewUsedCharsState)) {
                return false;
            }

            NewUsedCharsState that = (NewUsedCharsState) other;

            if (!Intrinsics.areEqual(this.used, that.used)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.used.hashCode();
        }

        @Override
        public String toString() {
            // Example: used "abc" prints as NewUsedChars(used=abc).
            StringBuilder builder = new StringBuilder("NewUsedChars(used=");
            return builder.append(this.used).append(')').toString();
        }
    }

    public static final class NewYellowCharsState extends LoadState {
        public final List<String> yellow;

        /**
         * This has the same shape as LoadedState: the list is compared with List.equals and hashed
         * with List.hashCode, so it must stay non-null and unchanged while the object is a map
         * key.
         */
        public NewYellowCharsState(List<String> yellow) {
            super(null);
            this.yellow = yellow;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof NewYellowCharsState)) {
                return false;
            }

            NewYellowCharsState that = (NewYellowCharsState) other;

            if (!Intrinsics.areEqual(this.yellow, that.yellow)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.yellow.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("NewYellowChars(yellow=");
            return builder.append(this.yellow).append(')').toString();
        }
    }

    public static final class NewGreenCharsState extends LoadState {
        public final List<String> green;

        /**
         * The same rules as NewYellowCharsState apply to green.
         */
        public NewGreenCharsState(List<String> green) {
            super(null);
            this.green = green;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof NewGreenCharsState)) {
                return false;
            }

            NewGreenCharsState that = (NewGreenCharsState) other;

            if (!Intrinsics.areEqual(this.green, that.green)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.green.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("NewGreenChars(green=");
            return builder.append(this.green).append(')').toString();
        }
    }

    public static final class EmptyState extends LoadState {

        /**
         * With no equals override, two EmptyState objects are equal only if they are the same
         * instance, so comparisons depend on using INSTANCE everywhere.
         */
        public static final EmptyState INSTANCE = new EmptyState();

        public EmptyState() {
            super(null);
        }
    }

    public static final class LoadingState extends LoadState {
        /**
         * The same identity rule as EmptyState applies, so compare against INSTANCE.
         */
        public static final LoadingState INSTANCE = new LoadingState();

        public LoadingState() {
            super(null);
        }
    }

    public static final class ShouldPayState extends LoadState {
        public final String price;

        /**
         * price has no null check here; hashCode needs it non-null, while equals and toString
         * accept null, and toString prints ShouldPay(price=null).
         */
        public ShouldPayState(String price) {
            super(null);
            this.price = price;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ShouldPayState)) {
                return false;
            }

            ShouldPayState that = (ShouldPayState) other;

            if (!Intrinsics.areEqual(this.price, that.price)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.price.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ShouldPay(price=");
            return builder.append(this.price).append(')').toString();
        }
    }
}
