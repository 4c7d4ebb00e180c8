package com.garbenor.myoffice.entity.enums

/**
 * 支付方式。[type] 是发给后台的 pay_type 值，与订单详情里 pay_type 的含义一致：
 * 1 微信 2 支付宝 3 个人余额 4 公司余额 5 柜台支付。
 */
enum class PayMethod(val type: Int) {
    /** 支付宝 */
    ZFB(2),
    /** 微信 */
    WX(1),
    /** 个人余额 */
    BALANCE(3),
    /** 公司余额 */
    COMPANY_BALANCE(4),
    /** 柜台支付 */
    COUNTER(5)
}
