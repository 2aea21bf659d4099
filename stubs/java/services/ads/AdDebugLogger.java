/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class AdDebugLogger {
    public AdDebugLogger(Context context) {
    }

    public Future<Void> updateEnablement() {
        synchronized (AdDebugState.lock) {
            AdDebugState.isUpdated = true;
        }
        return CompletableFuture.completedFuture(null);
    }
}
