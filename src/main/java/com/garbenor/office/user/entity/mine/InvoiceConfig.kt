package com.garbenor.office.user.entity.mine

/**
 * 发票 可开类型
 */
class InvoiceConfig {
    /**
     * All defaults are 1, so a new instance reports every invoice type as available until a field
     * is set to 0 or null.
     */
    var appoint_type: Int? = 1 //(0或空 不可开，1可开) 工位
    var share_type: Int? = 1//(0或空 不可开，1可开) 空间
    var cafe_type: Int? = 1//(0或空 不可开，1可开) 咖啡
    var pen_type: Int? = 1//(0或空 不可开，1可开) 文创
    var activity_type: Int? = 1//(0或空 不可开，1可开) 活动
    var printing_type: Int? = 1//(0或空 不可开，1可开) 打印

    /**
     * Only exactly 1 counts as available. Null, 0 and any other value such as 2 all return false.
     */
    fun isStationOpen(): Boolean {
        return appoint_type != null && appoint_type == 1
    }

    fun isSpaceOpen(): Boolean {
        return share_type != null && share_type == 1
    }

    fun isCafeOpen(): Boolean {
        return cafe_type != null && cafe_type == 1
    }

    fun isPenOpen(): Boolean {
        return pen_type != null && pen_type == 1
    }

    fun isActivityOpen(): Boolean {
        return activity_type != null && activity_type == 1
    }

    fun isPrintOpen(): Boolean {
        return printing_type != null && printing_type == 1
    }
}
