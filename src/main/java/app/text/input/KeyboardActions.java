package app.text.input;

import base.VoidResult;
import function.UnaryFunction;

/**
 * Holds one optional handler per IME action; every field here is always null.
 */
public final class KeyboardActions {
    public static final KeyboardActions None;
    public static final KeyboardActions Default;
    public final UnaryFunction<Object, VoidResult> onDone = null;
    public final UnaryFunction<Object, VoidResult> onGo = null;
    public final UnaryFunction<Object, VoidResult> onNext = null;
    public final UnaryFunction<Object, VoidResult> onPrevious = null;
    public final UnaryFunction<Object, VoidResult> onSearch = null;
    public final UnaryFunction<Object, VoidResult> onSend = null;

    static {
        None = null;
        // 63 is binary 111111, the low six bits set.
        Default = new KeyboardActions((UnaryFunction)null, (UnaryFunction)null, (UnaryFunction)null, (UnaryFunction)null, (UnaryFunction)null, (UnaryFunction)null, 63);
    }

    public KeyboardActions(UnaryFunction onDone, UnaryFunction onGo, UnaryFunction onNext, UnaryFunction onPrevious, UnaryFunction onSearch, UnaryFunction onSend, int defaultsMask) {
    }
}
