package util;

/**
 * Packs two 32-bit values into one long: the first in the high half, the second in the low half.
 */
public final class PackedValues {
    /** The key for an Android key code: the code in the high half, as Compose packs it. */
    public static long keyFromCode(final int keyCode) {
        return (long)keyCode << 32;
    }

    /** The text range from start to end: start in the high half, end in the low half. */
    public static long textRange(final int start, final int end) {
        return (long)start << 32 | (end & 0xFFFFFFFFL);
    }
}
