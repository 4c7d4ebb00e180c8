/*
 * Shows system messages with their content, a creation time formatted as year-month-day
 * hour:minute, and an unread dot whose visibility follows is_read.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemMessageBinding
import com.garbenor.myoffice.entity.SystemMessage
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * @Description:     MessageAdapter
 */

class MessageAdapter(context: Context, val type: Int) : ListToAdapter<SystemMessage, List<SystemMessage>>(context) {
    private val dataFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_message
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>,
        realPosition: Int,
        systemMessage: SystemMessage
    ) {
        val binding =
            baseViewHolder.dataBinding as ItemMessageBinding
        binding.tvTitle.text = systemMessage.content
        // create_time is converted to Long and multiplied by 1000 to turn seconds into
        // milliseconds, so 1700000000 becomes 1700000000000.
        binding.tvTime.text = dataFormat.format(systemMessage.create_time.toLong() * 1000)
        // Both branches are needed because rows are reused: only is_read 0 shows the dot, and
        // every other value hides a dot left over from an earlier bind.
        if (systemMessage.is_read == 0) {
            binding.viewUnread.visible()
        } else {
            binding.viewUnread.gone()
        }
    }
}
