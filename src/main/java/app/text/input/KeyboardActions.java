/*
 * Declares six callback fields, one per keyboard action, each initialized to null, plus the shared
 * None and Default instances.
 */
package app.text.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KeyboardActions {
    public static final KeyboardActions None;
    public static final KeyboardActions Default;
    public final Function1<Object, Unit> onDone = null;
    public final Function1<Object, Unit> onGo = null;
    public final Function1<Object, Unit> onNext = null;
    public final Function1<Object, Unit> onPrevious = null;
    public final Function1<Object, Unit> onSearch = null;
    public final Function1<Object, Unit> onSend = null;

    static {
        None = null;
        // 63 is binary 111111, one set bit for each of the six callback arguments.
        Default = new KeyboardActions(null, null, null, null, null, null, 63);
    }

    public KeyboardActions(Function1 onDone, Function1 onGo, Function1 onNext, Function1 onPrevious, Function1 onSearch, Function1 onSend, int defaultsMask) {
    }
}
