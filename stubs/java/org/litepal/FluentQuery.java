// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

/**
 * A query being put together: conditions, then optionally an order and a limit, run by
 * {@link #find} or {@link #findLast}.
 */
public class FluentQuery {

    private final String[] conditions;
    private String order;
    private int limit = -1;

    public FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** An SQL order, e.g. "time desc"; empty means the order of saving. */
    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    /** At most this many rows; a negative value means no limit. */
    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    /** Every matching row as an object of the entity class (an empty list when none). */
    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, conditions, order, limit);
    }

    /**
     * The last matching row: the one saved last, or the last one in the given order. Null when
     * none matches.
     */
    public <T> T findLast(Class<T> modelClass) {
        if (order == null || order.trim().isEmpty()) {
            List<T> rows = Tables.find(modelClass, conditions, Tables.NEWEST_FIRST, 1);
            return rows.isEmpty() ? null : rows.get(0);
        }
        List<T> rows = find(modelClass);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }
}
