/*
 * Lists the members of the company whose id is stored on AppConfig's user, using
 * CompanyMemberAdapter and CompanyMemberSource inside the base recycler activity.
 */
package com.garbenor.office.user.ui.mine.company

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.CompanyMemberAdapter
import com.garbenor.office.user.dataSource.CompanyMemberSource
import com.garbenor.office.user.entity.mine.CompanyMember
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity

class CompanyMemberActivity : BaseRecyclerActivity<CompanyMember, List<CompanyMember>>() {

    override fun getAdapter(): AbsRecyclerAdapter<CompanyMember, List<CompanyMember>> {
        return CompanyMemberAdapter(this)
    }

    override fun getDataSource(): IAsyncDataSource<List<CompanyMember>> {
        // The !! throws if the stored user has no company_id, so this screen needs a user with a
        // company id set.
        return CompanyMemberSource(AppConfig.instance.user.company_id!!)
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    /**
     * Replaces the base class's refresh mode with TOP for this list.
     */
    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.TOP
    }

}
