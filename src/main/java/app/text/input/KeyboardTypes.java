package app.text.input;

/**
 * Keyboard type codes as Compose numbers them: Unspecified, Text, Ascii, Number, Phone, Uri, Email,
 * Password, NumberPassword and Decimal from 0.
 */
public final class KeyboardTypes {
    private static final String[] NAMES = { "Unspecified", "Text", "Ascii", "Number", "Phone", "Uri", "Email", "Password", "NumberPassword", "Decimal" };

    public static boolean keyboardTypeEquals(final int a, final int b) {
        return a == b;
    }

    public static String keyboardTypeToString(final int keyboardType) {
        return keyboardType >= 0 && keyboardType < NAMES.length ? NAMES[keyboardType] : "Invalid";
    }
}
