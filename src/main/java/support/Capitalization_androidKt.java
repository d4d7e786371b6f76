package support;

/**
 * Capitalization codes as Compose numbers them: -1 Unspecified, then None, Characters, Words and
 * Sentences from 0.
 */
public final class Capitalization_androidKt {
    private static final String[] NAMES = { "None", "Characters", "Words", "Sentences" };

    public static boolean capitalizationEquals(final int a, final int b) {
        return a == b;
    }

    public static String capitalizationToString(final int capitalization) {
        if (capitalization == -1) {
            return "Unspecified";
        }
        return capitalization >= 0 && capitalization < NAMES.length ? NAMES[capitalization] : "Invalid";
    }
}
