/*
 * Binds StationOrder entries into rows of item_station_order_layout, showing project name with
 * type, count, appointment date, a start-to-end period and address. Timestamps arrive in seconds
 * and are multiplied by 1000 before the shared yyyy-MM-dd formatter renders them, and getDuration
 * reuses that formatter for both ends of the period.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemStationOrderLayoutBinding
import com.garbenor.office.user.entity.mine.StationOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StationOrderAdapter(context: Context) : ListToAdapter<StationOrder, List<StationOrder>>(context) {
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun getItemLayoutId(type: Int) = R.layout.item_station_order_layout

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: StationOrder?
    ) {
        (baseViewHolder?.dataBinding as ItemStationOrderLayoutBinding).apply {
            // With null data both halves print as the text null, because %s formats a null
            // argument that way.
            tvStationName.text = String.format("%s | %s", data?.project_name, data?.getTypeStr())
            tvStationCount.text = data?.number.toString()
            // A missing or zero sure_time shows -- instead of the epoch date; otherwise seconds
            // become milliseconds, e.g. 1000 becomes 1,000,000.
            tvAppointTime.text =
                if (data?.sure_time == null || data?.sure_time == 0L) "--" else dataFormat.format(data?.sure_time?.times(1000))
            tvOutTime.text = getDuration(data?.order_time ?: 0L, data?.duration ?: 0)
            tvAddress.text = data?.address
        }

    }

    // Period from the start time (seconds) to the same time plus the given number of months
    private fun getDuration(startTime: Long, dateLength: Int): String {
        return Calendar.getInstance(Locale.CHINA).run {
            timeInMillis = startTime * 1000
            // Calendar clamps the day, so a start on the 31st plus one month ends on the last day
            // of a shorter month; a length of 0 gives equal ends.
            add(Calendar.MONTH, dateLength)
            String.format(
                "%s至%s",
                dataFormat.format(startTime * 1000),
                dataFormat.format(timeInMillis)
            )
        }
    }
}
