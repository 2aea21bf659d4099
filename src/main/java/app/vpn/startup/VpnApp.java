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

    /**
     * Private constructor: instances can be created only from within this class.
     */
    private VpnApp(Context _context) {
        this.context = _context;
    }
}
