/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import java.util.concurrent.Future;

public class FutureUtils {
    public static void logOnFailure(Future<?> future, String name) {
        try {
            future.get();
        } catch (Exception e) {
            System.err.println(name + " failed: " + e);
        }
    }
}
