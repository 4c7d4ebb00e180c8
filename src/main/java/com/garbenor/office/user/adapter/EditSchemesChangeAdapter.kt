/*
 * Binds OrderListBeanGood entries into an editable table in which position 0 is a column-header
 * row, the last position is a footer row, and the rows between are line items. The duration and
 * quantity columns are shown only when oneOrderType is in showCurrentTimeType or
 * showCurrentNumType. The same membership test picks the subtotal formula in setAllPrice,
 * getItemMoney, getAllMoney and isSure. A TextWatcher built on each bind is attached to a field
 * only while that field has focus. The shared currentEtType, set on focus, decides which property
 * of the bound item the typed text writes. Callers read the results through getAllMoney, isSure
 * and getDataInfo.
 */
package com.garbenor.office.user.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import cn.sinata.base.BaseEvent
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.getContent
import cn.sinata.utils.textColor

import com.garbenor.myoffice.entity.OrderListBeanGood
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.invisible
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import kotlinx.android.synthetic.main.item_edit_scheme_add.view.*

import org.greenrobot.eventbus.EventBus

class EditSchemesChangeAdapter : BaseRvAdapter<OrderListBeanGood>() {
    var isOrderList = false  //为true时隐藏删除按钮
    /**
     * When false, the quantity and duration fields are disabled and the delete icon is hidden on
     * every row (see setEditMode).
     */
    var edit = true
    var buyType = "1" //1 是需要联网的，2是不需要的
    /**
     * Selects the column labels in setEditColor and, through the two lists below, which columns
     * appear and how subtotals are computed; "2" also fixes the quantity at 1 in each subtotal
     * except the isSure check.
     */
    var oneOrderType = ""
    var useType = -1  // 为1时数量可输入小数
    /**
     * Membership in this list turns on the duration column; membership in showCurrentNumType turns
     * on the quantity column. Types such as "5" and "7" are in both, "1" only in the quantity
     * list, and "6", "10" and "12" only in the duration list.
     */
    var showCurrentTimeType = arrayListOf("5", "6", "10", "12", "2", "7", "3")
    var showCurrentNumType = arrayListOf("1", "2", "3", "4", "5", "7", "8", "9", "11", "13", "14", "15")
    /**
     * Written by the focus listener in setAllTextWatcher ("1" name, "2" price, "3" quantity, "4"
     * duration) and read by the watcher to route edits; it is one value shared by all rows.
     */
    var currentEtType = ""
    var typeOrder = ""

