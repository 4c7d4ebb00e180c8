/*
 * Requests the HTML text of a protocol page, sending the caller's type as an Int under the key
 * type.
 */
package com.garbenor.myoffice.task

import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class HtmlProtocolTask(
    private val type: Int
) :
    RxDataAsyncTask<String, ResultEntity<String>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<String>> {

        val map = mutableMapOf<String, Int>()
        //类别：1登录页，2关于我们
        map["type"] = type

        // The result is the raw HTML string that WebPresenter passes on to its view.
        return RetrofitHelper.api().getHtmlProtocol(map)

    }

}
