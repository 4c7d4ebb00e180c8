/*
 * Shows a refreshable list of orders from ServerOrderSource through ServerOrderListsAdapter. In
 * onInit the fragment registers itself on the default EventBus so that its event handler runs on
 * the main thread. It unregisters in onDestroy, which keeps registration tied to this fragment's
 * lifetime.
 */
package com.garbenor.office.user.ui.added_server

import cn.sinata.base.BaseEvent
import com.garbenor.myoffice.entity.OrderListBeanData
import com.garbenor.office.user.adapter.ServerOrderListsAdapter
import com.garbenor.office.user.dataSource.ServerOrderSource
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServerOrderListFragment : BaseRecyclerFragment<OrderListBeanData,  List<OrderListBeanData>>() {

    override fun onInit() {
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice, for example when onInit runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    // 11023: the adapter cancelled an order, so the list is reloaded to show its new status.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        // The list is refreshed only after mvcHelper exists, so an event that arrives early is
        // ignored.
        if (event.code == 11023 && mvcHelper != null) refresh()
    }

    override fun getAdapter(): AbsRecyclerAdapter<OrderListBeanData,  List<OrderListBeanData>> {
        return ServerOrderListsAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<OrderListBeanData>> {
        // The source is built with the argument 1 every time a data source is requested.
        return ServerOrderSource(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onInit, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this)
    }
}
