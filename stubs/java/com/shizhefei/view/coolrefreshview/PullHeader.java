// Stand-in for the CoolRefreshView pull-to-refresh library (com.shizhefei.view.coolrefreshview), which no registry here serves.
package com.shizhefei.view.coolrefreshview;

import android.view.View;

/**
 * The header shown above the content of a {@link CoolRefreshView} while it is pulled and while it
 * refreshes.
 */
public interface PullHeader {

    /**
     * Builds the header view; called once when the header is set on the refresh view.
     */
    View createHeaderView(CoolRefreshView refreshView);

    /**
     * The content is pulled down.
     *
     * @param progress pulled distance over the distance that starts a refresh: 1 or more means a
     *                 release now refreshes
     */
    void onPull(CoolRefreshView refreshView, float progress);

    /**
     * Refreshing has started.
     */
    void onRefreshing(CoolRefreshView refreshView);

    /**
     * Back to rest: neither pulled nor refreshing.
     */
    void onReset(CoolRefreshView refreshView);
}
