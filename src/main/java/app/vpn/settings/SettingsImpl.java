/*
 * Implements Settings; its constructor ignores the enabled flag and keeps no state.
 */
package app.vpn.settings;

public class SettingsImpl implements Settings {
    public SettingsImpl(boolean enabled) {
    }
}
