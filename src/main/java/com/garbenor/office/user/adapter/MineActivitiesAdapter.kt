/*
 * Shows the user's activities, one item_mine_activities row each, with a rounded cover, the title,
 * the address, the start-to-end time range and a state label. The status code picks both the label
 * text and its colour. Codes 1, 2 and 4 use color_c4af8d, and codes 3 and 5 use the faded
 * alpha_40_black.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemMineActivitiesBinding
import com.garbenor.office.user.entity.mine.MineActivities
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

import org.jetbrains.anko.textColor

class MineActivitiesAdapter(context: Context) : ListToAdapter<MineActivities,List<MineActivities>>(context) {
    override fun getItemLayoutId(type: Int): Int = R.layout.item_mine_activities

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: MineActivities?) {
        val binding=baseViewHolder?.dataBinding as ItemMineActivitiesBinding
        GlideUtils.loadRoundImage(context,data?.img,binding.ivCover,4)
        binding.tvTitle.text=data?.name
        binding.tvActivitiesAddress.text=data?.address
        // Missing start or end times are passed to the formatter as 0.
        binding.tvActivitiesTime.text=TimeMethods.getStartEndTime2(data?.active_start_time?:0,data?.active_end_time?:0)
        // A null item or status throws here. Any code other than 1 to 5 leaves the state view with
        // the text and colour the recycled row already had.
        when(data?.status!!){
            1->{//待付款
                binding.tvState.text="待付款"
                binding.tvState.textColor=context.resources.getColor(R.color.color_c4af8d)
            }
            5->{//已结束
                binding.tvState.text="已结束"
                binding.tvState.textColor=context.resources.getColor(R.color.alpha_40_black)
            }
            4->{//进行中
                binding.tvState.text="进行中"
                binding.tvState.textColor=context.resources.getColor(R.color.color_c4af8d)
            }
            3->{//已取消
                binding.tvState.text="已取消"
                binding.tvState.textColor=context.resources.getColor(R.color.alpha_40_black)
            }
            2->{//未开始
                binding.tvState.text="未开始"
                binding.tvState.textColor=context.resources.getColor(R.color.color_c4af8d)
            }
        }
    }

}
