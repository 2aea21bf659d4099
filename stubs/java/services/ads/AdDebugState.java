/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import android.content.Context;

public class AdDebugState {
    public static final Object lock = new Object();
    public static boolean isUpdated;

    public static boolean shouldUpdate(Context context) {
        return context != null;
    }
}
