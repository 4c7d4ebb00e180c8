package com.garbenor.myoffice.entity.buy

/**
 * 购物填写订单   地址信息
 */
class OrderAddress {
    /** 仓库地址 */
    var store_address:String? = ""
    /** 客户地址 */
    var worker_address:String? = ""
    /** 客户姓名 */
    var worker_name:String? = ""
    /** 客户电话 */
    var worker_phone:String? = ""
}
