/*
 * Fetches one day's shared-space list and, before emitting it, fills in each space's
 * startAndEndTimeList. For each space, the day string plus its start and end times are parsed into
 * milliseconds and passed, with its timeList, to SpaceTimeHelper.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.StartAndEndTime
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.http.RetrofitHelper
import com.garbenor.office.user.ui.home.space.SpaceTimeHelper
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

/**
 * 共享空间预定数据源
 */
class ShareSpaceSource(private val time: String) : RxDataSource<ShareSpace, List<ShareSpace>>() {

    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ShareSpace>>> {
        params["time_day"] = time //时间
        // A missing latitude or longitude is sent as 0.0 rather than left out.
        params["lat"] = AppConfig.instance.user.latitude ?: 0.0 //纬度
        params["lng"] = AppConfig.instance.user.longitude ?: 0.0 //经度

        return RetrofitHelper.api().shareSpaceList(params)
            .map {

                it.data.forEach { space ->

                    val startTime = String.format("%s %s", time, space.start)
                    val endTime = String.format("%s %s", time, space.end)
                    // Parsing needs time as yyyy-MM-dd and start/end as HH:mm. A ParseException or
                    // a null timeList inside map ends the Flowable with an error.
                    val start = simpleDateFormat.parse(startTime)
                    val end = simpleDateFormat.parse(endTime)

                    space.startAndEndTimeList = SpaceTimeHelper.getStartAndEndTimeList(
                        start.time,
                        end.time,
                        space.timeList!!.toMutableList()
                    )
                }


                // The same entity is emitted, with its spaces changed in place.
                it
            }

    }
}
