package shared;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values by key, plus the keys that were set explicitly rather than left at their defaults.
 */
public final class Registry extends LinkedHashMap<String, Object> {
    public final Map<String, Boolean> explicitKeys = new LinkedHashMap<>();

    /** A copy whose values and explicit keys can change without touching this registry. */
    public Registry copy() {
        final Registry copy = new Registry();
        copy.putAll(this);
        copy.explicitKeys.putAll(this.explicitKeys);
        return copy;
    }
}
