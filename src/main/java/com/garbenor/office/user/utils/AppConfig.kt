/*
 * Keeps app-wide state in one lazily created instance: a list of live activities and a cached
 * current user. The user getter loads, on first use, the LitePal row matching the id stored under
 * "last_login_user_id", or a blank User carrying that id. initUser and saveOrUpdateUser replace or
 * update the cached copy, and loginOut drops the stored id and caches a blank User. Login checks
 * read only the cached user's id, and isLoginActvity starts the login screen by intent action when
 * that check fails.
 */
package com.garbenor.office.user.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.garbenor.office.user.entity.User
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.Logger
import com.valrinor.framework.utils.Preferences
import org.litepal.LitePal

/**
 * 简单工具类
 */
class AppConfig private constructor() {

    private val APP_CONFIG = "config"

    /**
     * 获取Activity栈
     */
    var activityList: MutableList<Activity> = ArrayList()

    /**
     * 结束所有Activity
     *
     * @param filterActivity 需要过滤掉的Activity
     */
    fun finishCurrentTask(filterActivity: Activity?) {
        // Every listed activity except the filter one is finished, compared with equals; a null
        // filter finishes them all, and entries stay in the list.
        for (activity in activityList) {
            if (activity != filterActivity) {
                activity.finish()
            }
        }
    }


    private var mUser: User? = null
    val user: User
        get() {
            mUser?.let {
                return it
            }
            // The default "0" marks no stored login, and isLogin treats that id as logged out.
            val lastUserId = Preferences.getString("last_login_user_id", "0")
            Logger.e("最后一次登录的id--->", lastUserId)
            // If no row matches, a blank User is cached, and the next line stamps the stored id
            // onto it.
            mUser = LitePal.where("userId=?", lastUserId).findLast(User::class.java) ?: User()
            mUser!!.userId = lastUserId
            return mUser!!
        }

    fun initUser(userId: String): User {
        var user = LitePal.where("userId=?", userId).findLast(User::class.java)
        if (null == user) {
            user = User(userId)
            // The save runs asynchronously, so the new user is cached before it reaches the
            // database.
            user.saveAsync().listen {
            }
        }
        mUser = user
        return mUser!!
    }

    val isLogin: Boolean
        get() {
            val userId = user.userId
            // For example "0" or "" gives false, while "1024" gives true.
            return !Check.isEmpty(userId) && userId != "0"
        }

    fun isLoginActvity(context: Context): Boolean {
        if (instance.isLogin) {
            return true
        } else {
            var intent = Intent("office.intent.action.user.LoginActivity")
            // A new-task flag is needed because context may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("action", "need_login");
            context.startActivity(intent)
        }
        return false
    }

    private fun deleteUser() {
        mUser = User()
    }

    fun saveOrUpdateUser(user: User, isToDB: Boolean = true) {
        // Fields are copied onto the cached object, so existing references see the update; this
        // happens even when the incoming id is empty.
        this.user.run {
            this@run.userId = user.userId
            this@run.photo = user.photo
            this@run.name = user.name
            this@run.bind = user.bind
            this@run.nickname = user.nickname
            this@run.sex = user.sex
            this@run.mobile = user.mobile
            this@run.steward_id = user.steward_id
            this@run.steward_name = user.steward_name
            this@run.steward_photo = user.steward_photo
            this@run.steward_star = user.steward_star
            this@run.steward_phone = user.steward_phone
            this@run.sign_name = user.sign_name
            this@run.company = user.company
            this@run.address = user.address
            this@run.vip = user.vip
            this@run.vip_icon = user.vip_icon
            this@run.is_leader = user.is_leader
            this@run.type = user.type
            this@run.company_id = user.company_id
            this@run.service_phone = user.service_phone
            this@run.room_number = user.room_number
            this@run.project_name = user.project_name
            this@run.project_id = user.project_id
            this@run.city = user.city
        }
        if (user.userId.isNullOrEmpty()) return
        if (isToDB) {
            // Updates rows whose userId matches, or inserts when none match.
            this@AppConfig.user.saveOrUpdateAsync(
                "userId=?", user.userId.toString()
            ).listen {
                Logger.e("信息更新---------------->", if (it) "保存成功" else "保存失败")
            }
        }
    }


    companion object {
        val NOTICE_SETTING = "notice_setting"
        val MSG_NOTICE = "msg_notice"
        val VOICE_NOTICE = "voice_notice"
        val VIBRATOR_NOTICE = "vibrator_notice"
        val MSG_NOTICE_OBJ = "msg_notice_obj"
        val VOICE_CALL_NOTICE = "voice_call_notice"
        val VERSION_KEY = "version_code"
        val GUIDE_SHOW = "GUIDE_SHOW"

        val instance: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConfig() }
    }


    fun loginOut() {
        Preferences.getSharedPreferences().edit().remove("last_login_user_id").apply()
        // The cached User is now non-null, so the getter returns it instead of reloading from the
        // database.
        deleteUser()
    }
}
