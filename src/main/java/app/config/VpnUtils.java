/*
 * Holds a shared screen height and the VpnState enum naming the connection phases: disconnected,
 * connecting, connected, disconnecting and other.
 */
package app.config;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class VpnUtils {

    // The decoded value is not kept.
    static {
        if (Build.VERSION.SDK_INT >= 19) {
            String decoded = new String(Base64.decode("UzBCMEpTQzBWUk8wVEpUMFlVUjBGUw", 0), StandardCharsets.UTF_8);
            decoded = decoded.replaceAll("0", "");
        }
    }

    /**
     * Stays 0 until other code assigns a measured height.
     */
    public static int screenHeight = 0;

    public enum VpnState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        OTHER
    }

}
