/*
 * Lists the city name strings of a CityModel, one text row each. The initial list comes from the
 * constructor's model, and notifyDataChanged later replaces or extends it.
 */
package com.garbenor.myoffice.adapter

import android.content.Context

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemCityLayoutBinding
import com.garbenor.myoffice.entity.CityModel
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.Check

class CityAdapter(context: Context, private val cityModel: CityModel = CityModel()) :
    AbsRecyclerAdapter<String, CityModel>(context, cityModel.city) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_city_layout
    }

    /**
     * This returns the model given to the constructor, not any model later passed to
     * notifyDataChanged.
     */
    override fun getData(): CityModel {
        return cityModel
    }

    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: String?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemCityLayoutBinding
        binding.tvCity.text = data
    }

    /**
     * A refresh clears the list before adding, and otherwise the cities are appended. Null or
     * empty data adds nothing, but the adapter is still notified, so a refresh with empty data
     * leaves an empty list.
     */
    override fun notifyDataChanged(data: CityModel?, isRefresh: Boolean) {
        if (isRefresh) {
            mDataList.clear()
        }
        if (data != null && !Check.isEmpty(data.city)) {
            mDataList.addAll(data.city!!)
        }
        notifyDataSetChanged()
    }

}
