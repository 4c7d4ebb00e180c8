/*
 * Holds one mutable card entry; getTimes chooses between time and number by buyType.
 */
package com.garbenor.office.user.entity.add_server

data class CardListBeanData(
    val buyType: Int,
    var id : Int = 0,
    var money: Double,
    var name: String,
    var number:Double,
    var addNum : Int,
    var time: String = "0",
    var uid : Int = 0,
    var iid : Int = 0,
    var allMoney : Double = 0.0,
    var incrementId: Int,
    var startQuantityNum : Int
){
    // Buy types 3 and 4 fall back to the number when no time is set
    fun getTimes () : String{
        // For a buyType outside 3..4, such as 1 or 5, time is returned and never number.
        return if (buyType <3 || buyType > 4){
            if (time.isEmpty()){
                // Writes "0" back into time, so a later read sees "0" instead of an empty string.
                time="0"
            }
            time
        }else{
            if (time.isEmpty()||time=="0"){
                number.toString()
            }else{
                time
            }
        }
    }

}
