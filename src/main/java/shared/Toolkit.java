package shared;

/**
 * Shared helpers.
 */
public final class Toolkit {
    /** A new StringBuilder that starts with text. */
    public static StringBuilder newBuilder(final String text) {
        return new StringBuilder(text);
    }
}
