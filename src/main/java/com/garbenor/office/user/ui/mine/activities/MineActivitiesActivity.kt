/*
 * Lists the user's activity orders through the shared recycler base class, with
 * MineActivitiesSource loading the rows and MineActivitiesAdapter drawing them. Tapping a row
 * opens MineActivitiesDetailsActivity and passes the order id and row position. That screen sends
 * ORDER_CANCEL or ORDER_PAY events back through ObserverManager, carrying that position. This
 * screen listens for those events from onInit until onDestroy.
 */
package com.garbenor.office.user.ui.mine.activities

import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.MineActivitiesAdapter
import com.garbenor.office.user.dataSource.MineActivitiesSource
import com.garbenor.office.user.entity.mine.MineActivities
import com.garbenor.office.user.ui.mine.invoice.InvoiceTypeActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

class MineActivitiesActivity : BaseRecyclerActivity<MineActivities, List<MineActivities>>() {
    companion object{
        /**
         * Event keys and request code shared with the details screen, which sends these events and
         * starts payment with REQUEST_CODE_PAY.
         */
        const val ORDER_CANCEL = "ACTIVITIES_ORDER_CANCEL"
        const val ORDER_PAY = "ACTIVITIES_ORDER_PAY"
        const val REQUEST_CODE_PAY = 431}

    /**
     * The payload is the row position the details screen got from itemClicked. Only that row is
     * marked with status 3, which the details screen shows as cancelled, and only that row is
     * redrawn. The position must still be a valid index into adapter.data.
     */
    private val cancelOrderObserver: Observer<Int> = object : Observer<Int> {
        override fun onEvent(s: String, integer: Int) {
            adapter.data[integer].status = 3
            adapter.notifyItemChanged(integer)
        }
    }

    /**
     * A payment reloads the whole list from the data source instead of patching one row.
     */
    private val payOrderObserver: Observer<Int> = object : Observer<Int> {
        override fun onEvent(s: String, integer: Int) {
            refresh()
        }
    }


    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        // Each registration here has a matching unregister in onDestroy, so the observers live
        // only as long as this screen.
        ObserverManager.getInstance().registerObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().registerObserver(ORDER_PAY, payOrderObserver)
    }

    override fun onEndRefresh(iDataAdapter: IDataAdapter<List<MineActivities>>, result: List<MineActivities>) {
        super.onEndRefresh(iDataAdapter, result)
        //刷新未读消息
        ObserverManager.getInstance().notifyObserver("un_read", null)
    }

    override fun getAdapter(): AbsRecyclerAdapter<MineActivities, List<MineActivities>> {
        return MineActivitiesAdapter(this)
    }

    override fun getDataSource(): IAsyncDataSource<List<MineActivities>> {
        return MineActivitiesSource()
    }

    /**
     * The position goes along with the id so that events sent back from the details screen can
     * find this row.
     */
    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val activities = adapter.data[position]
        ActivityUtils.newInstance(this)
            .putExtra("orderId", activities.id)
            .putExtra("position", position)
            .navigation(MineActivitiesDetailsActivity::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add("开具发票")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only one menu item is added, so any selection opens the invoice type screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ActivityUtils.newInstance(this)
            .navigation(InvoiceTypeActivity::class.java)
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver(ORDER_CANCEL, cancelOrderObserver)
        ObserverManager.getInstance().unregisterObserver(ORDER_PAY, payOrderObserver)
    }
}
