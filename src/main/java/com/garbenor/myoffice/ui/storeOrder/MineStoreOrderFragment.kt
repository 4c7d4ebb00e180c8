/*
 * Lists the user's store orders in a recycler fragment, filtered by the "type" and "orderType"
 * arguments, loaded through MineSoreOrderSource and shown by StoreOrderAdapter. Tapping a row
 * confirms and cancels the order through the presenter, opens PayOrderActivity with the order's
 * payment details, or opens the order details screen. Cancellation and successful payment are
 * announced through ObserverManager under ORDER_CANCEL and ORDER_PAY. This fragment's own
 * observers answer those events by refreshing the list or removing the row. Observers are
 * registered in onInit and unregistered in onDestroy, and currentPosition carries the tapped row
 * from the click to the payment result.
 */
package com.garbenor.myoffice.ui.storeOrder

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.StoreOrderAdapter
import com.garbenor.myoffice.contract.StoreOrderOperationCotract
import com.garbenor.myoffice.dataSource.MineSoreOrderSource
import com.garbenor.myoffice.entity.order.StoreOrder
import com.garbenor.myoffice.presenter.StoreOrderOperationPresenter
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.UIUtils
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager
import java.io.Serializable

class MineStoreOrderFragment: BaseRecyclerFragment<StoreOrder, List<StoreOrder>>(), StoreOrderOperationCotract.View {
    /**
     * Falls back to "0" when the fragment has no arguments or no "type" entry; orderType likewise
     * ends up 0 when the arguments or the key are missing.
     */
    private val type by lazy {arguments?.getString("type") ?: "0"}
    private val orderType by lazy {arguments?.getInt("orderType") ?: 0}
    private val mPresenter by lazy {StoreOrderOperationPresenter(this)}
    companion object {
        /**
         * The two request codes are 511 and 512, so they never collide; onActivityResult only
         * reacts to REQUEST_CODE_PAY.
         */
        const val REQUEST_CODE_DETAILS = 0b0111111111
        const val REQUEST_CODE_PAY = 0b1000000000
        /**
         * Counted in minutes and converted to milliseconds when the payment deadline is built.
         */
        const val OUT_TIME = 10      /*订单支付超时时间*/
        const val ORDER_CANCEL = "STORE_ORDER_CANCEL"
        const val ORDER_PAY = "STORE_ORDER_PAY"
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        ObserverManager.getInstance().registerObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().registerObserver(ORDER_PAY, payOrderObserver)
    }

    override fun onEndRefresh(adapter: IDataAdapter<List<StoreOrder>>?, result: List<StoreOrder>?) {
        super.onEndRefresh(adapter, result)
        // Sends the "un_read" event with a null value after every completed refresh.
        ObserverManager.getInstance().notifyObserver("un_read",null)
    }

    override fun getAdapter(): AbsRecyclerAdapter<StoreOrder, List<StoreOrder>> {
        return StoreOrderAdapter(activity as Context, orderType)
    }

    override fun getDataSource(): IAsyncDataSource<List<StoreOrder>> {
        return MineSoreOrderSource(type, orderType)
    }

    override fun cancelOrderSuccess(position: Int) {
        // Broadcasts instead of editing the list directly, so the list changes in
        // cancelOrderObserver.
        ObserverManager.getInstance().notifyObserver(ORDER_CANCEL, position)
    }

    /**
     * Overwritten on every row tap and read when the payment screen returns, to tell which row was
     * paid.
     */
    private var currentPosition = 0
    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        currentPosition = position
        val order = adapter.data[position]
        when(view?.id){
            R.id.tv_cancel -> {
                // The presenter is called only if the dialog is confirmed; order.id!! throws if
                // the order has no id.
                UIUtils.simpleDialog1(activity as FragmentActivity, "确定要取消该订单吗？", DialogInterface.OnClickListener { _, _ ->
                    mPresenter.cancelOrder(order.id!!,position)
                })
            }
            R.id.tv_pay -> {
                // maxTime is the creation time in seconds turned into milliseconds plus OUT_TIME
                // minutes, e.g. create_time 1000 gives 1,000,000 + 600,000 = 1,600,000; a null
                // create_time counts as 0.
                ActivityUtils.newInstance(this)
                        .putExtra("orderId",order.id)
                        .putExtra("payOrderType", 1)
                        .putExtra("payMoney", order.pay_money as Serializable?)
                        .putExtra("maxTime", (order.create_time ?: 0L) * 1000 + OUT_TIME * 60 * 1000)
                        .putExtra("isCompanyPay", OfficeClient.instance.getUserInfo().isCompanyPerson)
                        .putExtra("selectCouponType", order.coupon_type)
                        .navigation(PayOrderActivity::class.java, REQUEST_CODE_PAY)
            }
            else -> {
                ActivityUtils.newInstance(this)
                        .putExtra("orderId",order.id)
                        .putExtra("position",position)
                        .navigation(StoreOrderDetailsActivity::class.java,REQUEST_CODE_DETAILS)
            }
        }
    }
    private val cancelOrderObserver = object : Observer<Int>{
        override fun onEvent(key: String?, value: Int?) {
            // A nonzero orderType or type "0" reloads everything; type "1" drops the row in place;
            // any other type is left unchanged.
            if (orderType != 0){
                refresh()
            }else {
                when(type){
                    "0" -> {
                        refresh()
                    }
                    "1" -> {
                        // With more than one row, the row at the event's position is removed and
                        // the rows after it are rebound, e.g. 5 rows minus position 2 leaves 4 and
                        // rebinds positions 2 and 3. With one row or none, a full refresh runs
                        // instead.
                        if (adapter.data.size > 1){
                            (adapter.data as MutableList).removeAt(value!!)
                            adapter.notifyItemRemoved(value)
                            adapter.notifyItemRangeChanged(value,adapter.data.size - value)
                        }else{
                            refresh()
                        }
                    }
                }
            }
        }

    }
    /**
     * Reacts like cancelOrderObserver, except that type "2" also triggers a refresh.
     */
    private val payOrderObserver = object : Observer<Int>{
        override fun onEvent(key: String?, value: Int?) {
            if (orderType != 0){
                refresh()
            }else {
                when(type){
                    "0" -> {
                        refresh()
                    }
                    "1" -> {
                        if (adapter.data.size > 1){
                            (adapter.data as MutableList).removeAt(value!!)
                            adapter.notifyItemRemoved(value)
                            adapter.notifyItemRangeChanged(value,adapter.data.size - value)
                        }else{
                            refresh()
                        }
                    }
                    "2" -> {
                        refresh()
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so ORDER_PAY is sent only after a successful
        // payment.
        if (resultCode != Activity.RESULT_OK) return
        when(requestCode){
            REQUEST_CODE_PAY -> {
                ObserverManager.getInstance()
                        .notifyObserver(ORDER_PAY,currentPosition)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both observers from the shared manager so that it no longer calls this fragment
        // after it is destroyed.
        ObserverManager.getInstance().unregisterObserver(ORDER_CANCEL,cancelOrderObserver)
        ObserverManager.getInstance().unregisterObserver(ORDER_PAY, payOrderObserver)
    }
}
