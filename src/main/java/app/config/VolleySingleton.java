/*
 * Provides one process-wide Volley RequestQueue that sends requests over HurlStack and caches
 * responses on disk under a volley folder in the app cache directory. getInstance creates the
 * singleton on first call, and the queue is built and started once, then reused for every request.
 */
package app.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleySingleton {

    public static VolleySingleton instance = null;
    public RequestQueue requestQueue;
    /**
     * Static and overwritten by each construction; getRequestQueue needs it to locate the cache
     * directory.
     */
    public static Context appContext;

    public VolleySingleton(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized so only one instance is created; only the first caller's context is kept.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null)
            instance = new VolleySingleton(context);
        return instance;
    }

    /**
     * Enqueues the request: the queue routes it to the network when caching is off, otherwise
     * through its cache.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context context = appContext;
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File file = new File(context.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
            // Starts the dispatcher threads; without start, added requests would never be
            // processed.
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;


    }
}
