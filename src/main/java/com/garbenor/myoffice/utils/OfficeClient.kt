/*
 * Keeps one process-wide holder through which the host supplies activity classes and the current
 * user via a callback. setConstCallback must be called before getUserInfo can return anything but
 * an empty user.
 */
package com.garbenor.myoffice.utils

import com.garbenor.myoffice.entity.OfficeUser
import com.valrinor.framework.ui.AbsActivity

/**
 * 类描述：通用办公
 */
class OfficeClient {
    interface OnConstCallback {
        /**
         * projectActivity
         */
        fun getProjectActivity(): Class<out AbsActivity<*>>
        /**
         * 返回首页
         */
        fun getMainActivity(): Class<out AbsActivity<*>>

        /**
         * 返回城市跳转页
         */
        fun getCitySwitchActivity(): Class<out AbsActivity<*>>

        /**
         * 返回用户信息
         */
        fun getOfficeUser(): OfficeUser?

    }

    companion object {
        /**
         * Created on first access under a lock, so all callers share one instance and its
         * callback.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OfficeClient() }
    }

    private var constCallback: OnConstCallback? = null

    fun getConstCallback(): OnConstCallback? = constCallback

    fun setConstCallback(constCallback: OnConstCallback?) {
        this.constCallback = constCallback
    }

    /**
     * Never returns null: it falls back to a new OfficeUser when no callback is set or the
     * callback returns null.
     */
    fun getUserInfo(): OfficeUser {
        return if (constCallback != null) {
            constCallback!!.getOfficeUser() ?: OfficeUser()
        } else OfficeUser()
    }
}
