package app.text.input;

public final class KeyMappingDefaults {
    /**
     * Default key mapping: the platform's word, paragraph and line layer in front of the common
     * mapping, with Ctrl as the shortcut modifier as in KeyMappingKt on Android.
     */
    public static final KeyCommandMapper defaultMapping;

    static {
        defaultMapping = new PlatformKeyMapper(
                new ShortcutKeyMapper(event -> ((keyinput.WrappedKeyEvent)event).nativeKeyEvent.isCtrlPressed()));
    }
}
