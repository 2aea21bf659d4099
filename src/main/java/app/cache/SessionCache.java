package app.cache;

import java.util.ArrayList;
import java.util.List;

import app.model.AppInfo;

/**
 * What the app keeps for the life of its process: the installed apps the app filter listed.
 */
public class SessionCache {
    public static SessionCache instance;
    /**
     * True once the current VPN session's record is kept, so it is kept only once.
     */
    public static boolean ready;

    /**
     * The apps the app filter listed; empty until something fills it.
     */
    public List<AppInfo> items = new ArrayList<>();

    /**
     * Synchronized, so two threads never make two instances.
     */
    public static synchronized SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }
}
