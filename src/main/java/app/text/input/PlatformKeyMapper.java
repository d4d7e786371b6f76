/*
 * Turns Android key events into text-editing commands for Ctrl, Shift and Alt combinations, and
 * hands every event it leaves unmapped to the wrapped common mapper. mapKeyEvent asks mapHeld
 * first and falls back only when it gets null, so a command chosen here overrides the common
 * mapper for the same keys. mapHeld picks one branch by the held modifiers, tested in a fixed
 * order. It then compares the event's packed key against KeyCodes values.
 */
package app.text.input;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

import keyinput.KeyEvents;
import keyinput.KeyMatcher;

/**
 * The platform layer of word, paragraph and line commands in front of a common mapper. A held
 * combination whose key has no command here goes on to the common mapper.
 */
public final class PlatformKeyMapper implements KeyCommandMapper {
    /**
     * Consulted for every event that mapHeld returns null for, including plain keys pressed with
     * no modifier.
     */
    public final KeyCommandMapper common;

    public PlatformKeyMapper(final KeyCommandMapper common) {
        this.common = common;
    }

    @Override
    public KeyCommand mapKeyEvent(final KeyEvent keyEvent) {
        final KeyCommand command = this.mapHeld(keyEvent);
        return command != null ? command : this.common.mapKeyEvent(keyEvent);
    }

    private KeyCommand mapHeld(final KeyEvent keyEvent) {
        // The key code is packed as code << 32, and matches is plain long equality, so a branch
        // fires only for the identical packed value.
        final long key = KeyEvents.getKey(keyEvent);
        // Shift plus Ctrl is tested before Ctrl alone; in the other order Shift+Ctrl+Left would
        // come out as LEFT_WORD instead of a selection.
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            if (KeyMatcher.matches(key, KeyCodes.leftKey)) {
                return KeyCommand.SELECT_LEFT_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.rightKey)) {
                return KeyCommand.SELECT_RIGHT_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.upKey)) {
                return KeyCommand.SELECT_PREV_PARAGRAPH;
            }
            if (KeyMatcher.matches(key, KeyCodes.downKey)) {
                return KeyCommand.SELECT_NEXT_PARAGRAPH;
            }
            return null;
        }
        if (keyEvent.isCtrlPressed()) {
            if (KeyMatcher.matches(key, KeyCodes.leftKey)) {
                return KeyCommand.LEFT_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.rightKey)) {
                return KeyCommand.RIGHT_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.upKey)) {
                return KeyCommand.PREV_PARAGRAPH;
            }
            if (KeyMatcher.matches(key, KeyCodes.downKey)) {
                return KeyCommand.NEXT_PARAGRAPH;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyH)) {
                return KeyCommand.DELETE_PREV_CHAR;
            }
            if (KeyMatcher.matches(key, KeyCodes.forwardDeleteKey)) {
                return KeyCommand.DELETE_NEXT_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.deleteKey)) {
                return KeyCommand.DELETE_PREV_WORD;
            }
            if (KeyMatcher.matches(key, KeyCodes.backslashKey)) {
                return KeyCommand.DESELECT;
            }
            return null;
        }
        if (keyEvent.isShiftPressed()) {
            if (KeyMatcher.matches(key, KeyCodes.moveHomeKey)) {
                return KeyCommand.SELECT_LINE_LEFT;
            }
            if (KeyMatcher.matches(key, KeyCodes.moveEndKey)) {
                return KeyCommand.SELECT_LINE_RIGHT;
            }
            return null;
        }
        // Reached only when neither Ctrl nor Shift is held; an Alt key not listed here falls
        // through to the final null.
        if (keyEvent.isAltPressed()) {
            if (KeyMatcher.matches(key, KeyCodes.deleteKey)) {
                return KeyCommand.DELETE_FROM_LINE_START;
            }
            if (KeyMatcher.matches(key, KeyCodes.forwardDeleteKey)) {
                return KeyCommand.DELETE_TO_LINE_END;
            }
        }
        return null;
    }
}
