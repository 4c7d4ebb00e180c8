/*
 * Binds one Friend per row of item_mine_friend, showing company, name, phone, a labelled id and a
 * labelled creation time. Entries of type 1 also get an icon after the company name.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemMineFriendBinding
import com.garbenor.office.user.entity.Friend
import com.valrinor.framework.abs.adapter.ListToAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class MineFriendAdapter (context: Context) : ListToAdapter<Friend, List<Friend>>(context) {
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: Friend?
    ) {
        val dataBinding = baseViewHolder?.dataBinding as ItemMineFriendBinding
        dataBinding.tvCompanyName.text = data?.company
        dataBinding.tvUserName.text = data?.names
        dataBinding.tvUserPhone.text = data?.tel
        dataBinding.tvRecomNumber.text = String.format("推荐编码：%s",data?.id)
        // create_time is treated as seconds and scaled to milliseconds for the formatter. A null
        // record or time becomes 0, which formats as the epoch start.
        dataBinding.tvRecomTime.text = String.format("推荐时间：%s",dataFormat.format((data?.create_time?:0)*1000))
        // Any type other than 1 passes 0, which removes an icon left by a recycled row.
        dataBinding.tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if ( data?.type ==1) R.mipmap.ic_theme_num_people else 0, 0
        )
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_mine_friend
    }
}
