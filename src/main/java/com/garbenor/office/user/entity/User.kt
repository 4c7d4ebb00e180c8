/*
 * A user profile that Gson can fill from JSON and LitePal stores in the local database. The id is
 * accepted under the JSON keys userId, id or uid. saveOrUpdateAsync keys the stored row on userId,
 * so a user with no id is never written. isCompanyPerson and isVisitor turn nullable integer flags
 * into booleans.
 */
package com.garbenor.office.user.entity

import com.google.gson.annotations.SerializedName

import org.litepal.crud.LitePalSupport
import org.litepal.crud.callback.SaveCallback

/**
 *  用户实体类
 */
class User(userId: String? = "") : LitePalSupport() {
    //用户 id
    @SerializedName(value = "userId", alternate = ["id", "uid"])
    var userId: String? = userId
    var photo: String? = ""//用户头像
    var name: String? = ""//真实姓名
    var bind: String? = ""//是否绑定
    var nickname: String? = ""//用户昵称
    var sex: Int? = 1//用户性别
    var mobile: String? = ""//手机号
    var steward_id: String? = ""//专属管家Id
    var steward_name: String? = ""//专属管家名字
    var steward_photo: String? = ""//专属管家头像
    var steward_star: Int? = 0//管家星级
    var steward_phone: String? = ""//专属管家电话
    var sign_name: String? = ""
    var company: String? = ""//公司名字
    var address: String? = ""//公司地址
    var vip: String? = ""//会员类型
    var vip_icon: String? = ""//会员图标
    var is_leader: Int? = 1//是否是企业负责人(1=是)
    var type: Int? = 2//是否是访客(1=访客)
    var company_id: String? = ""//企业id
    var service_phone: String? = ""//平台客服电话
    var room_number: String? = ""//房间号
    var project_name: String? = ""//办公楼字段
    var project_id: String? = ""//办公楼id
    var city: String? = ""//城市
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0


    /**
     *  是否是企业负责人
     */
    fun isCompanyPerson(): Boolean {
        // A null flag counts as false, and only the value 1 is true.
        return is_leader != null && is_leader == 1
    }

    /**
     *  异步保存或者更新数据库(根据userId来判定是否需要保存或者更新)
     */
    fun saveOrUpdateAsync() {
        val query = userId
        // userId is the value in the update condition, so a null or empty id skips the save
        // entirely.
        if (query == null || query.isEmpty()) return
        // LitePal updates the rows whose userId matches, or inserts a new row when none does. The
        // callback ignores whether this succeeded.
        saveOrUpdateAsync("userId=?", userId).listen(object : SaveCallback {
            override fun onFinish(success: Boolean) {
            }
        })
    }

    fun isVisitor(): Boolean {
       // Only type 1 is a visitor, so the default 2 and null both return false.
       return type != null && type == 1
    }
}
