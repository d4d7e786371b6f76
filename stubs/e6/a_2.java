// Stand-in for the analytics origin, name and parameter rules (minified e6.a_2): outside code that
// can't be had here.
package e6;

import android.os.Bundle;

import java.util.List;
import java.util.Set;

public final class a_2 {
    /** Origins that may use reserved ("_"-prefixed) event names and parameter keys. */
    public static final List<String> RESERVED_ORIGINS = List.of("fcm", "frc", "fiam", "clx");
    /** Blocked user property names. */
    public static final Set<String> BLOCKED_USER_PROPERTIES = Set.of("first_open_time", "user_id");
    /** Blocked user property name patterns, matched in full. */
    public static final List<String> BLOCKED_USER_PROPERTY_PATTERNS = List.of("firebase_.*", "google_.*", "ga_.*");

    private static final String NAME = "[A-Za-z_][A-Za-z0-9_]{0,39}";

    private a_2() {
    }

    /** Origin check: a name of letters, digits and underscores. */
    public static boolean isValidOrigin(String origin) {
        return origin != null && origin.matches(NAME);
    }

    /** Event check: a valid event name and valid parameter keys. */
    public static boolean isValidEvent(String name, Bundle params) {
        if (name == null || !name.matches(NAME)) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                if (!key.matches(NAME)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Origin check for an event: reserved names and parameter keys only from reserved origins. */
    public static boolean isAllowedForOrigin(String origin, String name, Bundle params) {
        if (RESERVED_ORIGINS.contains(origin)) {
            return true;
        }
        if (name.startsWith("_")) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                if (key.startsWith("_")) {
                    return false;
                }
            }
        }
        return true;
    }
}
