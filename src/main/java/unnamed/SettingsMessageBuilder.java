package unnamed;

/**
 * Builder of a SettingsMessage, started from the default instance.
 */
public final class SettingsMessageBuilder {
    public final SettingsMessage defaultInstance;

    public SettingsMessageBuilder(SettingsMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
