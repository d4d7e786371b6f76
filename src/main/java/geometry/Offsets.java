package geometry;

/**
 * Offsets packed into a long: the x float's bits in the high half, the y float's bits in the low
 * half, as Compose packs Offset.
 */
public final class Offsets {
    /** The offset (0, 0). */
    public static final long ZERO = 0L;

    /** The sum of two offsets, component by component. */
    public static long plus(final long a, final long b) {
        final float x = Float.intBitsToFloat((int)(a >> 32)) + Float.intBitsToFloat((int)(b >> 32));
        final float y = Float.intBitsToFloat((int)a) + Float.intBitsToFloat((int)b);
        return (long)Float.floatToRawIntBits(x) << 32 | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
