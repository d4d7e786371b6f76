// Stand-in for the Kotlin runtime's string-building helpers (minified j.f_2): outside code that
// can't be had here.
package j;

import java.util.List;

public final class f_2 {
    /** Appends the list and the closing character, and gives the whole string. */
    public static String k(StringBuilder builder, List<?> list, char end) {
        return builder.append(list).append(end).toString();
    }

    /** Appends the number and the closing character, and gives the whole string. */
    public static String i(StringBuilder builder, int number, char end) {
        return builder.append(number).append(end).toString();
    }
}
