/*
 * Lets the user pick how many of each exchange item to redeem and turns the picks into an order
 * string. On first bind, a selection of -1 is replaced by the remaining stock. The minus and plus
 * buttons then keep the selection between 0 and that stock and redraw the whole list after every
 * change. getGood reads the same selectNum fields, so it reflects whatever the buttons last left
 * there.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.clickDelay

import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.ExchangeBeanData

class ExchangeInfoAdapter :BaseRvAdapter<ExchangeBeanData>(){
    override fun getLayoutResId(viewType: Int): Int = R.layout.item_exchange_info

    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: ExchangeBeanData?) {
        if (holder != null) {
            // A null item throws here. The -1 check means the default is applied only once per
            // item, and later rebinds keep the user's choice.
            if (item!!.selectNum==-1){
                item.selectNum=item.surplusNumber
            }///加减
            holder.itemView.findViewById<TextView>(R.id.tv_name_exchange).text = item.increment_name
            holder.itemView.findViewById<TextView>(R.id.tv_num_exchange).text = item.selectNum.toString()
            // Each rebind replaces the listener, and the new listener captures the item currently
            // bound to this recycled view.
            holder.itemView.findViewById<ImageView>(R.id.iv_lose).clickDelay {
                if (item.selectNum==0){
                    return@clickDelay
                }
                item.selectNum -= 1
                notifyDataSetChanged()
            }
            holder.itemView.findViewById<ImageView>(R.id.iv_add).clickDelay {
                // The count cannot go above surplusNumber; at the limit a "maximum reached" toast
                // is shown instead.
                if (item.selectNum==item.surplusNumber){
                    toast("已达到最大值")
                    return@clickDelay
                }
                item.selectNum += 1
                notifyDataSetChanged()
            }
        }
    }
    //点单数据
    fun getGood():String{
        // Entries are joined as id,count with ";" between them and items with zero are skipped.
        // For ids 7, 9 and 12 with counts 2, 0 and 1 the result is "7,2;12,1", and it is an empty
        // string when nothing is selected.
        var g=""
        data.forEach {
            if (it.selectNum>0){
                if (g.isEmpty()){
                    //id-数量
                    g="${it.id},${it.selectNum}"
                }else{
                    g="$g;${it.id},${it.selectNum}"
                }
            }
        }
        return g
    }
}
