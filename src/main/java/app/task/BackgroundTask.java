/*
 * Runs doInBackground on a new thread and reports back through a Handler bound to the constructing
 * thread's Looper. run posts message 0 before the work starts, then 1 with the result, or 2 when
 * the result is null or the work threw. ResultHandler turns these into onStart, onSuccess and
 * onFailure, and after 1 or 2 it interrupts and drops the thread through close. callback is read
 * when each message is handled, so it can be set after start.
 */
package app.task;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * 后台任务
 */
public abstract class BackgroundTask implements Runnable{

    public Thread   thread;
    public Handler  handler;
    /**
     * Cleared by the worker before the result message is sent, so it is false by the time
     * onSuccess or onFailure is posted.
     */
    public boolean  running     = false;
    public TaskCallback callback;


    /**
     * The no-argument Handler binds to the calling thread's Looper, so the task must be
     * constructed on a thread that has one, such as the main thread.
     */
    public BackgroundTask() {
        this.handler = new ResultHandler();
    }

    /**
     * 启动任务
     */
    public void start() {
        this.running = true;
        this.thread = new Thread(this);
        this.thread.start();
    }

    @Override
    public void run() {
        // 开始回调
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);

        Object data = null;
        try {
            data = doInBackground();
        } catch(Throwable throwable) {
            throwable.printStackTrace();
        }

        this.running = false;
        // A null return counts as failure, so doInBackground cannot report success without data.
        // For example, a task that throws leaves data null and yields message 2.
        int result = data == null ? 2 : 1;
        message = handler.obtainMessage();
        message.what = result;

        if(data != null) {
            // 数据回调
            message.obj = data;
        }

        // 结果回调
        handler.sendMessage(message);
    }


    /**
     * 执行后台任务，如果任务成功，返回结果对象，否则返回null
     * @return 后台任务处理结果
     */
    public abstract Object doInBackground();


    /**
     * 关闭线程
     */
    void close() {
        try {
            // Reached from ResultHandler on the handler's thread after message 1 or 2, by which
            // point the worker has already sent its last message.
            this.thread.interrupt();
            this.thread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("HandlerLeak")
    public class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            switch (message.what) {
                case 0:{
                    // 开始回调
                    if(BackgroundTask.this.callback != null) {
                        BackgroundTask.this.callback.onStart();
                    }
                    break;
                }
                case 1:
                    // 回调用户
                    if(BackgroundTask.this.callback != null) {
                        BackgroundTask.this.callback.onSuccess(message.obj);
                    }
                    // 关闭线程
                    BackgroundTask.this.close();
                    break;
                case 2:
                    // 回调用户
                    if(BackgroundTask.this.callback != null) {
                        BackgroundTask.this.callback.onFailure();
                    }
                    // 关闭线程
                    BackgroundTask.this.close();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 任务回调
     */
    public interface TaskCallback {

        /**
         * 任务失败
         */
        void onFailure();

        /**
         * 开始回调
         */
        void onStart();

        /**
         * 任务成功
         * @param data 结果数据
         */
        void onSuccess(Object data);
    }
}
