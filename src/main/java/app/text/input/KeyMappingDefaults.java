package app.text.input;

import androidx.compose.foundation.text.KeyMappingKt;

public final class KeyMappingDefaults {
    /**
     * Default key mapping, read from KeyMappingKt when the class loads.
     */
    public static final KeyCommandMapper defaultMapping;

    static {
        defaultMapping = KeyMappingKt.a;
    }
}
