/*
 * Requests the banner list for one position, sending a fixed category of 1 and the caller's
 * bannerType under the key class.
 */
package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.BannerModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class BannerListTask(
    private val bannerType: Int
) :
    RxDataAsyncTask<List<BannerModel>, ResultEntity<List<BannerModel>>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<List<BannerModel>>> {

        // The map holds Int values, so bannerType is sent as a number.
        val map = mutableMapOf<String, Int>()
        //类别：1轮播图 2引导页
        map["cate"] = 1
        //banner位置：1首页 2商城
        map["class"] = bannerType

        return RetrofitHelper.api().bannerList(map)
    }

}
