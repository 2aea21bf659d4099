/*
 * Stand-in for Firebase Remote Config (not served): fetch() reads a JSON object of string values
 * from the URL that the system property "firebase.remoteconfig.url" gives (with none set, the
 * fetch fails), activate() makes the fetched values current, getString() reads them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * getInstance needs no initialized FirebaseApp here, unlike Firebase, whose getInstance throws
 * IllegalStateException when no default app exists.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> fetched;
    private volatile Map<String, String> active = new HashMap<>();
    private volatile long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings take effect at once and the returned task is already complete, with nothing
     * saved, unlike Firebase, which stores them in the background.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Within the minimum fetch interval of the last fetch, the values already fetched are kept. */
    public Task<Void> fetch() {
        return Tasks.call(executor, () -> {
            if (fetched != null && System.currentTimeMillis() - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
                return null;
            }
            String url = System.getProperty("firebase.remoteconfig.url");
            if (url == null) {
                throw new IOException("No remote config URL is set");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = new URL(url).openStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            fetched = values;
            lastFetchMillis = System.currentTimeMillis();
            return null;
        });
    }

    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null || values.equals(active)) {
            return Tasks.forResult(false);
        }
        active = values;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
