// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

/**
 * An asynchronous save; {@link #listen} receives whether it succeeded.
 */
public class SaveExecutor extends AsyncExecutor<Boolean, SaveCallback> {

    public SaveExecutor(Callable<Boolean> job) {
        super(job, Boolean.FALSE);
    }

    /** A null callback is allowed: the save still runs, nobody is told. */
    public void listen(SaveCallback callback) {
        setCallback(callback);
    }

    @Override
    protected void deliver(SaveCallback callback, Boolean result) {
        callback.onFinish(result != null && result);
    }
}
