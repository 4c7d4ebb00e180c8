/*
 * Binds an editable price table of CardListBeanData rows in a RecyclerView, where position 0 is a
 * header row, the last position is an add-button row and the rows between are items. oneOrderType
 * picks which of the quantity and duration columns show, what the header labels say and which
 * formula gives each subtotal. A single focus-driven TextWatcher writes typed values back into the
 * bound item and recomputes that row's subtotal. Duration typed in row 1 is copied to every item
 * and to the other rows' duration fields. The host reads getAllMoney, isSure and getDataInfo to
 * total, validate and serialize the list.
 */
package com.garbenor.office.user.adapter

import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import cn.sinata.base.BaseEvent
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.doubleTwoAll
import cn.sinata.utils.getContent
import cn.sinata.utils.textColor

import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.invisible
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.CardListBeanData
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import kotlinx.android.synthetic.main.item_edit_scheme_add.view.*

import org.greenrobot.eventbus.EventBus

class EditSchemesAdapter : BaseRvAdapter<CardListBeanData>(){


    /**
     * When true, setEditMode sets every row's close button to GONE, overriding the edit-based
     * visibility.
     */
    var isOrderList:Boolean =false
    /**
     * When false, quantity and duration fields stay disabled, close buttons are hidden and the
     * last row shows no add button.
     */
    var edit:Boolean =true
    /**
     * "1" makes delete go through a network call and makes add finish the Activity; any other
     * value edits the list locally.
     */
    var buyType="1"
    var oneOrderType=""
    /**
     * 1 allows decimal quantities and shows number unrounded; any other value uses integer input
     * and integer display.
     */
    var useType=-1
    /**
     * Holds the duration fields of item rows other than position 1; setAllTime writes the shared
     * duration into each of them.
     */
    var listedit = mutableSetOf<EditText>()
    /**
     * oneOrderType values that show the duration column; "2", "3", "5" and "7" appear in both
     * lists.
     */
    var showCurrentTimeType = arrayListOf("5","6","10","12","2","7","3")
    var showCurrentNumType = arrayListOf("1","2","3","4","5","7","8","9","11","13","14","15")
    /**
     * Set by the focus listener to "1" name, "2" price, "3" quantity or "4" duration; the watcher
     * uses it to pick the item field to write.
     */
    var currentEtType=""
    /**
     * Last duration passed to setAllTime, so repeating the same value does nothing.
     */
    var lastTime:String=""

    /**
     * "1" makes getDataInfo send "0" as the card id of every row.
     */
    var typeOrder = ""

    /**
     * Header, item and add rows share one layout; onBindItem reshapes it by position.
     */
    override fun getLayoutResId(viewType: Int)= R.layout.item_edit_scheme_add

