/*
 * Implements ContextAware; its constructor reads the application context but stores nothing.
 */
package app.vpn.context;

import android.content.Context;

public class AppContextHolder implements ContextAware {

    public AppContextHolder(Context context) {
        context.getApplicationContext();
    }
}
