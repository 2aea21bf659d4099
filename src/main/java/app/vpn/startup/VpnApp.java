/*
 * Process-wide holder of the application context, created once through getInstance.
 */
package app.vpn.startup;

import android.content.Context;

public final class VpnApp {
    public static volatile VpnApp instance;

    public static final Placeholder placeholder = new Placeholder();

    public static final class Placeholder {
        private Placeholder() {
        }
    }

    public final Context context;

    private VpnApp(Context _context) {
        this.context = _context;
    }

    /**
     * The one instance, created on first use around the application context.
     */
    public static VpnApp getInstance(Context context) {
        // Double-checked locking on a volatile field: the first caller's application context is
        // kept, and context arguments passed by later callers are ignored.
        if (instance == null) {
            synchronized (VpnApp.class) {
                if (instance == null) {
                    instance = new VpnApp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
