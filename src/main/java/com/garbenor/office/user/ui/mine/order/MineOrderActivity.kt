package com.garbenor.office.user.ui.mine.order

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import android.widget.TextView
import com.garbenor.myoffice.ui.storeOrder.MineStoreOrderFragment
import com.garbenor.office.user.ui.added_server.ServerOrderListFragment
import com.garbenor.office.user.ui.mine.appoint.service.ServiceOrderListFragment
import com.garbenor.office.user.ui.mine.appoint.space.SpaceOrderListFragment
import com.garbenor.office.user.ui.mine.order.station.StationOrderListFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import com.valrinor.framework.ui.AbsV4Fragment
import com.valrinor.framework.ui.BaseTabActivity

/**
 * 我的订单: one tab per order list. The "index" extra names the tab shown first. The first four
 * follow payOrderType - 1 (1 store goods, 2 shared space, 3 added service, 4 workstation), so
 * ServerSuccessActivity's index 2 opens the added-service orders; 4 is the butler service orders.
 */
class MineOrderActivity : BaseTabActivity<BaseContract.BasePresenter>() {

    companion object {
        const val INDEX_STORE = 0
        const val INDEX_SPACE = 1
        const val INDEX_ADDED_SERVICE = 2
        const val INDEX_STATION = 3
        const val INDEX_SERVICE = 4
    }

    /**
     * Missing or out of range, the first tab stays selected.
     */
    private val index by lazy { intent.getIntExtra("index", INDEX_STORE) }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        titleView.text = "我的订单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager and the tabs are set up by super; moving the pager selects the matching tab.
        if (index in fragmentList.indices) {
            viewPager.currentItem = index
        }
    }

    override fun getTabNames(): List<Tag> {
        // The same order as getFragmentList: tab i shows fragment i.
        return listOf(
            TabTag("商品订单", INDEX_STORE.toString()),
            TabTag("空间预约", INDEX_SPACE.toString()),
            TabTag("增值服务", INDEX_ADDED_SERVICE.toString()),
            TabTag("工位预订", INDEX_STATION.toString()),
            TabTag("服务预约", INDEX_SERVICE.toString())
        )
    }

    override fun getFragmentList(): List<AbsV4Fragment<*>> {
        return listOf(
            // orderType 1 lists the user's own store orders; type "0" is the whole list.
            MineStoreOrderFragment().apply { arguments = bundleOf("type" to "0", "orderType" to 1) },
            SpaceOrderListFragment(),
            ServerOrderListFragment(),
            StationOrderListFragment(),
            ServiceOrderListFragment()
        )
    }

    /**
     * Only used with custom tabs, which this screen does not use.
     */
    override fun getTabItemView(tab: Tag?): View {
        return TextView(this).apply { text = tab?.name }
    }
}
