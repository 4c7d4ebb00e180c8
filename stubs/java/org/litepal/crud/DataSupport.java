// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud;

import org.litepal.FluentQuery;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The older name of LitePal's entity base, with the static query and bulk helpers the framework
 * calls. It stores and queries exactly like {@link LitePalSupport}.
 */
public abstract class DataSupport extends LitePalSupport {

    public DataSupport() {
    }

    /** See {@link org.litepal.LitePal#where}. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** All rows, in this SQL order. */
    public static FluentQuery order(String column) {
        return new FluentQuery(null).order(column);
    }

    /**
     * Deletes the rows of the class's table that match the conditions (all of them without
     * conditions) on LitePal's worker thread; the listener gets the number deleted.
     */
    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(() -> Tables.deleteAll(modelClass, conditions));
    }

    /**
     * Saves every object, all or none, on LitePal's worker thread; the listener gets whether it
     * worked.
     */
    public static SaveExecutor saveAllAsync(Collection<? extends DataSupport> collection) {
        final List<DataSupport> objects = collection == null ? new ArrayList<>() : new ArrayList<>(collection);
        return new SaveExecutor(() -> Tables.saveAll(objects));
    }
}