    /**
     * Views are recycled, so every bind first resets visibility, enablement, colors and text
     * before applying the row's role.
     */
    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: CardListBeanData?) {
        holder?.itemView?.run {


            if (useType == 1)
            {
                et_num.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }else
            {
                et_num.inputType = InputType.TYPE_CLASS_NUMBER
            }

            tv_one_price.gone()
            tv_num.gone()
            tv_time.gone()

            // Alternate rows get the grey background by position parity; the header then replaces
            // it with its own drawable.
            ll_main_left.setBackgroundResource(if (holder.adapterPosition % 2 == 0)  0 else R.color.eeeeee)

            iv_add.gone()
            et_name.visible()

                setEditMode(edit,this,holder)
                // Body style also clears all texts through allEditNum, so item values are refilled
                // further down on a blank row.
                setEditColor(false,this)


                //隐藏数量 时长
                rl_time.visibility=if( showCurrentTimeType.contains(oneOrderType))  View.VISIBLE else  View.GONE
                // The divider lines follow the same lists as their columns, so hidden columns
                // leave no stray separators.
                view_line_5.visibility=if( showCurrentTimeType.contains(oneOrderType))  View.VISIBLE else  View.GONE
                rl_num.visibility=if( showCurrentNumType.contains(oneOrderType))  View.VISIBLE else  View.GONE
                view_line_4.visibility=if( showCurrentNumType.contains(oneOrderType))  View.VISIBLE else  View.GONE


                // Removed before the position switch so a recycled duration field that now belongs
                // to the header, add row or row 1 stops receiving setAllTime text.
                listedit.remove(et_time)
                when(holder.adapterPosition){
                    0->{
                        //标题头
                        tv_one_price.visible()
                        tv_num.visible()
                        tv_time.visible()
                        setEditColor(true,this)
                        view_line_5.visibility=View.INVISIBLE
                        view_line_4.visibility=View.INVISIBLE
                        ll_main_left.setBackgroundResource(R.drawable.bg_edit_top)

                    }
                    // Add row: fields are disabled, and in edit mode the name is swapped for the
                    // add icon and all text and hints are cleared.
                    data.size-1->{
                        //添加按钮

                        et_one_price.isEnabled=false
                        et_num.isEnabled=false
                        et_time.isEnabled=false
                        iv_close.invisible()
                        if (edit)
                        {
                            iv_add.visible()
                            et_name.gone()
                            allEditNum(this)
                            allEditHintNull(this)
                        }

                    }
                    else->{

                        // Only row 1's duration field is enabled by setEditMode, so other rows
                        // register theirs to mirror row 1's value.
                        if (holder.adapterPosition!=1)
                        {
                            listedit.add(et_time)
                        }

                        if (item?.id!=-1)
                        {
                            et_name.hint=""
                            et_one_price.hint=""
                            et_num.hint=""
                            et_name.setText(item!!.name)
                            et_one_price.setText(doubleTwoAll(item.money))
                            // For number 3.0 this gives "3.0" when useType is 1 and "3" otherwise.
                            var num=if (useType == 1) item.number.toString() else  item.number.toInt().toString()
                            et_num.setText( num)
                            et_time.setText(item?.getTimes())
                            tv_price_all.setText(  doubleTwoAll(item!!.money *item!!.number) )
                            //统计数据  单个价格为0时  没有价格后填写
                            if ( item!!.money==0.0)et_one_price.setText("")
                            if ( item!!.number==0.0)et_num.setText("")
                        }

                    }
                }
            iv_close.clickDelay {

                // For buyType "1" the card is deleted through the network first. The row is
                // removed only in the callback, using the item's place in the list at that moment.
                if (buyType=="1")
                {
                    calldel(""+item?.id) {
                        // Looked up by identity after the request, because rows may have shifted
                        // while it ran; if the item is already gone nothing changes.
                        val index=data.indexOfFirst { it===item }
                        if (index>=0)
                        {
                            data.removeAt(index)
                            EventBus.getDefault().post(BaseEvent(11022))
                            notifyDataSetChanged()
                        }
                    }
                }else
                {
                    // Local delete uses the holder's position at click time.
                    data.removeAt(holder.adapterPosition)
                    EventBus.getDefault().post(BaseEvent(11022))
                    notifyDataSetChanged()
                }}

            iv_add.clickDelay {

                if (buyType=="1") {
                    EventBus.getDefault().post(BaseEvent(11021))
                    (this@EditSchemesAdapter.context as Activity).finish()
                }else{
                    // The blank row goes at size-1, before the add row, so the add row stays last;
                    // with 3 rows it lands at index 2 and the add row moves to 3.
                    data.add(data.size-1, CardListBeanData(0, 0, 0.0, "", 0.0, 0, "0", 0, 0, 0.0, 0, 0))
                    notifyDataSetChanged()
                }}

            // One watcher per bind is shared by all four fields; which item field it writes is
            // decided by currentEtType, not by the EditText that fired.
            var textWatcher=object:TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    when(currentEtType)
                    {
                        "1"->{
                            item?.name=s.toString()
                        }
                        "2"->{
                            item?.money=getPrice(s.toString())
                            // Price, quantity and duration edits each recompute the subtotal from
                            // the row's displayed fields.
                            setAllPrice(holder.itemView,item)
                        }
                        "3"->{
                            item!!.number= getPrice(s.toString())
                            setAllPrice(holder.itemView,item)
                        }
                        "4"->{
                            item!!.time =s.toString()
                            setAllPrice(holder.itemView,item)
                            // A duration change in row 1 is pushed to every row and to the
                            // mirrored fields.
                            setAllTime(item!!.time)
                        }
                    }
                }
            }

            setAllTextWatcher(et_one_price,textWatcher,holder.itemView)
            setAllTextWatcher(et_num,textWatcher,holder.itemView)
            setAllTextWatcher(et_time,textWatcher,holder.itemView)
            setAllTextWatcher(et_name,textWatcher,holder.itemView)

        }
    }

    /**
     * The watcher is attached only while the field has focus, so text set on unfocused fields by
     * binding or setAllTime is not written back into items.
     */
    private fun setAllTextWatcher(etOnePrice: EditText, textWatcher: TextWatcher,view: View) {
        // Here view is the lambda's parameter, the EditText whose focus changed, shadowing the row
        // view passed in; each comparison below matches only the field's own id.
        etOnePrice.onFocusChangeListener= View.OnFocusChangeListener{ view, hasFocus ->

                if (!hasFocus){
                      etOnePrice.removeTextChangedListener(textWatcher)
                }else{
                    etOnePrice.addTextChangedListener(textWatcher)
                    if (etOnePrice==view.et_name)
                    {
                        currentEtType="1"
                    }
                    if (etOnePrice==view.et_one_price)
                    {
                        currentEtType="2"
                    }
                    if (etOnePrice==view.et_num)
                    {
                        currentEtType="3"
                    }
                    if (etOnePrice==view.et_time)
                    {
                        currentEtType="4"
                    }
                }
        }
    }

    /**
     * 设置所有时长
     */
    fun setAllTime(time: String){
        if (lastTime==time)return
        lastTime=time
        //数据更新
        for (i in data.indices)
        {
            // Every row, header and add row included, gets the same time.
            if (data[i]!=null)
            {
               data[i].time=(time)
            }
        }


        for (i in listedit)
        {
            i.setText(time)
        }

    }

    /**
     *设置小计
     *
     */
    fun setAllPrice(view:View?,item:CardListBeanData?){

        // Reads the displayed texts rather than the item, so the subtotal matches what the row
        // shows.
        val onePrice=getPrice(view!!.et_one_price.getContent())
        // Type "2" fixes the quantity at 1, so the subtotal becomes price times months.
        val number= if (oneOrderType=="2") 1.0 else getPrice(view.et_num.getContent())
        val dayNum=getPrice(view.et_time.getContent())
        var priceAll=0.0
        val showtime=  showCurrentTimeType.contains(oneOrderType)
        val shownum=  showCurrentNumType.contains(oneOrderType)


        // Type "5" is in both lists: price 100, quantity 2, duration 3 gives 600; "6" uses
        // duration times price, "1" uses price times quantity, and a type in neither list leaves
        // 0.
        if (showtime&&shownum)
        {
            priceAll=doubleTwo(onePrice*number*dayNum)!!.toDouble()
        }
        if (showtime&&!shownum){
            priceAll=doubleTwo(dayNum*onePrice)!!.toDouble()
        }
        if (!showtime&&shownum){
            priceAll=doubleTwo(onePrice*number)!!.toDouble()
        }

            view!!.tv_price_all.setText(doubleTwoAll(priceAll))

        if (!view!!.tv_price_all.text.isNullOrEmpty())
        {
            // The formatted subtotal text is parsed back and stored as the item's allMoney.
            item!!.allMoney=(view!!.tv_price_all.text.toString().toDouble())
        }
        // A BaseEvent with code 11022 is posted after each recompute, as on row add and delete.
        EventBus.getDefault().post(BaseEvent(11022))
        }

    /**
     * 获取浮点
     */
    fun getPrice(price: String?):Double{
        // Null, empty and a literal label text give 0.0, and any text that does not parse also
        // gives 0.0, while "12.5" gives 12.5.
        if (price==null||price.isEmpty()||price=="单价")return 0.0
        return price.toDoubleOrNull() ?: 0.0
    }

    /**
     *删除itemview
     */
    fun calldel(id:String,function: ( ) -> Unit) {
        // Card delete request uses type 4 and the card id; the caller's function runs from
        // callNet's callback.
        var map=getMapByAny()
        map.put("type",4)
        map.put("cardId", id)
        context.callNet(Api.cardSet,map){
            function()
        }
    }

    /**
     * 设置行样式，true 时为标题头
     */
    private fun setEditColor(boolean: Boolean, itemView: View) {
        // false gives the black body style with dividers; true gives the white header style with
        // column labels built from oneOrderType.
        itemView.run {
            if (!boolean)
            {
                et_name.textColor(this@EditSchemesAdapter.context,R.color.black)
                et_one_price.textColor(this@EditSchemesAdapter.context,R.color.black)
                et_num.textColor(this@EditSchemesAdapter.context,R.color.black)
                et_time.textColor(this@EditSchemesAdapter.context,R.color.black)
                tv_price_all.textColor(this@EditSchemesAdapter.context,R.color.black)
                //显示分割线
                view_line_1.visible()
                view_line_2.visible()
                view_line_3.visible()
                view_line_4.visible()
                view_line_5.visible()
                view_line_6.visible()
                allEditNum(this)

            }else
            {
                et_name.textColor(this@EditSchemesAdapter.context,R.color.white)
                et_one_price.textColor(this@EditSchemesAdapter.context,R.color.white)
                et_num.textColor(this@EditSchemesAdapter.context,R.color.white)
                et_time.textColor(this@EditSchemesAdapter.context,R.color.white)
                tv_price_all.textColor(this@EditSchemesAdapter.context,R.color.white)


                //隐藏分割线
                view_line_1.gone()
                view_line_2.gone()
                view_line_3.gone()
                view_line_4.gone()
                view_line_5.gone()
                view_line_6.gone()

                // Unit-price label depends on oneOrderType; a type not listed leaves the header
                // cell blank.
                val onePrice=when(oneOrderType){
                    "1","4","8","9","11","13","14","15"->"单价\n(元)"
                    "5"->"单价\n(元/台/月)"
                    "2","3","6","7","10","12"->"月单价\n(元)"
                    else->""
                }
                val number=when(oneOrderType){
                    "1"->"数量\n(次)"
                    "2"->"月兑换数量\n(次)"
                    "3","4","8","9","11","13","14","15"->"数量"
                    "5","7"->"数量\n(台)"
                    else->""
                }

                et_name.setText("商品分项")
                tv_one_price.text=onePrice
                tv_num.text=number
                tv_time.text="订购时长\n(个月)"
                et_one_price.setText("")
                et_num.setText("")
                et_time.setText("")
                et_one_price.hint=""
                et_num.hint=""
                et_time.hint=""
                tv_price_all.text="小计\n(元)"
            }
        }

    }



    private fun allEditNum(itemView: View) {
        // Clears every text in the row; hints are left unchanged.
        itemView.run {
            et_name.setText("")
            et_one_price.setText("")
            et_num.setText("")
            et_time.setText("")
            tv_price_all.setText("")
        }
    }



    private fun allEditHintNull(itemView: View) {
        // Clears every hint so empty fields show nothing.
        itemView.run {
            et_name.hint=""
            et_one_price.hint=""
            et_num.hint=""
            et_time.hint=""
            tv_price_all.hint=""
        }
    }

    /**
     * 正常编辑时
     */
    private fun setEditMode(edit:Boolean, itemView: View, holder: BaseViewHolder?) {
        itemView.run {
            // Name and price are never editable; only quantity and duration follow the edit flag.
            et_name.isEnabled=false
            et_one_price.isEnabled=false
            // Quantity is editable in every row but the header when editing; the add row disables
            // it again after this.
            et_num.isEnabled=edit&&(holder==null||holder.adapterPosition!=0)
            // Duration is editable only at position 1, the row that drives setAllTime.
            et_time.isEnabled=edit&&(holder!=null&&holder.adapterPosition==1)
            // The close button is hidden on the header and whenever editing is off.
            iv_close.visibility= if (!edit||(holder!=null&&holder.adapterPosition==0)) View.INVISIBLE else  View.VISIBLE
            if (isOrderList)iv_close.visibility=View.GONE

        }
    }


    /**
     * Sums items whose id is not -1 from their stored fields, using the same column formula as
     * setAllPrice and passing each term through doubleTwo before adding.
     */
    fun getAllMoney(): String {

        var priceAll=0.0

        data.forEach {
            if (it!=null&&it.id!=-1)
            {
                var onePrice=it!!.money
                // Type "2" counts quantity as 1 here as well, so a row of price 50 and 4 months
                // adds 200.
                var number=if (oneOrderType=="2") 1.0 else it!!.number
                 var dayNum=getPrice(it!!.time)


                var showtime=  showCurrentTimeType.contains(oneOrderType)
                var shownum=  showCurrentNumType.contains(oneOrderType)
                if (showtime&&shownum)
                {
                    priceAll+=doubleTwo(onePrice*number*dayNum)!!.toDouble()
                }
                if (showtime&&!shownum){
                    priceAll+=doubleTwo(dayNum*onePrice)!!.toDouble()
                }
                if (!showtime&&shownum){
                    priceAll+=doubleTwo(onePrice*number)!!.toDouble()
                }
            }
        }
        return doubleTwoAll(priceAll)
    }

    /**
     * Returns false at the first failing check after toasting a message, and true only when every
     * row passes.
     */
    fun isSure(): Boolean {

        // Two rows are just the header and the add row, so no item has been entered.
        if (data.size<=2){
            toast("请添加商品分项")
            return false
        }

        data.forEach {
            if (it!=null)
            {
                //展示
                val showtime=  showCurrentTimeType.contains(oneOrderType)
                val shownum=  showCurrentNumType.contains(oneOrderType)
                if (it.name.isEmpty())
                {
                    toast("请添加商品名")
                    return false
                }
                // Duration and quantity are only required when oneOrderType shows their column.
                if (showtime&&it.getTimes().toInt()==0)
                {
                    toast("请添加时间")
                    return false
                }
                if (shownum&&it.number==0.0)
                {
                    toast("请添加数量")
                    return false
                }

                var onePrice=it.money
                var number=it.number
                 var dayNum=it.time


                var priceAll=0.0


                if (showtime&&shownum)
                {
                    priceAll=onePrice*number*dayNum.toDouble()
                }
                if (showtime&&!shownum){
                    priceAll=doubleTwo(dayNum.toDouble()*onePrice)!!.toDouble()
                }
                if (!showtime&&shownum){
                    priceAll=doubleTwo(onePrice*number)!!.toDouble()
                }

                // Whatever column mix applies, a row whose subtotal is zero or negative fails.
                if (priceAll<=0)
                {
                    toast("小计价格不能为空")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Serializes every non-null row as comma-joined fields, with rows joined by ';' and no
     * separator before the first.
     */
    fun getDataInfo(): String {

        var info=""
        data.forEach {

            if (it!=null){
                // With typeOrder "1" the card id field is "0", otherwise it repeats the row id.
                var cardid=if (typeOrder=="1") "0" else it.id.toString()
                // Field order is iid, number, times, id, card id, name, money, so a single row
                // gives one string of seven comma-separated values.
                val msg=(""+it.iid+","+it.number+","+it.getTimes()+","+it.id+","+cardid+","+it.name+","+it.money)
                if (info.isNullOrEmpty())
                {
                     info=msg
                }else {
                    info +=";"+msg
                }
            }

        }
        return info
    }

}
