/*
 * Shows the account detail list of balance records. The base recycler screen gets its adapter from
 * this class to render rows and its data source to load the list asynchronously.
 */
package com.garbenor.myoffice.ui.wallet

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.BalanceRecordAdapter
import com.garbenor.myoffice.dataSource.BalanceRecordSource
import com.garbenor.myoffice.entity.BalanceRecord
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerActivity

/**
 * 类描述：账户明细
 */
class BalanceRecordActivity : BaseRecyclerActivity<BalanceRecord, List<BalanceRecord>>() {

   /**
    * Read lazily from the launching intent on first access, and false when the extra is absent.
    */
   private val isCompanyWallet by lazy { intent.getBooleanExtra("isCompanyWallet",false) }
    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }
    override fun getAdapter(): AbsRecyclerAdapter<BalanceRecord, List<BalanceRecord>> =
        BalanceRecordAdapter(this)

    override fun getDataSource(): IAsyncDataSource<List<BalanceRecord>> =BalanceRecordSource()
}
