/*
 * Loads the user's friend list, forwarding the base class's params map to the API unchanged and
 * returning its list result as is.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.Friend
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class MineFriendSource : RxDataSource<Friend, List<Friend>>() {

    override fun loadListFromNetWork(
        params: HashMap<String, Any>
    ): Flowable<ResultEntity<List<Friend>>> {
        return RetrofitHelper.api().mineFriend(params)
    }

}
