package keyinput;

public final class KeyMatcher {
    /** Whether two packed keys are the same key. */
    public static boolean matches(final long key, final long other) {
        return key == other;
    }
}
