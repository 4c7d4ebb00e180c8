/*
 * Binds each company member to one item_company_member row, showing the name and mobile number as
 * text and loading the photo into the portrait view as a circular image.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemCompanyMemberBinding
import com.garbenor.office.user.entity.mine.CompanyMember
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class CompanyMemberAdapter(context: Context,dataList:MutableList<CompanyMember>?=null):ListToAdapter<CompanyMember,List<CompanyMember>>(context, dataList) {

    override fun getItemLayoutId(type: Int): Int = R.layout.item_company_member

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: CompanyMember?) {
        // The unchecked cast throws if the holder is null or its binding belongs to another
        // layout, so this adapter only works with holders built from item_company_member.
        val binding=baseViewHolder?.dataBinding as ItemCompanyMemberBinding
        // A null item sets null text, which a TextView shows as empty.
        binding.tvName.text=data?.memberName
        binding.tvPhone.text=data?.mobile
        GlideUtils.loadCircleImage(context,data?.photo,binding.ivPortrait)
    }
}
