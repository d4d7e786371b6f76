/*
 * Maps a KeyEvent to a KeyCommand through three branches, chosen by the injected shortcut filter
 * and the Shift state: shortcut plus Shift, shortcut alone, and no shortcut. Within a branch, keys
 * are tested in order against the KeyCodes constants and the first match wins. A key with no match
 * gives null. Several paths end at the shared PASTE return at the bottom of the first branch
 * instead of returning directly.
 */
package app.text.input;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

import keyinput.KeyEvents;
import keyinput.KeyMatcher;
import keyinput.WrappedKeyEvent;
import kotlin.jvm.functions.Function1;

public final class ShortcutKeyMapper implements KeyCommandMapper {
    /**
     * Predicate over a WrappedKeyEvent that decides whether the shortcut modifier counts as held;
     * it must return a Boolean, since a null result fails on unboxing.
     */
    public Function1 shortcutFilter;

    public ShortcutKeyMapper(final Function1 shortcutFilter) {
        this.shortcutFilter = shortcutFilter;
    }

    @Override
    public KeyCommand mapKeyEvent(final KeyEvent keyEvent) {
        // The filter is invoked here and again on the next line, each time on a new wrapper, so
        // the branch choice relies on it giving the same answer for the same event.
        if (!(Boolean) this.shortcutFilter.invoke(new WrappedKeyEvent(keyEvent)) || !keyEvent.isShiftPressed()) {
            if ((Boolean) this.shortcutFilter.invoke(new WrappedKeyEvent(keyEvent))) {
                final long key = KeyEvents.getKey(keyEvent);
                if (KeyMatcher.matches(key, KeyCodes.copyKey) || KeyMatcher.matches(key, KeyCodes.insertKey)) {
                    return KeyCommand.COPY;
                }
                // pasteKey leaves this block and reaches the PASTE return at the end, so shortcut
                // plus pasteKey skips the CUT, SELECT_ALL and UNDO tests.
                if (!KeyMatcher.matches(key, KeyCodes.pasteKey)) {
                    if (KeyMatcher.matches(key, KeyCodes.cutKey)) {
                        return KeyCommand.CUT;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.selectAllKey)) {
                        return KeyCommand.SELECT_ALL;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.undoKey)) {
                        return KeyCommand.UNDO;
                    }
                    return null;
                }
            }
            else {
                // Without the shortcut modifier, any modifier reported by
                // KeyEvents.isModifierPressed leaves the event unmapped before Shift is checked.
                if (KeyEvents.isModifierPressed(keyEvent)) {
                    return null;
                }
                final boolean shiftPressed = keyEvent.isShiftPressed();
                final long key = KeyEvents.getKey(keyEvent);
                if (shiftPressed) {
                    if (KeyMatcher.matches(key, KeyCodes.leftKey)) {
                        return KeyCommand.SELECT_LEFT_CHAR;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.rightKey)) {
                        return KeyCommand.SELECT_RIGHT_CHAR;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.upKey)) {
                        return KeyCommand.SELECT_UP;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.downKey)) {
                        return KeyCommand.SELECT_DOWN;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.pageUpKey)) {
                        return KeyCommand.SELECT_PAGE_UP;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.pageDownKey)) {
                        return KeyCommand.SELECT_PAGE_DOWN;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.moveHomeKey)) {
                        return KeyCommand.SELECT_LINE_START;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.moveEndKey)) {
                        return KeyCommand.SELECT_LINE_END;
                    }
                    // With Shift, insertKey is the only key handled besides navigation: it falls
                    // through to PASTE, and any other key gives null.
                    if (!KeyMatcher.matches(key, KeyCodes.insertKey)) {
                        return null;
                    }
                }
                else {
                    if (KeyMatcher.matches(key, KeyCodes.leftKey)) {
                        return KeyCommand.LEFT_CHAR;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.rightKey)) {
                        return KeyCommand.RIGHT_CHAR;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.upKey)) {
                        return KeyCommand.UP;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.downKey)) {
                        return KeyCommand.DOWN;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.pageUpKey)) {
                        return KeyCommand.PAGE_UP;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.pageDownKey)) {
                        return KeyCommand.PAGE_DOWN;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.moveHomeKey)) {
                        return KeyCommand.LINE_START;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.moveEndKey)) {
                        return KeyCommand.LINE_END;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.enterKey)) {
                        return KeyCommand.NEW_LINE;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.deleteKey)) {
                        return KeyCommand.DELETE_PREV_CHAR;
                    }
                    if (KeyMatcher.matches(key, KeyCodes.forwardDeleteKey)) {
                        return KeyCommand.DELETE_NEXT_CHAR;
                    }
                    // pasteKeyCode also falls through to PASTE, while cutKeyCode maps to CUT
                    // directly, the same command the shortcut cutKey gives.
                    if (!KeyMatcher.matches(key, KeyCodes.pasteKeyCode)) {
                        if (KeyMatcher.matches(key, KeyCodes.cutKeyCode)) {
                            return KeyCommand.CUT;
                        }
                        if (KeyMatcher.matches(key, KeyCodes.tabKey)) {
                            return KeyCommand.TAB;
                        }
                        return null;
                    }
                }
            }
            // Reached only by shortcut plus pasteKey, Shift plus insertKey, or a plain
            // pasteKeyCode.
            return KeyCommand.PASTE;
        }
        // with the shortcut modifier and shift held only redo is mapped
        final long key = KeyEvents.getKey(keyEvent);
        // The key that gives UNDO under the shortcut alone gives REDO once Shift is added.
        if (KeyMatcher.matches(key, KeyCodes.undoKey)) {
            return KeyCommand.REDO;
        }
        return null;
    }
}
