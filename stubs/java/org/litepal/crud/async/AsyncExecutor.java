// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one database job on LitePal's worker thread and hands its result to the listener on the
 * main thread. All jobs share one worker thread, so they run in the order they were started (a
 * delete started before a save is finished before the save begins).
 *
 * @param <R> the job's result
 * @param <C> the listener type
 */
public abstract class AsyncExecutor<R, C> {

    private static final String TAG = "LitePal";

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LitePal-async");
        thread.setDaemon(true);
        return thread;
    });

    private final Object lock = new Object();
    private boolean finished;
    private R result;
    private C callback;

    /**
     * Starts the job at once; a listener may be attached before or after it finishes.
     *
     * @param failed the result reported when the job throws
     */
    protected AsyncExecutor(final Callable<R> job, final R failed) {
        WORKER.execute(() -> {
            R r;
            try {
                r = job.call();
            } catch (Throwable e) {
                Log.e(TAG, "async database job failed", e);
                r = failed;
            }
            finish(r);
        });
    }

    /** Tells the listener with the job's result, on the main thread. */
    protected abstract void deliver(C callback, R result);

    protected final void setCallback(C cb) {
        boolean done;
        R r;
        synchronized (lock) {
            callback = cb;
            done = finished;
            r = result;
        }
        if (done && cb != null) post(cb, r);
    }

    private void finish(R r) {
        C cb;
        synchronized (lock) {
            result = r;
            finished = true;
            cb = callback;
        }
        if (cb != null) post(cb, r);
    }

    private void post(final C cb, final R r) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(cb, r));
    }
}
