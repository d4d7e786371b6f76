/*
 * Builds, once in the static initializer, the packed key values that ShortcutKeyMapper compares
 * against each incoming key event through KeyMatcher.matches. Each constant is
 * PackedValues.keyFromCode applied to an integer code. Java runs this initializer before any other
 * class can read one of the fields, so readers never see an unset value.
 */
package app.text.input;

import util.PackedValues;

public final class KeyCodes {
    public static final long selectAllKey;
    public static final long copyKey;
    public static final long keyH;
    public static final long pasteKey;
    public static final long cutKey;
    public static final long undoKey;
    public static final long backslashKey;
    public static final long leftKey;
    public static final long rightKey;
    public static final long upKey;
    public static final long downKey;
    public static final long pageUpKey;
    public static final long pageDownKey;
    public static final long moveHomeKey;
    public static final long moveEndKey;
    public static final long insertKey;
    public static final long enterKey;
    public static final long deleteKey;
    public static final long forwardDeleteKey;
    public static final long pasteKeyCode;
    public static final long cutKeyCode;
    public static final long tabKey;

    static {
        selectAllKey = PackedValues.keyFromCode(29);
        copyKey = PackedValues.keyFromCode(31);
        keyH = PackedValues.keyFromCode(36);
        pasteKey = PackedValues.keyFromCode(50);
        cutKey = PackedValues.keyFromCode(52);
        undoKey = PackedValues.keyFromCode(54);
        backslashKey = PackedValues.keyFromCode(73);
        leftKey = PackedValues.keyFromCode(21);
        rightKey = PackedValues.keyFromCode(22);
        upKey = PackedValues.keyFromCode(19);
        downKey = PackedValues.keyFromCode(20);
        pageUpKey = PackedValues.keyFromCode(92);
        pageDownKey = PackedValues.keyFromCode(93);
        moveHomeKey = PackedValues.keyFromCode(122);
        moveEndKey = PackedValues.keyFromCode(123);
        // insertKey has two roles in ShortcutKeyMapper: with the shortcut modifier it maps to
        // COPY, and with Shift alone it maps to PASTE.
        insertKey = PackedValues.keyFromCode(124);
        enterKey = PackedValues.keyFromCode(66);
        deleteKey = PackedValues.keyFromCode(67);
        forwardDeleteKey = PackedValues.keyFromCode(112);
        // pasteKeyCode and cutKeyCode are separate from pasteKey and cutKey: ShortcutKeyMapper
        // matches these two only without the shortcut modifier, and the other two only with it.
        pasteKeyCode = PackedValues.keyFromCode(279);
        cutKeyCode = PackedValues.keyFromCode(277);
        tabKey = PackedValues.keyFromCode(61);
    }
}
