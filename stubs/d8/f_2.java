// Stand-in for the Kotlin runtime's intrinsics (minified d8.f_2): outside code that can't be had here.
package d8;

public final class f_2 {
    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Fails for a null value of a non-null parameter, naming it. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
