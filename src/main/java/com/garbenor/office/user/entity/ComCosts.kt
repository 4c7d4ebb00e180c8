package com.garbenor.office.user.entity

/**
 * 付费entity
 */
class ComCosts {
    //id
    var id = ""

    //开始时间
    var startTime = ""

    //截至时间
    var expiration_date_time = ""

    //定金
    var down_payments = ""

    //款项总数
    var toatlStages = ""

    //当前款项数
    var numberOfStages = ""

    //最晚付款时间
    var latestPaymentDate = ""

    //付款情况
    var paymentStatus: Int? = -1

    //开票状态
    var invoiceStatus: Int? = -1

    //押金得金额 deposit
    var deposit = ""
}
