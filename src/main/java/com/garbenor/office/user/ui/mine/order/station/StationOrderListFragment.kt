/*
 * Shows the user's station orders in a recycler list and keeps row statuses current. The base
 * class loads data from StationOrderSource and renders it with StationOrderAdapter. Tapping a row
 * opens StationOrderDetailsActivity with the order id and row position. Events published on the
 * shared ObserverManager under ORDER_CANCEL or ORDER_PAY carry a row position, and the observers
 * change that order's status in place and redraw only that row. Observers are registered in onInit
 * and removed in onDestroy under the same keys.
 */
package com.garbenor.office.user.ui.mine.order.station

import android.content.Context
import android.view.View

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.StationOrderAdapter
import com.garbenor.office.user.dataSource.StationOrderSource
import com.garbenor.office.user.entity.mine.StationOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

/**
 * 工位订单 列表
 */
class StationOrderListFragment : BaseRecyclerFragment<StationOrder, List<StationOrder>>() {


    /**
     * The two string constants are the ObserverManager event keys; the Int sent with either event
     * is used directly as an index into adapter.data.
     */
    companion object {
        //订单详情
        const val REQUEST_CODE_DETAILS = 411
        //订单支付
        const val REQUEST_CODE_PAY = 412

        //订单取消
        const val ORDER_CANCEL = "STATION_ORDER_CANCEL"
        //订单支付
        const val ORDER_PAY = "STATION_ORDER_PAY"


    }



    /**
     * Registration here is paired with unregistration in onDestroy using the same key and observer
     * instance.
     */
    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        ObserverManager.getInstance().registerObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().registerObserver(ORDER_PAY, payOrderObserver)
    }

    /**
     * On ORDER_CANCEL, sets the order at the given position to status 3 and refreshes just that
     * row, so the list is not reloaded; a position outside adapter.data throws.
     */
    private val cancelOrderObserver = object : Observer<Int> {


        override fun onEvent(key: String, position: Int) {

            adapter.data[position].status = 3

            adapter.notifyItemChanged(position)

        }
    }

    /**
     * Same as the cancel observer, but for ORDER_PAY, and it sets status 2.
     */
    private val payOrderObserver = object : Observer<Int> {


        override fun onEvent(key: String, position: Int) {

            adapter.data!![position].status = 2
            adapter.notifyItemChanged(position)

        }
    }



    override fun getAdapter(): AbsRecyclerAdapter<StationOrder, List<StationOrder>> {
        return StationOrderAdapter(activity as Context)
    }

    override fun getDataSource(): IAsyncDataSource<List<StationOrder>> {
        return StationOrderSource()
    }

    /**
     * The "position" extra is this row's index in adapter.data at click time, the same kind of
     * index the observers take.
     */
    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View, position: Int) {
        val order = adapter.data!![position]
        ActivityUtils.newInstance(this)
                .putExtra("orderId", order.id)
                .putExtra("position", position)
                .navigation(StationOrderDetailsActivity::class.java)
    }


    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().unregisterObserver(ORDER_PAY, payOrderObserver)

    }
}
