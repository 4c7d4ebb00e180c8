/*
 * Binds each Station to an item_station_layout row with a cover rounded only at its top corners, a
 * combined name line, and the rent formatted as money.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemStationLayoutBinding
import com.garbenor.office.user.entity.Station
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.glid.RoundedCornersTransformation

class StationAdapter(context: Context) : ListToAdapter<Station, List<Station>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_station_layout
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Station?) {
        val binding = (baseViewHolder?.dataBinding as ItemStationLayoutBinding)
        // The corner radius is the dp_4 dimension in pixels, truncated to an Int by toInt, so 10.5
        // px becomes 10.
        GlideUtils.loadCustRoundCircleImage(
                context, data?.cover, binding.ivCover, RoundedCornersTransformation.CornerType.TOP,
                context.resources.getDimension(R.dimen.dp_4).toInt()
        )
        // Joins pname and the type string with a bar, as in A | B; a null on either side prints as
        // null.
        binding.tvName.text = String.format("%s | %s", data?.pname, data?.getTypeStr())
        binding.tvPrice.text = Utils.getMoneyString(data?.rent)
    }
}
