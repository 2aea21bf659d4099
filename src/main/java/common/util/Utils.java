package common.util;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Connection stats that parts of the app note, such as a connect timeout; they go out with the
 * next API call's headers.
 */
public final class Utils {
    private static final Map<String, String> statParams = new ConcurrentHashMap<>();

    /**
     * The context is not used. Every caller gets the same concurrent map, so entries from any
     * thread are shared.
     */
    public static Map<String, String> getStatParams(Context context) {
        return statParams;
    }
}
