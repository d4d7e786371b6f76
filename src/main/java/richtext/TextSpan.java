package richtext;

/**
 * A text range as an object, packed by PackedValues.textRange: start in the high half, end in the
 * low half.
 */
public final class TextSpan {
    /** The empty range at offset 0. */
    public static final long ZERO = 0L;
    public final long packedValue;

    public TextSpan(final long packedValue) {
        this.packedValue = packedValue;
    }
}
