/*
 * Binds the rows of an editable list of order goods. Position 0 is a header that shows column
 * titles in white, and every later row shows one item's name, unit price, number, duration and
 * subtotal. The columns shown depend on whether oneOrderType is in showCurrentTimeType and
 * showCurrentNumType. Which fields accept input depends on edit, buyType and isOrderList.
 * getItemMoney prices a row from the same type lists, and getAllMoney sums it over the adapter's
 * data. onBindItem reads the public fields on every bind, so set them before the list is bound or
 * refreshed.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.textColor
import com.garbenor.myoffice.entity.OrderListBeanGood
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R

class EditSchemesListAdapter : BaseRvAdapter<OrderListBeanGood>() {

    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: OrderListBeanGood?) {
        holder?.itemView?.apply {
            // When useType is 1, the number field takes decimals (TYPE_CLASS_NUMBER with
            // TYPE_NUMBER_FLAG_DECIMAL). Otherwise it takes whole numbers only, which matches how
            // the number is printed further down.
            if(useType==1){
                findViewById<EditText>(R.id.et_num).inputType = 8192 or 2
            }else{
                findViewById<EditText>(R.id.et_num).inputType = 2
            }
            // Column labels and the add icon are hidden on every bind because a recycled view may
            // still show them from an earlier header bind. Only the position 0 branch shows the
            // labels again.
            findViewById<TextView>(R.id.tv_one_price).gone()
            findViewById<TextView>(R.id.tv_num).gone()
            findViewById<TextView>(R.id.tv_time).gone()
            // Even positions get no background and odd positions get the light grey color. The
            // header branch replaces this with bg_edit_top.
            findViewById<LinearLayout>(R.id.ll_main_left).setBackgroundResource(if (holder.adapterPosition % 2 == 0) 0 else R.color.eeeeee)
            findViewById<ImageView>(R.id.iv_add).gone()
            findViewById<EditText>(R.id.et_name).visible()
            // setEditColor(false) blanks every field through allEditNum. Data rows are refilled
            // below, and the header instead gets its labels from setEditColor(true).
            setEditMode(edit, this,holder)
            setEditColor(false, this)
            // The duration column shows only for order types in showCurrentTimeType. For example,
            // "5" shows it and "1" hides it.
            findViewById<RelativeLayout>(R.id.rl_time).visibility = if (showCurrentTimeType.contains(oneOrderType))
                View.VISIBLE
            else
                View.GONE

            findViewById<View>(R.id.view_line_5).visibility = if (showCurrentTimeType.contains(oneOrderType))
                View.VISIBLE
            else
                View.GONE
            // The number column follows showCurrentNumType. For example, "2" shows both columns,
            // while "6" shows the duration column but not the number column.
            findViewById<RelativeLayout>(R.id.rl_num).visibility = if (showCurrentNumType.contains(oneOrderType))
                View.VISIBLE
            else
                View.GONE
            findViewById<View>(R.id.view_line_4).visibility = if (showCurrentNumType.contains(oneOrderType))
                View.VISIBLE
            else
                View.GONE
            // Position 0 is always drawn as the header, so the item stored there is never
            // displayed. On data rows, a null item throws at the !! dereference.
            if (holder.adapterPosition != 0) {
                findViewById<EditText>(R.id.et_name).setText(item!!.increment_name)
                findViewById<EditText>(R.id.et_one_price).setText(doubleTwoAll(item!!.price))
                // With useType 1 the raw Double is shown, so 2.5 becomes "2.5" and 3.0 becomes
                // "3.0". Otherwise toInt truncates, so 2.5 becomes "2".
                findViewById<EditText>(R.id.et_num).setText(
                    if(useType==1)
                        item!!.number.toString()
                    else
                        item!!.number.toInt().toString()
                )
                // A null lengthNum leaves the duration field empty.
                findViewById<EditText>(R.id.et_time).setText(item!!.lengthNum?.toString() ?: "")
                // The subtotal uses getItemMoney, so it follows the same type rules as the total
                // from getAllMoney.
                findViewById<TextView>(R.id.tv_price_all).text = doubleTwoAll(getItemMoney(item!!))
            } else {
                // the first row is the header showing the column titles
                findViewById<TextView>(R.id.tv_one_price).visible()
                findViewById<TextView>(R.id.tv_num).visible()
                findViewById<TextView>(R.id.tv_time).visible()
                findViewById<View>(R.id.view_line_5).visibility = View.INVISIBLE
                findViewById<View>(R.id.view_line_4).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_main_left).setBackgroundResource(R.drawable.bg_edit_top)
                setEditColor(true, this)
            }
        }
    }

    /**
     * When true, the delete icon is hidden even in edit mode.
     */
    var isOrderList=false
    var edit = true
    /**
     * A buyType of "1" locks the name and price fields and leaves only number and duration
     * editable.
     */
    var buyType = "1"
    /**
     * Selects the visible columns, the header labels and the pricing formula in getItemMoney.
     */
    var oneOrderType = ""
    var useType=-1
    /**
     * These lists are mutable public vars, so replacing them changes layout and pricing together.
     */
    var showCurrentTimeType = arrayListOf("5", "6", "10", "12","2","7","3")
    var showCurrentNumType =
        arrayListOf("1", "2", "3", "4", "5", "7", "8", "9", "11", "13", "14", "15")
    private var typeOrder = ""


    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_edit_scheme_add
    }

    /**
     * Returns 0 for a null item or an id of -1. Duration counts only for types in
     * showCurrentTimeType and number only for types in showCurrentNumType. For example, with price
     * 10, number 3 and length 12, type "5" gives 360, "6" gives 120, "1" gives 30, and an unlisted
     * type gives 0.
     */
    fun getItemMoney(data: OrderListBeanGood?): Double {
        if (data == null || data.id == -1)
            return 0.0
        val oneMoney = data!!.price
        // Type "2" ignores the stored number. For example, with price 10 and length 6, the result
        // is 60 whatever number holds.
        val number = if (oneOrderType == "2") 1.0 else data.number
        // A null lengthNum counts as 0, so a duration type with no length prices to 0.
        val length: Double = (data.lengthNum ?: 0).toDouble()
        val isLengthType = showCurrentTimeType.contains(oneOrderType)
        val isNumType = showCurrentNumType.contains(oneOrderType)
        if (isLengthType && isNumType) {
            return doubleTwo(oneMoney * number * length)!!.toDouble()
        }
        if (isLengthType && !isNumType) {
            return doubleTwo(length * oneMoney)!!.toDouble()

        }
        if (!isLengthType && isNumType) {
            return doubleTwo(oneMoney * number)!!.toDouble()

        }
        return 0.0

    }

    /**
     * With isWhite false, the data-row styling applies: black text, visible dividers and blanked
     * fields. With isWhite true, the header styling applies: white text, dividers gone, inputs and
     * hints emptied, and labels chosen by oneOrderType.
     */
    private fun setEditColor(isWhite: Boolean, itemView: View) {
        if (!isWhite) {
            itemView.findViewById<EditText>(R.id.et_name).textColor(context,R.color.black)
            itemView.findViewById<EditText>(R.id.et_one_price).textColor(context,R.color.black)
            itemView.findViewById<EditText>(R.id.et_num).textColor(context,R.color.black)
            itemView.findViewById<EditText>(R.id.et_time).textColor(context,R.color.black)
            itemView.findViewById<TextView>(R.id.tv_price_all).textColor(context,R.color.black)
            itemView.findViewById<View>(R.id.view_line_1).visible()
            itemView.findViewById<View>(R.id.view_line_2).visible()
            itemView.findViewById<View>(R.id.view_line_3).visible()
            itemView.findViewById<View>(R.id.view_line_4).visible()
            itemView.findViewById<View>(R.id.view_line_5).visible()
            itemView.findViewById<View>(R.id.view_line_6).visible()
            allEditNum(itemView)
        } else {
            itemView.findViewById<EditText>(R.id.et_name).textColor(context,R.color.white)
            itemView.findViewById<EditText>(R.id.et_one_price).textColor(context,R.color.white)
            itemView.findViewById<EditText>(R.id.et_num).textColor(context,R.color.white)
            itemView.findViewById<EditText>(R.id.et_time).textColor(context,R.color.white)
            itemView.findViewById<TextView>(R.id.tv_price_all).textColor(context,R.color.white)
            itemView.findViewById<View>(R.id.view_line_1).gone()
            itemView.findViewById<View>(R.id.view_line_2).gone()
            itemView.findViewById<View>(R.id.view_line_3).gone()
            itemView.findViewById<View>(R.id.view_line_4).gone()
            itemView.findViewById<View>(R.id.view_line_5).gone()
            itemView.findViewById<View>(R.id.view_line_6).gone()
            // The unit price label reads per month for the monthly types and per machine per month
            // for "5". Unknown types get an empty label.
            val oneText = when (oneOrderType) {
                "1" -> "单价\n(元)"
                "5" -> "单价\n(元/台/月)"
                "2", "3", "6","7","10","12" -> "月单价\n(元)"
                "4", "8", "9", "11", "13", "14", "15" -> "单价\n(元)"
                else -> ""
            }
            // Type "2" labels the column as a monthly exchange count, and "5" and "7" count
            // machines. Unknown types get an empty label.
            val numText = when (oneOrderType) {
                "1" -> "数量\n(次)"
                "2" -> "月兑换数量\n(次)"
                "3", "4", "8", "9", "11", "13", "14", "15" -> "数量"
                "5", "7" -> "数量\n(台)"
                else -> ""
            }
            val timeText = "订购时长\n(个月)"
            itemView.findViewById<EditText>(R.id.et_name).setText("商品分项")
            itemView.findViewById<TextView>(R.id.tv_one_price).setText(oneText)
            itemView.findViewById<TextView>(R.id.tv_num).setText(numText)
            itemView.findViewById<TextView>(R.id.tv_time).setText(timeText)
            itemView.findViewById<EditText>(R.id.et_one_price).setText("")
            itemView.findViewById<EditText>(R.id.et_num).setText((""))
            itemView.findViewById<EditText>(R.id.et_time).setText("")
            itemView.findViewById<EditText>(R.id.et_one_price).setHint("")
            itemView.findViewById<EditText>(R.id.et_num).setHint("")
            itemView.findViewById<EditText>(R.id.et_time).setHint("")
            itemView.findViewById<TextView>(R.id.tv_price_all).setText("小计\n(元)")
        }
    }

    /**
     * Clears any text left over in a recycled row so that a data row shows only what onBindItem
     * writes afterwards.
     */
    private fun allEditNum(itemView: View) {
        itemView.findViewById<EditText>(R.id.et_name).setText("")
        itemView.findViewById<EditText>(R.id.et_one_price).setText("")
        itemView.findViewById<EditText>(R.id.et_num).setText("")
        itemView.findViewById<EditText>(R.id.et_time).setText("")
        itemView.findViewById<TextView>(R.id.tv_price_all).setText("")
    }

    private fun allEditHintNull(itemView: View) {
        itemView.findViewById<EditText>(R.id.et_name).setHint("")
        itemView.findViewById<EditText>(R.id.et_one_price).setHint("")
        itemView.findViewById<EditText>(R.id.et_num).setHint("")
        itemView.findViewById<EditText>(R.id.et_time).setHint("")
        itemView.findViewById<TextView>(R.id.tv_price_all).setHint("")
    }

    /**
     * The header row (position 0) is never editable, and a null holder counts as a data row. Name
     * and price also need buyType to differ from "1", while number and duration need only edit.
     * The close icon follows the number and duration rule unless isOrderList is set.
     */
    private fun setEditMode(isEdit: Boolean, itemView: View,holder: BaseViewHolder?) {
        itemView.findViewById<EditText>(R.id.et_name).isEnabled =isEdit&&(holder==null||holder.adapterPosition!=0)&&buyType!="1"
        itemView.findViewById<EditText>(R.id.et_one_price).isEnabled =
            isEdit&&(holder==null||holder.adapterPosition!=0)&&buyType!="1"
        itemView.findViewById<EditText>(R.id.et_num).isEnabled =
            isEdit&&(holder==null||holder.adapterPosition!=0)
        itemView.findViewById<EditText>(R.id.et_time).isEnabled = isEdit&&(holder==null||holder.adapterPosition!=0)
        itemView.findViewById<ImageView>(R.id.iv_close).visibility =
            if (isEdit&&(holder==null||holder.adapterPosition!=0))  View.VISIBLE else View.GONE
        if(isOrderList){
            itemView.findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }
    }


    /**
     * Sums getItemMoney over the adapter's data, including the item at position 0, which counts
     * unless its id is -1 or its type is unlisted. Example: subtotals of 30 and 120 give the
     * doubleTwoAll form of 150.
     */
    fun getAllMoney(): String {
        var money = 0.toDouble()
        data.forEach {
            money += getItemMoney(it)
        }
        return doubleTwoAll(money)
    }

    /**
     * typeOrder is only stored and returned here; binding and pricing never read it.
     */
    fun getTypeOrder(): String {
        return typeOrder
    }

    fun setTypeOrder(typeOrder: String) {
        this.typeOrder = typeOrder
    }
}
