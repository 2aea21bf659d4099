/*
 * Reads user settings from the default MMKV store: whether the user is new (true if unset) and the
 * saved language index (0 if unset).
 */
package app.config;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

public final class UserPrefs {
    static {
        new Locale("en");
    }
    public static final boolean isNewUser()
    {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool("is_new_user", true);
    }

    public static final int getSavedLanguage()
    {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeInt("fast_vpn_language", 0);
    }


}
