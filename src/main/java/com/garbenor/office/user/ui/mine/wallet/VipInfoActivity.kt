/*
 * Shows VipInfo rows on a white list, with data from VipInfoSource rendered by VipInfoAdapter
 * through the base recycler activity.
 */
package com.garbenor.office.user.ui.mine.wallet

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.VipInfoAdapter
import com.garbenor.office.user.dataSource.VipInfoSource
import com.garbenor.office.user.entity.mine.VipInfo
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity

class VipInfoActivity : BaseRecyclerActivity<VipInfo, List<VipInfo>>() {

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getAdapter(): AbsRecyclerAdapter<VipInfo, List<VipInfo>> {
        return VipInfoAdapter(this)
    }

    override fun getRefreshMode(): MVCHelper.Mode {
        // Refresh is from the top only, so the list reloads from its start each time.
        return MVCHelper.Mode.TOP
    }

    override fun getDataSource(): IAsyncDataSource<List<VipInfo>> {
        return VipInfoSource()
    }
}
