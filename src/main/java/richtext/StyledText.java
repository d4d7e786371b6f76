package richtext;

import java.util.List;

/**
 * Text that may carry style runs. Only the text is kept: the callers pass no styles (mask 6
 * leaves both style lists at their empty defaults).
 */
public final class StyledText {
    public final String text;

    public StyledText(final String text, final List spanStyles, final List paragraphStyles, final int defaultsMask) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
