package richtext;

public final class StyledTexts {
    /** The empty text. */
    public static final StyledText DEFAULT = new StyledText("", null, null, 6);
}
