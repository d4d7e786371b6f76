package flags;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings read from the settings content provider, cached by key. Guarded by the class lock;
 * version changes each time the cache is reset, so a value read under an old version is not
 * stored.
 */
public final class SettingsCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    /** Set by SettingsObserver when the provider changes; the next read clears the cache. */
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    /** Null until first use. */
    public static HashMap<String, String> values;
    public static Object version;
    public static final HashMap<String, Boolean> booleanCache = new HashMap<>();
    public static final HashMap<String, Integer> intCache = new HashMap<>();
    public static final HashMap<String, Long> longCache = new HashMap<>();
    public static final HashMap<String, Float> floatCache = new HashMap<>();

    /** Caches value under key, unless the cache was reset since version was taken. */
    public static synchronized void store(final Object version, final String key, final String value) {
        if (version == SettingsCache.version) {
            values.put(key, value);
        }
    }
}
