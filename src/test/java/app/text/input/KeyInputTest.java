/*
 * Checks how key events become text-editing commands under Robolectric. Each map helper builds a
 * real key-down KeyEvent from a key code and meta bits and asks a KeyCommandMapper for its
 * KeyCommand. Most cases go through KeyMappingDefaults.defaultMapping, and one builds a
 * ShortcutKeyMapper whose shortcut test is an injected predicate. The cases cover plain keys, the
 * shortcut and Shift branches, the word and line layer with its fallback to the common mapping,
 * and the value semantics and text form of KeyboardOptions.
 */
package app.text.input;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import keyinput.WrappedKeyEvent;

@RunWith(RobolectricTestRunner.class)
public class KeyInputTest {
    /**
     * Down and event times and the repeat count are all zero, so the command depends only on the
     * key code and meta bits; a null return means the key maps to no command.
     */
    private static KeyCommand map(KeyCommandMapper mapper, int code, int meta) {
        return mapper.mapKeyEvent(new KeyEvent(0, 0, ACTION_DOWN, code, 0, meta));
    }

    private static KeyCommand map(int code, int meta) {
        return map(KeyMappingDefaults.defaultMapping, code, meta);
    }

    @Test
    public void defaultMappingMapsPlainKeys() {
        // With no modifiers, arrows, the dedicated Paste and Cut keys and Tab all map, while a
        // letter gives null.
        assertEquals(KeyCommand.LEFT_CHAR, map(KEYCODE_DPAD_LEFT, 0));
        assertEquals(KeyCommand.PASTE, map(KEYCODE_PASTE, 0));
        assertEquals(KeyCommand.CUT, map(KEYCODE_CUT, 0));
        assertEquals(KeyCommand.TAB, map(KEYCODE_TAB, 0));
        assertNull(map(KEYCODE_A, 0));
    }

    @Test
    public void shortcutAndShiftBranches() {
        // These are the combined left-or-right flags, which KeyEvent's isCtrlPressed and
        // isShiftPressed test.
        int ctrl = META_CTRL_ON, shift = META_SHIFT_ON;
        // Ctrl+Insert copies, while Shift+Insert further down pastes; Ctrl with a letter outside
        // the shortcut set, such as Q, yields null.
        assertEquals(KeyCommand.COPY, map(KEYCODE_INSERT, ctrl));
        assertEquals(KeyCommand.PASTE, map(KEYCODE_V, ctrl));
        assertEquals(KeyCommand.CUT, map(KEYCODE_X, ctrl));
        assertEquals(KeyCommand.SELECT_ALL, map(KEYCODE_A, ctrl));
        assertEquals(KeyCommand.UNDO, map(KEYCODE_Z, ctrl));
        assertNull(map(KEYCODE_Q, ctrl));
        // Adding Shift turns Ctrl+Z from undo into redo, yet Ctrl+Shift+C gives null instead of a
        // copy.
        assertEquals(KeyCommand.REDO, map(KEYCODE_Z, ctrl | shift));
        assertNull(map(KEYCODE_C, ctrl | shift));
        assertEquals(KeyCommand.SELECT_LEFT_CHAR, map(KEYCODE_DPAD_LEFT, shift));
        assertEquals(KeyCommand.PASTE, map(KEYCODE_INSERT, shift));
        assertNull(map(KEYCODE_A, shift));
        // With Meta as the shortcut, Ctrl alone blocks every key.
        KeyCommandMapper meta = new ShortcutKeyMapper(e -> ((WrappedKeyEvent)e).nativeKeyEvent.isMetaPressed());
        // Meta+C copies here only because the injected predicate reads the Meta state through the
        // WrappedKeyEvent's native event.
        assertEquals(KeyCommand.COPY, map(meta, KEYCODE_C, META_META_ON));
        assertNull(map(meta, KEYCODE_DPAD_LEFT, ctrl));
    }

