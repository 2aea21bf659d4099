package app.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Lazily created, process-wide Volley queue. The first context passed is kept statically, so it
 * should be the application context.
 */
public class VolleySingleton {

    public static VolleySingleton instance = null;
    public RequestQueue requestQueue;
    public static Context appContext;

    public VolleySingleton(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null)
            instance = new VolleySingleton(context);
        return instance;
    }

    /**
     * Enqueues by writing the queue's fields directly: it registers the request, stamps a sequence
     * number, then routes it to the network queue when caching is off, otherwise to the cache
     * queue.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        RequestQueue queue = getRequestQueue();
        request.mRequestQueue = queue;
        synchronized (queue.mCurrentRequests) {
            queue.mCurrentRequests.add(request);
        }
        request.mSequence = queue.mSequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        if (!request.mShouldCache) {
            queue.mNetworkQueue.add(request);
        } else {
            queue.mCacheQueue.add(request);
        }
    }

    /**
     * Creates and starts the queue on first use, with a disk cache in cacheDir/volley; appContext
     * must already be set.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context context = appContext;
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File file = new File(context.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network);
            queue.start();
            requestQueue = queue;
        }
        return requestQueue;


    }
}
