package editing;

import richtext.StyledText;
import richtext.TextSpan;
import util.PackedValues;

/**
 * Text being edited, with a selection and an optional composition (the span an input method is
 * still composing). Edit commands change it.
 */
public final class EditBuffer {
    private final StringBuilder text;
    public int selectionStart;
    public int selectionEnd;
    private int compositionStart = -1;
    private int compositionEnd = -1;

    /** selection and composition are text ranges packed by PackedValues.textRange. */
    public EditBuffer(final StyledText text, final long selection, final TextSpan composition) {
        this.text = new StringBuilder(text.text);
        this.selectionStart = (int)(selection >> 32);
        this.selectionEnd = (int)selection;
        if (composition != null) {
            setComposition((int)(composition.packedValue >> 32), (int)composition.packedValue);
        }
    }

    /** Replaces start..end with text, puts the cursor after it and ends any composition. */
    public void replace(final int start, final int end, final String text) {
        this.text.replace(start, end, text);
        this.selectionStart = this.selectionEnd = start + text.length();
        this.compositionStart = this.compositionEnd = -1;
    }

    public void setComposition(final int start, final int end) {
        this.compositionStart = start;
        this.compositionEnd = end;
    }

    /** The composing range, or null when nothing is being composed. */
    public TextSpan composition() {
        return this.compositionStart < 0 ? null : new TextSpan(PackedValues.textRange(this.compositionStart, this.compositionEnd));
    }

    /** The current text. */
    @Override
    public String toString() {
        return this.text.toString();
    }
}
