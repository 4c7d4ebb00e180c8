// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Told when the user (or autoRefresh) starts a refresh. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
