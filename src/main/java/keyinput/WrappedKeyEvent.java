package keyinput;

import android.view.KeyEvent;

/**
 * An Android key event as handed to a shortcut filter.
 */
public final class WrappedKeyEvent {
    public final KeyEvent nativeKeyEvent;

    public WrappedKeyEvent(final KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
