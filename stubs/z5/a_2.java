// Stand-in for the measurement SDK's bundle helpers (minified z5.a_2): outside code that can't be
// had here.
package z5;

import android.os.Bundle;

import java.io.Serializable;

public final class a_2 {
    private a_2() {
    }

    /** The value under key, or def when there is none; a value of another type is an error. */
    public static <T> T getValue(Bundle bundle, String key, Class<T> type, T def) {
        Object value = bundle.get(key);
        if (value == null) {
            return def;
        }
        if (!type.isInstance(value)) {
            throw new IllegalStateException("Invalid " + key + " type: " + value.getClass().getName());
        }
        return type.cast(value);
    }

    /** Writes a user property value into bundle under "value". */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof String) {
            bundle.putString("value", (String) value);
        } else if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
        } else {
            bundle.putSerializable("value", (Serializable) value);
        }
    }
}
