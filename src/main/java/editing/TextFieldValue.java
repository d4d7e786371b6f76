package editing;

import richtext.StyledText;
import richtext.TextSpan;

/**
 * The state of an edited text: its text, its selection (packed by PackedValues.textRange) and its
 * composition, null when there is none.
 */
public final class TextFieldValue {
    public final StyledText text;
    public final long selection;
    public final TextSpan composition;

    public TextFieldValue(final StyledText text, final long selection, final TextSpan composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }
}
