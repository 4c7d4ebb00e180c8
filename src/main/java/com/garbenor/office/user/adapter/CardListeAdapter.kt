/*
 * Shows one row per CardListBeanData with name, two-decimal price and a whole-number count, plus
 * minus and plus buttons that each send an Api.cardSet request. Only when that request's callback
 * runs does the row change: its number moves by addNum, or the item leaves the list. After that
 * the whole list is refreshed and BaseEvent(11024) is posted on EventBus. The total, id and info
 * methods read whatever data holds at the moment they are called.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.ImageView

import cn.sinata.base.BaseEvent
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwoAll

import com.garbenor.myoffice.DinTextView
import com.garbenor.myoffice.PingBoldTextView
import com.garbenor.myoffice.PingTextView
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.CardListBeanData
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import org.greenrobot.eventbus.EventBus

class CardListeAdapter : BaseRvAdapter<CardListBeanData>() {
    var iid=""
    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: CardListBeanData?) {
        holder?.apply {
            // The item must be non-null here, and the click lambdas below rely on this same
            // non-null item.
            itemView.findViewById<PingBoldTextView>(R.id.tv_name).text = item!!.name
            itemView.findViewById<DinTextView>(R.id.tv_price).text = "${doubleTwoAll(item.money)}"
            // number is a Double shown without decimals, so 2.0 displays as "2".
            itemView.findViewById<PingTextView>(R.id.et_count).text = "${item.number.toInt()}"
            itemView.findViewById<ImageView>(R.id.iv_sub).clickDelay {
                // At or below the starting quantity, minus deletes the whole item with a type 4
                // request instead of stepping down. For example, startQuantityNum 5 and number 5
                // deletes.
                if (item.number <= item.startQuantityNum)
                    calldelItem(item) {
                        // The row is removed by its item when the server call returns, so its
                        // position at that moment is used, not the one at bind time.
                        data.remove(item)
                        notifyDataSetChanged()
                        EventBus.getDefault().post(BaseEvent(11024))
                    } else {
                    calldel(isAdd = false, item = item) {
                        // The check is made again when the response arrives, since number may have
                        // changed meanwhile. For example, number 7, addNum 2 and startQuantityNum
                        // 5 gives 5.
                        if (item.number <= item.startQuantityNum) {
                            data.remove(item)
                            notifyDataSetChanged()
                        } else {
                            item.number = item.number - item.addNum
                            notifyDataSetChanged()
                        }
                        EventBus.getDefault().post(BaseEvent(11024))
                    }
                }
            }
            itemView.findViewById<ImageView>(R.id.iv_add).clickDelay {
                // Plus has no upper bound here: number 3 with addNum 2 becomes 5 once the request
                // returns.
                calldel(isAdd = true, item = item) {
                    item.number = item.number + item.addNum
                    notifyDataSetChanged()
                    EventBus.getDefault().post(BaseEvent(11024))
                }
            }
        }
    }

    /**
     * type 2 adds and type 3 subtracts. The number sent is the step addNum, not the new total, and
     * function runs only inside callNet's callback.
     */
    private fun calldel(isAdd: Boolean, item: CardListBeanData, function: () -> Unit) {
        context.callNet(Api.cardSet, getMapByAny().apply {
            this["type"] = if (isAdd) 2 else  3
            this["cardId"] = item.id
            this["number"] = item.addNum
        }) {
           function()
        }
    }

    /**
     * type 4 sends the item's whole current number.
     */
    private fun calldelItem(item: CardListBeanData, function: () -> Unit) {
        context.callNet(Api.cardSet, getMapByAny().apply {
            this["type"] = 4
            this["cardId"] = item.id
            this["number"] = item.number
        }) {
            function()
        }
    }

    /**
     * Sums money times number over every row, and an empty list gives 0.0. For example, 12.5×2 +
     * 3×1 = 28.0.
     */
    fun getAllMoney(): Double {
        var allM = 0.0
        data.forEach {
            allM += (it.money * it.number)
        }
        return allM
    }

    fun getAllNUmber(): Double {
        var allM = 0.0
        data.forEach {
            allM += (it.number)
        }
        return allM
    }

    /**
     * Ids are joined with commas in list order, such as "3,8". An empty list gives "".
     */
    fun getIds(): String {
        var ids = ""
        data.forEach {
            ids = if (ids.isEmpty()) "${it.id}" else ids + "," + "${it.id}"
        }
        return ids
    }

    /**
     * Each non-null row becomes "incrementId,number,getTimes(),id", and rows are joined with ";".
     * The number is truncated to an integer, as on screen.
     */
    fun getDataInfo(): String {
        var ids = ""
        data.forEach {
            if (it!=null){
                val infos ="${it.incrementId}" + "," + "${it.number.toInt()}"+","+it.getTimes()+","+it.id
                ids = if (ids.isEmpty()) infos else ids + ";" + infos
            }
        }
        return ids
    }


    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_card_list
    }
}
