/*
 * Fills one item_activities_enroll_user row per enrolled user with a circular portrait, the
 * nickname and the user's count shown with an "x" prefix.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemActivitiesEnrollUserBinding
import com.garbenor.office.user.entity.ActivitiesDetails
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

import java.util.ArrayList

/**
 * The initial list is optional, so the adapter can be built empty and filled later.
 */
class EnrollUserListAdapter(context: Context, dataList:ArrayList<ActivitiesDetails.UserPhone>?=null):ListToAdapter<ActivitiesDetails.UserPhone,List<ActivitiesDetails.UserPhone>>(context, dataList) {
    override fun getItemLayoutId(type: Int): Int = R.layout.item_activities_enroll_user

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: ActivitiesDetails.UserPhone?) {
        val binding=baseViewHolder?.dataBinding as ItemActivitiesEnrollUserBinding
        GlideUtils.loadCircleImage(context,data?.photo,binding.ivPortrait)
        binding.tvName.text=data?.nickname
        // The count is formatted with the default locale, so a number of 3 shows as "x3"; a null
        // number is printed by the formatter as "xnull".
        binding.tvNumber.text=String.format("x%d",data?.number)
    }
}
