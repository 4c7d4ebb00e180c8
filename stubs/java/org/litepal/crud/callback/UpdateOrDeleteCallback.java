// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud.callback;

/**
 * Told on the main thread when an asynchronous update or delete has finished.
 */
public interface UpdateOrDeleteCallback {

    void onFinish(int rowsAffected);
}
