/*
 * Wallet summary from walletInfo: cash balance, points and unused coupon count, each defaulting to
 * zero.
 */
package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

// 钱包详情
class WalletInfo {
    var personal_balance: BigDecimal = 0.0.toString().toBigDecimal()         //人民币
    var score: BigDecimal = 0.0.toString().toBigDecimal()               //  积分
    var coupon_count: Int = 0         // 待使用的优惠券数量
}
