package com.garbenor.myoffice.entity.buy

/**
 * 二维码支付成功
 */
class QrPaySuucess(
    val orderId: String
)
