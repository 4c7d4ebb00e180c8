// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud.callback;

/**
 * Told on the main thread when an asynchronous save has finished.
 */
public interface SaveCallback {

    void onFinish(boolean success);
}
