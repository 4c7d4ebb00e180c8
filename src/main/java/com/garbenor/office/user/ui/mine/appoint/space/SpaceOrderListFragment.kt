/*
 * Shows share-space orders in a refreshable recycler list and keeps rows in step with events
 * raised elsewhere. The base fragment loads data from SpaceOrderSource into SpaceOrderAdapter.
 * Tapping a row opens SpaceOrderDetailsActivity. Two observers are registered in onInit and
 * removed in onDestroy. Each receives a row position under ORDER_CANCEL or ORDER_PAY and patches
 * that row's status in place without a reload.
 */
package com.garbenor.office.user.ui.mine.appoint.space

import android.view.View
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.SpaceOrderAdapter
import com.garbenor.office.user.dataSource.SpaceOrderSource
import com.garbenor.office.user.entity.mine.ShareSpaceOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

class SpaceOrderListFragment : BaseRecyclerFragment<ShareSpaceOrder, List<ShareSpaceOrder>>() {

    /**
     * Once the base class has applied the refreshed data, observers registered under un_read are
     * notified with a null payload.
     */
    override fun onEndRefresh(adapter: IDataAdapter<List<ShareSpaceOrder>>?, data: List<ShareSpaceOrder>?) {
        super.onEndRefresh(adapter, data)
        ObserverManager.getInstance().notifyObserver("un_read", null)
    }

    companion object {
        const val ORDER_CANCEL = "SPACE_ORDER_CANCEL"
        const val ORDER_PAY = "SPACE_ORDER_PAY"
        const val ORDER_RENEW = "SPACE_ORDER_RENEW"
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        ObserverManager.getInstance().registerObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().registerObserver(ORDER_PAY, payOrderObserver)
    }

    override fun getAdapter(): AbsRecyclerAdapter<ShareSpaceOrder, List<ShareSpaceOrder>> {
        return SpaceOrderAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<ShareSpaceOrder>> {
        return SpaceOrderSource()
    }

    /**
     * The adapter index goes along with the order id; the observers below treat their Int payload
     * as an index into adapter.data.
     */
    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val shareSpaceOrder = adapter.data[position]
        ActivityUtils.newInstance(this)
            .putExtra("orderId", shareSpaceOrder.id)
            .putExtra("position", position)
            .navigation(SpaceOrderDetailsActivity::class.java)
    }


    /**
     * Property initialisers run at construction, before onInit registers this instance, and
     * onDestroy must unregister this same instance.
     */
    private val cancelOrderObserver = object : Observer<Int> {
        override fun onEvent(key: String, position: Int) {
            // Sets status to 7 and redraws only that row; the payload must be an index inside the
            // current adapter data, or this throws.
            adapter.data[position].status = 7
            adapter.notifyItemChanged(position)
        }
    }

    private val payOrderObserver = object : Observer<Int> {
        override fun onEvent(key: String, position: Int) {
            adapter.data[position].status = 2
            adapter.notifyItemChanged(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().unregisterObserver(ORDER_PAY, payOrderObserver)
    }
}
