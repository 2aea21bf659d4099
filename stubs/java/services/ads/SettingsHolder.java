/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

public class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();
    public final Settings settings = new Settings();

    public static class Settings {
        public <T> T get(AdSettings.Setting<T> setting) {
            return setting.value;
        }
    }
}
