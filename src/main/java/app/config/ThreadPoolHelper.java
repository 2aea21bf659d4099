/*
 * Runs background tasks on one shared thread pool. getInstance builds the helper on first use, and
 * the constructor installs a TrackingThreadPoolExecutor into the static threadPool, so every
 * construction replaces that pool. Once the bounded queue is full and maxPoolSize threads are
 * busy, DiscardRejectedHandler drops further tasks.
 */
package app.config;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {

    /**
     * With capacity 8, threads beyond the core count start only after 8 tasks are already waiting.
     */
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(8);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // Threads are numbered MangoTask #1, #2 and so on, in creation order across the
            // process.
            StringBuilder t = new StringBuilder("MangoTask #");
            t.append(threadNumber.getAndIncrement());
            return new Thread(r, t.toString());
        }
    };
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static int maxPoolSize = cpuCount * 2;
    /**
     * Clamped to 2..4: 8 CPUs give min(7,4)=4 with maxPoolSize 16, and 1 CPU gives max(2,0)=2 with
     * maxPoolSize 2.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));

    public static ThreadPoolHelper instance;
    public static String logTag = "f";
    public static ExecutorService threadPool;


    public ThreadPoolHelper(Context context) {
        // Core threads also expire after 60 idle seconds, so an idle pool can shrink to no
        // threads.
        threadPool = new TrackingThreadPoolExecutor(this, corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, taskQueue, threadFactory, new DiscardRejectedHandler());
        ((ThreadPoolExecutor) threadPool).allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolHelper getInstance(Context c) {
        if (instance == null) {
            instance = new ThreadPoolHelper(c);
        }
        return instance;
    }

    /**
     * Uses the static pool, meaning whichever pool the most recently constructed helper installed.
     */
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    // Silently drops tasks the pool cannot accept.
    public class DiscardRejectedHandler implements RejectedExecutionHandler {
        public DiscardRejectedHandler() {
        }

        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {

        }
    }

}
