/*
 * Looks up the store id for an order type by fetching the BuyModelSource list and taking the first
 * BuyModel whose type equals orderType. The class is open and generic over its view, so
 * HomePresenter can build one on its own view type and delegate to it.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.dataSource.BuyModelSource
import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.office.user.contract.CafeOrPenContract
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

open class CafeOrPenPresenter<VIEW : CafeOrPenContract.View>(view:VIEW) : BasePresenter<VIEW>(view),CafeOrPenContract.Presenter{
    override fun getStoreId(orderType: Int) {

            taskHelper.execute(BuyModelSource(), object : NetWorkCallBack<MutableList<BuyModel>>(view) {
                override fun onPostExecuteSuccess(task: Any?, data: MutableList<BuyModel>?) {

                    // Both a null list and a list with no match lead to getStoreNull; for example,
                    // orderType 2 against types [1, 3] reports null, while types [2, 2] return the
                    // id of the first.
                    val filterType = data?.filter {it.type==orderType }
                        if(filterType == null||filterType.isEmpty()) (view as CafeOrPenContract.View).getStoreNull(orderType)
                        else{
                            (view as CafeOrPenContract.View).getStoreIdSuccess(filterType[0].id!!,orderType)
                        }
                    }

            })

    }

}
