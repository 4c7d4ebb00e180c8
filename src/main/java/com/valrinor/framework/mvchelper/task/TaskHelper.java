package com.valrinor.framework.mvchelper.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.task.imp.SimpleCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 执行异步任务并在主线程回调结果，可按 tag（任务本身）取消。
 * <p>
 * 注册为 LifecycleObserver 后，页面销毁时取消所有未完成的任务。
 * The task does its work on its own async path (an Rx io thread, OkHttp's threads...); its
 * answer is handed to the callback on the main thread. Each run gets exactly one
 * onPostExecute: SUCCESS, EXCEPTION or CANCEL.
 */
public class TaskHelper implements LifecycleObserver {

    private static final String TAG = "TaskHelper";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs not finished yet. Touched on the main thread only.
     */
    private final List<Run<?>> runs = new ArrayList<>();

    /**
     * 执行任务，callback 收到的 tag 是 task
     */
    public <DATA> void execute(final IAsyncTask<DATA> task, SimpleCallback<DATA> callback) {
        start(task, callback, new Starter<DATA>() {
            @Override
            public RequestHandle start(ResponseSender<DATA> sender) throws Exception {
                return task.execute(sender);
            }
        });
    }

    /**
     * 把数据源的刷新（第一页）当作任务执行，callback 收到的 tag 是 dataSource。
     * <p>
     * The source's data type is not checked against the callback's: Kotlin callers pair a source
     * of List with a callback of MutableList, which are the same java.util.List at run time.
     */
    @SuppressWarnings("unchecked")
    public <DATA> void execute(IAsyncDataSource<?> dataSource, SimpleCallback<DATA> callback) {
        final IAsyncDataSource<DATA> source = (IAsyncDataSource<DATA>) dataSource;
        start(source, callback, new Starter<DATA>() {
            @Override
            public RequestHandle start(ResponseSender<DATA> sender) throws Exception {
                return source.refresh(sender);
            }
        });
    }

    /**
     * 取消 tag 对应的任务，回调收到 {@link Code#CANCEL}。
     *
     * @param tag 任务本身；也可以是任务的数组或集合，逐个取消
     */
    public void cancel(final Object tag) {
        if (tag == null) {
            return;
        }
        if (!isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cancel(tag);
                }
            });
            return;
        }
        if (tag instanceof Object[]) {
            for (Object item : (Object[]) tag) {
                cancel(item);
            }
            return;
        }
        if (tag instanceof Collection) {
            for (Object item : new ArrayList<>((Collection<?>) tag)) {
                cancel(item);
            }
            return;
        }
        for (Run<?> run : new ArrayList<>(runs)) {
            if (run.tag == tag || run.tag.equals(tag)) {
                run.cancel();
            }
        }
    }

    /**
     * The owner is destroyed: every unfinished task is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        for (Run<?> run : new ArrayList<>(runs)) {
            run.cancel();
        }
    }

    private <DATA> void start(final Object tag, final SimpleCallback<DATA> callback, final Starter<DATA> starter) {
        if (!isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    start(tag, callback, starter);
                }
            });
            return;
        }
        // The same task object runs once at a time: an earlier run of it is cancelled.
        cancel(tag);
        Run<DATA> run = new Run<>(tag, callback);
        runs.add(run);
        if (callback != null) {
            callback.onPreExecute(tag);
        }
        try {
            run.attach(starter.start(run));
        } catch (Exception e) {
            run.sendError(e);
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private interface Starter<DATA> {
        RequestHandle start(ResponseSender<DATA> sender) throws Exception;
    }

    /**
     * One execution of a task; it is also the sender the task answers through.
     */
    private class Run<DATA> implements ResponseSender<DATA> {
        private final Object tag;
        private final SimpleCallback<DATA> callback;
        private RequestHandle handle;
        private boolean finished;
        private boolean cancelled;

        Run(Object tag, SimpleCallback<DATA> callback) {
            this.tag = tag;
            this.callback = callback;
        }

        /**
         * A task may answer before it returns its handle; a run cancelled meanwhile cancels the
         * handle as soon as it arrives.
         */
        void attach(RequestHandle handle) {
            if (!finished) {
                this.handle = handle;
            } else if (cancelled && handle != null) {
                cancelHandle(handle);
            }
        }

        @Override
        public void sendError(final Exception exception) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    finish(Code.EXCEPTION, exception != null ? exception : new Exception(), null);
                }
            });
        }

        @Override
        public void sendData(final DATA data) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    finish(Code.SUCCESS, null, data);
                }
            });
        }

        void cancel() {
            if (finished) {
                return;
            }
            cancelled = true;
            RequestHandle current = handle;
            handle = null;
            if (current != null) {
                cancelHandle(current);
            }
            finish(Code.CANCEL, null, null);
        }

        /**
         * Only the first answer of a run reaches the callback.
         */
        private void finish(Code code, Exception exception, DATA data) {
            if (finished) {
                return;
            }
            finished = true;
            handle = null;
            runs.remove(this);
            if (callback != null) {
                callback.onPostExecute(tag, code, exception, data);
            }
        }

        private void cancelHandle(RequestHandle requestHandle) {
            try {
                requestHandle.cancel();
            } catch (Exception e) {
                Log.e(TAG, "cancel", e);
            }
        }

        private void runOnMain(Runnable runnable) {
            if (isMainThread()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }
}
