package com.garbenor.myoffice.entity.buy

/**
 * 支付二维码信息
 */
class QrCodeInfo(
    val account: String,
    val accountName: String,
    val bankDeposit: String,
    val id: String,
    val money: Double,
    val name: String,
    val qrCode: String,
    val payEndTime: Long,
    val payMethod: String
)
