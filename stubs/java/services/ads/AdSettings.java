/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

public class AdSettings {
    public static final class Setting<T> {
        public final T value;

        public Setting(T value) {
            this.value = value;
        }
    }

    public static final Setting<Boolean> clientIdForcedOnly = new Setting<>(false);
    public static final Setting<Boolean> clientIdPlaceholderEnabled = new Setting<>(false);
    public static final Setting<String> clientIdPlaceholder = new Setting<>("[gw_fbsaeid]");
    public static final Setting<String> acUrlPattern = new Setting<>("^https?://[^/]+/aclk");
    public static final Setting<String> aiUrlPattern = new Setting<>("^https?://[^/]+/pagead/conversion");
}
