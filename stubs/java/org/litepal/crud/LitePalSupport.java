// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud;

import android.util.Log;

import org.litepal.crud.async.SaveExecutor;

/**
 * Base of an entity stored by LitePal: each object is one row of its class's table (see
 * {@link Tables} for the mapping). The row's key is kept here and read by
 * {@link #getBaseObjId()}; 0 means not saved yet.
 */
public abstract class LitePalSupport {

    private static final String TAG = "LitePal";

    /** Not a JSON field either (Gson skips transient fields). */
    private transient long baseObjId;

    public LitePalSupport() {
    }

    /** The row id, or 0 while the object has not been saved. */
    public long getBaseObjId() {
        return baseObjId;
    }

    void assignBaseObjId(long id) {
        baseObjId = id;
    }

    /** Inserts the object, or updates its row when it was saved before. */
    public boolean save() {
        try {
            Tables.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "save failed: " + getClass().getName(), e);
            return false;
        }
    }

    /**
     * Updates the rows matching the conditions (where clause with ? placeholders, then its
     * arguments) with this object's values; inserts the object when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            Tables.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "saveOrUpdate failed: " + getClass().getName(), e);
            return false;
        }
    }

    /** {@link #save()} on LitePal's worker thread; the listener is told on the main thread. */
    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }

    /** {@link #saveOrUpdate} on LitePal's worker thread; the listener is told on the main thread. */
    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }
}
