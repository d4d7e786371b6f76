package app.text.input;

import kotlin.collections.EmptyList;

public final class TextDefaults {
    /**
     * Always zero, assigned once in the static initializer.
     */
    public static final int zero;

    static {
        zero = 0;
        EmptyList list = EmptyList.INSTANCE;
    }
}
