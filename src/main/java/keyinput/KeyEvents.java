package keyinput;

import android.view.KeyEvent;

import util.PackedValues;

public final class KeyEvents {
    /** The event's key, packed by PackedValues.keyFromCode. */
    public static long getKey(final KeyEvent keyEvent) {
        return PackedValues.keyFromCode(keyEvent.getKeyCode());
    }

    /** Whether Ctrl is held, which keeps an event that is no shortcut from editing. */
    public static boolean isModifierPressed(final KeyEvent keyEvent) {
        return keyEvent.isCtrlPressed();
    }
}