    /**
     * Every view property is reset before the position-specific branch runs, because recycled item
     * views keep whatever the previous binding left in them.
     */
    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: OrderListBeanGood?) {
        holder?.run {

            // With useType 1 the keyboard accepts a decimal point; otherwise only whole numbers.
            if (useType == 1) {
                itemView.et_num.inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                itemView.et_num.inputType = EditorInfo.TYPE_CLASS_NUMBER
            }

            // Header labels and the add icon start hidden; row 0 re-shows the labels below, while
            // the add icon stays gone on every row.
            itemView.tv_one_price.gone()
            itemView.tv_num.gone()
            itemView.tv_time.gone()
            // Alternate rows are striped: even positions have no background and odd ones get
            // eeeeee, with row 0 overridden to bg_edit_top later.
            itemView.ll_main_left.setBackgroundResource(if (adapterPosition % 2 == 0) 0 else R.color.eeeeee)
            itemView.iv_add.gone()
            itemView.et_name.visible()

            // setEditColor(false) also clears all fields through allEditNum, so a line item shows
            // only what the else branch refills.
            setEditMode(edit, itemView, holder)
            setEditColor(false, itemView)


            // Overrides the divider visibility that setEditColor(false) just set, so dividers 4
            // and 5 follow the same column rules.
            itemView.rl_time.visibility = if (showCurrentTimeType.contains(oneOrderType)) View.VISIBLE else View.GONE
            itemView.view_line_5.visibility = if (showCurrentTimeType.contains(oneOrderType)) View.VISIBLE else View.GONE
            itemView.rl_num.visibility = if (showCurrentNumType.contains(oneOrderType)) View.VISIBLE else View.GONE
            itemView.view_line_4.visibility = if (showCurrentNumType.contains(oneOrderType)) View.VISIBLE else View.GONE

            // Position 0 is tested first, so a list with a single element is drawn as a header
            // only.
            when (adapterPosition) {
                0 -> {
                    itemView.tv_one_price.visible()
                    itemView.tv_num.visible()
                    itemView.tv_time.visible()
                    itemView.view_line_5.visibility = View.INVISIBLE
                    itemView.view_line_4.visibility = View.INVISIBLE
                    itemView.ll_main_left.setBackgroundResource(R.drawable.bg_edit_top)
                    // Runs after the two INVISIBLE assignments above and sets view_line_4 and
                    // view_line_5 to gone, so the header ends with those dividers gone.
                    setEditColor(true, itemView)
                }
                // The footer row keeps its inputs disabled even when setEditMode enabled them, and
                // its delete icon is hidden.
                data.size - 1 -> {
                    itemView.et_one_price.isEnabled = false
                    itemView.et_num.isEnabled = false
                    itemView.et_time.isEnabled = false


                    itemView.iv_close.invisible()

                    if (edit) {
                        itemView.et_name.gone()
                        allEditNum(itemView)
                        allEditHintNull(itemView)
                    }
                }
                else -> {

                    // Rows whose id is -1 keep the empty fields left by allEditNum.
                    if (item?.id != -1) {

                        itemView.et_name.hint = ""
                        itemView.et_one_price.hint = ""
                        itemView.et_num.hint = ""

                        itemView.et_name.setText(item!!.increment_name)
                        itemView.et_one_price.setText(doubleTwoAll(item.price))
                        // Without useType 1 the quantity is truncated for display, e.g. 2.7 shows
                        // as "2".
                        itemView.et_num.setText(if (useType == 1) item.number.toString() else item.number.toInt().toString())
                        itemView.et_time.setText(item.lengthNum?.toString() ?: "")

                        itemView.tv_price_all.text = doubleTwoAll(getItemMoney(item)) //小计

                        // A zero price or quantity is shown as an empty field rather than as a
                        // formatted zero.
                        if (item.price == 0.0) {
                            itemView.et_one_price.setText("")
                        }
                        if (item.number == 0.0) {
                            itemView.et_num.setText("")
                        }


                    }
                }
            }


            // With buyType "1" the server delete comes first. Otherwise the row at the holder's
            // current position is removed locally.
            itemView.iv_close.clickDelay {
                if (buyType == "1") {
                    calldel(item?.id.toString()) {
                        // The row is removed only after the server call succeeds. The item's
                        // position is looked up when the callback runs.
                        val index = data.indexOfFirst { it === item }
                        if (index >= 0) {
                            data.removeAt(index)
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    data.removeAt(adapterPosition)
                    notifyDataSetChanged()
                }
            }

            // With buyType "1" event 11021 is posted and the hosting context, cast to Activity, is
            // finished.
            itemView.iv_add.clickDelay {
                if (buyType == "1") {
                    EventBus.getDefault().post(BaseEvent<String>(11021))
                    (context as Activity).finish()
                } else {
                    // The blank entry is inserted before the last element, so the footer row stays
                    // at the end.
                    data.add(data.size - 1, OrderListBeanGood(0, 0, "", 0, 0.0, 0.0, 0, 0.0, 0.0, 0.0))
                    notifyDataSetChanged()
                }
            }


            // Captures this binding's item, so text typed into a field updates the entry the row
            // was bound to when it was focused.
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // Price, quantity and duration edits also recompute the row subtotal, which
                    // posts event 11022 through setAllPrice; name edits do not.
                    when (currentEtType) {

                        "1" -> {
                            item?.increment_name = s.toString()
                        }
                        "2" -> {
                            item?.price = getPrice(s.toString())
                            setAllPrice(this@run.itemView, item)
                        }
                        "3" -> {
                            item!!.number = getPrice(s.toString())
                            setAllPrice(this@run.itemView, item)
                        }
                        "4" -> {
                            // Parsed as a double and truncated, so "3.9" stores a duration of 3
                            // and unparsable text stores 0.
                            item!!.lengthNum = getPrice(s.toString()).toInt()
                            setAllPrice(this@run.itemView, item)
                        }
                    }


                }
            }

            // Each field gets the same watcher, but it is attached only to the focused field.
            itemView.et_one_price.setAllTextWatcher(textWatcher, itemView)
            itemView.et_num.setAllTextWatcher(textWatcher, itemView)
            itemView.et_time.setAllTextWatcher(textWatcher, itemView)
            itemView.et_name.setAllTextWatcher(textWatcher, itemView)

        }
    }

    private fun EditText.setAllTextWatcher(textWatcher: TextWatcher, itemView: View) {
        // setOnFocusChangeListener replaces any listener from an earlier bind of this recycled
        // view. Losing focus detaches the watcher, so setText calls in later binds do not write
        // into the item.
        this.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                this.removeTextChangedListener(textWatcher)
            } else {
                this.addTextChangedListener(textWatcher)
                when (this) {
                    view.et_name -> {
                        currentEtType = "1"
                    }
                    view.et_one_price -> {
                        currentEtType = "2"
                    }
                    view.et_num -> {
                        currentEtType = "3"
                    }
                    view.et_time -> {
                        currentEtType = "4"
                    }
                }
            }
        }
    }

    /**
     * Reads the values currently in the row's EditTexts rather than the item's fields. For type
     * "5" (both columns), price 10, quantity 2 and duration 3 give 60. For type "6" (duration
     * only) the quantity is ignored. A type in neither list gives 0.
     */
    fun setAllPrice(view: View?, item: OrderListBeanGood?) {
        val price = getPrice(view!!.et_one_price.getContent())
        val num = if (oneOrderType == "2") 1.0 else getPrice(view.et_num.getContent())
        val time = getPrice(view.et_time.getContent())

        var tv_price_all_m = 0.0

        val isNeedTime = showCurrentTimeType.contains(oneOrderType)
        val isNeedNum = showCurrentNumType.contains(oneOrderType)
        if (isNeedTime && isNeedNum) {
            tv_price_all_m = doubleTwo(price * num * time)!!.toDouble()
        }
        if (isNeedTime && !isNeedNum) {
            tv_price_all_m = doubleTwo(time * price)!!.toDouble()
        }
        if (!isNeedTime && isNeedNum) {
            tv_price_all_m = doubleTwo(price * num)!!.toDouble()
        }

        // The displayed subtotal is parsed back into item.allMoney, so the stored value matches
        // what the row shows.
        view.tv_price_all.text = doubleTwoAll(tv_price_all_m)  //小计
        val gettvAll = view.tv_price_all.text
        if (!(gettvAll == null || gettvAll.isEmpty())) {
            item!!.allMoney = view.tv_price_all.text.toString().toDouble()
        }

        // Posted after every recompute so listeners can refresh totals, for example through
        // getAllMoney.
        EventBus.getDefault().post(BaseEvent<String>(11022))
    }

    /**
     * Empty text, the header label "单价" and any unparsable text all count as 0.0; "12.5" gives
     * 12.5.
     */
    fun getPrice(price: String): Double {
        return if (price.isEmpty() || price == "单价") 0.0 else price.toDoubleOrNull() ?: 0.0
    }

    /**
     * Sends type 4 and the given cardId to Api.cardSet and calls function from callNet's
     * completion lambda.
     */
    fun calldel(cardId: String, function: () -> Unit) {
        val map = getMapByAny()
        map["type"] = 4
        map["cardId"] = cardId
        callNet(context, Api.cardSet, map) {
            function.invoke()
        }
    }

    /**
     * false styles a body row (black text, dividers visible, fields cleared). true styles the
     * header (white text, dividers gone) and writes the column titles into the row's own fields.
     */
    private fun setEditColor(isFirst: Boolean, itemView: View) {
        if (!isFirst) {
            itemView.et_name.textColor(context, R.color.black)
            itemView.et_one_price.textColor(context, R.color.black)
            itemView.et_num.textColor(context, R.color.black)
            itemView.et_time.textColor(context, R.color.black)
            itemView.tv_price_all.textColor(context, R.color.black)
            itemView.view_line_1.visible()
            itemView.view_line_2.visible()
            itemView.view_line_3.visible()
            itemView.view_line_4.visible()
            itemView.view_line_5.visible()
            itemView.view_line_6.visible()
            allEditNum(itemView)

        } else {
            itemView.et_name.textColor(context, R.color.white)
            itemView.et_one_price.textColor(context, R.color.white)
            itemView.et_num.textColor(context, R.color.white)
            itemView.et_time.textColor(context, R.color.white)
            itemView.tv_price_all.textColor(context, R.color.white)
            itemView.view_line_1.gone()
            itemView.view_line_2.gone()
            itemView.view_line_3.gone()
            itemView.view_line_4.gone()
            itemView.view_line_5.gone()
            itemView.view_line_6.gone()

            // The price and quantity titles depend on oneOrderType; a type not listed gets an
            // empty title.
            val textOne = when (oneOrderType) {
                "5" -> "单价\n(元/台/月)"
                "2", "3", "6", "7", "10", "12" -> "月单价\n(元)"
                "1", "4", "8", "9", "11", "13", "14", "15" -> "单价\n(元)"
                else -> ""
            }
            val textNum = when (oneOrderType) {
                "1" -> "数量\n(次)"
                "2" -> "月兑换数量\n(次)"
                "3", "4", "8", "9", "11", "13", "14", "15" -> "数量"
                "5", "7" -> "数量\n(台)"
                else -> ""
            }
            itemView.et_name.setText("商品分项")
            itemView.tv_one_price.text = textOne
            itemView.tv_num.text = textNum
            itemView.tv_time.text = "订购时长\n(个月)"
            itemView.et_one_price.setText("")
            itemView.et_num.setText("")
            itemView.et_time.setText("")

            itemView.et_one_price.hint = ""
            itemView.et_num.hint = ""
            itemView.et_time.hint = ""
            itemView.tv_price_all.text = "小计\n(元)"

        }
    }

    /**
     * Clears any text a recycled view still shows from its previous binding.
     */
    private fun allEditNum(itemView: View) {
        itemView.et_name.setText("")
        itemView.et_one_price.setText("")
        itemView.et_num.setText("")
        itemView.et_time.setText("")
        itemView.tv_price_all.text = ""
    }

    /**
     * Used on the footer row in edit mode so placeholder hints do not appear there.
     */
    private fun allEditHintNull(itemView: View) {
        itemView.et_name.hint = ""
        itemView.et_one_price.hint = ""
        itemView.et_num.hint = ""
        itemView.et_time.hint = ""
        itemView.tv_price_all.hint = ""
    }

    override fun getLayoutResId(viewType: Int) = R.layout.item_edit_scheme_add

    /**
     * Name and price are never editable here. Quantity and duration are editable only in edit mode
     * and off the header row.
     */
    private fun setEditMode(edit: Boolean, itemView: View, holder: BaseViewHolder?) {
        itemView.et_name.isEnabled = false
        itemView.et_one_price.isEnabled = false

        itemView.et_num.isEnabled = edit && (holder == null || holder.adapterPosition != 0)
        itemView.et_time.isEnabled = edit && (holder == null || holder.adapterPosition != 0)

        // Hidden on the header row and outside edit mode; isOrderList removes the icon from layout
        // entirely.
        itemView.iv_close.visibility = if (!edit || holder?.adapterPosition == 0) View.INVISIBLE else View.VISIBLE

        if (isOrderList) {
            itemView.iv_close.gone()
        }


    }

    //item里面的小计
    fun getItemMoney(item: OrderListBeanGood?): Double {
        // Computes the same subtotal as setAllPrice but from the item's stored fields; null items
        // and id -1 give 0.0, and a null lengthNum counts as 0.
        var all = 0.0
        if (item != null && item.id != -1) {
            val price = item.price
            // As in setAllPrice and getAllMoney, the quantity is fixed at 1 for type "2".
            val num = if (oneOrderType == "2") 1.0 else item.number
            val time = item.lengthNum ?: 0

            val isNeedTime = showCurrentTimeType.contains(oneOrderType)
            val isNeedNum = showCurrentNumType.contains(oneOrderType)
            if (isNeedTime && isNeedNum) {
                all = doubleTwo(price * num * time)!!.toDouble()
            }
            if (isNeedTime && !isNeedNum) {
                all = doubleTwo(time * price)!!.toDouble()
            }
            if (!isNeedTime && isNeedNum) {
                all = doubleTwo(price * num)!!.toDouble()
            }
        }
        return all
    }

    /**
     * Sums every non-null element with an id other than -1 using the per-row formula, then formats
     * the total once with doubleTwoAll. For example, type "1" rows of 10 × 2 and 5 × 3 give 35.
     */
    fun getAllMoney(): String {
        var all = 0.0
        data.forEach {
            if (it != null && it.id != -1) {
                val price = it.price
                val num = if (oneOrderType == "2") 1.0 else it.number
                val time = it.lengthNum ?: 0

                var tv_price_all_m = 0.0

                val isNeedTime = showCurrentTimeType.contains(oneOrderType)
                val isNeedNum = showCurrentNumType.contains(oneOrderType)
                if (isNeedTime && isNeedNum) {
                    tv_price_all_m = doubleTwo(price * num * time)!!.toDouble()
                }
                if (isNeedTime && !isNeedNum) {
                    tv_price_all_m = doubleTwo(time * price)!!.toDouble()
                }
                if (!isNeedTime && isNeedNum) {
                    tv_price_all_m = doubleTwo(price * num)!!.toDouble()
                }
                all += tv_price_all_m
            }

        }
        return doubleTwoAll(all)
    }


    //判断数据是否合理
    fun isSure(): Boolean {

        // Two elements or fewer means no line item besides the header and footer positions.
        if (data.size <= 2) {
            toast("请添加商品分项")
            return false
        }
        // Checks run in list order and stop at the first failure with a toast. Every non-null
        // element is checked, whatever its position.
        data.forEach {

            if (it != null) {

                val isNeedTime = showCurrentTimeType.contains(oneOrderType)
                val isNeedNum = showCurrentNumType.contains(oneOrderType)

                if (it.increment_name.isEmpty()) {
                    toast("请添加商品名")
                    return false
                }

                // Duration and quantity are required only for the columns this order type shows.
                if (isNeedTime && it.lengthNum == 0) {
                    toast("请添加时间")
                    return false
                }
                if (isNeedNum && it.number == 0.0) {
                    toast("请添加数量")
                    return false
                }
                val price = it.price
                val num = it.number
                val time = it.lengthNum

                var needMoney = 0.0

                if (isNeedTime && isNeedNum) {
                    needMoney = price * num * time!!
                }
                if (isNeedTime && !isNeedNum) {
                    needMoney = doubleTwo(time!! * price)!!.toDouble()
                }
                if (!isNeedTime && isNeedNum) {
                    needMoney = doubleTwo(price * num)!!.toDouble()
                }

                // A zero or negative subtotal is rejected, e.g. a price of 0 with quantity 5.
                if (needMoney <= 0.0) {
                    toast("小计价格不能为空")
                    return false
                }

            }


        }

        return true
    }

    //获取提交格式
    fun getDataInfo(): String {
        // Joins each non-null element as "increment_id,number,lengthNum,id" with ";" between rows.
        // A null lengthNum is written as the text null by string interpolation.
        var result = ""

        data.forEach {
            if (it != null) {
                val content = "${it.increment_id},${it.number},${it.lengthNum},${it.id}"
                if (result.isEmpty()) {
                    result = content
                } else {
                    result = result + ";" + content
                }
            }
        }

        return result
    }
}
