// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user pulls up at the end of the list, or scrolls to its end. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
