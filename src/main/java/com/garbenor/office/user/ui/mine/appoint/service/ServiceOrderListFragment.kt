package com.garbenor.office.user.ui.mine.appoint.service

import android.view.View
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.ServiceOrderAdapter
import com.garbenor.office.user.dataSource.ServiceOrderSource
import com.garbenor.office.user.entity.mine.ServicesOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

/**
 * 服务预约订单 列表. Rows open ServiceOrderDetailsActivity, whose cancel and pay results come back
 * through ObserverManager and reload this list.
 */
class ServiceOrderListFragment : BaseRecyclerFragment<ServicesOrder, List<ServicesOrder>>() {

    companion object {
        //订单取消
        const val ORDER_CANCEL = "SERVICE_ORDER_CANCEL"
        //订单支付
        const val ORDER_PAY = "SERVICE_ORDER_PAY"
    }

    /**
     * The event value is the row position; a cancel or a payment can change the quote and the
     * amounts too, so the whole list is reloaded instead of patching that row.
     */
    private val refreshObserver = object : Observer<Int> {
        override fun onEvent(key: String?, position: Int?) {
            if (mvcHelper != null) {
                refresh()
            }
        }
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        ObserverManager.getInstance().registerObserver(ORDER_CANCEL, refreshObserver)
        ObserverManager.getInstance().registerObserver(ORDER_PAY, refreshObserver)
    }

    override fun getAdapter(): AbsRecyclerAdapter<ServicesOrder, List<ServicesOrder>> {
        return ServiceOrderAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<ServicesOrder>> {
        return ServiceOrderSource()
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val order = adapter.data[position]
        ActivityUtils.newInstance(this)
            .putExtra("orderId", order.id)
            .putExtra("position", position)
            .navigation(ServiceOrderDetailsActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver(ORDER_CANCEL, refreshObserver)
        ObserverManager.getInstance().unregisterObserver(ORDER_PAY, refreshObserver)
    }
}
