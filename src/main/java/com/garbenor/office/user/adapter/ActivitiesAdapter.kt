/*
 * Binds each Activities record to one row of the item_activites_layout list: a rounded cover
 * image, the name, a city-plus-address line and a start/end time line, then a status label and a
 * price badge. Two numbers drive how the row looks. The status (1 to 5) picks the label text, its
 * colour and whether the badge views are enabled. The type picks between a free badge with no icon
 * and a price badge with the integral icon.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.entity.Activities
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemActivitesLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

import org.jetbrains.anko.textColor

class ActivitiesAdapter(context: Context) : ListToAdapter<Activities, List<Activities>>(context) {
    /**
     * Every branch below sets the label text, label colour, both enabled flags, badge text and
     * badge drawable, so a reused row keeps nothing from its previous item. A status outside 1 to
     * 5 matches no branch and leaves those views as they were.
     */
    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Activities?) {

        // Expects a non-null holder whose binding is ItemActivitesLayoutBinding; anything else
        // makes this cast throw.
        val mDataBinding = baseViewHolder?.dataBinding as ItemActivitesLayoutBinding

        GlideUtils.loadRoundImage(context, data?.img, mDataBinding.ivCover, 4)

        mDataBinding.tvTitle.text = data?.name

        // A null city or address shows as nothing.
        mDataBinding.tvActivitiesAddress.text = "${data?.city.orEmpty()}${data?.address.orEmpty()}"

        // Missing start or end times are passed as 0L rather than null.
        mDataBinding.tvActivitiesTime.text = TimeMethods.getStartEndTime2(data?.active_start_time
                ?: 0L, data?.active_end_time ?: 0L)

        // The !! throws if the item or its status is null, so both must be set before binding.
        when (data?.status!!) {
            1 -> {
                //未开始
                mDataBinding.tvActivitiesState.text = "报名未开始"

                // Status 1 turns the enabled flags off, as registration has not started.
                mDataBinding.tvActivitiesState.textColor = context.resources.getColor(R.color.alpha_40_black)

                // Only statuses 2 and 3 enable the badge layout and its text; statuses 1, 4 and 5
                // disable both.
                mDataBinding.priceTypeLayout.isEnabled = false

                mDataBinding.tvPriceType.isEnabled = false

                //免费 积分
                if (data!!.type == 1) {
                    //免费  type==1
                    mDataBinding.tvPriceType.text = "免费 | 未开始"

                    // Zero on every side clears any integral icon that a previous item left on
                    // this reused view.
                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    // A null price prints as the word null inside this template, e.g. "null |
                    // 未开始".
                    mDataBinding.tvPriceType.text = "${data.price?.toPlainString()} | 未开始"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0)
                }
            }
            2 -> {
                //进行中
                mDataBinding.tvActivitiesState.text = "报名进行中"

                // Open and registered rows share color_c4af8d, while statuses 1, 4 and 5 use
                // alpha_40_black.
                mDataBinding.tvActivitiesState.textColor = context.resources.getColor(R.color.color_c4af8d)

                mDataBinding.priceTypeLayout.isEnabled = true

                mDataBinding.tvPriceType.isEnabled = true

                //免费 积分
                if (data!!.type == 1) {
                    //免费  type==1
                    mDataBinding.tvPriceType.text = "免费 | 我要参加"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    mDataBinding.tvPriceType.text = "${data.price?.toPlainString()} | 我要参加"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0)
                }
            }
            // Registered rows are enabled and coloured like status 2; only the label and the badge
            // suffix differ.
            3 -> {
                //已报名
                mDataBinding.tvActivitiesState.text = "已报名"

                mDataBinding.tvActivitiesState.textColor = context.resources.getColor(R.color.color_c4af8d)

                mDataBinding.priceTypeLayout.isEnabled = true

                mDataBinding.tvPriceType.isEnabled = true

                //免费 积分
                if (data!!.type == 1) {
                    //免费  type==1
                    mDataBinding.tvPriceType.text = "免费 | 已报名"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    mDataBinding.tvPriceType.text = "${data.price?.toPlainString()} | 已报名"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0)
                }
            }
            4 -> {
                //已结束
                mDataBinding.tvActivitiesState.text = "报名已结束"

                mDataBinding.tvActivitiesState.textColor = context.resources.getColor(R.color.alpha_40_black)

                mDataBinding.priceTypeLayout.isEnabled = false

                mDataBinding.tvPriceType.isEnabled = false

                // Only statuses 4 and 5 force the badge visible; the other branches leave its
                // visibility unchanged.
                mDataBinding.tvPriceType.visible()

                //免费 积分
                if (data!!.type == 1) {
                    //免费  type==1
                    mDataBinding.tvPriceType.text = "免费"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    // The badge has no status suffix here, and a null price sets null text, which
                    // a TextView shows as empty.
                    mDataBinding.tvPriceType.text = data.price?.toPlainString()

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0)
                }
            }
            // A full row renders exactly like an ended one except for its label text.
            5 -> {
                //报名已满额
                mDataBinding.tvActivitiesState.text = "报名已满额"

                mDataBinding.tvActivitiesState.textColor = context.resources.getColor(R.color.alpha_40_black)

                mDataBinding.priceTypeLayout.isEnabled = false

                mDataBinding.tvPriceType.isEnabled = false

                mDataBinding.tvPriceType.visible()

                //免费 积分
                if (data!!.type == 1) {
                    //免费  type==1
                    mDataBinding.tvPriceType.text = "免费"

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    mDataBinding.tvPriceType.text = data.price?.toPlainString()

                    mDataBinding.tvPriceType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_integral, 0, 0, 0)
                }
            }
        }

    }

    override fun getItemLayoutId(type: Int): Int {
        // The view type is ignored, so every row inflates this one layout.
        return R.layout.item_activites_layout
    }
}
