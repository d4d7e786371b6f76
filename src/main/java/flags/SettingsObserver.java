package flags;

import android.database.ContentObserver;

/**
 * Marks the settings cache invalid whenever the settings provider reports a change.
 */
public final class SettingsObserver extends ContentObserver {
    public SettingsObserver() {
        super(null);
    }

    @Override
    public void onChange(final boolean selfChange) {
        SettingsCache.invalidated.set(true);
    }
}
