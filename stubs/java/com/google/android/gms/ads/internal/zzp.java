/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class zzp {
    public static class Utils {
        public final Map<String, Pattern> acPatternCache = new ConcurrentHashMap<>();
        public final Map<String, Pattern> aiPatternCache = new ConcurrentHashMap<>();

        public JSONObject mapToJson(Map<?, ?> map) throws JSONException {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                json.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return json;
        }
    }

    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    /** Measurement is off: no ids, and events go nowhere. */
    public static class Measurement {
        public String getGmpAppId(Context context) {
            return null;
        }

        public String getAppInstanceId(Context context) {
            return null;
        }

        public boolean isMeasurementEnabled(Context context) {
            return false;
        }

        public String getEventId(Context context) {
            return null;
        }

        public void logEvent(Context context, String name, String value, Bundle params) {
        }
    }

    private static final Utils utils = new Utils();
    private static final Clock clock = new Clock();
    private static final Measurement measurement = new Measurement();

    public static Utils zzkr() {
        return utils;
    }

    public static Clock zzky() {
        return clock;
    }

    public static Measurement zzlp() {
        return measurement;
    }
}
