/*
 * Lists ComCosts rows for the company id passed in the launching intent. onInit must read
 * company_id before the base class calls getDataSource to build ComCostsSource. Tapping tv_shen on
 * a row sends that row's id to MineCompanyPresenter.openBill. When openBillSuccess is called back,
 * it shows a toast and reloads the list.
 */
package com.garbenor.office.user.ui.mine.company

import android.view.View
import android.widget.Toast
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.ComCostsAdapter
import com.garbenor.office.user.contract.MineCompanyContract
import com.garbenor.office.user.dataSource.ComCostsSource
import com.garbenor.office.user.entity.ComCosts
import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.presenter.MineCompanyPresenter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerActivity

//公司账单

class ComCostsActivity :  BaseRecyclerActivity<ComCosts, List<ComCosts>> (), MineCompanyContract.View {

    private var company_id: String? = ""

    override fun onInit() {

       var intent = getIntent()

        company_id  = intent?.getStringExtra("company_id")

        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }
    override fun getAdapter(): AbsRecyclerAdapter<ComCosts, List<ComCosts>> {
        return ComCostsAdapter(this)
    }

    override fun getDataSource(): IAsyncDataSource<List<ComCosts>> {

      // The !! throws if the intent had no company_id extra, because onInit replaces the
      // empty-string default with getStringExtra's null.
      return  ComCostsSource(company_id!!)

    }

     override fun itemClicked(
           vh: AbsRecyclerAdapter.BaseViewHolder<*>?,
           view: View?,
           position: Int
       ) {
           // Each click builds a new presenter with this activity as its view, so its callback
           // arrives in openBillSuccess; clicks on other views are ignored.
           when (view?.id) {
               R.id.tv_shen ->
                   MineCompanyPresenter(this).openBill(adapter.data.get(position).id.toString())
           }
       }
    override fun mineCompanyInfoSuccess(mineCompany: MineCompany) {
    }

    override fun openBillSuccess() {
        Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show()
        refresh()
    }

}