    @Test
    public void defaultMappingWordAndLineLayer() {
        int ctrl = META_CTRL_ON, shift = META_SHIFT_ON, alt = META_ALT_ON;
        // Ctrl+Shift with arrows selects by word horizontally and by paragraph vertically; Ctrl
        // alone moves by the same units.
        assertEquals(KeyCommand.SELECT_LEFT_WORD, map(KEYCODE_DPAD_LEFT, ctrl | shift));
        assertEquals(KeyCommand.SELECT_NEXT_PARAGRAPH, map(KEYCODE_DPAD_DOWN, ctrl | shift));
        assertEquals(KeyCommand.RIGHT_WORD, map(KEYCODE_DPAD_RIGHT, ctrl));
        assertEquals(KeyCommand.PREV_PARAGRAPH, map(KEYCODE_DPAD_UP, ctrl));
        // Ctrl+H acts as Backspace, Ctrl widens both delete keys to a word, and Ctrl+Backslash
        // drops the selection.
        assertEquals(KeyCommand.DELETE_PREV_CHAR, map(KEYCODE_H, ctrl));
        assertEquals(KeyCommand.DELETE_PREV_WORD, map(KEYCODE_DEL, ctrl));
        assertEquals(KeyCommand.DELETE_NEXT_WORD, map(KEYCODE_FORWARD_DEL, ctrl));
        assertEquals(KeyCommand.DESELECT, map(KEYCODE_BACKSLASH, ctrl));
        // Shift with Home or End selects to the line edge; Alt with the delete keys deletes to the
        // line start or end.
        assertEquals(KeyCommand.SELECT_LINE_LEFT, map(KEYCODE_MOVE_HOME, shift));
        assertEquals(KeyCommand.SELECT_LINE_RIGHT, map(KEYCODE_MOVE_END, shift));
        assertEquals(KeyCommand.DELETE_FROM_LINE_START, map(KEYCODE_DEL, alt));
        assertEquals(KeyCommand.DELETE_TO_LINE_END, map(KEYCODE_FORWARD_DEL, alt));
        // A held combination whose key the layer does not list goes on to the common mapping.
        assertEquals(KeyCommand.COPY, map(KEYCODE_C, ctrl));
        assertEquals(KeyCommand.REDO, map(KEYCODE_Z, ctrl | shift));
        // Shift+PageUp and a plain Enter also reach the common mapping, while Ctrl+Alt+Shift+Del
        // matches no layer and yields null.
        assertEquals(KeyCommand.SELECT_PAGE_UP, map(KEYCODE_PAGE_UP, shift));
        assertEquals(KeyCommand.NEW_LINE, map(KEYCODE_ENTER, 0));
        assertNull(map(KEYCODE_DEL, ctrl | alt | shift));
    }

    @Test
    public void keyboardOptionsAndActions() {
        // Equality and hashCode compare field values, so a new instance with 0, true, 1, 1, 0
        // equals Default, and changing only the fourth argument to 7 breaks equality.
        KeyboardOptions d = KeyboardOptions.Default;
        KeyboardOptions same = new KeyboardOptions(0, true, 1, 1, 0);
        assertEquals(same, d);
        assertEquals(same.hashCode(), d.hashCode());
        assertNotEquals(new KeyboardOptions(0, true, 1, 7, 0), d);
        // toString prints the numeric codes by name, and the fifth constructor argument does not
        // appear in it; -1 prints as Unspecified, 42 as an unknown keyboard type prints Invalid,
        // and 7 prints as Done.
        assertEquals("KeyboardOptions(capitalization=None, autoCorrect=true, keyboardType=Text, imeAction=Default)", d.toString());
        assertEquals("KeyboardOptions(capitalization=Unspecified, autoCorrect=false, keyboardType=Invalid, imeAction=Done)",
                new KeyboardOptions(-1, false, 42, 7, 0).toString());
        // The default actions carry no Done handler.
        assertNull(KeyboardActions.Default.onDone);
    }
}
