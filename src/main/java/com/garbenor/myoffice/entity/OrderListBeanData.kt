/*
 * Wraps one order from a list and turns its status code, timestamps and remaining quantities into
 * display labels. getTimeOrStr chooses the secondary line by status and then by useType, using
 * getDifferTimeD, doubleTwo and DateUtil. Codes it does not match give empty strings.
 */
package com.garbenor.myoffice.entity

import com.garbenor.myoffice.utils.DateUtil
import java.text.DecimalFormat

data class OrderListBeanData(
    val cate_name: String,
    val company: String,
    val companyId: Int,
    val create_time: Long,
    val order_time:Long=0,
    val goods: MutableList<OrderListBeanGood>,
    val housekeeper_id: Int,
    val id: Int,
    val memberName: String,
    val mobile: String,
    val money: String,
    val payEndTime: Long=0,
    val serverEndTime: Long=0,
    val serverStartTime: Long=0,
    val status: Int,
    val surplusLength: Int? = 0,
    val surplusNum: Double?=0.0,
    val type: Int,
    val workerIds: String,
    val worker_id: Int,
    val cateId: String,
    val useType:Int,
    /**
     * 是否是加急
     */
    val isUrge:Int
) {

    /**
     * Codes 0 to 9 map to fixed labels, with 7 and 8 sharing one label.
     */
    fun getStatueStr(): String {
        return when (status) {
            0 -> {
                "待推送"
            }
            1 -> {
                "待报价"
            }
            2 -> {
                "待审核"
            }
            3 -> {
                "待支付"
            }
            4 -> {
                "待确认对账"
            }
            5 -> {
                "已完成"
            }
            6 -> {
                "待确认生效"
            }
            7 -> {
                "使用中"
            }
            8 -> {
                "使用中"
            }
            9 -> {
                "已取消"
            }
            else -> ""
        }
    }

    fun doubleTwo(price: kotlin.Double):String {
        // Keeps at most two decimals and drops trailing zeros, so 3.456 gives 3.46 and 2.0 gives
        // 2.
        val df = DecimalFormat("#.##")
       return df.format(price)
    }
    //优先显示逻辑
    fun getTimeOrStr():String{
        return when(status){
            // payEndTime is passed straight to getDifferTimeD, so it is formatted as a count of
            // seconds.
            3->{
                "支付倒计时："+getDifferTimeD(payEndTime)
            }
            1->{
                // Zero means no appointment; otherwise the value is scaled by 1000, so it is read
                // as seconds.
                if (order_time!=0L){
                    "预约时间："+ DateUtil.getTime("yyyy-MM-dd HH:mm", order_time * 1000)
                }else{
                   ""
                }
            }
            7,8->{
                // useType 4 shows remaining quantity and days on two lines, 3 shows only days and
                // 2 only quantity; the !! throws when surplusNum is null.
                when(useType){
                    4->{
                        "剩余兑换数量："+doubleTwo(surplusNum!!)+"\n"+"剩余可使用时长："+surplusLength.toString()+"天"
                    }
                    3->{
                        "剩余可使用时长："+surplusLength.toString()+"天"
                    }
                    2->{
                        "剩余兑换数量："+doubleTwo(surplusNum!!)
                    }
                    else->{ "" }
                }
            }
            else->{
                ""
            }
        }
    }
    /**
     * Takes milliseconds: 5,400,000 gives 90 minutes, shown as 1 hour 30 minutes; below an hour
     * only minutes appear.
     */
    fun getDifferTimeM(time:Long) :String{// 毫秒为单位
        val diff = time / 1000
        val minute = (diff / 60)
        val hour = (minute / 60)
        val minuteS = (minute % 60)
        return if (hour==0L){
            "$minuteS"+"分"
        }else{
            "$hour"+"小时:$minuteS"+"分"
        }

    }

    /**
     * Takes seconds and does not fold hours into days: 5400 gives 1 hour 30 minutes, 90000 gives
     * 25 hours 0 minutes.
     */
    fun getDifferTimeD(time:Long):String { // 秒为单位
        val minute = (time / 60)
        val hour = (minute / 60)
        val day = hour / 24
        val minuteS = (minute % 60)
        return "" + hour+"小时"+minuteS+"分"
    }
}
