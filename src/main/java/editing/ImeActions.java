package editing;

/**
 * IME action codes as Compose numbers them: -1 Unspecified, then None, Default, Go, Search, Send,
 * Previous, Next and Done from 0.
 */
public final class ImeActions {
    private static final String[] NAMES = { "None", "Default", "Go", "Search", "Send", "Previous", "Next", "Done" };

    public static boolean imeActionEquals(final int a, final int b) {
        return a == b;
    }

    public static String imeActionToString(final int imeAction) {
        if (imeAction == -1) {
            return "Unspecified";
        }
        return imeAction >= 0 && imeAction < NAMES.length ? NAMES[imeAction] : "Invalid";
    }
}
