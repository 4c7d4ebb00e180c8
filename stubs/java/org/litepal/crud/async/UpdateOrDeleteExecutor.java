// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

/**
 * An asynchronous update or delete; {@link #listen} receives the number of rows affected.
 */
public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer, UpdateOrDeleteCallback> {

    public UpdateOrDeleteExecutor(Callable<Integer> job) {
        super(job, 0);
    }

    /** A null callback is allowed: the job still runs, nobody is told. */
    public void listen(UpdateOrDeleteCallback callback) {
        setCallback(callback);
    }

    @Override
    protected void deliver(UpdateOrDeleteCallback callback, Integer result) {
        callback.onFinish(result == null ? 0 : result);
    }
}
