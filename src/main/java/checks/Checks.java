package checks;

import kotlin.UninitializedPropertyAccessException;

public final class Checks {
    /** Throws UninitializedPropertyAccessException for the named property. */
    public static void throwUninitialized(final String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }
}
