/*
 * Fetches the wallet information as a WalletInfo through RetrofitHelper.api().walletInfo.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.WalletInfo
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class WalletInfoTask : RxDataAsyncTask<WalletInfo, ResultEntity<WalletInfo>>() {
    override fun loadDataAsyncTask()
            : Flowable<ResultEntity<WalletInfo>> {

        // No parameters are needed, so an empty string map is always passed.
        val map = mutableMapOf<String, String>()
        return RetrofitHelper.api().walletInfo(map)
    }
}
