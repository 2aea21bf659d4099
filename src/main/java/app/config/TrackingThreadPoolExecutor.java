/*
 * A ThreadPoolExecutor that passes every constructor argument except the helper to its superclass,
 * and reads active count, pool size and queue length after each submission.
 */
package app.config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackingThreadPoolExecutor extends ThreadPoolExecutor {

    public TrackingThreadPoolExecutor(ThreadPoolHelper helper, int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit keepAliveUnit, BlockingQueue<Runnable> taskQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maxPoolSize, keepAliveTime, keepAliveUnit, taskQueue, threadFactory, handler);
    }

    // Reads the pool statistics after each submission; the values are not used.
    public void execute(Runnable command) {
        // Submission runs first, so the reads that follow reflect the task just handed over.
        super.execute(command);
        getActiveCount();
        getPoolSize();
        getQueue().size();
    }
}
