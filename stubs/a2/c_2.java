// Stand-in for the Kotlin runtime's string and hash helpers (minified a2.c_2): outside code that
// can't be had here.
package a2;

public final class c_2 {
    /** A builder that starts with the given text. */
    public static StringBuilder s(String start) {
        return new StringBuilder(start);
    }

    /** Appends the text and the closing character, and gives the whole string. */
    public static String o(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    /** One step of a hash fold: (hash + text's hash) * multiplier. */
    public static int d(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
