/*
 * Declares a static final int constant, which Java inlines wherever it is used.
 */
package app.text.input;

public final class TextDefaults {
    /**
     * Always zero.
     */
    public static final int zero = 0;
}
