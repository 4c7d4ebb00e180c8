package com.garbenor.office.user.ui.added_server

import com.garbenor.myoffice.entity.OrderListBeanData
import com.garbenor.office.user.adapter.ServerOrderListsAdapter
import com.garbenor.office.user.dataSource.ServerOrderSource
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerFragment

class ServerOrderListFragment : BaseRecyclerFragment<OrderListBeanData,  List<OrderListBeanData>>() {

    override fun onInit() {

    }

    override fun getAdapter(): AbsRecyclerAdapter<OrderListBeanData,  List<OrderListBeanData>> {
        // Built with the host activity, so this must run while the fragment is attached.
        return ServerOrderListsAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<OrderListBeanData>> {
        // The data source is fixed to argument 1 for this list.
        return ServerOrderSource(1)
    }
}
