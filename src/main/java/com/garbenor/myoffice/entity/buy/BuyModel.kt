package com.garbenor.myoffice.entity.buy

/**
 * 商城里的一家店铺
 */
class BuyModel {
    var id: String? = ""//店铺id
    var name: String? = ""//店铺名称
    var logo: String? = ""//店铺图标
    var address: String? = ""//店铺地址
    /**
     * Kilometres as a decimal string, e.g. "0.35".
     */
    var distance: String? = "0"//距离(公里)
    var labels: String? = ""//标签，逗号分隔
    var type: Int? = 1//店铺类型 1 My Cafe 2 My Pen
}
