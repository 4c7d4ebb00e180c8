package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 可用积分兑换的抵用券
 */
class ScoreExchange {
    var id: String? = ""//抵用券id
    var name: String? = ""//抵用券名称
    var money: BigDecimal? = BigDecimal(0.0.toString())//面额
    var range: Int? = 5//使用范围 1 共享空间 2 增值服务 3 My pen 4 联盟商户 5 通用
    var exchange_points: Int? = 0//兑换所需积分
}
