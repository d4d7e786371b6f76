package flags;

import android.content.Context;

/**
 * Reads settings through the content resolver of its context.
 */
public final class SettingsReader {
    public final Context context;

    public SettingsReader(final Context context) {
        this.context = context;
    }
}
