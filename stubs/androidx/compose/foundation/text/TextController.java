/*
 * Stand-in for androidx.compose.foundation.text.TextController, the selectable-text controller of
 * older Compose releases (1.7.6 no longer has it): outside code that can't be had here.
 */
package androidx.compose.foundation.text;

import android.text.Layout;

import layout.LayoutPosition;

public final class TextController {
    /** The text state. */
    public final State state;

    public TextController(final State state) {
        this.state = state;
    }

    /**
     * Whether start and end (Offsets values) both fall at or past the last character, or both
     * before the first; false while the text has no layout.
     */
    public boolean outOfBoundary(final long start, final long end) {
        final Layout layout = this.state.layout;
        if (layout == null) {
            return false;
        }
        final int last = layout.getText().length();
        final int startOffset = offsetAt(layout, start);
        final int endOffset = offsetAt(layout, end);
        return (startOffset >= last - 1 && endOffset >= last - 1) || (startOffset < 0 && endOffset < 0);
    }

    private static int offsetAt(final Layout layout, final long position) {
        final int line = layout.getLineForVertical((int)Float.intBitsToFloat((int)position));
        return layout.getOffsetForHorizontal(line, Float.intBitsToFloat((int)(position >> 32)));
    }

    public static final class State {
        /** The selectable id. */
        public final long selectableId;
        /** Layout coordinates, null until the text is placed. */
        public LayoutPosition layoutCoordinates;
        /**
         * The laid-out text, null until laid out (Compose keeps a TextLayoutResult, which on
         * Android wraps this Layout).
         */
        public Layout layout;

        public State(final long selectableId) {
            this.selectableId = selectableId;
        }
    }
}
