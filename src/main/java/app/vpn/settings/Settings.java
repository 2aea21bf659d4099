/*
 * Interface with no members, implemented by SettingsImpl.
 */
package app.vpn.settings;

public interface Settings {

}
